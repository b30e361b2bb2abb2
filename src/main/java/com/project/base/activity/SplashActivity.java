/*
 * Launch screen that picks the next destination. A first launch goes to the guide page, a null
 * token goes to LaunchActivity, and otherwise it fetches splash ads, shows one or two images with
 * a countdown, then opens the main screen. The countdown lasts the ad's countDown seconds, or one
 * second when there is no ad or the request fails. Expiry, the skip button or a return from pause
 * all end in navigateToMain. Tapping an image routes to a detail page using the comma-separated
 * fields of the first ad.
 */
package com.project.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.R;
import com.project.base.R2;
import com.project.base.base.BaseActivity;
import com.project.base.bean.SplashBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.utils.ClassCommentUtils;
import com.project.base.utils.GlideUtils;
import com.project.base.view.CustomVideoView;

import app.session.PrefsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

    /**
     * Stays null until startCountDown runs, so the code that cancels it checks for null first.
     */
    public SplashCountDownTimer countDownTimer = null;
    @BindView(R2.id.tv_tiaozhuan)
    public TextView tv_tiaozhuan;
    @BindView(R2.id.video_view)
    public CustomVideoView mVideoView;
    @BindView(R2.id.iv_back)
    public ImageView iv_back;
    @BindView(R2.id.iv_back2)
    public ImageView iv_back2;
    public PrefsManager userHelper;
    /**
     * Only element 0 is ever read; its comma-separated fields describe both images.
     */
    public List<SplashBean> splashList = new ArrayList<>();//闪屏页图片列表
    /**
     * Starts at 1 and is set to 0 by every onPause; onResume treats 0 as a return from the
     * background.
     */
    public int paused = 1;//视频暂停状态  0已暂停
    /**
     * Carried between image taps, because openSplashItem overwrites it only when the tapped image
     * has its own entry.
     */
    public String hdStatus = "";

    @Override
    public boolean useImmersiveStatusBar() {
        return false;
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        userHelper = new PrefsManager(this);
    }

    @Override
    public void initData() {
        checkFirstLaunch();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fades this screen in with no exit animation for the previous one.
        overridePendingTransition(android.R.anim.fade_in, 0);
        setTheme(R.style.ChannelTheme_SplashTheme);
    }

    @OnClick({R2.id.tv_tiaozhuan, R2.id.iv_back, R2.id.iv_back2})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_tiaozhuan) { //跳过
            navigateToMain();
        } else if (id == R.id.iv_back) {
            openSplashItem(0);
        } else if (id == R.id.iv_back2) {
            openSplashItem(1);
        }
    }

    private void openSplashItem(int i) {
        // Nothing opens before the ad list has loaded.
        if (splashList.size() == 0) return;
        // Entry i of each list belongs to image i. For type "1,2" and i = 1, "2" is used.
        String[] type = splashList.get(0).getType().split(",");
        String[] typeId = splashList.get(0).getTypeId().split(",");
        String[] typeName = splashList.get(0).getTypeName().split(",");
        String[] hdStatusList = splashList.get(0).getHdStatus().split(",");
        String[] courseStatus = splashList.get(0).getCourseStatus().split(",");
        // Without an hdStatus entry of its own the image keeps the last hdStatus ("" at first).
        if (hdStatusList.length > i) {
            hdStatus = hdStatusList[i];
        }
        // An image missing its own type, id, name or course status entry opens nothing.
        if (type.length <= i || typeId.length <= i || typeName.length <= i || courseStatus.length <= i) return;
        // Course status "1" cancels the countdown first, so onFinish cannot open the main screen
        // on top of the detail page; other statuses leave it running.
        if (courseStatus[i].equals("1")) {
            if (countDownTimer != null) {
                countDownTimer.cancelTimer();
            }
        }
        // luserId comes from the ad itself and is the same for both images.
        ClassCommentUtils.routeToDetailPage(this, type[i], typeId[i],
                splashList.get(0).getLuserId(), hdStatus, typeName[i], courseStatus[i]);
    }

    private void navigateToMain() {
        if (countDownTimer != null) {
            countDownTimer.cancelTimer();
        }
        ARouter.getInstance().build("/jifu/activity/MainActivity").navigation();
        // Finishing removes the splash screen, so going back from the main screen does not return
        // here.
        finish();
    }

    /**
     * 加载闪屏页图片
     */
    private void loadSplashAds() {
        String userId = PrefsManager.getUserId();
        // The current user id is sent so the server can choose the ads for that user.
        OkGo.<LzyResponse<List<SplashBean>>>get(UrlPaths.getMessageAppFlashScreen)
                .tag(SplashActivity.this)
                .params("userid", userId)
                .execute(new JsonCallback<LzyResponse<List<SplashBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SplashBean>>> response) {
                        SplashActivity.this.refreshUI(true);
                        // The list is replaced with the server's data, which may be null; onTick
                        // and openSplashItem both check for that.
                        splashList = response.body().data;
                        if (splashList != null && splashList.size() > 0) {
                            String[] split = splashList.get(0).getImg().split(",");
                            // Style 1 shows a single image. Any other style shows two, and the
                            // second image loads only when img holds at least two comma-separated
                            // entries.
                            if (splashList.get(0).getStyle() == 1) {
                                iv_back.setVisibility(View.VISIBLE);
                                iv_back2.setVisibility(View.GONE);
                                GlideUtils.loadImageFromArray(SplashActivity.this, split, 0, iv_back);
                            } else {
                                iv_back.setVisibility(View.VISIBLE);
                                iv_back2.setVisibility(View.VISIBLE);
                                GlideUtils.loadImageFromArray(SplashActivity.this, split, 0, iv_back);
                                if (split.length > 1) {
                                    GlideUtils.loadImageFromArray(SplashActivity.this, split, 1, iv_back2);
                                }
                            }
                            tv_tiaozhuan.setVisibility(View.VISIBLE);
                            tv_tiaozhuan.setText(splashList.get(0).getSkipButtonText());
                            // countDown is in seconds; for example, 5 gives a 5000 ms timer
                            // ticking every second.
                            startCountDown(splashList.get(0).getCountDown() * 1000);
                        } else {
                            tv_tiaozhuan.setVisibility(View.GONE);
                            startCountDown(1 * 1000);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SplashBean>>> response) {
                        SplashActivity.this.refreshErrorUI(false, response);
                        // A failed request still moves on, after a one-second countdown.
                        startCountDown(1 * 1000);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopVideo runs only when a timer was created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            stopVideo();
        }
    }


    /**
     * 首次启动APP
     */
    private void checkFirstLaunch() {
        // A first launch takes priority. Otherwise a non-null token loads the ads and a null token
        // opens LaunchActivity. Both branches that leave call finish so that back does not return
        // here.
        boolean firstLaunch = userHelper.isFirstApp();
        if (firstLaunch) {/*第一次启动APP*/
            Intent guide_intent = new Intent(this, GuidepageActivity.class);
            startActivity(guide_intent);
            finish();
        } else {
            String token = PrefsManager.getToken();
            if (token != null) {
                loadSplashAds();
            } else {
                Intent intent = new Intent(this, LaunchActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // paused is 0 after any onPause, so coming back to this screen goes straight to the main
        // screen. The timer started just before is cancelled inside navigateToMain.
        if (paused == 0) {
            if (countDownTimer != null) {
                countDownTimer.start();
            }
            navigateToMain();
        }
    }

    @Override
    public void onStop() {
        // Playback stops on every onStop, before the superclass call.
        mVideoView.stopPlayback();
        super.onStop();
    }

    private void stopVideo() {
        // Any exception from stopPlayback is printed and ignored so onDestroy can complete.
        try {
            mVideoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView.canPause()) mVideoView.pause();
        // Set on every pause, even when the video could not be paused.
        paused = 0;
    }

    /**
     * @ClassName: SplashCountDownTimer
     * @Description:闪屏页倒计时
     */
    public class SplashCountDownTimer extends CountDownTimer {
        /**
         * Held weakly so the timer does not keep the label reachable; onFinish checks it before
         * navigating.
         */
        public WeakReference<TextView> viewRef;

        public SplashCountDownTimer(TextView view, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            viewRef = new WeakReference<>(view);
        }

        public void cancelTimer() {
            cancel();
        }

        @Override
        public void onFinish() {
            // 是否还有引用
            if (viewRef.get() == null) {
                cancelTimer();
                return;
            }
            // With the label still reachable, expiry opens the main screen.
            navigateToMain();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The label shows the remaining seconds rounded up by (millisUntilFinished + 1000) /
            // 1000; for example, 4300 ms left shows "5s ". With hasSkipButton 0 the skip button is
            // hidden; otherwise the skip text is appended to the count.
            if (splashList != null && splashList.size() > 0) {
                if (splashList.get(0).getHasSkipButton() == 0) {
                    tv_tiaozhuan.setVisibility(View.GONE);
                    viewRef.get().setText((millisUntilFinished + 1000) / 1000 + "s ");
                } else {
                    tv_tiaozhuan.setVisibility(View.VISIBLE);
                    if (viewRef.get() == null) {
                        cancelTimer();
                        return;
                    }
                    viewRef.get().setText((millisUntilFinished + 1000) / 1000 + "s " + splashList.get(0).getSkipButtonText());
                }
            } else {
                viewRef.get().setText((millisUntilFinished + 1000) / 1000 + "s ");
            }
        }
    }

    /**
     * @param countDownTime
     * @Title: startCountDown
     * @Description: 初始化倒计时
     * @return: void
     */
    private void startCountDown(long countDownTime) {
        // Each call replaces countDownTimer with a new timer that ticks every 1000 ms and writes
        // into the skip label.
        countDownTimer = new SplashCountDownTimer(tv_tiaozhuan, countDownTime, 1000);
        countDownTimer.start();
    }
}

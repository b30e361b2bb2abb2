/*
 * Shows one submitted homework video with its score and a single comment tab. initView reads the
 * intent extras and sets up the player and the emoji keyboard. initData then posts a details
 * request, and the first successful response stores jobDetails, builds the comment fragment and
 * starts playback. The back, follow and score actions read jobDetails, so they depend on that load
 * having succeeded. The lifecycle callbacks share backVideoVisibility and isActivityPause to
 * decide whether the video pauses or resumes, and orientation changes switch the player between a
 * 16:9 strip and fullscreen.
 */
package com.project.courses.student.activity;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.view.gesturedialog.BrightnessDialog;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.project.base.base.BaseActivity;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.base.bean.PercnetBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.listener.AliYunListener;
import com.project.base.utils.AlertDialogUtils;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClearEditText;
import com.project.base.utils.DisplayUtils;
import com.project.base.utils.GlobalOnItemClickManagerUtils;
import com.project.base.utils.ToastUtils;
import com.project.base.widgets.emotionkeyboardview.EmotionKeyboard;
import com.project.base.widgets.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.project.base.widgets.emotionkeyboardview.adapter.NoHorizontalScrollerVPAdapter;
import com.project.base.widgets.emotionkeyboardview.fragment.EmotiomComplateFragment;
import com.project.base.widgets.emotionkeyboardview.fragment.FragmentFactory;
import com.project.courses.R;
import com.project.courses.student.bean.CourseJVDetailsBean;
import com.project.courses.student.fragment.JobDetailsComFragment;

import app.session.PrefsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.litepal.LitePal;

@Route(path = "/courses/student/activity/CoursejobVideoDetailsActivity")
public class CoursejobVideoDetailsActivity extends BaseActivity {
    @BindView(2131428735)
    public AliyunVodPlayerView videoView;
    @BindView(2131428750)
    public ViewPager viewPager;
    @BindView(2131427966)
    public LinearLayout ll_emotion;
    @BindView(2131428529)
    public TextView tvBackVideo;
    @BindView(2131427951)
    public LinearLayout llBackVideo;
    /**
     * These are set by the generated injector and again by initView from the same extras. A
     * jobType of "1" is the only case that lets the score dialog open.
     */
    @Autowired
    public int jobId;
    @Autowired
    public String jobType;
    @Autowired
    public String jobName;
    /**
     * Null until the first successful details response; the back, follow and score paths all read
     * it.
     */
    public CourseJVDetailsBean jobDetails;
    @BindView(2131428591)
    public TextView tv_job;
    /**
     * Replaced in initView by every PercnetBean row stored through LitePal.
     */
    public List<PercnetBean> percentBeans = new ArrayList();
    @BindView(2131427973)
    public LinearLayout llLayout;
    @BindView(2131427972)
    public LinearLayout ll_input;
    @BindView(2131427967)
    public LinearLayout llEmotionLayout;
    @BindView(2131427959)
    public LinearLayout ll_content_view;
    @BindView(2131428758)
    public NoHorizontalScrollerViewPager vpEmotionviewLayout;
    @BindView(2131427671)
    public ImageView emotionButton;
    @BindView(2131427484)
    public ClearEditText barEditText;
    @BindView(2131428622)
    public TextView tv_pingfen;
    @BindView(2131428574)
    public TextView tvFenshu;
    @BindView(2131427483)
    public Button barBtnSend;
    @BindView(2131427852)
    public ImageView iv_niming;

    /**
     * True while the llBackVideo panel is shown; the player's hear button toggles it and
     * tv_back_video clears it. While it is true, onStop leaves the player alone and onResume
     * always resumes playback.
     */
    public boolean backVideoVisibility = false;
    /**
     * Position passed to realySeekToFunction once the player is prepared; it starts at 0.
     */
    public int seekTime = 0;
    /**
     * Follow state copied from jobDetails when the more popup opens. The values 1 and 0 count as
     * already following, and any other value counts as not following.
     */
    public int followStatus;
    public EmotionKeyboard mEmotionKeyboard;
    /**
     * True means the next onResume should resume playback. It starts true, so the first resume
     * plays; onStop sets it false when the video was already paused.
     */
    public boolean isActivityPause = true;

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_job_details;
    }

    @Override
    public void initView() {
        // Reads the same extras the injector read, here with jobId defaulting to 0 when the extra
        // is absent.
        jobId = getIntent().getIntExtra("jobId", 0);
        jobName = getIntent().getStringExtra("name");
        jobType = getIntent().getStringExtra("type");
        percentBeans = LitePal.findAll(PercnetBean.class);
        initAliyunPlayerView();
        // The mEmotionKeyboard built here is later used by onBackPressed and dispatchTouchEvent.
        initEmotionKeyBoard();
    }


    private void initAliyunPlayerView() {
        new AliYunListener(this, videoView);

        // The listener holds this activity only weakly, so the player keeping its callback does
        // not keep the activity reachable.
        videoView.setOnPreparedListener(new WeakPreparedListener(this));
        //返回和更多按钮监听
        videoView.setmOnPlayerViewClickListener(new PlayerViewClickListener());
        //更多按钮监听
        videoView.setOnShowMoreClickListener(new AliYunListener.MoreClickListener(this));
        videoView.setOnScreenBrightness(new AliYunListener.BrightnessChangeListener(this));
        videoView.setScreenBrightness(BrightnessDialog.getActivityBrightness(this));
        // Each press flips backVideoVisibility and shows or hides llBackVideo to match; onStop,
        // onResume and the tv_back_video click read the same flag.
        videoView.setOnShowHearClickListener(() -> {
            backVideoVisibility = !backVideoVisibility;
            if (backVideoVisibility) {
                llBackVideo.setVisibility(View.VISIBLE);
            } else {
                llBackVideo.setVisibility(View.GONE);
            }
        });
        videoView.isSeekBarTouchViews(true);
        getMarquee(videoView);
    }

    private void initEmotionKeyBoard() {

        List<Fragment> fragmentList = new ArrayList<>();
        //构建表情键盘对象
        mEmotionKeyboard = EmotionKeyboard.with(this).setEmotionView(llEmotionLayout)
                .bindToContent(ll_content_view).bindToEditText(barEditText).bindToEmotionButton(emotionButton).build();
        // The panel pager holds a single fragment: the one FragmentFactory returns for 1.
        EmotiomComplateFragment emotionFragment1 = (EmotiomComplateFragment) FragmentFactory.getInstance()
                .getFragment(1);
        fragmentList.add(emotionFragment1);

        //初始化表情面板内容区域ViewPager
        NoHorizontalScrollerVPAdapter emotionAdapter = new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), fragmentList);
        vpEmotionviewLayout.setAdapter(emotionAdapter);

        // Points the shared click manager at barEditText, the same field that the keyboard and the
        // comment fragment receive.
        GlobalOnItemClickManagerUtils emotionGlobalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(this);
        emotionGlobalOnItemClickManager.setEditText(barEditText);
    }


    @Override
    public void initData() {
        // Mode 1 marks the first load; only in that mode does the success path set the title,
        // build the tab and start playback.
        loadJobDetails(1);
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    private void initTab() {
        String[] titles = {"评论"};
        List<Fragment> fragments = new ArrayList<>();
        // The comment fragment receives the activity's input bar views and the current jobDetails,
        // so initTab must run after jobDetails is set.
        fragments.add(new JobDetailsComFragment(PrefsManager.getUserId(), jobId, jobDetails, barEditText, barBtnSend, iv_niming));
        BaseTitleFragmentAdapter mBaseTitleFragmentAdapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(mBaseTitleFragmentAdapter);
        // With one fragment, the computed limit is 1 - 1 = 0.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    //设置播放源
    public void setPlaySource() {
        UrlSource source = new UrlSource();
        // Reads jobDetails, so this is only called from the first successful details load.
        source.setUri(jobDetails.getHomeworkUrl());
        source.setTitle("");
        videoView.setLocalSource(source);
    }


    /**
     * 准备完成后跳转到 seekTime 位置
     */
    public class WeakPreparedListener implements IPlayer.OnPreparedListener {
        public WeakReference<CoursejobVideoDetailsActivity> mWeakReference;

        public WeakPreparedListener(CoursejobVideoDetailsActivity activity) {
            mWeakReference = new WeakReference<CoursejobVideoDetailsActivity>(activity);
        }

        @Override
        public void onPrepared() {
            CoursejobVideoDetailsActivity coursewaeVideoDetailsActivity = mWeakReference.get();
            // The activity may already be gone when the player finishes preparing; in that case
            // nothing is done.
            if (coursewaeVideoDetailsActivity != null) {
                coursewaeVideoDetailsActivity.videoView.realySeekToFunction(coursewaeVideoDetailsActivity.seekTime);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // updatePlayerViewMode also runs from onResume and onWindowFocusChanged, so the layout
        // follows the current orientation however it was reached.
        updatePlayerViewMode();
    }


    /**
     * 根据屏幕方向调整播放器的尺寸、全屏标志和标题。
     */
    private void updatePlayerViewMode() {
        if (videoView != null) {
            //获取当前屏幕的状态
            int ot = getResources().getConfiguration().orientation;
            if (ot == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                videoView.setSystemUiVisibility(0);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoView.getLayoutParams();
                // Keeps a 16:9 box in portrait. For example, a width of 1080 pixels gives 1080 * 9
                // / 16 = 607.5, which is truncated to 607.
                lp.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                // The title is shown only in landscape, where it is set to jobName.
                videoView.setTitle("");
            } else if (ot == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                // When isStrangePhone is true, the fullscreen flags are skipped, but the player is
                // still sized to match its parent below.
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    videoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoView.getLayoutParams();
                lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                videoView.setTitle(jobName);
            }
        }
    }



    @Override
    public void onStop() {
        super.onStop();
        // When the back-video panel is open, this whole block is skipped, leaving isActivityPause
        // and playback as they were.
        if (videoView != null && !backVideoVisibility) {
            if (videoView.isPlaying()) {
                // The video was playing at stop time, so it is stopped and marked to resume later.
                isActivityPause = true;
                videoView.setAutoPlay(false);
                videoView.onStop();
            } else {
                // The video was already paused, so it is marked not to resume.
                isActivityPause = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePlayerViewMode();
        if (videoView != null) {
            // An open back-video panel forces a resume, whatever onStop recorded.
            if (backVideoVisibility) {
                isActivityPause = true;
            }
            // Example: a paused video is stopped, then resumed. onStop set the flag to false, so
            // autoplay is turned off here and the player stays paused.
            if (isActivityPause) {
                videoView.setAutoPlay(true);
                videoView.onResume();
            } else {
                videoView.setAutoPlay(false);
                videoView.pause();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // interceptBackPress returning true means the keyboard consumed the press, so the screen
        // stays open and no browse record is sent.
        if (!mEmotionKeyboard.interceptBackPress()) {
            super.onBackPressed();
            // This runs only when the emotion keyboard did not consume the back press. It reads
            // jobDetails, which is only set once loadJobDetails has succeeded.
            if (jobDetails != null) {
                // Sends the same seven values as the player's back button in
                // PlayerViewClickListener.
                loadjobBroWse(PrefsManager.getUserId(),
                        String.valueOf(jobDetails.getCoursewareId()),
                        jobDetails.getHomeworkType(), String.valueOf(jobDetails.getCourseid()),
                        String.valueOf(jobDetails.getSpeakerId()), String.valueOf(jobDetails.getUserId()), String.valueOf(jobId));
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Input is hidden for touches outside the excluded views, and the event is then passed on
        // to super in every case.
        DisplayUtils.hideInputOnTouchOutside(this, ev, getExcludeTouchHideInputViews(), mEmotionKeyboard);
        return super.dispatchTouchEvent(ev);
    }

    public List<View> getExcludeTouchHideInputViews() {
        // A new list is built for each touch event, holding the send button, the emoji button, the
        // input row and the emoji panel.
        List<View> exTouchViews = new ArrayList<>();
        exTouchViews.clear();
        exTouchViews.add(barBtnSend);
        exTouchViews.add(emotionButton);
        exTouchViews.add(ll_input);
        exTouchViews.add(llEmotionLayout);
        return exTouchViews;
    }

    @Override
    public void initListener() {

    }

    public class PlayerViewClickListener implements AliyunVodPlayerView.OnPlayerViewClickListener {
        @Override
        public void onClick(AliyunScreenMode mode, AliyunVodPlayerView.PlayViewType viewType, ImageView iv) {
            // Returns early unless isClickAllowed(1000) permits the click. The null check that
            // follows keeps both actions from reading jobDetails before it has loaded.
            if (!AppUtil.isClickAllowed(1000)) {
                return;
            }
            if (jobDetails == null) {
                return;
            }
            //少于1秒不于点击第二次
            if (viewType == AliyunVodPlayerView.PlayViewType.ImageBack) {
                // Only records the browse; the return skips the more-button branch.
                loadjobBroWse(PrefsManager.getUserId(),
                        String.valueOf(jobDetails.getCoursewareId()),
                        jobDetails.getHomeworkType(), String.valueOf(jobDetails.getCourseid()),
                        String.valueOf(jobDetails.getSpeakerId()), String.valueOf(jobDetails.getUserId()), String.valueOf(jobId));
                return;
            }
            if (viewType == AliyunVodPlayerView.PlayViewType.ImageSmallMore) {
                // No follow or report popup is shown on the user's own homework; the owner id is
                // compared as a string with the current user id.
                if (String.valueOf(jobDetails.getUserId()).equals(PrefsManager.getUserId())) {
                    return;
                }
                // Example: status 1 shows the mutual-follow text, and confirming calls
                // deleteMyFollowLecturer; status 2 falls to the plain follow text, and confirming
                // calls addMyFollowLecturer.
                followStatus = jobDetails.getFollowersStatus();
                String followText = "关注";
                if (followStatus == 1) {
                    followText = "相互关注";
                } else if (followStatus == 0) {
                    followText = "已关注";
                }
                // The lambda reads the followStatus field, which keeps the value set above until
                // the next popup opens; requestFollow reads it too.
                AlertDialogUtils.showAirSettingPopup(CoursejobVideoDetailsActivity.this, 0, followText, "举报", () -> {
                    if (followStatus == 1 || followStatus == 0) {
                        requestFollow(UrlPaths.deleteMyFollowLecturer, String.valueOf(jobDetails.getUserId()));
                    } else {
                        requestFollow(UrlPaths.addMyFollowLecturer, String.valueOf(jobDetails.getUserId()));
                    }
                }, "16", String.valueOf(jobId), "", String.valueOf(jobDetails.getUserId()));
            }
        }
    }

    private void loadJobDetails(int requestMode) {
        Map<String, String> params = new HashMap<>();
        // The request body is a JSON object with id and userId, both sent as strings.
        params.put("id", String.valueOf(jobId));
        params.put("userId", PrefsManager.getUserId());
        String data = new JSONObject(params).toString();
        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareHomeworkCommitDetails, this, data, new JsonCallback<LzyResponse<CourseJVDetailsBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CourseJVDetailsBean>> response) {
                refreshUI(true);
                // A null data field leaves jobDetails and the views unchanged.
                if (response.body().data != null) {
                    jobDetails = response.body().data;
                    // With no score yet, jobType "1" shows the rate button and other types show a
                    // waiting message. With a score, for example 90, the text reads 讲师评分：90分.
                    if (jobDetails.getHomeworkScore() == null) {
                        if (jobType.equals("1")) {
                            tv_pingfen.setVisibility(View.VISIBLE);
                            tvFenshu.setVisibility(View.GONE);
                        } else {
                            tv_pingfen.setVisibility(View.GONE);
                            tvFenshu.setVisibility(View.VISIBLE);
                            tvFenshu.setText("讲师暂未评分");
                        }
                    } else {
                        tv_pingfen.setVisibility(View.GONE);
                        tvFenshu.setVisibility(View.VISIBLE);
                        tvFenshu.setText("讲师评分：" + jobDetails.getHomeworkScore() + "分");
                    }
                    // Mode 2 reloads, which follow after a follow change, refresh only jobDetails
                    // and the score views; the tab and the playing source stay as they are.
                    if (requestMode == 1) {
                        tv_job.setText(jobDetails.getNickname() + "的作业");
                        initTab();
                        setPlaySource();
                    }
                }
            }
        });

    }

    private void requestFollow(String url, String userid) {
        // Sent as form parameters, with the current user as userid, and tagged with this activity.
        PostRequest<LzyResponse<Integer>> postRequest = OkGo.<LzyResponse<Integer>>post(url)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("followUserid", userid);
        postRequest.execute(new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                // The toast uses followStatus as it was before the request, so 1 or 0 means this
                // call removed the follow.
                if (followStatus == 1 || followStatus == 0) {
                    ToastUtils.show("取消关注成功");
                } else {
                    ToastUtils.show("关注成功");
                    //友盟推送
                    sendUMengMessage(PrefsManager.getUserId(),"被关注","15","","","","",String.valueOf(userid),"","");
                }
                // Reloading in mode 2 refreshes the followers status that the next popup reads.
                loadJobDetails(2);
            }
        });
    }

    private void submitScore(String score) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(jobId));
        params.put("homeworkScore", score);
        // jobDetails must already be set, since its speakerId goes into the body.
        params.put("speakerId", String.valueOf(jobDetails.getSpeakerId()));
        String data = new JSONObject(params).toString();
        HttpManager.getInstance().postRequestUpJson(UrlPaths.updateHomeworkScore, this, data, new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                ToastUtils.show("评分成功");
                // The views are updated from the submitted score string instead of reloading the
                // details.
                tv_pingfen.setVisibility(View.GONE);
                tvFenshu.setVisibility(View.VISIBLE);
                tvFenshu.setText("讲师评分：" + score + "分");
                // The homework owner is notified only when the scorer is someone other than the
                // owner.
                if (!String.valueOf(jobDetails.getUserId()).equals(PrefsManager.getUserId())) {
                    sendJobMessage(jobDetails.getUserId(), "学员作业被评分",
                            "7", String.valueOf(jobDetails.getCourseid()),
                            String.valueOf(jobDetails.getCoursewareId()), "", "","","0",String.valueOf(jobId));
                }
            }
        });
    }

    /**
     * Both score views open the same dialog, and only when jobType is "1"; the dialog's text is
     * submitted unchanged as the score.
     */
    @OnClick({2131428622, 2131428574, 2131428529})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_pingfen) {
            if (jobType.equals("1")) {
                AlertDialogUtils.showScoreDialog(CoursejobVideoDetailsActivity.this, jobName, textView -> {
                    submitScore(textView.getText().toString());
                });
            }
        } else if (id == R.id.tv_fenshu) {
            if (jobType.equals("1")) {
                AlertDialogUtils.showScoreDialog(CoursejobVideoDetailsActivity.this, jobName, textView -> {
                    submitScore(textView.getText().toString());
                });
            }
        } else if (id == R.id.tv_back_video) {
            // Hides the back-video panel and clears the flag, so onStop and onResume return to the
            // isActivityPause rules.
            backVideoVisibility = false;
            llBackVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // The player is released and the field is nulled before super runs; the other lifecycle
        // and key methods check videoView for null.
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the player view reports false, false is returned without calling super, so the
        // activity's default handling does not run for that key.
        if (videoView != null && !videoView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Plays one course video full screen from the CourseDoItem1 passed under "mediainfo", starting
 * from the last saved percentage found in the LitePal PercnetBean records. Progress is written
 * back to the database and posted to the server on completion, on back press and on a tap of the
 * full-screen back control. Most player listeners are static nested classes that hold the activity
 * weakly. PlayerPreparedListener and PlayerViewClickListener are inner classes that use the outer
 * instance directly. onStop and onResume share shouldResumePlay and backVideoVisible to decide
 * whether playback continues. updatePlayerViewMode forces an immersive full-screen layout on every
 * resume and focus change.
 */
package com.project.courses.activitys;

import android.database.sqlite.SQLiteConstraintException;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.private_service.PrivateService;
import com.aliyun.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.gesturedialog.BrightnessDialog;
import com.aliyun.vodplayerview.view.more.AliyunShowMoreValue;
import com.aliyun.vodplayerview.view.more.ShowMoreView;
import com.aliyun.vodplayerview.view.more.SpeedValue;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.bean.PercnetBean;
import com.project.base.config.UrlPaths;
import com.project.base.constants.ALYConstants;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.AppUtil;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.bean.CourseDoItem1;

import app.session.PrefsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.litepal.LitePal;

public class MyPlayerActivity extends BaseActivity {
    @BindView(R2.id.mAliyunVodPlayerView)
    public AliyunVodPlayerView mAliyunVodPlayerView;//视频
    public String videoUrl;
    public String videoName;
    public CourseDoItem1 courseItem;

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_my_player;

    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_transparent_white), 255);
        // The intent must carry a Serializable CourseDoItem1 under "mediainfo"; without it the
        // next line throws NullPointerException.
        courseItem = (CourseDoItem1) getIntent().getSerializableExtra("mediainfo");
        videoName = courseItem.getVideoname();
        videoUrl = courseItem.getVideoUrl();
        // The records are read once here, so onPrepared searches this snapshot and never sees rows
        // saved later in the same session.
        percentRecords = LitePal.findAll(PercnetBean.class);
        mAliyunVodPlayerView.setVisibility(View.VISIBLE);
        initAliyunPlayerView();
    }

    public boolean isAutoRotate() {
        return false;
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    public AlivcShowMoreDialog mAlivcShowMoreDialog;

    private void showMoreMenu(MyPlayerActivity activity) {
        // Each call creates a new dialog, seeded with the player's current speed and a volume
        // truncated to int.
        mAlivcShowMoreDialog = new AlivcShowMoreDialog(activity);
        AliyunShowMoreValue aliyunShowMoreValue = new AliyunShowMoreValue();
        aliyunShowMoreValue.setSpeed(mAliyunVodPlayerView.getCurrentSpeed());
        aliyunShowMoreValue.setVolume((int) mAliyunVodPlayerView.getCurrentVolume());
        ShowMoreView showMoreView = new ShowMoreView(activity, aliyunShowMoreValue);
        mAlivcShowMoreDialog.setContentView(showMoreView);
        mAlivcShowMoreDialog.show();
        // Only the four known radio ids change speed; any other checked id is ignored.
        showMoreView.setOnSpeedCheckedChangedListener((group, checkedId) -> {
            if (checkedId == R.id.rb_speed_normal) {
                mAliyunVodPlayerView.changeSpeed(SpeedValue.One);
            } else if (checkedId == R.id.rb_speed_onequartern) {
                mAliyunVodPlayerView.changeSpeed(SpeedValue.OneQuartern);
            } else if (checkedId == R.id.rb_speed_onehalf) {
                mAliyunVodPlayerView.changeSpeed(SpeedValue.OneHalf);
            } else if (checkedId == R.id.rb_speed_twice) {
                mAliyunVodPlayerView.changeSpeed(SpeedValue.Twice);
            }
        });
        if (mAliyunVodPlayerView != null) {
            showMoreView.setBrightness(mAliyunVodPlayerView.getScreenBrightness());
        }
        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // The same slider value drives both the window brightness, scaled in
                // setWindowBrightness, and the player view's own brightness.
                setWindowBrightness(progress);
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.setScreenBrightness(progress);
                }
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });
        if (mAliyunVodPlayerView != null) {
            showMoreView.setVoiceVolume(mAliyunVodPlayerView.getCurrentVolume());
        }
        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // The slider value is divided by 100 to give the player volume, e.g. 50 becomes
                // 0.5f.
                mAliyunVodPlayerView.setCurrentVolume((float) progress / 100);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });
    }


    private void initAliyunPlayerView() {
        // As on the download screen, PrivateService is initialised with the encrypt file path
        // before the source is set.
        PrivateService.initService(getApplicationContext(), ALYConstants.ENCRYPT_FILE_PATH);
        setupPlayerSource();
        // 保持屏幕敞亮
        mAliyunVodPlayerView.setKeepScreenOn(true);
        // 自动播放
        mAliyunVodPlayerView.setAutoPlay(true);

        mAliyunVodPlayerView.setOnPreparedListener(new PlayerPreparedListener(this));
        mAliyunVodPlayerView.setOnCompletionListener(new PlayerCompletionListener(this));
        mAliyunVodPlayerView.setmOnPlayerViewClickListener(new PlayerViewClickListener(this));
        mAliyunVodPlayerView.setOnShowMoreClickListener(new ShowMoreClickListener(this));
        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(new PlayStateBtnClickListener(this));
        mAliyunVodPlayerView.setOnScreenBrightness(new ScreenBrightnessListener(this));
        // Seeds the player with the activity's current brightness so the gesture dialog starts
        // from it.
        mAliyunVodPlayerView.setScreenBrightness(BrightnessDialog.getActivityBrightness(MyPlayerActivity.this));
        mAliyunVodPlayerView.disableNativeLog();
        mAliyunVodPlayerView.isSeekBarTouchViews(true);
        // Tapping the header toggles backVideoVisible and the back panel together; the flag also
        // changes how onStop and onResume treat playback.
        mAliyunVodPlayerView.setOnShowHearClickListener(() -> {
            if (backVideoVisible) {
                backVideoVisible = false;
            } else {
                backVideoVisible = true;
            }
            if (backVideoVisible) {
                llBackVideo.setVisibility(View.VISIBLE);
            } else {
                llBackVideo.setVisibility(View.GONE);
            }

        });
        getMarquee(mAliyunVodPlayerView);
    }

    private void setupPlayerSource() {
        UrlSource source = new UrlSource();
        source.setUri(videoUrl);
        mAliyunVodPlayerView.setTitle(videoName);
        // The URL from the course item is passed as a local source, with the video name as the
        // player title.
        mAliyunVodPlayerView.setLocalSource(source);

    }

    /**
     * Static, with only a weak reference, so the player's listener does not keep the activity
     * alive; after collection the callback does nothing.
     */
    public static class ScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {

        public WeakReference<MyPlayerActivity> mActivity;

        public ScreenBrightnessListener(MyPlayerActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onScreenBrightness(int brightness) {
            MyPlayerActivity activity = mActivity.get();
            if (activity != null) {
                activity.setWindowBrightness(brightness);
                if (activity.mAliyunVodPlayerView != null) {
                    activity.mAliyunVodPlayerView.setScreenBrightness(brightness);
                }
            }
        }
    }

    /**
     * Inner class: the weak reference only serves as a null check, and the fields are read through
     * MyPlayerActivity.this.
     */
    public class PlayerPreparedListener implements IPlayer.OnPreparedListener {
        public WeakReference<MyPlayerActivity> weakReference;

        public PlayerPreparedListener(MyPlayerActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            MyPlayerActivity activity = weakReference.get();
            if (activity != null) {
                MyPlayerActivity.this.duration = mAliyunVodPlayerView.getDuration();
                // If no record matches, seekPosition keeps its default of 0; if several match, the
                // last one in the list wins.
                if (percentRecords != null) {
                    for (int i = 0; i < percentRecords.size(); i++) {
                        if (courseItem.getVideoItemId() == percentRecords.get(i).getVideoId()) {
                            // Example: percent 40 and duration 600000 give (40 / 100) × 600000 =
                            // 240000. A percent of 98 or more restarts at 0 so a nearly finished
                            // video plays from the start.
                            if (percentRecords.get(i).getPercent() < 98) {
                                MyPlayerActivity.this.seekPosition = (int) (((float) percentRecords.get(i).getPercent() / 100) * (float) duration);
                            } else {
                                MyPlayerActivity.this.seekPosition = 0;
                            }
                        }
                    }
                } else {
                    MyPlayerActivity.this.seekPosition = 0;
                }
                mAliyunVodPlayerView.realySeekToFunction(seekPosition);
                // Full-screen mode is entered only after the resume seek has been issued.
                mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Full, false);
                mAliyunVodPlayerView.showButtonMore();
            }
        }
    }

    public static class PlayerCompletionListener implements IPlayer.OnCompletionListener {
        public WeakReference<MyPlayerActivity> weakReference;

        public PlayerCompletionListener(MyPlayerActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            MyPlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }

    }

    public static class PlayStateBtnClickListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {

        public WeakReference<MyPlayerActivity> mWeakReference;

        public PlayStateBtnClickListener(MyPlayerActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPlayBtnClick(int playerState) {
            MyPlayerActivity activity = mWeakReference.get();
            if (activity != null) {
                activity.onPlayStateSwitch(playerState);
            }
        }
    }

    /**
     * Forwards the player's more button to showMoreMenu, again holding the activity only weakly.
     */
    public static class ShowMoreClickListener implements ControlView.OnShowMoreClickListener {

        public WeakReference<MyPlayerActivity> mWeakReference;

        public ShowMoreClickListener(MyPlayerActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void showMore() {
            MyPlayerActivity activity = mWeakReference.get();
            if (activity != null) {
                // isClickAllowed(1000) drops rapid repeat taps so the sheet is not opened twice.
                if (AppUtil.isClickAllowed(1000)) {
                    activity.showMoreMenu(activity);
                }
            }
        }
    }

    public class PlayerViewClickListener implements AliyunVodPlayerView.OnPlayerViewClickListener {
        public WeakReference<MyPlayerActivity> weakReference;

        public PlayerViewClickListener(MyPlayerActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType viewType, ImageView imageView) {
            // Only the full-screen back image is handled. finish() only schedules the close, so
            // saveProgress still runs while the player view is intact.
            if (AppUtil.isClickAllowed(1000)) {
                if (viewType == AliyunVodPlayerView.PlayViewType.ImageFullBack) {
                    finish();
                    saveProgress();
                }
            }
        }
    }


    private void onCompletion() {
        saveProgress();
    }

    private void saveProgress() {
        // Position over duration times 100, e.g. 150000 of 600000 gives 25. With a zero duration
        // the float division yields NaN, cast to 0, or Infinity, cast to Integer.MAX_VALUE, which
        // the next check turns into 0.
        playPercent = (int) (((float) mAliyunVodPlayerView.getCurrentPostion() / (float) mAliyunVodPlayerView.getDuration()) * 100);
        // A finished video is stored as 0, so the next launch starts from the beginning,
        // consistent with the 98 cutoff in onPrepared.
        if (playPercent >= 100) {
            playPercent = 0;
        }
        PercnetBean percnetBean = new PercnetBean();
        try {
            //保存上次看到比例
            //数据库新增
            percnetBean.setPercent(playPercent);
            // The row is keyed by the course id, with the video id stored alongside it; onPrepared
            // matches records on the video id.
            percnetBean.setVideoId(courseItem.getVideoItemId());
            percnetBean.setId(courseItem.getCourseID());
            percnetBean.save();
            //数据库更新
            PercnetBean percnetBean2 = new PercnetBean();
            percnetBean2.setPercent(playPercent);
            // Every row with this video id gets the new percent, so duplicate rows for one video
            // end up with the same value.
            percnetBean2.updateAll("videoId = ? ", "" + courseItem.getVideoItemId());
        } catch (SQLiteConstraintException e) {
            finish();
            e.printStackTrace();
        }

        //保存上次看到视频比例到服务器
        if (playPercent < 100 && percnetBean.getPercent() != 100) {
            // Every value is sent as a string; completedNum is the raw current position, not the
            // percentage.
            Map<String, Object> data = new HashMap<>();
            data.put("userId", PrefsManager.getUserId());
            data.put("videoId", String.valueOf(courseItem.getVideoItemId()));
            data.put("courseId", String.valueOf(courseItem.getCourseID()));
            data.put("playper", String.valueOf(playPercent));
            data.put("completedNum", String.valueOf(mAliyunVodPlayerView.getCurrentPostion()));
            JSONObject jsonObject = new JSONObject(data);
            // The response body is ignored, and no failure handling is set in this class.
            HttpManager.getInstance().postRequestUpJson(UrlPaths.updateKcUserVideoPlayper, MyPlayerActivity.this, jsonObject.toString(), new JsonCallback<LzyResponse<Object>>() {
                @Override
                public void onSuccess(Response<LzyResponse<Object>> response) {
                }
            });
        }
    }

    public int playPercent = 0;
    /**
     * Starts empty and is replaced by the database snapshot in initView.
     */
    public List<PercnetBean> percentRecords = new ArrayList<>();
    public int seekPosition;
    public long duration;

    public boolean backVideoVisible = false;

    @OnClick(R2.id.tv_back_video)
    public void onClick() {
        // Clears the flag as well as hiding the panel, so onStop pauses playback normally again.
        backVideoVisible = false;
        llBackVideo.setVisibility(View.GONE);

    }

    //msg:播放界面触发了切换事件
    private void onPlayStateSwitch(int playerState) {
    }

    /**
     * 设置屏幕亮度
     */
    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Maps the 0–255 slider scale to the window's 0–1 range, e.g. 128 gives about 0.502.
        float f = brightness / 255.0f;
        lp.screenBrightness = f;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            // Nulling the view makes the null checks in later lifecycle callbacks skip it.
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();
    }

    @BindView(R2.id.ll_back_video)
    public LinearLayout llBackVideo;
    @BindView(R2.id.tv_back_video)
    public TextView tvBackVideo;
    public boolean shouldResumePlay = true;

    @Override
    public void onResume() {
        super.onResume();
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            // While the back panel is visible, playback always resumes, regardless of what onStop
            // recorded.
            if (backVideoVisible) {
                shouldResumePlay = true;
            }
            if (shouldResumePlay) {
                mAliyunVodPlayerView.setAutoPlay(true);
                mAliyunVodPlayerView.onResume();
            } else {
                mAliyunVodPlayerView.setAutoPlay(false);
                mAliyunVodPlayerView.pause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            // With the back panel visible, onStop leaves the player and the flag untouched.
            // Otherwise it records whether the video was playing, so onResume either resumes it or
            // keeps it paused.
            if (!backVideoVisible) {
                if (mAliyunVodPlayerView.isPlaying()) {
                    shouldResumePlay = true;
                    mAliyunVodPlayerView.setAutoPlay(false);
                    mAliyunVodPlayerView.onStop();
                } else {
                    shouldResumePlay = false;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Progress is saved before super.onBackPressed() closes the activity, while the player
        // position is still readable.
        saveProgress();
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }


    /**
     * 设置播放器模式 全屏
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            // The window flag and system UI flags are applied only when isStrangePhone() returns
            // false; the size change below applies in both cases.
            if (!isStrangePhone()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // These flags hide the status and navigation bars, and sticky immersive mode lets
                // them reappear only briefly after a swipe.
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
                mAliyunVodPlayerView.setSystemUiVisibility(uiOptions);
            }
            // The cast requires the player's parent to be a LinearLayout; any other parent throws
            // ClassCastException.
            LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
            aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

}

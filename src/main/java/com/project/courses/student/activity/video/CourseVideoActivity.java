/*
 * Plays a recorded course broadcast in the Aliyun VOD player view and shows its details, praise
 * count and a two-tab pager for description and comments, with downloading of the video. initView
 * reads the intent extras, copies the encryption assets, wires the player and download listeners,
 * starts a one-second play timer and builds the emotion keyboard. initData loads the details, and
 * their success callback fills the header, builds the tabs and requests a play auth that is handed
 * to the player. Download records live in downloadMediaInfoMap, keyed by video item id; updateInfo
 * refreshes them and drives the circular progress button. onDestroy releases the player, stops the
 * timer and detaches the download listener.
 */
package com.project.courses.student.activity.video;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.VidAuth;
import com.aliyun.private_service.PrivateService;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.utils.Common;
import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadInfoListener;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.download.AlivcDownloadMediaInfo;
import com.aliyun.vodplayerview.view.download.DownloadDataProvider;
import com.aliyun.vodplayerview.view.tipsview.ErrorInfo;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.androidkun.xtablayout.XTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.project.base.base.BaseActivity;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.base.bean.PercnetBean;
import com.project.base.bean.VideoPlayAuthBean;
import com.project.base.config.UrlPaths;
import com.project.base.constants.ALYConstants;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.listener.AliYunListener;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClearEditText;
import com.project.base.utils.DisplayUtils;
import com.project.base.utils.GlobalOnItemClickManagerUtils;
import com.project.base.utils.ShareDialog;
import com.project.base.utils.ToastUtils;
import com.project.base.view.CircleProgressBar;
import com.project.base.widgets.emotionkeyboardview.EmotionKeyboard;
import com.project.base.widgets.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.project.base.widgets.emotionkeyboardview.adapter.NoHorizontalScrollerVPAdapter;
import com.project.base.widgets.emotionkeyboardview.fragment.EmotiomComplateFragment;
import com.project.base.widgets.emotionkeyboardview.fragment.FragmentFactory;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.bean.LiveDetailsBean;
import com.project.courses.student.bean.CourseLiveBean;
import com.project.courses.student.fragment.LiveCommentFragment;
import com.project.courses.student.fragment.PlayBackDescriptionFragment;

import app.session.PrefsManager;
import app.session.ShareCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.litepal.LitePal;

public class CourseVideoActivity extends BaseActivity {

    /**
     * Circular download button: shown only when the details report isDownload == 1, and its status
     * and progress are set by updateInfo and by the no-record branch of onClick.
     */
    @BindView(R2.id.cp_progress)
    public CircleProgressBar cpProgress;
    @BindView(R2.id.viewPager)
    public ViewPager viewPager;
    @BindView(R2.id.tab)
    public XTabLayout tab;
    /**
     * Set to null in onDestroy, which is why the timer, onResume, onStop, onKeyDown and
     * requestPlayAuth check it before use.
     */
    @BindView(R2.id.mVodPlayer)
    public AliyunVodPlayerView mVodPlayer;
    /**
     * ll_input, barEditText, barBtnSend, emotionButton and llEmotionLayout form the comment input
     * bar; getExcludeTouchHideInputViews keeps touches on them from hiding the keyboard.
     */
    @BindView(R2.id.ll_input)
    public LinearLayout ll_input;
    @BindView(R2.id.bar_edit_text)
    public ClearEditText barEditText;
    @BindView(R2.id.iv_prise)
    public ImageView ivPrise;
    /**
     * Passed with the edit text and send button to LiveCommentFragment in initTabs.
     */
    @BindView(R2.id.iv_niming)
    public ImageView iv_niming;
    @BindView(R2.id.tv_people)
    public TextView tvPeople;
    @BindView(R2.id.tv_prise_count)
    public TextView tvPriseCount;
    @BindView(R2.id.tv_name)
    public TextView tvName;
    @BindView(R2.id.tv_teacher_name)
    public TextView tvTeacherName;
    @BindView(R2.id.bar_btn_send)
    public Button barBtnSend;
    @BindView(R2.id.emotion_button)
    public ImageView emotionButton;
    /**
     * Shown only while the comments page (pager position 1) is selected; see initListener.
     */
    @BindView(R2.id.ll_emotion)
    public LinearLayout ll_emotion;
    /**
     * 表情存放Viewpager
     */
    @BindView(R2.id.vp_emotionview_layout)
    public NoHorizontalScrollerViewPager vpEmotionviewLayout;
    /**
     * 表情窗口
     */
    @BindView(R2.id.ll_emotion_layout)
    public LinearLayout llEmotionLayout;
    @BindView(R2.id.ll_content_view)
    public LinearLayout ll_content_view;
    /**
     * Shown and hidden by the player's show-hear callback and hidden again by the tv_back_video
     * click; backVideoShown mirrors its visibility.
     */
    @BindView(R2.id.ll_back_video)
    public LinearLayout ll_back_video;
    @BindView(R2.id.container)
    public ConstraintLayout container;
    @BindView(R2.id.ll_teacher)
    public LinearLayout llTeacher;


    /**
     * Created in initTabs after the details load, so it stays null until then.
     */
    public LiveCommentFragment liveCommentFragment;
    public EmotionKeyboard emotionKeyboard;
    /**
     * 跳转页面的课程id
     */
    public int courseId;
    public String wareType;
    /**
     * Read from the intent extra "id" (0 when absent), and sent as liveBroadcastId for the
     * details, praise and comment calls and to saveLearningRecord.
     */
    public int liveBroadcastId;


    /**
     * Shared instance from getInstance, set to null in onDestroy; requestDownloadAuth and
     * DownloadInfoListener.onPrepared check it for null.
     */
    public AliyunDownloadManager downloadManager;
    public PrefsManager prefsManager;
    public ShareDialog shareDialog;
    public AlivcShowMoreDialog showMoreDialog;
    public ShareCallback shareCallback;


    /**
     * Created in initAliyunPlayerView. onWindowFocusChanged, onConfigurationChanged and onResume
     * call it without a null check, so initView must have run before any of them.
     */
    public AliYunListener aliYunListener;
    /**
     * Order must match the fragments added in initTabs and the positions tested in onPageSelected:
     * 0 is the description, 1 is the comments.
     */
    public String[] titles = {"介绍", "评论"};
    public LiveDetailsBean liveDetailsBean;
    public CourseLiveBean courseLiveBean;

    public int praiseCount;
    /**
     * Starts true, so a tap on the praise icon before the details arrive sends the cancel request;
     * loadDetailsList overwrites it from getIsPraise().
     */
    public boolean isPraised = true;
    public ErrorInfo errorInfo = ErrorInfo.Normal;

    /**
     * Restores earlier download records in restoreDownloads and stores completed or added ones
     * from DownloadInfoListener.
     */
    public DownloadDataProvider downloadDataProvider;
    /**
     * 当前视频播放位置
     */
    public int seekPosition;
    /**
     * 当前视频的长度
     */
    public long duration;
    /**
     * Player auth filled in by requestPlayAuth. toggleDownload and requestDownloadAuth build their
     * own local VidAuth, so download requests leave this object unchanged.
     */
    public VidAuth vidAuth = new VidAuth();
    /**
     * Replaced in initView by every PercnetBean row stored through LitePal.
     */
    public List<PercnetBean> percentBeans = new ArrayList<>();
    /**
     * 播放观看了多少秒
     */
    public int playSeconds;
    /**
     * Built with the no-argument constructor during activity construction, so it posts to that
     * thread's looper, the main thread, where the timer and all UI callbacks run.
     */
    public Handler handler = new Handler();
    /**
     * Counts the seconds the video plays, from initView on: a paused or stopped player adds none.
     * Each run re-posts itself one second later, and only removeCallbacks in onDestroy ends the
     * chain. savePlayRecord receives playSeconds * 1000, so 90 counted seconds are sent as 90000.
     */
    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // A second in which the player is missing or not playing is skipped, but the re-post
            // below still runs, so the timer keeps ticking through pauses.
            if (mVodPlayer != null && mVodPlayer.isPlaying()) {
                playSeconds++;
            }
            handler.postDelayed(this, 1000); // 每秒执行一次
        }
    };
    /**
     * 当前播放的百分比
     */
    public int playPercent;
    /**
     * playPercent is kept in 0..100 by the info listener and is passed as playPercent + 1 to
     * prepareDownload.
     */
    public int lastPercent;


    /**
     * These three collections are filled by restoreDownloads: the list keeps the restored order,
     * the wrapper list is built in reverse through add(0, …), and the map is the one every lookup
     * and updateInfo use.
     */
    public List<AliyunDownloadMediaInfo> downloadMediaInfoList = new ArrayList<>();
    public HashMap<String, AliyunDownloadMediaInfo> downloadMediaInfoMap = new HashMap<>();
    public ArrayList<AlivcDownloadMediaInfo> alivcDownloadMediaInfos = new ArrayList<>();
    /**
     * Set by loadLiveDetails with commas replaced by " | ", so "a,b" becomes "a | b"; it stays
     * null until that request succeeds, and in that case null is what the download calls receive.
     */
    public String labelName;
    /**
     * Parsed from the details' lecturer id string; it stays 0 when that string is empty, and
     * parseInt throws NumberFormatException on non-numeric text.
     */
    public int lecturerId;
    public int isMap;

    /**
     * Copies the "encrypt" asset folder to "jifu" on storage, then in the success callback
     * initialises PrivateService from ALYConstants.ENCRYPT_FILE_PATH if AppUtil accepts that path.
     * The copy reports through a callback, so initView goes on to set up the player before it
     * finishes.
     */
    private void copyAssets() {
        Common.getInstance(getApplicationContext()).copyAssetsToSD("encrypt", "jifu").setFileOperateCallback(new Common.FileOperateCallback() {
            @Override
            public void onSuccess() {
                if (AppUtil.isValidPath(ALYConstants.ENCRYPT_FILE_PATH)) {
                    PrivateService.initService(getApplicationContext(), ALYConstants.ENCRYPT_FILE_PATH);
                } else {
                    ToastUtils.show("下载路径配置错误");
                }

            }

            @Override
            public void onFailed(String error) {
                ToastUtils.show(error);
            }
        });
    }


    /**
     * Holds the activity through a WeakReference, so the player keeping this listener does not
     * keep the activity reachable; the callback checks for null before use.
     */
    public static class PlayerPreparedListener implements IPlayer.OnPreparedListener {
        public WeakReference<CourseVideoActivity> activityRef;

        public PlayerPreparedListener(CourseVideoActivity activity) {

            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            CourseVideoActivity activity = activityRef.get();
            if (activity != null) {
                // Stores the total length once the source is prepared, then seeks to seekPosition,
                // which keeps its default of 0 unless something assigns it.
                activity.duration = activity.mVodPlayer.getDuration();
                activity.mVodPlayer.realySeekToFunction(activity.seekPosition);
            }
        }

    }

    public static class PlayerErrorListener implements IPlayer.OnErrorListener {
        public WeakReference<CourseVideoActivity> activityRef;

        public PlayerErrorListener(CourseVideoActivity activity) {

            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(com.aliyun.player.bean.ErrorInfo errorInfo) {
            CourseVideoActivity activity = activityRef.get();
        }

    }

    /**
     * As an inner class it reads the activity's fields directly; activityRef is stored but the
     * click handling does not consult it.
     */
    public class PlayerViewClickListener implements AliyunVodPlayerView.OnPlayerViewClickListener {
        public WeakReference<CourseVideoActivity> activityRef;

        public PlayerViewClickListener(CourseVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void onClick(AliyunScreenMode mode, AliyunVodPlayerView.PlayViewType viewType, ImageView imageView) {
            // The click is dropped when AppUtil.isClickAllowed(1000) returns false.
            if (AppUtil.isClickAllowed(1000)) {
                if (viewType == AliyunVodPlayerView.PlayViewType.ImageBack) {
                    //结束播放视频调用接口
                    saveLearningRecord(PrefsManager.getUserId(),
                            String.valueOf(liveBroadcastId), "2-",
                            String.valueOf(courseId), String.valueOf(lecturerId), playSeconds * 1000, mVodPlayer.getDuration());
                } else if (viewType == AliyunVodPlayerView.PlayViewType.ImageSmallMore) {
                    // The small "more" image only shows a toast.
                    ToastUtils.show("优化中");
                }
            }
        }
    }

    /**
     * 弹出分享菜单
     */
    public void TextPopUpWindow(Context context, View parent) {
        // parent is only the first content view here; setContentView below replaces it with the
        // inflated pop_course layout before the window is shown.
        PopupWindow popupWindow = new PopupWindow(parent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable set together with setOutsideTouchable lets touches outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        View view = View.inflate(context, R.layout.pop_course, null);
        LinearLayout ll_1 = view.findViewById(R.id.ll_1);
        LinearLayout ll_2 = view.findViewById(R.id.ll_2);
        TextView tv_collection = view.findViewById(R.id.tv_collection);
        ImageView iv_collection = view.findViewById(R.id.iv_collection);

        // ll_2 closes the popup first, then shows the share dialog, which is created once with
        // shareCallback and reused on later taps.
        ll_2.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (shareDialog == null) {
                shareDialog = new ShareDialog();
                shareDialog.initialize(shareCallback);
            }
            shareDialog.show(this);
        });
        // 设置 PopupWindow 的属性
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置 PopupWindow 的布局
        popupWindow.setContentView(view);
        // 在 parent 下方显示 PopupWindow
        popupWindow.showAsDropDown(parent, 0, 0, Gravity.CENTER);
        popupWindow.update(); // 更新 PopupWindow 的状态

    }


    /**
     * Sets up the offline database and the per-user download folder, configures the shared
     * download manager and restores its records, then attaches every player listener. Listeners
     * are set before any source is given, because requestPlayAuth hands the auth to the player
     * only after the details load.
     */
    private void initAliyunPlayerView() {
        DatabaseManager.getInstance().createDataBase(this);
        String rootFile = ALYConstants.DOWNLOAD_DIR;
        String userName = PrefsManager.getUserName();
        // The folder is DOWNLOAD_DIR plus the user name, so each user's downloads are kept apart;
        // a null user name yields a folder literally named "null" through string concatenation.
        String downloadDir = rootFile + File.separator + userName;
        File file = new File(downloadDir);
        // mkdirs also creates missing parent folders; its boolean result is ignored.
        if (!file.exists()) {
            file.mkdirs();
        }
        downloadManager = AliyunDownloadManager.getInstance(getApplicationContext());
        downloadManager.setEncryptFilePath(ALYConstants.ENCRYPT_FILE_PATH); //设置密文路径
        downloadManager.setDownloadDir(downloadDir); //设置下载路径
        downloadDataProvider = DownloadDataProvider.getSingleton(getApplicationContext());
        // Must follow the two assignments above, because its callback adds records to the map and
        // registers the DownloadInfoListener on downloadManager.
        restoreDownloads();

        aliYunListener = new AliYunListener(this, mVodPlayer);

        mVodPlayer.setOnPreparedListener(new PlayerPreparedListener(this));

        mVodPlayer.setNetConnectedListener(new AliYunListener.NetStateListener(this));

        mVodPlayer.setmOnPlayerViewClickListener(new PlayerViewClickListener(this));

        mVodPlayer.setOnShowMoreClickListener(new AliYunListener.MoreClickListener(this));

        mVodPlayer.setOnScreenBrightness(new AliYunListener.BrightnessChangeListener(this));

        mVodPlayer.setOnErrorListener(new PlayerErrorListener(this));

        // On each position report it computes the percent in float to avoid integer division:
        // position 45000 of 180000 gives 0.25 × 100 = 25. The zero-duration guard keeps a float
        // division by zero from being cast and saved.
        mVodPlayer.setOnInfoListener(infoBean -> {
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                if (mVodPlayer.getDuration() != 0) {
                    playPercent = (int) (1.0F * mVodPlayer.getCurrentPostion() / mVodPlayer.getDuration() * 100);
                    AppUtil.savePlayPercent(playPercent);
                }
            }
        });
        mVodPlayer.setOnShowHearClickListener(new ControlView.OnShowHearBackClickListener() {
            @Override
            public void showHearBack() {
                // Each callback flips the flag and shows or hides the overlay to match; onStop
                // reads the flag to keep the player running while the overlay is shown.
                backVideoShown = !backVideoShown;
                if (backVideoShown) {
                    backVideoShown = true;
                    ll_back_video.setVisibility(View.VISIBLE);
                } else {
                    backVideoShown = false;
                    ll_back_video.setVisibility(View.GONE);
                }

            }
        });

        mVodPlayer.isSeekBarTouchViews(false);


        getMarquee(mVodPlayer);
    }

    @Override
    public void initView() {
        // Missing int extras default to 0, and a missing wareType is null.
        courseId = getIntent().getIntExtra("courseId", 0);
        wareType = getIntent().getStringExtra("wareType");
        liveBroadcastId = getIntent().getIntExtra("id", 0);
        isMap = getIntent().getIntExtra("isMap", 0);
        prefsManager = new PrefsManager(this);
        // Loaded before the player is set up, replacing the empty list the field started with.
        percentBeans = LitePal.findAll(PercnetBean.class);
        copyAssets();
        initAliyunPlayerView();
        // The first tick comes one second after initView; from then on timerRunnable re-posts
        // itself every second.
        handler.postDelayed(timerRunnable, 1000);
        initEmotionKeyboard();
    }

    //点击编辑框其他区域应该隐藏表情布局或者软件盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the soft keyboard or emotion panel for touches outside the excluded views, then
        // always passes the event on, so the touched view still receives it.
        DisplayUtils.hideInputOnTouchOutside(this, ev, getExcludeTouchHideInputViews(), emotionKeyboard);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds a new list on every touch event, listing the send button, emotion button, input bar
     * and emotion panel.
     */
    private List<View> getExcludeTouchHideInputViews() {
        List<View> excludeTouchViews = new ArrayList<>();
        excludeTouchViews.clear();
        excludeTouchViews.add(barBtnSend);
        excludeTouchViews.add(emotionButton);
        excludeTouchViews.add(ll_input);
        excludeTouchViews.add(llEmotionLayout);
        return excludeTouchViews;
    }

    @Override
    public void initData() {
        loadDetailsList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_stu_playback;
    }


    @Override
    public boolean isUseBaseStatusBar() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        aliYunListener.adjustLayoutForOrientation();
    }

    public void loadDetailsList() {
        // Tagged with the activity so OkGo can cancel it by that tag; it sends the user id and
        // liveBroadcastId as query parameters.
        GetRequest<LzyResponse<CourseLiveBean>> request = OkGo.<LzyResponse<CourseLiveBean>>get(UrlPaths.getCoursewareLiveBroadcast)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("liveBroadcastId", liveBroadcastId + "");
        request.execute(new JsonCallback<LzyResponse<CourseLiveBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CourseLiveBean>> response) {

                // When data is null nothing on screen changes and the tabs, player source and
                // later steps are never set up.
                if (response.body().data != null) {
                    courseLiveBean = response.body().data;
                    //1.标题
                    tvName.setText(courseLiveBean.getName());
                    //2.讲师
                    if (courseLiveBean.getLecturer() != null)
                        tvTeacherName.setText(courseLiveBean.getLecturer() + "");
                    //3.下载状态
                    if (courseLiveBean.getIsDownload() == 1) {
                        cpProgress.setVisibility(View.VISIBLE);
                    } else {
                        cpProgress.setVisibility(View.INVISIBLE);
                    }
                    //4.学习人数
                    tvPeople.setText(courseLiveBean.getLearnCnt() + "人学习");
                    //5.点赞数
                    praiseCount = courseLiveBean.getPraiseCnt();
                    tvPriseCount.setText(praiseCount + "");

                    if (courseLiveBean.getIsPraise() == 1) {
                        isPraised = true;
                        ivPrise.setImageResource(R.mipmap.icon_prise);
                    } else {
                        isPraised = false;
                        ivPrise.setImageResource(R.mipmap.icon_unprise);
                    }

                    if (!TextUtils.isEmpty(courseLiveBean.getLecturerid())) {
                        lecturerId = Integer.parseInt(courseLiveBean.getLecturerid());
                    }

                    // Looks the download record up by the broadcast id from the details; null
                    // means nothing is stored, and updateInfo then does nothing.
                    updateInfo(downloadMediaInfoMap.get(String.valueOf(courseLiveBean.getId())));

                    // loadLiveDetails runs on its own, so labelName may still be null when a
                    // download starts; initTabs and setPlaySource both need courseLiveBean, which
                    // is set above.
                    loadLiveDetails();
                    initTabs();
                    setPlaySource();

                }


            }
        });

    }

    /**
     * 加载详情
     */
    private void loadLiveDetails() {
        // This request is keyed by courseId, whereas the others use liveBroadcastId.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(courseId));
        params.put("userid", PrefsManager.getUserId());

        HttpManager.getInstance().GetRequets(UrlPaths.getLiveBroadcastCourseById, this, params, new JsonCallback<LzyResponse<LiveDetailsBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<LiveDetailsBean>> response) {
                if (response.body().data != null) {
                    liveDetailsBean = response.body().data;
                    if (liveDetailsBean.getLabelName() != null) {
                        // Only changes labelName when the label text is non-null.
                        labelName = liveDetailsBean.getLabelName().replace(",", " | ");
                    }
                }

            }
        });
    }


    /**
     * 初始化简介和评论页签
     */
    private void initTabs() {
        // Fragments are added in the same order as titles, description first.
        List<Fragment> fragments = new ArrayList<>();
        PlayBackDescriptionFragment fragment = PlayBackDescriptionFragment.newInstance(courseLiveBean.getIntroduce() + "");
        fragments.add(fragment);
        // The fragment receives the shared input views, so sending comments runs through it.
        liveCommentFragment = new LiveCommentFragment(courseLiveBean.getUserid(), liveBroadcastId, barEditText, barBtnSend, iv_niming, courseLiveBean.getCourseid());
        fragments.add(liveCommentFragment);
        BaseTitleFragmentAdapter fragmentAdapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(fragmentAdapter);
        tab.setupWithViewPager(viewPager);
        // With two pages the limit is 1, so both fragments stay alive while switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

    }

    @Override
    public void onBackPressed() {
        // When the emotion keyboard consumes back, the screen stays open, yet saveLearningRecord
        // below still runs, so each back press sends a record. mVodPlayer is still set here
        // because onDestroy has not run yet.
        if (!emotionKeyboard.interceptBackPress()) {
            super.onBackPressed();
        }
        //结束播放视频调用接口
        saveLearningRecord(PrefsManager.getUserId(),
                String.valueOf(liveBroadcastId), "2-",
                String.valueOf(courseId), String.valueOf(lecturerId), playSeconds * 1000, mVodPlayer.getDuration());

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Layout is recomputed for the new orientation after the base class handles the change.
        aliYunListener.adjustLayoutForOrientation();

    }

    @Override
    public void onResume() {
        super.onResume();
        aliYunListener.adjustLayoutForOrientation();
        if (mVodPlayer != null) {
            // Auto-play is turned back on each time the screen returns to the front, undoing the
            // setAutoPlay(false) in onStop.
            mVodPlayer.setAutoPlay(true);
            mVodPlayer.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止播放器
        if (mVodPlayer != null && !backVideoShown) {
            mVodPlayer.setAutoPlay(false);
            mVodPlayer.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // The player is released and nulled first; the timer is removed after super, and on the
        // main thread no tick can run between these steps.
        if (mVodPlayer != null) {
            mVodPlayer.onDestroy();
            mVodPlayer = null;
        }
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(timerRunnable);
        }
        // The manager outlives this screen, so its events must no longer reach this listener.
        downloadManager.setDownloadInfoListener(null);
        // After this, requestDownloadAuth and DownloadInfoListener.onPrepared skip their download
        // calls.
        downloadManager = null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The activity returns false at once when the player view does not handle the key, and
        // passes to super only when the player view returns true.
        if (mVodPlayer != null && !mVodPlayer.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True while ll_back_video is shown; read by onStop.
     */
    public boolean backVideoShown = false;

    @OnClick({R2.id.iv_prise, R2.id.tv_back_video, R2.id.cp_progress})
    public void onClick(View view) {
        int i = view.getId();
        // Compared against R.id values at runtime, while the annotation uses the R2 copies.
        if (i == R.id.iv_prise) {
            // The flag, icon and count change only in the success callback.
            if (!isPraised) {
                // Not praised sends praise with status 1; praised sends the cancel request with
                // status 0.
                praise(1, R.mipmap.icon_prise, UrlPaths.praiseCoursewareLiveBroadcast);
            } else {
                praise(0, R.mipmap.icon_unprise, UrlPaths.cancelPraiseCoursewareLiveBroadcast);
            }

        } else if (i == R.id.tv_back_video) {
            backVideoShown = false;
            ll_back_video.setVisibility(View.GONE);

        } else if (i == R.id.cp_progress) {
            if (AppUtil.isClickAllowed(1000)) {
                // Download records are looked up by the broadcast id from the details, the same
                // key used in loadDetailsList.
                AliyunDownloadMediaInfo downloadMediaInfo = downloadMediaInfoMap.get(String.valueOf(courseLiveBean.getId()));

                if (downloadMediaInfo != null) {
                    AliyunDownloadMediaInfo.Status state = downloadMediaInfo.getStatus();
                    // state is read before updateInfo runs, so the Start-at-100 rule is applied
                    // again here to this local value.
                    updateInfo(downloadMediaInfo);

                    //进度已到100时手动调整为完成状态
                    if (state == AliyunDownloadMediaInfo.Status.Start && downloadMediaInfo.getProgress() == 100) {
                        downloadMediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                        state = AliyunDownloadMediaInfo.Status.Complete;
                    }

                    // Start pauses the download (status 1); Stop, and every other state not listed
                    // below such as Wait, Prepare or Error, starts it through toggleDownload with
                    // status 0.
                    if (state == AliyunDownloadMediaInfo.Status.Start) {
                        toggleDownload(downloadMediaInfo, 1);
                    } else if (state == AliyunDownloadMediaInfo.Status.Stop) {
                        toggleDownload(downloadMediaInfo, 0);
                    } else if (state == AliyunDownloadMediaInfo.Status.Complete) {
                        ToastUtils.show("视频已经下载完成");
                    } else if (state == AliyunDownloadMediaInfo.Status.File) {
                        ToastUtils.show("视频文件正在合成");
                    } else {
                        toggleDownload(downloadMediaInfo, 0);
                    }
                } else {
                    // With no stored record the button shows loading at 0 and a fresh download is
                    // prepared once the auth arrives.
                    cpProgress.setStatus(CircleProgressBar.ProgressStatus.Loading);
                    cpProgress.setProgress(0);
                    requestDownloadAuth();
                }
            }
        }


    }


    /**
     * 点赞
     */
    private void praise(int status, int id, String url) {
        // Posts the user id and broadcast id to the given praise or cancel URL.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", PrefsManager.getUserId());
        hashMap.put("liveBroadcastId", String.valueOf(liveBroadcastId));
        HttpManager.getInstance().PostRequets(url, this, hashMap, new JsonCallback<LzyResponse<VideoPlayAuthBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<VideoPlayAuthBean>> response) {
                // Flag, icon and count change only once the server answers; on cancel the count
                // never drops below 0, so 0 stays 0.
                isPraised = status == 1;
                ivPrise.setImageResource(id);
                refreshUI(true);
                if (status == 1) {
                    praiseCount += 1;
                    tvPriseCount.setText(praiseCount + "");
                } else {
                    if (praiseCount >= 1) {
                        praiseCount -= 1;
                        tvPriseCount.setText(praiseCount + "");
                    }
                }
            }
        });
    }


    /**
     * 切换下载状态, status 为 1 时暂停, 否则开始下载
     */
    private void toggleDownload(AliyunDownloadMediaInfo downloadMediaInfo, int status) {
        //请求刷新播放凭证
        HashMap<String, String> hashMap = new HashMap<>();
        // Each toggle first fetches a new play auth for the video, then attaches it to the record
        // with the record's own quality before stopping or starting.
        hashMap.put("aliyunVideoId", courseLiveBean.getAliyunVideoId());
        JSONObject jsonObject = new JSONObject(hashMap);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.playAuthByAliyunVideoId, this, jsonObject.toString(), new JsonCallback<LzyResponse<VideoPlayAuthBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<VideoPlayAuthBean>> response) {
                if (response.body().data != null) {
                    VideoPlayAuthBean videoPlayAuthBean = response.body().data;
                    VidAuth vidAuth = new VidAuth();
                    vidAuth.setVid("");
                    vidAuth.setPlayAuth("");
                    vidAuth.setRegion(PlayParameter.PLAY_PARAM_REGION);
                    vidAuth.setVid(videoPlayAuthBean.getAliyunVideoId());
                    vidAuth.setPlayAuth(videoPlayAuthBean.getPlayAuth());
                    vidAuth.setQuality(downloadMediaInfo.getQuality(), false);
                    downloadMediaInfo.setmVidAuth(vidAuth);

                    // A record that already has track info is stopped or restarted directly;
                    // otherwise a stop request still stops it, and a start is prepared by quality,
                    // where status is always 0.
                    if (downloadMediaInfo.getTrackInfo() != null) {
                        if (status == 1) {
                            downloadManager.stopDownload(downloadMediaInfo);
                        } else {
                            downloadManager.startDownload(downloadMediaInfo);
                        }
                    } else {
                        if (status == 1) {
                            downloadManager.stopDownload(downloadMediaInfo);
                        } else {
                            downloadManager.prepareDownloadByQuality(downloadMediaInfo, status, vidAuth, courseId,
                                    courseLiveBean.getCourseName(), courseLiveBean.getId(), courseLiveBean.getName(), PrefsManager.getUserId(),
                                    courseLiveBean.getLecturer(), labelName, "3");
                        }
                    }


                } else {

                    // String concatenation shows "null" when the server message is null.
                    ToastUtils.show(response.body().message + "");
                }
            }
        });
    }


    /**
     * Only delegates to requestPlayAuth; the player receives its source when that request
     * succeeds.
     */
    public void setPlaySource() {
        requestPlayAuth();


    }

    private void requestPlayAuth() {
        //请求刷新播放凭证
        HashMap<String, String> hashMap = new HashMap<>();
        // Needs courseLiveBean, which is why it is reached only from the details success callback.
        hashMap.put("aliyunVideoId", courseLiveBean.getAliyunVideoId());
        JSONObject jsonObject = new JSONObject(hashMap);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.playAuthByAliyunVideoId, this, jsonObject.toString(), new JsonCallback<LzyResponse<VideoPlayAuthBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<VideoPlayAuthBean>> response) {
                if (response.body().data != null) {
                    vidAuth.setVid("");
                    vidAuth.setPlayAuth("");
                    vidAuth.setRegion(PlayParameter.PLAY_PARAM_REGION);
                    vidAuth.setVid(response.body().data.getAliyunVideoId());
                    vidAuth.setPlayAuth(response.body().data.getPlayAuth());
                    // The title comes from the details name; the auth reaches the player only if
                    // the activity has not been destroyed.
                    vidAuth.setTitle(courseLiveBean.getName());
                    if (mVodPlayer != null) {
                        mVodPlayer.setAuthInfo(vidAuth);
                    }

                }
                // Runs whether or not an auth came back.
                refreshUI(true);

            }
        });


    }

    /**
     * Binds the emotion panel, content area, edit text and emotion button into one
     * EmotionKeyboard, which dispatchTouchEvent and onBackPressed use; it needs the bound views,
     * so it runs at the end of initView.
     */
    private void initEmotionKeyboard() {

        List<Fragment> fragments = new ArrayList<>();

        // 创建EmotionKeyboard
        emotionKeyboard = EmotionKeyboard.with(this)
                .setEmotionView(llEmotionLayout)
                .bindToContent(ll_content_view)
                .bindToEditText(barEditText)
                .bindToEmotionButton(emotionButton)
                .build();

        // 表情fragment
        EmotiomComplateFragment emotiomComplateFragment1 = (EmotiomComplateFragment) FragmentFactory.getInstance().getFragment(1);
        fragments.add(emotiomComplateFragment1);
        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), fragments);
        vpEmotionviewLayout.setAdapter(adapter);

        // 设置表情管理器
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(this);
        // Emoji picked in the panel are written into barEditText through this shared manager.
        globalOnItemClickManager.setEditText(barEditText);

    }

    /**
     * 更新UI状态方法.
     */
    public void updateInfo(AliyunDownloadMediaInfo downloadMediaInfo) {

        if (downloadMediaInfo != null) {
            downloadMediaInfo.setProgress(downloadMediaInfo.getProgress());
            downloadMediaInfo.setStatus(downloadMediaInfo.getStatus());
            // Stores the record under its video item id so later clicks and lookups find the
            // latest copy.
            downloadMediaInfoMap.put(downloadMediaInfo.getVideoItemId() + "", downloadMediaInfo);
        }
        if (downloadMediaInfo != null) {
            AliyunDownloadMediaInfo.Status status = downloadMediaInfo.getStatus();
            //进度已到100时手动调整为完成状态
            if (status == AliyunDownloadMediaInfo.Status.Start && downloadMediaInfo.getProgress() == 100) {
                downloadMediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                status = AliyunDownloadMediaInfo.Status.Complete;
            }

            // Maps download state to the button: Wait is Waiting; Prepare resets progress to 0 and
            // ends as Waiting; Start shows Loading with progress; Stop shows Pause with a toast;
            // Complete is Finish; Error shows Error with a toast. States not listed, such as File,
            // leave the button unchanged.
            switch (status) {
                case Wait:
                    cpProgress.setStatus(CircleProgressBar.ProgressStatus.Waiting);
                    break;
                case Prepare:
                    cpProgress.setStatus(CircleProgressBar.ProgressStatus.Loading);
                    cpProgress.setProgress(0);
                    cpProgress.setStatus(CircleProgressBar.ProgressStatus.Waiting);
                    break;
                case Start:
                    cpProgress.setStatus(CircleProgressBar.ProgressStatus.Loading);
                    cpProgress.setProgress(downloadMediaInfo.getProgress());
                    break;
                case Stop:
                    ToastUtils.show("暂停中");
                    cpProgress.setStatus(CircleProgressBar.ProgressStatus.Pause);
                    break;
                case Complete:
                    cpProgress.setStatus(CircleProgressBar.ProgressStatus.Finish);
                    break;
                case Error:
                    ToastUtils.show("下载出错");
                    cpProgress.setStatus(CircleProgressBar.ProgressStatus.Error);
                    break;
                default:
            }
        }

    }

    //恢复下载信息
    private void restoreDownloads() {
        // Wraps each restored record, then indexes every record by video item id, where a later
        // duplicate id overwrites an earlier one. The download listener is attached only after
        // restoring, so manager events before then are not seen here.
        downloadDataProvider.restoreMediaInfo(result -> {
            for (int i = 0; i < result.size(); i++) {
                AlivcDownloadMediaInfo downloadMediaInfo = new AlivcDownloadMediaInfo();
                AliyunDownloadMediaInfo aliyunDownloadMediaInfo = result.get(i);
                downloadMediaInfo.setAliyunDownloadMediaInfo(aliyunDownloadMediaInfo);
                alivcDownloadMediaInfos.add(0, downloadMediaInfo);
                downloadMediaInfoList.add(aliyunDownloadMediaInfo);
            }
            if (downloadMediaInfoList.size() != 0) {
                for (AliyunDownloadMediaInfo downloadMediaInfo : downloadMediaInfoList) {
                    downloadMediaInfoMap.put(downloadMediaInfo.getVideoItemId() + "", downloadMediaInfo);
                }
            }
            downloadManager.setDownloadInfoListener(new DownloadInfoListener());
        });


    }

    /**
     * The page listener keeps the emotion bar visible only on the comments tab.
     */
    @Override
    public void initListener() {
        /**
         * 标签切换事件处理
         */
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (position == 0) {
                    ll_emotion.setVisibility(View.GONE);
                } else if (position == 1) {
                    ll_emotion.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 请求播放凭证并准备下载
     */
    private void requestDownloadAuth() {
        // Fetches a play auth and asks the manager to prepare a new download, passing the course
        // data, labelName and playPercent + 1, so 25 is sent as 26.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("aliyunVideoId", courseLiveBean.getAliyunVideoId());
        JSONObject jsonObject = new JSONObject(hashMap);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.playAuthByAliyunVideoId, this, jsonObject.toString(), new JsonCallback<LzyResponse<VideoPlayAuthBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<VideoPlayAuthBean>> response) {

                if (response.body().data != null) {
                    VideoPlayAuthBean videoPlayAuthBean = response.body().data;
                    VidAuth vidAuth = new VidAuth();
                    vidAuth.setVid("");
                    vidAuth.setPlayAuth("");
                    vidAuth.setRegion(PlayParameter.PLAY_PARAM_REGION);
                    vidAuth.setVid(videoPlayAuthBean.getAliyunVideoId());
                    vidAuth.setPlayAuth(videoPlayAuthBean.getPlayAuth());
                    if (downloadManager != null) {
                        downloadManager.prepareDownload(vidAuth, courseId, courseLiveBean.getCourseName(),
                                courseLiveBean.getId(), courseLiveBean.getName(), PrefsManager.getUserId(), courseLiveBean.getLecturer()
                                , labelName, "3", "2", playPercent + 1);

                    }
                }
            }
        });
    }


    /**
     * Inner class, so each callback updates this activity's map and button through updateInfo.
     */
    public class DownloadInfoListener implements AliyunDownloadInfoListener {


        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> infos) {


            if (downloadManager != null && infos != null) {
                // Only the first prepared entry is started; the list is expected to hold at least
                // one.
                AliyunDownloadMediaInfo downloadMediaInfo = infos.get(0);
                downloadManager.startDownload(downloadMediaInfo);

            }


        }

        @Override
        public void onStart(AliyunDownloadMediaInfo downloadMediaInfo) {
            updateInfo(downloadMediaInfo);

        }


        @Override
        public void onProgress(AliyunDownloadMediaInfo downloadMediaInfo, int progress) {
            updateInfo(downloadMediaInfo);

        }

        @Override
        public void onStop(AliyunDownloadMediaInfo downloadMediaInfo) {
            updateInfo(downloadMediaInfo);
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo downloadMediaInfo) {
            updateInfo(downloadMediaInfo);
            // The finished record is stored so restoreDownloads finds it on the next visit.
            downloadDataProvider.addDownloadMediaInfo(downloadMediaInfo);
        }

        @Override
        public void onFileProgress(AliyunDownloadMediaInfo downloadMediaInfo) {

        }

        @Override
        public void onWait(AliyunDownloadMediaInfo downloadMediaInfo) {
            updateInfo(downloadMediaInfo);
        }

        @Override
        public void onError(AliyunDownloadMediaInfo downloadMediaInfo, ErrorCode code, String msg, String requestId) {
            // Shows the message and code, refreshes the button, and on an unknown network error
            // starts again through toggleDownload, which fetches a new auth first.
            ToastUtils.show(msg + ",,," + code);
            updateInfo(downloadMediaInfo);
            if (code.getValue() == ErrorCode.ERROR_NETWORK_UNKNOWN.getValue()) {
                toggleDownload(downloadMediaInfo, 0);
            }
        }

        @Override
        public void onDelete(AliyunDownloadMediaInfo item) {

        }

        @Override
        public void onAdd(AliyunDownloadMediaInfo info) {
            // New records are stored as soon as the manager adds them, before any progress
            // arrives.
            downloadDataProvider.addDownloadMediaInfo(info);
        }

        @Override
        public void onDeleteAll() {

        }
    }

}

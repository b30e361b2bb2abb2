/*
 * Shows one courseware homework assignment: its requirement HTML in a WebView, learner and praise
 * counts, a two-page pager of submitted work and comments, and a submit button that uploads a
 * video or a document. initData starts two independent requests, praise status and homework
 * detail. The detail response sets homeworkType, speakerId and userId, which checkCommitStatus,
 * setupViewPager and the submit flow all read, so those steps run only after it arrives.
 * Submission runs from onClick to the picture selector or file list, back through onActivityResult
 * and handleSelectedFile to uploadFiles, whose success calls submitHomework, which rebuilds the
 * pager. The upload dialog and its progress label are shared by all upload and commit callbacks.
 */
package com.project.courses.student.activity.job;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.project.base.activity.BigImageActivity;
import com.project.base.base.BaseActivity;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.sydialoglib.SYDialog;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClassCommentUtils;
import com.project.base.utils.ClearEditText;
import com.project.base.utils.DisplayUtils;
import com.project.base.utils.GlobalOnItemClickManagerUtils;
import com.project.base.utils.ToastUtils;
import com.project.base.utils.WebViewUtils;
import com.project.base.view.MyViewPager;
import com.project.base.widgets.emotionkeyboardview.EmotionKeyboard;
import com.project.base.widgets.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.project.base.widgets.emotionkeyboardview.adapter.NoHorizontalScrollerVPAdapter;
import com.project.base.widgets.emotionkeyboardview.fragment.EmotiomComplateFragment;
import com.project.base.widgets.emotionkeyboardview.fragment.FragmentFactory;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.bean.FileUpImgBean;
import com.project.courses.student.activity.file.SelectFileListActivity;
import com.project.courses.student.bean.CourseGroupBean;
import com.project.courses.student.fragment.CourseJobFragment;
import com.project.courses.student.fragment.FileCommentFragment;
import com.wang.avi.AVLoadingIndicatorView;

import app.session.PermissionHelper;
import app.session.PrefsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Registered with ARouter under this path; callers pass courseId, id and isMap as int extras.
 */
@Route(path = "/courses/student/activity/job/CourseJobActivity")
public class CourseJobActivity extends BaseActivity {
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.webview)
    WebView webview;
    @BindView(R2.id.ll_emotion)
    LinearLayout ll_emotion;
    @BindView(R2.id.emotionButton)
    ImageView emotionButton;
    @BindView(R2.id.bar_edit_text)
    ClearEditText barEditText;
    @BindView(R2.id.ll_content_view)
    LinearLayout ll_content_view;
    @BindView(R2.id.ll_input)
    LinearLayout ll_input;
    @BindView(R2.id.vp_emotionview_layout)
    NoHorizontalScrollerViewPager vpEmotionviewLayout;
    @BindView(R2.id.ll_emotion_layout)
    LinearLayout llEmotionLayout;
    @BindView(R2.id.bar_bottom)
    Button barBtnSend;
    @BindView(R2.id.ll_commit)
    LinearLayout ll_commit;
    @BindView(R2.id.btn_commit)
    Button btn_commit;
    @BindView(R2.id.alivc_title_back)
    ImageView alivcTitleBack;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.alivc_title_small_more)
    ImageView alivcTitleSmallMore;
    @BindView(R2.id.tv_people)
    TextView tvPeople;
    @BindView(R2.id.tab)
    XTabLayout tab;
    @BindView(R2.id.viewPager)
    MyViewPager viewPager;
    @BindView(R2.id.ll_teacher)
    LinearLayout llTeacher;
    @BindView(R2.id.tv_teacher_name)
    TextView tvTeacherName;
    /**
     * Filled by the generated injector, then read again in initView with 0 as the default.
     */
    @Autowired
    public int courseId;
    /**
     * Arrives under the extra name id and is sent as id or coursewareId in the requests below.
     */
    @Autowired
    public int coursewareId;
    @Autowired
    public int isMap;
    @BindView(R2.id.iv_prise)
    ImageView ivPrise;
    @BindView(R2.id.tv_prise_count)
    TextView tvPriseCount;

    /**
     * Handed to FileCommentFragment together with the input bar and send button.
     */
    @BindView(R2.id.iv_niming)
    ImageView iv_niming;

    /**
     * Label inside the upload dialog; assigned by the dialog's build listener and written by every
     * upload progress callback.
     */
    private TextView uploadProgressText;

    private SYDialog uploadDialog;
    /**
     * Copied from the homework detail and sent with commit checks, submissions and learning
     * records; stays 0 until the detail arrives.
     */
    private int speakerId;
    /**
     * "1-1" selects video homework and any other value file homework; null until the detail loads,
     * which is why the submit branch in onClick checks it.
     */
    private String homeworkType;

    /**
     * Titles for the two pager pages, in the order setupViewPager adds the homework and comment
     * fragments.
     */
    private String[] tabTitles = {"学员作业", "评论"};
    private EmotionKeyboard emotionKeyboard;
    private CourseGroupBean homeworkDetail;
    /**
     * Seeded from the detail's praise count, then moved by one on each confirmed praise or cancel.
     */
    private int praiseCount = 0;
    /**
     * Overwritten by loadPraiseStatus only when the server returns data, and by a praise or its
     * cancel once the server confirms it.
     */
    private boolean isPraised = true;
    /**
     * Pages of the pager; cleared and refilled each time setupViewPager runs.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Owner id from the detail, passed to the comment fragment and to the teacher profile opener.
     */
    private int userId;
    /**
     * Image URLs pulled from the requirement HTML; openImage picks from this list by position.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Set by a successful upload and sent by submitHomework; homeworkPicture is only set by the
     * document upload, so a video submission sends an empty string or whatever a previous document
     * upload left.
     */
    private String homeworkUrl = "";
    private String homeworkPicture = "";
    private FileCommentFragment commentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_job;
    }

    @Override
    public void initView() {
        // The three extras are read again here with 0 as default, overriding any earlier injected
        // value.
        courseId = getIntent().getIntExtra("courseId", 0);
        coursewareId = getIntent().getIntExtra("id", 0);
        isMap = getIntent().getIntExtra("isMap", 0);
        // Built here so emotionKeyboard exists before dispatchTouchEvent or onBackPressed use it.
        initEmotionKeyboard();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void initData() {
        // Both requests run in parallel; their callbacks can arrive in either order and each ends
        // with refreshUI(true).
        loadPraiseStatus();
        loadHomeworkDetail();
    }

    /**
     * 初始化表情键盘
     */

    private void initEmotionKeyboard() {
        // A local list, separate from the pager's fragments field, holding only the emoji page
        // from the factory.
        List<Fragment> fragments = new ArrayList<>();
        // Ties the emoji panel to the content area, text field and emoji button; the built object
        // later answers back presses and is passed to the touch-outside hiding logic.
        emotionKeyboard = EmotionKeyboard.with(this)
                .setEmotionView(llEmotionLayout)
                .bindToContent(ll_content_view)
                .bindToEditText(barEditText)
                .bindToEmotionButton(emotionButton)
                .build();
        fragments.add((EmotiomComplateFragment) FragmentFactory.getInstance().getFragment(1));
        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), fragments);
        vpEmotionviewLayout.setAdapter(adapter);
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(this);
        // Points the shared emoji click handler at the same text field used for comments.
        globalOnItemClickManager.setEditText(barEditText);
    }

    /**
     * Shows the pop_course layout as a focusable dropdown anchored to view; tapping its ll_2 row
     * or anywhere outside dismisses it, the transparent background being what lets outside taps
     * close it.
     */
    public void TextPopUpWindow(Context mContext, View view) {
        final PopupWindow popupWindow;
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(CourseJobActivity.this.getResources().getDrawable(android.R.color.transparent));
        View contentView = View.inflate(mContext, R.layout.pop_course, null);
        LinearLayout openApp = contentView.findViewById(R.id.ll_2);
        openApp.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
        popupWindow.showAsDropDown(view, 0, 0, Gravity.CENTER);
        popupWindow.update();
    }

    /**
     * 设置默认的导航栏
     */
    private void setupViewPager() {
        // Clearing first keeps exactly two pages when this runs again after a submission.
        if (fragments.size() != 0) {
            fragments.clear();
        }
        // The homework page is built with homeworkType, so this must run after the detail response
        // has set it.
        fragments.add(new CourseJobFragment(coursewareId, homeworkType));
        // "1-" is the courseware type used by every request here; the comment page also takes the
        // shared input bar, send button and iv_niming.
        commentFragment = new FileCommentFragment(String.valueOf(userId), courseId, coursewareId, "1-", speakerId, barEditText, barBtnSend, iv_niming);
        fragments.add(commentFragment);
        // A new adapter replaces the old one, so the pager shows the freshly created fragments.
        BaseTitleFragmentAdapter adapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        tab.setupWithViewPager(viewPager);
    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0, the homework list, shows the submit bar and hides the comment input;
                // page 1, the comments, does the reverse.
                if (i == 0) {
                    ll_emotion.setVisibility(View.GONE);
                    ll_commit.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    ll_emotion.setVisibility(View.VISIBLE);
                    ll_commit.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void loadHomeworkDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("courseid", String.valueOf(courseId));
        map.put("id", String.valueOf(coursewareId));
        map.put("loginUserId",PrefsManager.getUserId());
        JSONObject jsonObject = new JSONObject(map);
        // Posts course id, courseware id and the login user id as JSON; the callback fills the
        // header, then starts the commit check and builds the pager.
        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareHomeworkDetails, this, jsonObject.toString(), new JsonCallback<LzyResponse<CourseGroupBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CourseGroupBean>> response) {
                // A null payload leaves the header empty and the pager unset, but refreshUI still
                // runs.
                if (response.body().data != null) {
                    homeworkDetail = response.body().data;
                    homeworkType = homeworkDetail.getHomeworkType();
                    // homeworkType is dereferenced here, so a detail without a type would throw
                    // before the rest of the header is filled.
                    if (homeworkType.equals("1-1")) {
                        tv_title.setText("视频作业");
                    } else {
                        tv_title.setText("文件作业");
                    }
                    loadHomeworkContent();
                    tvPeople.setText(homeworkDetail.getLearningNum() + "人学习");
                    tvName.setText(homeworkDetail.getName());
                    tvTeacherName.setText(homeworkDetail.getNickname());
                    praiseCount = homeworkDetail.getPraiseNum();
                    speakerId = homeworkDetail.getSpeakerId();
                    tvPriseCount.setText(praiseCount + "");
                    userId = homeworkDetail.getUserId();
                    // Both steps read homeworkType and speakerId, so they come after those fields
                    // are assigned above.
                    checkCommitStatus();
                    setupViewPager();
                }

                refreshUI(true);
            }
        });
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void loadHomeworkContent() {
        // Wide viewport with overview mode fits the page to the screen width; JavaScript is needed
        // for the image-click script injected after loading.
        WebSettings settings = webview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        String hedaer = "<html><header>" + WebViewUtils.getHeaderStyle() +
                "</header><body>";
        String foot = "</body></html>";
        // Every img tag gets full width and auto height so images scale to the screen width;
        // replace hits each occurrence.
        String videoInfoHtml = homeworkDetail.getHomeworkRequire().replace("<img", "<img style=\"height:auto; width:100%\"");
        videoInfoHtml = hedaer + videoInfoHtml + foot;
        // The list comes from the same markup the WebView renders, and openImage indexes it by the
        // position the page reports.
        imageUrls = AppUtil.getImageUrls(videoInfoHtml);
        // 添加js交互接口类，并起别名 imagelistner
        webview.addJavascriptInterface(new ImageJsInterface(), "imagelistner");
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                //设置 缓存模式
                view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

                // Images and caching, held back while a link loads in shouldOverrideUrlLoading,
                // are re-enabled once the page finishes.
                view.getSettings().setBlockNetworkImage(false);


                //在js中调用本地java方法
                webview.loadUrl(WebViewUtils.getImageClickScript());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
                view.getSettings().setBlockNetworkImage(true);

                // These two settings are undone again in onPageFinished; returning false lets the
                // WebView load the link itself.
                view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

                return false;
            }
        });
        // Renders the assembled markup as UTF-8 HTML with no base URL and no history URL.
        webview.loadDataWithBaseURL(null, videoInfoHtml, "text/html", "utf-8", null);
    }

    /**
     * Exposed to page script as imagelistner; openImage is called from script on a WebView thread
     * and opens the image viewer at the given index of imageUrls.
     */
    public class ImageJsInterface {
        @JavascriptInterface
        public void openImage(int position) {
            BigImageActivity.startActivityBigImg(CourseJobActivity.this, imageUrls, position);
        }
    }

    @Override
    public void onBackPressed() {
        // A learning record is sent on every back press, including one that only closes the emoji
        // panel; the activity closes only when the keyboard does not take the press.
        saveLearningRecord(PrefsManager.getUserId(), String.valueOf(coursewareId), "1-", String.valueOf(courseId), String.valueOf(speakerId), 1L, 1);
        if (!emotionKeyboard.interceptBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch first passes the hide-input check; touches on the views from
        // getExcludeTouchHideInputViews leave the input open.
        DisplayUtils.hideInputOnTouchOutside(this, ev, getExcludeTouchHideInputViews(), emotionKeyboard);
        return super.dispatchTouchEvent(ev);
    }

    private List<View> getExcludeTouchHideInputViews() {
        // Views that must not close the input when touched: send button, emoji button, input row
        // and emoji panel.
        List<View> list = new ArrayList<>();
        list.clear();
        list.add(barBtnSend);
        list.add(emotionButton);
        list.add(ll_input);
        list.add(llEmotionLayout);
        return list;
    }

    @OnClick({R2.id.alivc_title_back, R2.id.alivc_title_small_more, R2.id.iv_prise, R2.id.ll_teacher, R2.id.btn_commit})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_prise) {
            // Praising needs the speaker id from the detail, so taps before it loads are ignored.
            if (homeworkDetail == null) {
                return;
            }
            // Toggles: sends 1 with the praised icon when not praised, else 0 with the unpraised
            // icon; isPraised itself changes only after the server answers.
            if (!isPraised) {
                updatePraise(1, R.mipmap.icon_prise);
            } else {
                updatePraise(0, R.mipmap.icon_unprise);
            }
        } else if (i == R.id.ll_teacher && homeworkDetail != null) {
            ClassCommentUtils.openPersonOrTeacher(homeworkDetail.getLecturerType(), userId, "1", homeworkDetail.getSpeakerId());
        } else if (i == R.id.alivc_title_back) {
            // Sends the same learning record as onBackPressed, then closes without consulting the
            // emoji keyboard.
            saveLearningRecord(PrefsManager.getUserId(), String.valueOf(coursewareId), "1-", String.valueOf(courseId), String.valueOf(speakerId), 1L, 1);
            finish();
        } else if (i == R.id.alivc_title_small_more) {
            ToastUtils.show("优化中");
        } else if (i == R.id.btn_commit) {
            // Continues only when the permission helper returns true.
            if (new PermissionHelper(this).requestAllPermissions("示例应用")) {
                // A null homeworkType means the detail has not arrived, so no picker opens.
                if (homeworkType != null && AppUtil.isClickAllowed(1000)) {
                    if (homeworkType.equals("1-1")) {
                        // Video homework: one video from gallery or camera, returned to
                        // onActivityResult with request code 188.
                        PictureSelector.create(CourseJobActivity.this)
                                .openGallery(PictureMimeType.ofVideo())
                                .maxSelectNum(1)
                                .previewImage(false)
                                .previewVideo(true)
                                .compress(true)
                                .videoMaxSecond(2000)
                                .isCamera(true)
                                .forResult(188);
                    } else {
                        // Document homework: the file list returns its choice under request code
                        // 900.
                        startActivityForResult(new Intent(CourseJobActivity.this, SelectFileListActivity.class), 900);
                    }
                    // Called as soon as a picker opens, before any upload has happened.
                    insertJiFen(PrefsManager.getUserId(), "提交作业", "");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is emptied and removed from its parent before destroy(), since Android
        // expects a detached WebView there; nulling the field makes a repeat call skip this block.
        if (webview != null) {
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webview.clearHistory();

            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.destroy();
            webview = null;
        }
    }

    private void checkCommitStatus() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        map.put("coursewareId", String.valueOf(coursewareId));
        map.put("homeworkType", homeworkType);
        map.put("courseid", String.valueOf(courseId));
        map.put("speakerId", String.valueOf(speakerId));
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareHomeworkCommitIscommit, this, jsonObject.toString(), new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                // A payload of 1 means work was already submitted and the button offers a
                // re-upload; any other number shows the first-upload label; null leaves the label
                // as it is.
                if (response.body().data != null) {
                    if (response.body().data == 1) {
                        setSubmitButtonText("重新上传视频作业", "重新上传文件作业");
                    } else {
                        setSubmitButtonText("上传视频作业", "上传文件作业");
                    }
                }
            }
        });
    }

    private void loadPraiseStatus() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        map.put("coursewareId", String.valueOf(coursewareId));
        map.put("coursewareType", "1-");
        map.put("courseid", String.valueOf(courseId));
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.selectCoursewarePraisebyUserid, this, jsonObject.toString(), new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                // Only a non-null payload changes isPraised, so with none the field keeps its
                // initial true.
                if (response.body().data != null) {
                    if (response.body().data == 1) {
                        isPraised = true;
                        ivPrise.setImageResource(R.mipmap.icon_prise);
                    } else {
                        isPraised = false;
                        ivPrise.setImageResource(R.mipmap.icon_unprise);
                    }
                }
                refreshUI(true);
            }
        });
    }

    /**
     * isPraise is 1 to praise and 0 to cancel; icon is the image shown once the server accepts.
     */
    private void updatePraise(int isPraise, int icon) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        map.put("coursewareId", String.valueOf(coursewareId));
        map.put("coursewareType", "1-");
        map.put("courseid", String.valueOf(courseId));
        // Dereferences homeworkDetail, which the iv_prise branch of onClick checks before calling.
        map.put("speakerId", String.valueOf(homeworkDetail.getSpeakerId()));
        map.put("isPraise", String.valueOf(isPraise));
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.insertorupdateCoursewarePraise, this, jsonObject.toString(), new JsonCallback<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                // State, icon and count change only here, so a failed request leaves everything as
                // it was.
                isPraised = isPraise == 1;
                ivPrise.setImageResource(icon);
                refreshUI(true);
                // Example: a count of 5 becomes 6 on praise and 4 on cancel; cancelling at 0 keeps
                // 0 and leaves the label untouched.
                if (isPraise == 1) {
                    praiseCount += 1;
                    tvPriseCount.setText("" + praiseCount);
                } else {
                    if (praiseCount > 0) {
                        praiseCount -= 1;
                        tvPriseCount.setText("" + praiseCount);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = null;
            // Request 188 is the video picker; only the first selected item is used and a null
            // path is skipped.
            switch (requestCode) {
                case 188:
                    // 图片、视频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia localMedia = selectList.get(0);
                    String path = localMedia.getPath();
                    List<File> files = new ArrayList<>();
                    if (path != null) {
                        // Kind 1 routes to the video upload branch of uploadFiles.
                        handleSelectedFile(path, 1, files);
                    }
                    break;
            }
        } else if (requestCode == 900 && data != null) {//选择文件
            // The chosen file arrives in the path extra and is sent on as kind 2, the document
            // upload.
            String path = data.getStringExtra("path");
            List<File> files = new ArrayList<>();
            if (path != null) {
                handleSelectedFile(path, 2, files);
            }
        }
    }

    /**
     * requestCode here is the upload kind, 1 for video and 2 for document, not an activity request
     * code; files collects the single file to send.
     */
    private void handleSelectedFile(String path, int requestCode, List<File> files) {
        File filepath = new File(path);
        long l = 0;
        try {
            // A size lookup that throws leaves l at 0.
            l = AppUtil.getFileSize(filepath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String s = AppUtil.formatFileSize(l);
        Log.e("filesize", "onActivityResult: " + s);
        // An empty or unreadable file is dropped with no message.
        if (l > 0) {
            // Whole megabytes of the byte count: 104857600 bytes give 100 and are refused, while
            // 104857599 give 99 and pass.
            long value = l / 1024 / 1024;
            if (value < 100) {
                files.add(new File(path));

                uploadFiles(files, requestCode);
            } else {
                ToastUtils.show("文件过大,超过100M!");
            }

        }
    }

    private void uploadFiles(List<File> files, int requestCode) {
        // Shown first because the progress callbacks write to uploadProgressText, which the
        // dialog's build listener assigns.
        showUploadDialog();
        if (requestCode == 1) {
            // Videos go to UrlPaths.video as the multipart field file; tag(this) ties the request
            // to this activity in OkGo.
            PostRequest<LzyResponse<String>> method = OkGo.<LzyResponse<String>>post(UrlPaths.video).tag(this)
                    .isMultipart(true)
                    .addFileParams("file", files);
            method.execute(new JsonCallback<LzyResponse<String>>() {
                @Override
                public void onError(Response<LzyResponse<String>> response) {
                    ToastUtils.show("文件上传失败");
                    refreshErrorUI(false, response);
                    if (uploadDialog != null) {
                        uploadDialog.dismiss();
                    }
                }

                @Override
                public void onSuccess(Response<LzyResponse<String>> response) {
                    // The returned string becomes homeworkUrl; the picker's cache files are
                    // deleted, and the dialog stays open while submitHomework commits.
                    if (response.body().data != null) {
                        PictureFileUtils.deleteCacheDirFile(CourseJobActivity.this);
                        homeworkUrl = response.body().data;
                        Log.e("uploadurl", "onSuccess: " + homeworkUrl);
                        ToastUtils.show("文件上传成功!");
                        submitHomework();
                    } else {
                        ToastUtils.show("文件上传失败");
                        if (uploadDialog != null) {
                            uploadDialog.dismiss();
                        }
                    }
                }

                @Override
                public void uploadProgress(Progress progress) {
                    // Integer percent from the byte counts: 3145728 of 12582912 bytes gives
                    // 314572800 / 12582912 = 25.
                    uploadProgress = (int) (progress.currentSize * 100 / progress.totalSize);
                    uploadProgressText.setText("上传进度 ：" + uploadProgress + "%");
                }
            });
        } else if (requestCode == 2) {
            // Documents go to uploadFileConvert, whose reply carries both a file URL and a PNG
            // URL; both are stored for submitHomework.
            PostRequest<LzyResponse<FileUpImgBean>> method = OkGo.<LzyResponse<FileUpImgBean>>post(UrlPaths.uploadFileConvert).tag(this)
                    .isMultipart(true)
                    .addFileParams("file", files);
            method.execute(new JsonCallback<LzyResponse<FileUpImgBean>>() {
                @Override
                public void onError(Response<LzyResponse<FileUpImgBean>> response) {
                    ToastUtils.show("文件转换图片失败");
                    refreshErrorUI(false, response);
                    if (uploadDialog != null) {
                        uploadDialog.dismiss();
                    }
                }

                @Override
                public void onSuccess(Response<LzyResponse<FileUpImgBean>> response) {
                    // A null payload ends the flow here with a failure toast and no commit.
                    if (response.body().data != null) {
                        homeworkPicture = response.body().data.getPngUrl();
                        homeworkUrl = response.body().data.getFileUrl();
                        ToastUtils.show("文件上传成功!");
                        submitHomework();
                    } else {
                        ToastUtils.show("文件上传失败");
                        if (uploadDialog != null) {
                            uploadDialog.dismiss();
                        }
                    }
                }

                @Override
                public void uploadProgress(Progress progress) {
                    uploadProgress = (int) (progress.currentSize * 100 / progress.totalSize);
                    uploadProgressText.setText("上传进度 ：" + uploadProgress + "%");
                }
            });
        }
    }

    private void submitHomework() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        map.put("coursewareId", String.valueOf(coursewareId));
        map.put("homeworkType", homeworkType);
        map.put("courseid", String.valueOf(courseId));
        map.put("speakerId", String.valueOf(speakerId));
        map.put("homeworkUrl", homeworkUrl);
        map.put("homeworkPicture", homeworkPicture);
        JSONObject jsonObject = new JSONObject(map);
        // Commits the uploaded URLs for this user, courseware and speaker; the upload dialog is
        // dismissed on both error and success.
        HttpManager.getInstance().postRequestUpJson(UrlPaths.addorupdateCoursewareHomeworkCommit, this, jsonObject.toString(), new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onError(Response<LzyResponse<Integer>> response) {
                refreshErrorUI(false, response);
                if (uploadDialog != null) {
                    uploadDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                if (uploadDialog != null) {
                    uploadDialog.dismiss();
                }
                ToastUtils.show("作业提交成功!");
                // The label switches to the re-upload text without asking the server again, and
                // the pager is rebuilt with new fragments.
                setSubmitButtonText("重新上传视频作业", "重新上传文件作业");
                setupViewPager();
                sendUMengMessage(PrefsManager.getUserId(), "学生提交作业（讲师）", "7", String.valueOf(courseId), String.valueOf(coursewareId), "", "", "", "", "");
            }
        });
    }

    private void setSubmitButtonText(String s, String s1) {
        // s is the video label, s1 the file label; homeworkType must already be set because equals
        // is called on it.
        if (homeworkType.equals("1-1")) {
            btn_commit.setText(s);
        } else {
            btn_commit.setText(s1);
        }
    }

    /**
     * Latest percentage from the progress callbacks; showUploadDialog displays its current value
     * when it builds the dialog.
     */
    private int uploadProgress;

    public void showUploadDialog() {
        // The dialog cannot be cancelled by the user; the upload and commit callbacks dismiss it.
        uploadDialog = new SYDialog.Builder(this).setDialogView(R.layout.layout_upload).setDimAmount(0.5f).setCancelable(false).setCancelableOutside(false).setScreenWidthRatio(0.8f)
                .setBuildChildListener((dialog, view, position) -> {
                    AVLoadingIndicatorView indicatorView = (AVLoadingIndicatorView) view.findViewById(R.id.loading);
                    // Captures the progress label that the upload callbacks update.
                    uploadProgressText = view.findViewById(R.id.tv1);
                    uploadProgressText.setText("上传进度 ：" + uploadProgress + "%");
                }).show();
    }

}

/*
 * Shows the paged comments for one courseware chapter and lets the user post a comment, optionally
 * anonymously, from an emoji keyboard. initView reads the courseware and course ids from the
 * intent. initData builds the keyboard and the list and loads page 1, and initListener wires
 * pull-to-refresh, load-more and the per-comment menu. Page loads share pageIndex, pageSize,
 * refreshMode and commentList: refresh and a new comment reload from page 1, load-more appends the
 * next page, and a follow change reloads every page seen so far in one request. The item menu
 * either reports a comment or follows or unfollows its author through toggleFollow and
 * requestFollow.
 */
package com.project.courses.student.activity.file;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.AlertDialogUtils;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClassCommentUtils;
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
import com.project.courses.R2;
import com.project.courses.student.adapter.FileCommentAdapter;
import com.project.courses.student.bean.FileComment;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * description ：课件章节评论详情页面
 */
@Route(path = "/courses/student/activity/file/StudentFileCommentActivity")
public class StudentFileCommentActivity extends BaseActivity {
    /**
     * These views are assigned by StudentFileCommentActivity_ViewBinding, which throws if any id
     * is absent from the layout.
     */
    @BindView(R2.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.rv_comment)
    RecyclerView rv_comment;
    @BindView(R2.id.ll_content_view)
    LinearLayout llContentView;
    @BindView(R2.id.bar_edit_text)
    ClearEditText barEditText;
    @BindView(R2.id.emotion_button)
    ImageView emotionButton;
    @BindView(R2.id.bar_btn_send)
    Button barBtnSend;
    @BindView(R2.id.iv_niming)
    ImageView ivNiming;
    @BindView(R2.id.ll_input)
    LinearLayout llInput;
    @BindView(R2.id.vp_emotionview_layout)
    NoHorizontalScrollerViewPager vpEmotionviewLayout;
    @BindView(R2.id.ll_emotion_layout)
    LinearLayout llEmotionLayout;
    /**
     * Sent as coursewareId in every list request and every post, and passed to the report popup.
     */
    @Autowired
    public int coursewareId;//课件Id
    /**
     * Sent with every list request and post; it is null when the extra is absent.
     */
    @Autowired
    public String coursewareType;
    /**
     * Read from the "speakId" extra and used only when posting a comment.
     */
    @Autowired
    public int speakerId;
    @Autowired
    public int courseId;
    /**
     * Read from the "userId" extra and compared with the current user id to decide whether a new
     * comment earns points and sends a notice.
     */
    @Autowired
    public int commentUserId;
    /**
     * The adapter and every setNewData call receive this same list object, so the fetch methods
     * change the displayed rows by mutating it.
     */
    private List<FileComment.ListBean> commentList = new ArrayList<>();
    private FileCommentAdapter commentAdapter;
    /**
     * The last page requested. Refresh, posting and a follow change reset it to 1, and load-more
     * advances it before sending.
     */
    private int pageIndex = 1;//评论加载的页码
    private int pageSize = 10;//加载评论的条数
    /**
     * Only requestFollow sets this to 2; refresh and load-more set it back to 0.
     */
    private int refreshMode = 0;//0 默认  2 重新加载前清空评论列表
    private EmotionKeyboard emotionKeyboard;
    /**
     * Toggled between 0 and 1 by the anonymous button and sent as cryptonym.
     */
    private int anonymousFlag;//是否匿名
    private String reportType;//举报类型
    private int targetUserId;//评论者的userId
    /**
     * 0 when the menu offers follow options, 1 when the comment is anonymous or its author's
     * userStatus is not 1.
     */
    private int followDialogType;//follow的弹出狂类型，用来区分功能菜单的弹出框
    /**
     * 1 is shown as mutual follow, 0 as already followed, any other value as not followed. It is
     * captured when the menu opens and read later by toggleFollow and requestFollow.
     */
    private int followStatus;//关注的状态
    /**
     * A value of 2 suppresses points and notices after posting. It is read only in initView,
     * because the ARouter injector does not fill it.
     */
    private int lecturerType = 0;

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void initView() {
        setTitleText("评论详情");
        refreshLayout.setHeaderView(new SinaRefreshHeader(this));
        // Re-reads the extras that the ARouter injector also reads, using 0 as the default for
        // missing ints, and additionally reads lecturerType.
        coursewareId = getIntent().getIntExtra("coursewareId", 0);
        coursewareType = getIntent().getStringExtra("coursewareType");
        speakerId = getIntent().getIntExtra("speakId", 0);
        courseId = getIntent().getIntExtra("courseid", 0);
        commentUserId = getIntent().getIntExtra("userId", 0);
        lecturerType = getIntent().getIntExtra("lecturerType", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_file_comment;
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and the success handler for page 1 replaces
                // commentList.
                pageIndex = 1;
                refreshMode = 0;
                fetchCommentPage();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshMode = 0;
                // pageIndex is left unchanged here because fetchNextCommentPage advances it
                // itself.
                fetchNextCommentPage();


            }
        });
        // commentAdapter is created in initData, so this registration needs initData to have run
        // first.
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_more) {
                String type = "";
                // Follow options appear only when the author's userStatus is 1 and the comment is
                // not anonymous (cryptonym 1). Otherwise followDialogType is 1 and type stays "".
                if (commentList.get(position).getUserStatus() == 1 && commentList.get(position).getCryptonym() != 1) {
                    followDialogType = 0;
                    // The label comes from followStatus: for example 1 gives the mutual label, 0
                    // gives the followed label, and 2 falls through to the follow label.
                    followStatus = commentList.get(position).getFollowersStatus();
                    if (followStatus == 1) {
                        //相互关注
                        type = "相互关注";
                    } else if (followStatus == 0) {
                        //已关注
                        type = "已关注";
                    } else {
                        //关注
                        type = "关注";
                    }
                } else {
                    followDialogType = 1;
                }
                // The target user is kept in a field because the popup later calls toggleFollow
                // with no arguments.
                targetUserId = commentList.get(position).getUserId();
                // The report type code depends on the ClassCommentUtils display mode, the same
                // mode that selects the notice kind in addCourseComment.
                if (ClassCommentUtils.getDisplayMode() == 1) {
                    reportType = "5";
                } else {
                    reportType = "13";
                }
                //举报
                AlertDialogUtils.showAirSettingPopup(this, followDialogType, type, "举报", this::toggleFollow, reportType, String.valueOf(coursewareId), String.valueOf(commentList.get(position).getId()), String.valueOf(commentList.get(position).getUserId()));
            }
        });
    }

    @OnClick({R2.id.emotion_button, R2.id.bar_btn_send, R2.id.iv_niming})
    public void onClick(View view) {
        int id = view.getId();
        // Empty text only shows a toast. Otherwise the text goes to getCntScanEnd with
        // addCourseComment as the callback, and addCourseComment reads barEditText again.
        if (id == R.id.bar_btn_send) {
            if (TextUtils.isEmpty(barEditText.getText().toString())) {
                ToastUtils.show("请输入内容!");
            } else {
                getCntScanEnd(barEditText.getText().toString(), this::addCourseComment);
            }
        } else if (id == R.id.iv_niming) {
            // Flips anonymousFlag and, with it, the icon: 0 becomes 1 with a theme tint, and 1
            // becomes 0 with the original drawable.
            if (anonymousFlag == 0) {
                //未选中状态
                AppUtil.tintImage(ivNiming, R.color.ThemeColor);
                anonymousFlag = 1;
                ToastUtils.show("匿名发布");
            } else {
                ivNiming.setImageResource(R.drawable.icon_topic_niming);
                anonymousFlag = 0;
                ToastUtils.show("取消匿名发布");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity only when interceptBackPress returns false.
        if (!emotionKeyboard.interceptBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void initData() {
        // The keyboard is built first because onBackPressed and dispatchTouchEvent dereference
        // emotionKeyboard.
        initEmotionKeyboard();
        commentAdapter = new FileCommentAdapter(R.layout.item_comment_news, commentList);
        RecyclerView.LayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        rv_comment.setLayoutManager(linearLayoutManager1);
        rv_comment.setAdapter(commentAdapter);
        // The first load uses pageIndex 1 and pageSize 10.
        fetchCommentPage();
    }

    //请求课件组章节的评论数据
    private void fetchCommentPage() {
        // The request body is a JSON object of string pairs: userId, coursewareId, coursewareType,
        // page and num.
        Map<String, String> params = new HashMap<>();
        params.put("userId", PrefsManager.getUserId());
        params.put("coursewareId", String.valueOf(coursewareId));
        params.put("coursewareType", coursewareType);
        params.put("page", String.valueOf(pageIndex));
        params.put("num", String.valueOf(pageSize));
        JSONObject jsonObject = new JSONObject(params);
        //评论列表数据
        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareDiscussChapterList, this, jsonObject.toString(), new JsonCallback<LzyResponse<FileComment>>() {
            @Override
            public void onSuccess(Response<LzyResponse<FileComment>> response) {
                refreshUI(true);
                // Missing or empty data hides refreshLayout on page 1. On a later page the list is
                // left as it is.
                if (response.body().data == null || response.body().data.getList().size() == 0) {
                    if (pageIndex == 1) {
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    // Page 1, or refreshMode 2, clears the list before adding, so refreshing 10
                    // shown rows with 10 returned rows leaves 10 rows, not 20.
                    if (pageIndex == 1) {
                        commentList.clear();
                    }
                    if (refreshMode == 2) {
                        commentList.clear();
                    }
                    commentList.addAll(response.body().data.getList());
                    commentAdapter.setNewData(commentList);
                }
                // Runs in both branches, so the refresh header always stops after a successful
                // response.
                refreshLayout.finishRefreshing();

            }
        });
    }

    private void fetchNextCommentPage() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", PrefsManager.getUserId());
        params.put("coursewareId", String.valueOf(coursewareId));
        params.put("coursewareType", coursewareType);
        // Pre-increment: with pageIndex 1 this requests page 2 and leaves pageIndex at 2 for the
        // next load.
        params.put("page", String.valueOf(++pageIndex));
        params.put("num", String.valueOf(pageSize));
        JSONObject jsonObject = new JSONObject(params);
        //评论列表数据
        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareDiscussChapterList, this, jsonObject.toString(), new JsonCallback<LzyResponse<FileComment>>() {
            @Override
            public void onSuccess(Response<LzyResponse<FileComment>> response) {
                refreshUI(true);
                if (response.body().data == null || response.body().data.getList().size() == 0) {
                    // An empty page only shows a toast, and commentList stays unchanged.
                    ToastUtils.show("暂无更多数据!");
                } else {
                    commentList.addAll(response.body().data.getList());
                    commentAdapter.setNewData(commentList);
                }
                // Runs in both branches, so the load-more footer always stops after a successful
                // response.
                refreshLayout.finishLoadmore();

            }
        });
    }

    public void addCourseComment() {
        Map<String, String> params = new HashMap<>();
        // The body carries the text as discuss, anonymousFlag as cryptonym, and the course id
        // under the lowercase key courseid.
        params.put("coursewareId", String.valueOf(coursewareId));
        params.put("coursewareType", coursewareType);
        params.put("userId", PrefsManager.getUserId());
        params.put("speakerId", String.valueOf(speakerId));
        params.put("courseid", String.valueOf(courseId));
        params.put("discuss", barEditText.getText().toString());
        params.put("cryptonym", String.valueOf(anonymousFlag));
        JSONObject jsonObject = new JSONObject(params);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.addCoursewareDiscussChapter, this, jsonObject.toString(), new JsonCallback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {
                // The input is cleared and the keyboard hidden only on success, so a failed post
                // keeps the typed text.
                barEditText.setText("");
                AppUtil.hideSoftKeyboard(StudentFileCommentActivity.this);
                ToastUtils.show("评论成功");
                //数据重新加载
                // After posting, the list is rebuilt from page 1 so the new comment appears in
                // server order. Page 1 replaces the rows, so the list is not emptied beforehand.
                pageIndex = 1;
                fetchCommentPage();
                //本人评论不加积分（讲师评论无积分）
                if (!String.valueOf(commentUserId).equals(PrefsManager.getUserId()) && lecturerType != 2) {
                    insertJiFen(PrefsManager.getUserId(), "评论课程", "");
                    if (ClassCommentUtils.getDisplayMode() == 1) {
                        sendChapterCommentNotice(PrefsManager.getUserId(),
                                "知识地图章节被评论（讲师）", "10", String.valueOf(courseId), String.valueOf(coursewareId), "", "", "", String.valueOf(anonymousFlag), "");
                    } else {
                        sendCoursewareCommentNotice(PrefsManager.getUserId(),
                                "课件组章节被评论（讲师）", "10", String.valueOf(courseId), String.valueOf(coursewareId), "", "", "", String.valueOf(anonymousFlag), "");
                    }
                }

            }
        });
    }

    /**
     * 点击这些控件时不收起软键盘
     */
    private List<View> getExcludeTouchHideInputViews() {
        // A new list is built on every touch event. These views do not collapse the keyboard when
        // tapped.
        List<View> list = new ArrayList<>();
        list.clear();
        list.add(barBtnSend);
        list.add(emotionButton);
        list.add(llInput);
        list.add(llEmotionLayout);
        return list;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every touch before normal dispatch, and the result of super is returned
        // unchanged.
        DisplayUtils.hideInputOnTouchOutside(this, ev, getExcludeTouchHideInputViews(), emotionKeyboard);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 初始化中的emotionKeyboard表情键盘
     */
    private void initEmotionKeyboard() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Ties the emoji panel, content area, edit text and emoji button together. The emoji
        // button has no branch in onClick, so this binding is what gives it its behaviour.
        emotionKeyboard = EmotionKeyboard.with(this).setEmotionView(llEmotionLayout).bindToContent(llContentView).bindToEditText(barEditText).bindToEmotionButton(emotionButton).build();
        EmotiomComplateFragment commentEmotiomComplateFragment =
                (EmotiomComplateFragment) FragmentFactory.getInstance().getFragment(1);
        fragmentList.add(commentEmotiomComplateFragment);
        NoHorizontalScrollerVPAdapter noHorizontalScrollerVPAdapter = new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), fragmentList);
        vpEmotionviewLayout.setAdapter(noHorizontalScrollerVPAdapter);
        // Emoji item clicks are directed into barEditText.
        GlobalOnItemClickManagerUtils.getInstance(this).setEditText(barEditText);
    }

    /**
     * 进行关注/取关 请求状态切换网络请求
     */
    private void toggleFollow() {
        // followStatus 0 or 1 means the user already follows this author, so the call unfollows.
        // Any other value follows.
        if (followStatus == 0 || followStatus == 1) {
            //取关请求
            requestFollow(UrlPaths.deleteMyFollowLecturer, targetUserId);
        } else {
            //进行关注
            requestFollow(UrlPaths.addMyFollowLecturer, targetUserId);
        }
    }

    /**
     * 发送课件组章节评论通知
     */
    private void sendCoursewareCommentNotice(String toUserId, String title, String type, String classId, String sureId, String teacherId, String moduleId, String courseId, String isIncognito, String levelCode) {
        // All three notice helpers forward the same arguments unchanged to sendUMengMessage and
        // differ only in name.
        sendUMengMessage(toUserId, title, type, classId, sureId, teacherId, moduleId, courseId, isIncognito, levelCode);
    }

    /**
     * 发送知识地图章节评论通知
     */
    private void sendChapterCommentNotice(String toUserId, String title, String type, String classId, String sureId, String teacherId, String moduleId, String courseId, String isIncognito, String levelCode) {
        sendUMengMessage(toUserId, title, type, classId, sureId, teacherId, moduleId, courseId, isIncognito, levelCode);
    }

    /**
     * 请求关注数据的接口方法
     */
    private void requestFollow(String url, int followUserId) {
        // Unlike the comment requests, this sends form parameters rather than JSON. tag(this) ties
        // the request to this activity.
        OkGo.<LzyResponse<Integer>>post(url)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("followUserid", followUserId)
                .execute(new JsonCallback<LzyResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Integer>> response) {
                        // Reads the followStatus captured when the menu opened, so 0 or 1 means an
                        // unfollow request has just completed.
                        if (followStatus == 1 || followStatus == 0) {
                            ToastUtils.show("取消关注成功");
                        } else {
                            ToastUtils.show("关注成功");
                            //发通知
                            sendUserNotice(PrefsManager.getUserId(),
                                    "被关注",
                                    "15",
                                    "",
                                    "",
                                    "",
                                    "",
                                    String.valueOf(followUserId),
                                    "",
                                    "");
                        }
                        //刷新数据
                        refreshMode = 2;
                        // All pages seen so far are reloaded in one request from page 1, e.g.
                        // pageIndex 3 gives num 30. refreshMode 2 makes fetchCommentPage clear the
                        // list before adding.
                        pageSize = pageIndex * pageSize;
                        pageIndex = 1;
                        fetchCommentPage();
                    }
                });
    }

    /**
     * 发送被关注的通知
     */
    private void sendUserNotice(String toUserId, String title, String type, String classId, String sureId, String teacherId, String moduleId, String courseId, String isIncognito, String levelCode) {
        sendUMengMessage(toUserId, title, type, classId, sureId, teacherId, moduleId, courseId, isIncognito, levelCode);
    }


}

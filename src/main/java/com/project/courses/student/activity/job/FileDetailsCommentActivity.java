/*
 * Shows and manages the comment thread of one homework submission: initView reads the submission
 * id and course bean from the intent, initData builds the emotion keyboard and list adapter and
 * loads the first page, and initListener hooks pull-to-refresh, load-more and each row's more
 * button. The comments list, page and pageSize are shared by loadComments, which starts or
 * replaces the rows, and loadMoreComments, which appends the next page. Posting a comment or
 * changing a follow resets paging and reloads through loadComments. initListener uses the adapter
 * built in initData, so initData must have run first.
 */
package com.project.courses.student.activity.job;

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

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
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
import com.project.courses.student.bean.CourseJVDetailsBean;
import com.project.courses.student.bean.FileComment;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FileDetailsCommentActivity extends BaseActivity {


    /**
     * These view fields are public because FileDetailsCommentActivity_ViewBinding fills them by id
     * and sets them back to null in unbind.
     */
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.rv_comment)
    public RecyclerView rv_comment;

    @BindView(R2.id.ll_content_view)
    public LinearLayout llContentView;
    @BindView(R2.id.bar_edit_text)
    public ClearEditText barEditText;
    @BindView(R2.id.emotion_button)
    public ImageView emotionButton;
    @BindView(R2.id.bar_btn_send)
    public Button barBtnSend;
    @BindView(R2.id.iv_niming)
    public ImageView ivNiming;
    @BindView(R2.id.ll_input)
    public LinearLayout llInput;
    @BindView(R2.id.vp_emotionview_layout)
    public NoHorizontalScrollerViewPager vpEmotionviewLayout;
    @BindView(R2.id.ll_emotion_layout)
    public LinearLayout llEmotionLayout;



    /**
     * The same list instance is handed to the adapter and passed again to setNewData, so the
     * loaders' clear and addAll calls decide what the RecyclerView shows.
     */
    public List<FileComment.ListBean> comments = new ArrayList<>();
    public EmotionKeyboard emotionKeyboard;
    public FileCommentAdapter commentAdapter;
    
    /**
     * Read from the "jobId" intent extra, defaulting to 0, and sent as "id" when loading and as
     * the commit id when posting.
     */
    public   int jobId;
    public   CourseJVDetailsBean courseBean;
    public   int page = 1;
    public   int pageSize = 10;
    /**
     * followStatus and targetUserId are copied from the row whose more button was tapped, then
     * read later by toggleFollowLecturer and by the follow request's success callback.
     */
    public   int followStatus;
    public   int targetUserId;
    public String reportType;

    /**
     * Holds 0 or 1, flipped by the anonymous icon and sent as "cryptonym" with each new comment.
     */
    public   int isAnonymous;
    /**
     * 0 when the popup offers a follow option, 1 when it does not.
     */
    public   int dialogType;
    /**
     * Starts at 0; set to 2 after a follow change so that loadComments clears the rows before
     * adding the reloaded ones.
     */
    public   int refreshMode = 0;


    @Override
    public boolean useImmersiveStatusBar() {
        return false;
    }

    /**
     * Views whose touches must not close the keyboard; a new list is built on every touch event
     * and given to DisplayUtils.hideInputOnTouchOutside.
     */
    private List<View> getExcludeTouchHideInputViews() {
        List<View> list = new ArrayList<>();
        list.clear();
        list.add(barBtnSend);
        list.add(emotionButton);
        list.add(llInput);
        list.add(llEmotionLayout);
        return list;
    }

    private void toggleFollowLecturer(){
        // Statuses 0 and 1 are the ones labelled as already followed, so they pick the delete URL;
        // any other value picks the add URL. Example: status 1 sends deleteMyFollowLecturer for
        // targetUserId.
        if (followStatus == 0 || followStatus == 1) {
            postFollowRequest(UrlPaths.deleteMyFollowLecturer, targetUserId);
        } else {
            // 在这里执行关注操作
            postFollowRequest(UrlPaths.addMyFollowLecturer, targetUserId);
        }
    }
    private void initEmotionKeyboard() {
        List<Fragment> fragments = new ArrayList<>();


        // Links the emotion panel, the content area, the input box and the emotion button into one
        // keyboard controller; onBackPressed and dispatchTouchEvent both rely on it existing.
        emotionKeyboard = EmotionKeyboard.with(this)
                .setEmotionView(llEmotionLayout)
                .bindToContent(llContentView)
                .bindToEditText(barEditText)
                .bindToEmotionButton(emotionButton)
                .build();

        // The pager gets a single page, the fragment the factory returns for index 1.
        EmotiomComplateFragment emotiomComplateFragment = (EmotiomComplateFragment) FragmentFactory.getInstance().getFragment(1);
        fragments.add(emotiomComplateFragment);

        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), fragments);
        vpEmotionviewLayout.setAdapter(adapter);
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(this);
        // Registers barEditText with the shared click manager so item clicks from the emotion
        // pages are tied to this input box.
        globalOnItemClickManager.setEditText(barEditText);
    }

    @Override
    public void onBackPressed() {
        // The emotion keyboard sees the back press first; only when it does not consume it does
        // the activity handle it normally.
        if (!emotionKeyboard.interceptBackPress()) {
            super.onBackPressed();
        }
    }

    /**
     * 课件评论——添加评论，作业添加评论
     */

    public void addCourseComment(){

        // Builds the request body from the intent's course bean, jobId, the typed text and
        // isAnonymous; every id is turned into a string before it goes into the JSON map.
        String homeworkType = courseBean.getHomeworkType();
        String byCommentedUserId = String.valueOf(courseBean.getUserId());
        String coursewareId = String.valueOf(courseBean.getCoursewareId());
        String courseid = String.valueOf(courseBean.getCourseid());

        Map<String, String> map = new HashMap();
        map.put("userId", PrefsManager.getUserId());
        map.put("coursewareHomeworkCommitId", String.valueOf(jobId));
        map.put("coursewareId",coursewareId);
        map.put("homeworkType", homeworkType);
        map.put("courseid", courseid);
        map.put("byCommentedUserId", byCommentedUserId);
        map.put("discuss", barEditText.getText().toString());
        map.put("cryptonym", String.valueOf(isAnonymous));
        JSONObject jsonObject = new JSONObject(map);

        HttpManager.getInstance().postRequestUpJson(UrlPaths.addCoursewareDiscussHomework, this, jsonObject.toString(), new JsonCallback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {


                // The owner id is compared as a string with the current user id; only when they
                // differ is insertJiFen called twice, once for the commenter and once for the
                // submission owner, so commenting on one's own submission skips both.
                if (!(courseBean.getUserId() + "").equals(PrefsManager.getUserId())) {
                    insertJiFen(PrefsManager.getUserId(), "作业被评论", "");
                    insertJiFen(String.valueOf(courseBean.getUserId()), "作业被评论", "");
                }

                // Clears the box and hides the soft keyboard so a second tap on send finds empty
                // text and is refused.
                barEditText.setText("");
                AppUtil.hideSoftKeyboard(FileDetailsCommentActivity.this);

                ToastUtils.show("评论成功");
                // Posting restarts paging at page 1, so the new comment shows up in a fresh first
                // page, which replaces the rows when it arrives.
                page = 1;
                loadComments();


            }

        });

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes through the hide-on-outside check before normal dispatch, with the
        // excluded views exempt.
        DisplayUtils.hideInputOnTouchOutside(this, event, getExcludeTouchHideInputViews(), emotionKeyboard);
        return super.dispatchTouchEvent(event);
    }
    @Override
    public void initData() {

        // Runs first so emotionKeyboard exists before any back press or touch handler needs it.
        initEmotionKeyboard();
        commentAdapter = new FileCommentAdapter(R.layout.item_comment_news, comments);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_comment.setLayoutManager(layoutManager);
        rv_comment.setAdapter(commentAdapter);

        // Loads page 1 with the current pageSize.
        loadComments();

    }

    @OnClick({R2.id.emotion_button, R2.id.bar_btn_send, R2.id.iv_niming})
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.emotion_button) {
        } else if (id == R.id.bar_btn_send) {
            // Only text of length 0 is refused; text made of spaces is posted.
            if (TextUtils.isEmpty(barEditText.getText().toString())) {
                ToastUtils.show("请输入内容!");
            } else {
                addCourseComment();
            }

        } else if (id == R.id.iv_niming) {

            // Flips isAnonymous between 0 and 1, tinting the icon with the theme colour when on
            // and restoring the default icon when off.
            if (isAnonymous == 0) {
                AppUtil.tintImage(ivNiming, R.color.ThemeColor);
                isAnonymous = 1;
                ToastUtils.show("匿名发布");
            } else {
                ivNiming.setImageResource(R.drawable.icon_topic_niming);
                isAnonymous = 0;
                ToastUtils.show("取消匿名发布");
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_file_comment;
    }

    @Override
    public void initView() {
        setTitleText("评论详情");
        refreshLayout.setHeaderView(new SinaRefreshHeader(this));

        jobId = getIntent().getIntExtra("jobId", 0);

        // addCourseComment reads its ids from this bean.
        courseBean = (CourseJVDetailsBean) getIntent().getSerializableExtra("videobean");
    }

    @Override
    public void initListener() {

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                // Pull-down restarts at page 1, which replaces the rows; load-more instead
                // advances page inside loadMoreComments.
                page = 1;
                loadComments();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadMoreComments();
            }
        });

        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // 处理点击事件
            if (view.getId() == R.id.iv_more) {
                String followText = "";
                // The follow option is offered only when the commenter's userStatus is 1 and the
                // comment is not anonymous (cryptonym not 1); its label follows followersStatus: 1
                // mutual, 0 already followed, anything else follow. In other cases dialogType is 1
                // and followText stays empty.
                if (comments.get(position).getUserStatus() == 1 && comments.get(position).getCryptonym() != 1) {
                    dialogType = 0;
                    followStatus = comments.get(position).getFollowersStatus();
                    if (followStatus == 1) {
                        followText = "相互关注";
                    } else if (followStatus == 0) {
                        followText = "已关注";
                    } else {
                        followText = "关注";
                    }
                } else {
                    dialogType = 1;
                }
                targetUserId = comments.get(position).getUserId();

                // The report type is "14" when ClassCommentUtils.getDisplayMode() returns 1 and
                // "16" otherwise.
                if (ClassCommentUtils.getDisplayMode()==1){
                    reportType ="14";
                }else {
                    reportType ="16";
                }

                // Passes toggleFollowLecturer as the follow action, plus the report type, jobId,
                // the comment id and the commenter id for the report action.
                AlertDialogUtils.showAirSettingPopup(this , dialogType,followText, "举报",() -> this.toggleFollowLecturer() , reportType,String.valueOf(jobId),String.valueOf(comments.get(position).getId()),String.valueOf(comments.get(position).getUserId()));

            }
        });
    }

    private void loadComments(){
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("id", String.valueOf(jobId));
        stringStringHashMap.put("userId", PrefsManager.getUserId());
        stringStringHashMap.put("page", String.valueOf(page));
        stringStringHashMap.put("num", String.valueOf(pageSize));

        JSONObject jsonObject = new JSONObject(stringStringHashMap);

        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareDiscussHomeworkList, this,jsonObject.toString(), new JsonCallback<LzyResponse<FileComment>>() {
            @Override
            public void onSuccess(Response<LzyResponse<FileComment>> response) {
                // On an empty or null page the list is left as it is: on page 1 the whole refresh
                // layout is hidden, and the refresh spinner is stopped before returning.
                refreshUI(true);
                if (response.body().data == null || response.body().data.getList().size() == 0) {
                    if (page == 1) {
                        if (comments.size() > 0) {
                        }
                        refreshLayout.setVisibility(View.GONE);
                    }

                    refreshLayout.finishRefreshing();
                    return;
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                }

                // Page 1, or a follow-triggered reload with refreshMode 2, replaces the rows; any
                // other page is appended. Example: after a follow with pageSize 30, the one page-1
                // response of up to 30 rows replaces the list.
                if (page == 1) {
                    comments.clear();
                }
                if (refreshMode == 2) {

                    comments.clear();
                }
                comments.addAll(response.body().data.getList());
                commentAdapter.setNewData(comments);
                refreshLayout.finishRefreshing();

            }
        });
    }
    /**
     * Sends the same request as loadComments with the next page number and the current pageSize.
     */
    private void loadMoreComments(){
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("id", String.valueOf(jobId));
        stringStringHashMap.put("userId", PrefsManager.getUserId());
        // page is incremented before the request and is rolled back when the page comes back
        // empty.
        stringStringHashMap.put("page", String.valueOf(++page));
        stringStringHashMap.put("num", String.valueOf(pageSize));

        JSONObject jsonObject = new JSONObject(stringStringHashMap);

        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareDiscussHomeworkList,this,jsonObject.toString(), new JsonCallback<LzyResponse<FileComment>>() {
            @Override
            public void onSuccess(Response<LzyResponse<FileComment>> response) {
                refreshUI(true);

                // An empty or null result shows a no-more-data toast and undoes the increment, so
                // the next load-more asks for the same page again.
                if (response.body().data == null || response.body().data.getList().size() <= 0) {
                    ToastUtils.show("暂无更多数据!");
                    page--;
                    refreshLayout.finishLoadmore();

                    return;
                }

                // Appends after the rows already loaded and hands the same list back to the
                // adapter.
                comments.addAll(response.body().data.getList());
                commentAdapter.setNewData(comments);

                refreshLayout.finishLoadmore();
            }
        });
    }
    /**
     * Posts form parameters userid and followUserid to the given follow or unfollow URL, tagged
     * with this activity.
     */
    private void postFollowRequest(String url, int followUserid) {
        PostRequest<LzyResponse<Integer>> request = OkGo.<LzyResponse<Integer>>post(url).tag(this);
        request.params("userid", PrefsManager.getUserId());
        request.params("followUserid", followUserid);
        request.execute(new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                // followStatus still holds the value from the tapped row, so it matches the URL
                // toggleFollowLecturer chose: 0 or 1 shows the unfollow message, anything else
                // shows the follow message and calls sendUMengMessage for followUserid.
                if (followStatus == 1||followStatus == 0){
                    ToastUtils.show("取消关注成功");
                }else {
                    ToastUtils.show("关注成功");
                    sendUMengMessage(PrefsManager.getUserId(), "被关注", "15", "", "", "", "", String.valueOf(followUserid), "", "");
                }

                // Reload the comments loaded so far to show the new follow state
                refreshMode = 2;
                // Reloads every page shown so far in one request, as page 1. For example, after
                // page 3, pageSize becomes 3*10 = 30. refreshMode and pageSize keep these values
                // afterwards.
                pageSize = page * pageSize;
                page = 1;
                loadComments();

            }
        });
    }
}

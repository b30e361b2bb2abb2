/*
 * Shows a paged list of comments on a homework submission and lets the user post a comment, toggle
 * anonymity, and follow, unfollow or report a commenter. initData builds the adapter over the
 * shared comments list and calls requestComments for page 1. Pull-to-refresh resets page to 1 and
 * calls it again, while load-more increments page and calls loadMoreComments, which appends. Both
 * send the same JSON body of id, userId, page and num to one endpoint. Posting a comment and a
 * successful follow change both set page back to 1 and reload, so comments, page, pageSize and
 * loadType are shared by every request path.
 */
package com.project.courses.student.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.project.base.base.BaseFragment;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.AlertDialogUtils;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClassCommentUtils;
import com.project.base.utils.ClearEditText;
import com.project.base.utils.ToastUtils;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.student.adapter.FileCommentAdapter;
import com.project.courses.student.bean.CourseJVDetailsBean;
import com.project.courses.student.bean.FileComment;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class JobDetailsComFragment extends BaseFragment {

    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.rv_comment)
    public RecyclerView rv_comment;

    public FileCommentAdapter commentAdapter;
    /**
     * Shared with the adapter: requestComments clears or appends to it, loadMoreComments appends,
     * and each then hands this same list back through setNewData; the more-button handler indexes
     * it by adapter position.
     */
    public List<FileComment.ListBean> comments = new ArrayList<>();
    /**
     * 1-based page sent as "page"; load-more increments it, and refresh, a posted comment and a
     * follow change reset it to 1.
     */
    public int page = 1;
    /**
     * Rows per request, sent as "num"; a successful follow change enlarges it to cover every page
     * loaded so far (see followUser).
     */
    public int pageSize = 10;
    /**
     * Only 0 and 2 are assigned; 2, set after a follow change, makes requestComments clear the
     * list before adding the reply, and refresh or load-more puts it back to 0.
     */
    public int loadType = 0;


    public String userId;
    public int courseId;
    /**
     * 1 when the next comment is posted anonymously, else 0; flipped by the icon and sent as
     * "cryptonym".
     */
    public int anonymous;
    /**
     * Read by initViewModel for the course ids, homework type and the author who receives the
     * comment.
     */
    public CourseJVDetailsBean jvDetails;
    public ClearEditText inputEdit;
    public Button sendButton;
    public ImageView anonymousIcon;

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_fragment_comment;
    }

    /**
     * Needed so the platform can recreate the fragment; such an instance gets its values from the
     * arguments in onAttach.
     */
    public JobDetailsComFragment() {
    }

    /**
     * The input box, send button and icon belong to the host; this fragment only reads them and
     * attaches listeners (a recreated fragment finds them in the host by their ids). courseId is
     * used both as the listing "id" and as coursewareHomeworkCommitId when posting. The other
     * values are kept in the arguments, which a recreated fragment gets back.
     */
    public JobDetailsComFragment(String userId, int courseId, CourseJVDetailsBean jvDetails, ClearEditText inputEdit, Button sendButton, ImageView anonymousIcon) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putInt("courseId", courseId);
        args.putSerializable("jvDetails", jvDetails);
        setArguments(args);
        this.inputEdit = inputEdit;
        this.sendButton = sendButton;
        this.anonymousIcon = anonymousIcon;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs for both constructors, so the fields are filled the same way whether or not the
        // instance was recreated.
        Bundle args = getArguments();
        if (args != null) {
            userId = args.getString("userId");
            courseId = args.getInt("courseId");
            jvDetails = (CourseJVDetailsBean) args.getSerializable("jvDetails");
        }
    }

    @Override
    public void initView(View view) {
        // A recreated fragment was given no views: it takes the host's, which exist by now.
        if (inputEdit == null) {
            inputEdit = getActivity().findViewById(R.id.barEditText);
            sendButton = getActivity().findViewById(R.id.barBtnSend);
            anonymousIcon = getActivity().findViewById(R.id.iv_niming);
        }

        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));

    }

    @Override
    public void initData() {

        // The adapter wraps the shared comments list, so later loads only have to change that list
        // and call setNewData.
        commentAdapter = new FileCommentAdapter(R.layout.item_comment_news, comments);
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        rv_comment.setLayoutManager(mManager);
        rv_comment.setAdapter(commentAdapter);
        rv_comment.setNestedScrollingEnabled(false);

        // Loads page 1 once the list is ready; page starts at 1 and loadType at 0.
        requestComments();

    }

    @Override
    public void addListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Advances the page before requesting so the reply holds the next rows, which
                // loadMoreComments appends.
                page++;
                loadType = 0;
                loadMoreComments();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Back to page 1 so requestComments clears the list and replaces it with the first
                // page.
                page = 1;
                loadType = 0;
                requestComments();
            }
        });

        // Empty text only shows a toast; otherwise the text is passed to checkContentScan with
        // initViewModel as the step that posts it.
        sendButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(inputEdit.getText().toString())) {
                ToastUtils.show("请输入内容!");
            } else {
                //评论作业
                checkContentScan(inputEdit.getText().toString(), () -> initViewModel());
            }
        });

        anonymousIcon.setOnClickListener(view -> {
            // Each tap flips anonymous between 0 and 1, tinting the icon when on and restoring its
            // drawable when off.
            if (anonymous == 0) {
                AppUtil.tintImage(anonymousIcon, R.color.ThemeColor);
                anonymous = 1;
                ToastUtils.show("匿名发布");
            } else {
                anonymousIcon.setImageResource(R.drawable.icon_topic_niming);
                anonymous = 0;
                ToastUtils.show("取消匿名发布");
            }
        });

        //更多操作：关注、举报
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the item's more button opens the dialog. The follow entry is offered
            // (dialogType 0) only when the commenter's user status is 1 and the comment is not
            // anonymous; its label follows followersStatus, with 1 meaning mutual follow, 0
            // already followed and any other value a plain follow. Otherwise dialogType is 1 and
            // cancel stays empty.
            if (view.getId() == R.id.iv_more) {
                String cancel = "";
                if (comments.get(position).getUserStatus() == 1 && comments.get(position).getCryptonym() != 1) {
                    dialogType = 0;
                    followersStatus = comments.get(position).getFollowersStatus();
                    if (followersStatus == 1) {
                        cancel = "相互关注";
                    } else if (followersStatus == 0) {
                        cancel = "已关注";
                    } else {
                        cancel = "关注";
                    }
                } else {
                    dialogType = 1;
                }
                //关注功能
                targetUserId = comments.get(position).getUserId();

                // The report type is "14" when the display mode is 1, else "16"; it goes to the
                // dialog with the course id, comment id and commenter id.
                if (ClassCommentUtils.getDisplayMode() == 1) {
                    reportType = "14";
                } else {
                    reportType = "16";
                }
                AlertDialogUtils.showAirSettingPopup(getActivity(), dialogType,
                        cancel, "举报", () -> {
                            toggleFollow();
                        }, reportType, String.valueOf(courseId),
                        String.valueOf(comments.get(position).getId()), String.valueOf(comments.get(position).getUserId()));
            }
        });

    }

    /**
     * Posts the same request as requestComments for the current page but only appends: a missing
     * or empty list leaves the rows as they are and shows a toast, and it ends the load-more
     * animation rather than the refresh one.
     */
    private void loadMoreComments() {

        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(courseId));
        map.put("userId", userId);
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(pageSize));

        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareDiscussHomeworkList, this, jsonObject.toString(), new JsonCallback<LzyResponse<FileComment>>() {

            @Override
            public void onSuccess(Response<LzyResponse<FileComment>> response) {
                setLoading(true);

                // Data is checked first so getList is called only when data is present.
                if (response.body().data != null && response.body().data.getList().size() > 0) {
                    comments.addAll(response.body().data.getList());
                    commentAdapter.setNewData(comments);
                } else {
                    ToastUtils.show("暂无更多数据!");
                }
                refreshLayout.finishLoadmore();
            }

        });
    }

    /**
     * Serves page 1, refreshes and reloads. A non-empty reply shows the list, hides the empty view
     * and clears old rows first when page is 1 or loadType is 2. An empty reply on page 1 hides
     * the list and shows the empty view, while an empty reply on a later page changes nothing.
     * Either way the refresh animation ends.
     */
    private void requestComments() {

        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(courseId));
        map.put("userId", userId);
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(pageSize));

        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareDiscussHomeworkList, this, jsonObject.toString(), new JsonCallback<LzyResponse<FileComment>>() {

            @Override
            public void onSuccess(Response<LzyResponse<FileComment>> response) {
                setLoading(true);

                if (response.body().data != null && response.body().data.getList().size() != 0) {
                    rv_comment.setVisibility(View.VISIBLE);
                    empty_view.setVisibility(View.GONE);
                    if (page == 1) {
                        comments.clear();
                    }
                    if (loadType == 2) {
                        comments.clear();
                    }
                    comments.addAll(response.body().data.getList());
                    commentAdapter.setNewData(comments);
                } else {
                    if (page == 1) {
                        comments.size();
                        rv_comment.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                    }
                }
                refreshLayout.finishRefreshing();
            }

        });
    }

    /**
     * Swapped in for rv_comment when page 1 comes back empty.
     */
    @BindView(R2.id.empty_view)
    public LinearLayout empty_view;

    /***
     * 关注老师
     */
    private void followUser(String url, int id) {
        // Sends the current user as "userid" and the target as "followUserid" as form parameters,
        // not as JSON like the other requests; url alone decides whether this follows or
        // unfollows.
        PostRequest request = OkGo.<LzyResponse<Integer>>post(url)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("followUserid", id);

        request.execute(new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                // followersStatus still holds the value read when the dialog opened, so 1 or 0
                // means this call was an unfollow and any other value a follow; only a follow
                // calls sendUMengMessage with the target id.
                if (followersStatus == 1 || followersStatus == 0) {
                    ToastUtils.show("取消关注成功");
                } else {
                    ToastUtils.show("关注成功");
                    sendUMengMessage(PrefsManager.getUserId(), "被关注", "15", "", "", "", "", String.valueOf(id), "", "");
                }
                loadType = 2;
                // num becomes page * pageSize, for example 30 after three pages of 10, and page
                // restarts at 1. Because loadType is 2, requestComments clears the list and the
                // reply replaces it instead of being appended.
                pageSize = page * pageSize;
                page = 1;
                requestComments();
            }
        });
    }

    //判断是进入关注 还是取消关注
    private void toggleFollow() {
        // Same rule as the dialog label and followUser's toast: 0 or 1 unfollows, any other value
        // follows.
        if (followersStatus == 0 || followersStatus == 1) {//相互关注取消关注
            //相互关注取消关注，已关注取消关注
            followUser(UrlPaths.deleteMyFollowLecturer, targetUserId);
        } else {//关注
            followUser(UrlPaths.addMyFollowLecturer, targetUserId);
        }
    }

    /**
     * Follow status of the commenter last picked through the more button.
     */
    public int followersStatus;
    public int targetUserId;
    /**
     * 0 when the dialog offers the follow entry, 1 when it shows only the report entry.
     */
    public int dialogType;
    public String reportType;

    private CourseJVDetailsBean getJvDetails() {
        return jvDetails;
    }

    private List getComments() {
        return comments;
    }

    private void reloadComments() {
        requestComments();
    }

    /**
     * Builds the post body: courseId goes out as coursewareHomeworkCommitId, the other ids, the
     * homework type and the author who receives the comment come from jvDetails, and cryptonym
     * carries the anonymous flag.
     */
    private void initViewModel() {

        String coursewareHomeworkCommitId = String.valueOf(courseId);
        String coursewareId = String.valueOf(getJvDetails().getCoursewareId());
        String homeworkType = getJvDetails().getHomeworkType();
        String courseid = String.valueOf(getJvDetails().getCourseid());
        String discuss = inputEdit.getText().toString();
        String byCommentedUserId = String.valueOf(getJvDetails().getUserId());

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("coursewareHomeworkCommitId", coursewareHomeworkCommitId);
        map.put("coursewareId", coursewareId);
        map.put("homeworkType", homeworkType);
        map.put("courseid", courseid);
        map.put("byCommentedUserId", byCommentedUserId);
        map.put("discuss", discuss);
        map.put("cryptonym", String.valueOf(anonymous));


        JSONObject jsonObject = new JSONObject(map);
        HttpManager
                .getInstance()
                .postRequestUpJson(UrlPaths.addCoursewareDiscussHomework,
                        this,
                        jsonObject.toString(), new JsonCallback<LzyResponse<Object>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {

                        // Credit calls run only when the homework author differs from the current
                        // user, comparing the author's id as text with the stored user id; then
                        // one call is made for each of the two users.
                        if (!(getJvDetails().getUserId() + "").equals(PrefsManager.getUserId())) {
                            addUserCredit(PrefsManager.getUserId(), "作业被评论", "", () -> {

                            });
                            addUserCredit(String.valueOf(getJvDetails().getUserId()), "作业被评论", "", () -> {

                            });
                        }

                        // Clears the input and hides the keyboard so the box is ready for the next
                        // comment.
                        inputEdit.setText("");
                        AppUtil.hideSoftKeyboard(getActivity());
                        ToastUtils.show("评论成功");
                        // The reload from page 1 replaces the old rows instead of appending to them.
                        page = 1;
                        reloadComments();
                    }

                });
    }

}

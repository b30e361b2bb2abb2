/*
 * Shows a paged list of comments on one courseware item, lets the user post a comment (optionally
 * anonymous), and lets them follow or unfollow a comment's author from a popup. initView picks up
 * the host's input views, initData wires the adapter and loads page 1, and addListener hooks up
 * pull-to-refresh, load-more, submit, the anonymous toggle and the per-row menu. The fields page,
 * pageSize and loadMode are shared by the refresh, load-more and follow callbacks. After a follow
 * change, these fields make the next reload refetch every page already shown in one request, and
 * make the next load-more resume after those pages. The comments list is the same object the
 * adapter displays, so each load edits it in place and hands it back to the adapter.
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
import com.project.courses.student.adapter.FileCommentAdapter;
import com.project.courses.student.bean.FileComment;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shows the comments for one courseware item. The comment box, submit button and anonymous toggle
 * belong to the host and are passed in (a recreated fragment finds them in the host by their ids),
 * so this fragment only attaches listeners to them.
 */
public class FileCommentFragment extends BaseFragment {
    /**
     * Pull-down on this layout triggers onRefresh and pull-up triggers onLoadMore; each load
     * callback ends with finishRefreshing or finishLoadmore to stop its animation.
     */
    @BindView(2131428270)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(2131428327)
    public RecyclerView rv_comment;
    @BindView(2131427672)
    public LinearLayout empty_view;

    // 1 相互关注, 0 已关注, 其他 未关注
    public int followStatus;
    /**
     * 0 when the row's popup offers a follow action, 1 when it does not (the author's userStatus
     * is not 1, or the comment is anonymous); passed straight to the popup.
     */
    public int reportType;
    public String creatorId;
    public int courseId;
    public int coursewareId;
    public String coursewareType;
    public int speakerId;
    public ClearEditText commentInput;
    public Button submitButton;
    public ImageView anonymousButton;
    /**
     * Sent as cryptonym: 0 for a named comment, 1 for an anonymous one; flipped only by the
     * anonymous button.
     */
    public int anonymousFlag;
    public FileCommentAdapter commentAdapter;
    /**
     * The adapter holds this same list, so clearing or appending here changes what it shows once
     * setNewData is called with it.
     */
    public List<FileComment.ListBean> comments = new ArrayList<>();
    /**
     * The last page requested by load-more; reset to 1 by pull-to-refresh and after a successful
     * post. It is not sent by loadFirstPageComments, which always asks for page 1.
     */
    public int page = 1;
    public String commentRole = ""; // set comment role code
    /**
     * Normally 10; after a follow change it holds 10 * page, so one reload can refetch every row
     * loaded so far.
     */
    public int pageSize = 10;
    public int loadMode = 0; // 2: reload after a follow change; 0: otherwise
    public int targetUserId; // 评论作者的Id

    /**
     * The no-argument form is the one a recreated fragment gets, so the host views stay null until
     * initView looks them up.
     */
    public FileCommentFragment() {
    }

    /** The plain values are kept in the arguments, which a recreated fragment gets back. */
    public FileCommentFragment(String creatorId,
                               int courseId,
                               int coursewareId,
                               String coursewareType,
                               int speakerId,
                               ClearEditText commentInput,
                               Button submitButton,
                               ImageView anonymousButton) {
        // Only the plain values go into the arguments; the three views are kept in fields and are
        // not restored with the fragment.
        Bundle args = new Bundle();
        args.putString("creatorId", creatorId);
        args.putInt("courseId", courseId);
        args.putInt("coursewareId", coursewareId);
        args.putString("coursewareType", coursewareType);
        args.putInt("speakerId", speakerId);
        setArguments(args);
        this.commentInput = commentInput;
        this.submitButton = submitButton;
        this.anonymousButton = anonymousButton;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads the values back here so both a new and a recreated fragment have them before any
        // request is built. With no arguments, the fields keep their defaults (null strings, zero
        // ids).
        Bundle args = getArguments();
        if (args != null) {
            creatorId = args.getString("creatorId");
            courseId = args.getInt("courseId");
            coursewareId = args.getInt("coursewareId");
            coursewareType = args.getString("coursewareType");
            speakerId = args.getInt("speakerId");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_fragment_comment;
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public void initView(View rootView) {
        // A recreated fragment was given no views: it takes the host's, which exist by now.
        if (commentInput == null) {
            // getActivity() must be non-null here, and the host layout must contain these three
            // ids, or addListener fails on a null button.
            commentInput = getActivity().findViewById(R.id.bar_edit_text);
            submitButton = getActivity().findViewById(R.id.bar_bottom);
            anonymousButton = getActivity().findViewById(R.id.iv_niming);
        }
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
    }

    @Override
    public void initData() {
        // The adapter gets the comments list itself, not a copy.
        commentAdapter = new FileCommentAdapter(R.layout.item_comment_news, comments);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_comment.setLayoutManager(layoutManager);
        rv_comment.setAdapter(commentAdapter);
        // Nested scrolling is turned off so the list scrolls with the refresh layout around it
        // rather than on its own.
        rv_comment.setNestedScrollingEnabled(false);
        loadFirstPageComments();
    }

    @Override
    public void addListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            /**
             * 下拉刷新
             */
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-down clears any follow-change state, so the first page is again a plain
                // 10-row request.
                loadMode = 0;
                page = 1;
                pageSize = 10;
                loadFirstPageComments();
            }

            /**
             * 上拉加载更多
             */
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // After a follow change, pageSize holds 10 * page. Example: at page 3,
                // pageSize becomes 30, so the next page here is 30 / 10 + 1 = 4.
                if (loadMode == 2) {
                    page = pageSize / 10 + 1;
                    pageSize = 10;
                } else {
                    page += 1;
                }
                // loadMode is cleared before the request, so the follow-change size is used for
                // just one load-more.
                loadMode = 0;
                loadMoreComments();
            }
        });
        // 提交评论
        submitButton.setOnClickListener(view -> {
            // Only a fully empty box is rejected; text of spaces still goes on to the content
            // check.
            if (TextUtils.isEmpty(commentInput.getText().toString())) {
                ToastUtils.show("请输入内容!");
            } else
                checkContentScan(commentInput.getText().toString(), this::submitComment);
        });

        //匿名发布
        anonymousButton.setOnClickListener(view -> {
            // Tinting the icon marks anonymous mode; turning it off restores the plain drawable,
            // not the tint.
            if (anonymousFlag == 0) {
                AppUtil.tintImage(anonymousButton, R.color.ThemeColor);
                anonymousFlag = 1;
                ToastUtils.show("匿名发布");
            } else {
                anonymousButton.setImageResource(R.drawable.icon_topic_niming);
                anonymousFlag = 0;
                ToastUtils.show("取消匿名发布");
            }
        });

        // Only the row's more button reacts. The popup's follow action later calls
        // updateFollowLecturer, which reads followStatus and targetUserId, so those are set here
        // before the popup opens.
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_more) {
                String followType = "";
                // cryptonym：0 非匿名；1 匿名
                if (comments.get(position).getUserStatus() == 1 && comments.get(position).getCryptonym() != 1) {
                    // Only a named comment from an author whose userStatus is 1 offers following.
                    // The label comes from followersStatus: 1 gives mutual follow, 0 gives already
                    // following, anything else gives follow.
                    reportType = 0;
                    followStatus = comments.get(position).getFollowersStatus();
                    followType = followStatus == 1 ? "相互关注" : followStatus == 0 ? "已关注" : "关注";
                } else {
                    reportType = 1;
                }
                targetUserId = comments.get(position).getUserId();
                // The role code depends on both the display mode and the courseware type. Example:
                // display mode 1 with type "2-" picks "3"; any other mode with type "3-" picks
                // "12".
                if (ClassCommentUtils.getDisplayMode() == 1) {
                    selectCommentRole("2", "4", "3");
                } else {
                    selectCommentRole("10", "12", "11");
                }

                AlertDialogUtils.showAirSettingPopup(getActivity(), reportType, followType, "举报", this::updateFollowLecturer,
                        commentRole, String.valueOf(coursewareId),
                        String.valueOf(comments.get(position).getId()),
                        String.valueOf(comments.get(position).getUserId()));
            }
        });
    }

    /**
     * Maps "1-" to the first argument, "2-" to the third and "3-" to the second. Any other type
     * leaves commentRole unchanged, as "" or the last value set.
     */
    private void selectCommentRole(String commentRole, String updateCourseRole, String updateLecRole) {
        switch (coursewareType) {
            case "1-":
                this.commentRole = commentRole;
                break;
            case "2-":
                this.commentRole = updateLecRole;
                break;
            case "3-":
                this.commentRole = updateCourseRole;
                break;
        }
    }

    /**
     * submit comments
     */
    private void submitComment() {
        // All values are strings, so the JSON body carries every field, ids included, as a string.
        Map<String, String> params = new HashMap<>();
        params.put("coursewareId", String.valueOf(coursewareId));
        params.put("coursewareType", coursewareType);
        params.put("userId", PrefsManager.getUserId());
        params.put("speakerId", String.valueOf(speakerId));
        params.put("courseid", String.valueOf(courseId));
        params.put("discuss", commentInput.getText().toString());
        params.put("cryptonym", String.valueOf(anonymousFlag));
        JSONObject jsonObject = new JSONObject(params);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.addCoursewareDiscussChapter, this,
                jsonObject.toString(), new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        // Clears the box and hides the keyboard only after the server accepts the
                        // comment, so a failed post keeps the text.
                        commentInput.setText("");
                        AppUtil.hideSoftKeyboard(FileCommentFragment.this.getActivity());
                        ToastUtils.show("评论成功");
                        // After posting, the list restarts from page 1, so the new comment shows
                        // up in the first page, which replaces the rows when it arrives.
                        page = 1;
                        loadFirstPageComments();

                        // Sends a notification only when the commenter is not the item's creator.
                        // The event code follows the type ("1-" gives 7, "2-" gives 8, "3-" gives
                        // 9), and the display mode picks the title; other types send nothing.
                        if (ClassCommentUtils.getDisplayMode() == 1) {
                            // cryptonym 评论对象是否匿名 0：否 1：是
                            if (!PrefsManager.getUserId().equals(creatorId)) {
                                switch (coursewareType) {
                                    case "1-":
                                        sendUMengMessage(PrefsManager.getUserId(), "知识地图章节被评论（讲师）", "7", String.valueOf(courseId), String.valueOf(coursewareId), "", "", "", String.valueOf(anonymousFlag), "");
                                        break;
                                    case "2-":
                                        sendUMengMessage(PrefsManager.getUserId(), "知识地图章节被评论（讲师）", "8", String.valueOf(courseId), String.valueOf(coursewareId), "", "", "", String.valueOf(anonymousFlag), "");
                                        break;
                                    case "3-":
                                        sendUMengMessage(PrefsManager.getUserId(), "知识地图章节被评论（讲师）", "9", String.valueOf(courseId), String.valueOf(coursewareId), "", "", "", String.valueOf(anonymousFlag), "");
                                        break;
                                }
                            }
                        } else {
                            if (!PrefsManager.getUserId().equals(creatorId)) {
                                switch (coursewareType) {
                                    case "1-":
                                        sendUMengMessage(PrefsManager.getUserId(), "课件组章节被评论（讲师）", "7", String.valueOf(courseId), String.valueOf(coursewareId), "", "", "", String.valueOf(anonymousFlag), "");
                                        break;
                                    case "2-":
                                        sendUMengMessage(PrefsManager.getUserId(), "课件组章节被评论（讲师）", "8", String.valueOf(courseId), String.valueOf(coursewareId), "", "", "", String.valueOf(anonymousFlag), "");
                                        break;
                                    case "3-":
                                        sendUMengMessage(PrefsManager.getUserId(), "课件组章节被评论（讲师）", "9", String.valueOf(courseId), String.valueOf(coursewareId), "", "", "", String.valueOf(anonymousFlag), "");
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * update lecturer follow status
     */
    private void updateFollowLecturer() {
        // followStatus 0 or 1 means the user already follows this author, so the call removes the
        // follow; any other value adds one.
        if (followStatus == 0 || followStatus == 1) {
            requestFollow(UrlPaths.deleteMyFollowLecturer, targetUserId);
        } else {
            requestFollow(UrlPaths.addMyFollowLecturer, targetUserId);
        }
    }

    /**
     * load next page
     */
    private void loadMoreComments() {
        // Asks for the current page and pageSize; the rows returned are appended to the ones
        // already shown.
        Map<String, String> params = new HashMap<>();
        params.put("userId", PrefsManager.getUserId());
        params.put("coursewareId", String.valueOf(coursewareId));
        params.put("coursewareType", coursewareType);
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(pageSize));
        JSONObject jsonObject = new JSONObject(params);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareDiscussChapterList, this,
                jsonObject.toString(), new JsonCallback<LzyResponse<FileComment>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<FileComment>> response) {
                        setLoading(true);
                        // Guards against both a null data block and an empty list; either one
                        // counts as no more rows.
                        if (null != response.body().data && response.body().data.getList().size() > 0) {
                            comments.addAll(response.body().data.getList());
                            commentAdapter.setNewData(comments);
                        } else {
                            // An empty first page hides the refresh layout and shows the empty
                            // view; an empty later page only shows a toast and keeps the rows.
                            if (page == 1) {
                                refreshLayout.setVisibility(View.GONE);
                                empty_view.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.show("暂无更多数据!");
                            }
                        }
                        refreshLayout.finishLoadmore();
                    }
                });
    }

    /**
     * get first page
     */
    private void loadFirstPageComments() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", PrefsManager.getUserId());
        params.put("coursewareId", String.valueOf(coursewareId));
        params.put("coursewareType", coursewareType);
        // This call always asks for page 1. It asks for 10 items, or pageSize items on a reload
        // after a follow change.
        params.put("page", String.valueOf(1));
        // Example: after a follow change at page 3, loadMode is 2 and pageSize is 30, so this asks
        // for page 1 with 30 rows.
        params.put("num", String.valueOf(loadMode == 2 ? pageSize : 10));
        JSONObject jsonObject = new JSONObject(params);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareDiscussChapterList, this, jsonObject.toString(), new JsonCallback<LzyResponse<FileComment>>() {
            @Override
            public void onSuccess(Response<LzyResponse<FileComment>> response) {
                setLoading(true);
                if (null != response.body().data && response.body().data.getList().size() != 0) {
                    rv_comment.setVisibility(View.VISIBLE);
                    empty_view.setVisibility(View.GONE);

                    // The list is cleared on page 1 and also on a follow-change reload, where page
                    // may be above 1. Without the second clear, the refetched rows would be added
                    // after the old ones and show up twice.
                    if (page == 1) {
                        comments.clear();
                    }
                    if (loadMode == 2) {
                        comments.clear();
                    }
                    comments.addAll(response.body().data.getList());
                    commentAdapter.setNewData(comments);
                } else {
                    // An empty response on a later page leaves the current rows in place.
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
     * Uses a form-encoded OkGo post, not the JSON body used by the list calls. It is tagged with
     * this fragment like the others.
     */
    private void requestFollow(String followMethod, int followUserId) {
        OkGo.<LzyResponse<Integer>>post(followMethod)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("followUserid", followUserId)
                .execute(new JsonCallback<LzyResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Integer>> response) {
                        // followStatus still holds its value from before the request, so a value
                        // other than 0 or 1 means a follow was just added. Only that case sends
                        // the followed notification with the target's id.
                        if (followStatus != 1 && followStatus != 0) {
                            ToastUtils.show("关注成功");
                            sendUMengMessage(PrefsManager.getUserId(), "被关注", "15", "", "", "", "", String.valueOf(followUserId), "", "");
                        } else {
                            ToastUtils.show("取消关注成功");
                        }
                        // Keeps every loaded row on screen after the change: with page 2, pageSize
                        // becomes 20 and the reload refetches 20 rows from page 1.
                        loadMode = 2;
                        pageSize = 10 * page;
                        loadFirstPageComments();
                    }
                });
    }
}

/*
 * Shows a course's comments as a paged list and lets the user post comments and follow or unfollow
 * commenters. Listeners send requests through a CommentPresenter, which is built with this
 * fragment as its CourseDataView. The result callbacks append batches to the shared comments list
 * that the adapter displays, or replace it when page is 1. The page counter is shared state:
 * posting a comment or changing a follow resets it to 1 and reloads. The views must be bound, the
 * presenter built in initView and the adapter built in initData before addListener wires them up.
 */
package com.project.courses.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.bean.CourseAllBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.AlertDialogUtils;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClassCommentUtils;
import com.project.base.utils.ClearEditText;
import com.project.base.utils.ToastUtils;
import com.project.courses.R;
import com.project.courses.R2;

import app.session.PrefsManager;
import app.courses.presenter.CommentPresenter;
import view.CourseDataView;

import java.util.ArrayList;
import java.util.List;

public class NewCourseCommentFragment extends BaseFragment implements CourseDataView {
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.rv_comment)
    public RecyclerView rv_comment;
    @BindView(R2.id.empty_view)
    public LinearLayout empty_view;
    public CommentPresenter presenter;
    /**
     * The list the adapter is built on; batches are appended here, and it is cleared only when a
     * first page arrives in showMoreCourseList.
     */
    public List<CourseAllBean> comments = new ArrayList<>();
    public BaseQuickAdapter<CourseAllBean, BaseViewHolder> commentAdapter;

    /**
     * Page counter sent with each request; it starts at 1, load-more asks for page + 1, and
     * showCourseList advances it by one per non-empty batch.
     */
    public int page = 1;
    public int pageSize = 10;
    public ClearEditText commentInput;
    public TextView submitButton;
    public int sourceType;
    public int menuType;
    /**
     * Follow state of the commenter whose menu was opened last: 1 is labelled mutual, 0 following,
     * and any other value not following.
     */
    public int followersStatus;
    public int courseId;
    public int commentCount = 0;
    public String targetUserId;
    private String menuUserId;
    public int courseKind;

    public NewCourseCommentFragment() {
    }

    /**
     * The input and send button belong to the host (a recreated fragment finds them in the host
     * by their ids); the plain values are kept in the arguments, which a recreated fragment gets
     * back.
     */
    public NewCourseCommentFragment(int sourceType, int id, ClearEditText commentInput, TextView
            submitButton, String courseUid, int courseKind) {
        Bundle args = new Bundle();
        args.putInt("sourceType", sourceType);
        args.putInt("courseId", id);
        args.putString("targetUserId", courseUid);
        args.putInt("courseKind", courseKind);
        setArguments(args);
        this.commentInput = commentInput;
        this.submitButton = submitButton;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Bundle.getInt yields 0 and getString null for a missing key, and without arguments the
        // fields keep their defaults; onAttach runs before the view is created, so courseId is set
        // before the first load in initData.
        Bundle args = getArguments();
        if (args != null) {
            sourceType = args.getInt("sourceType");
            courseId = args.getInt("courseId");
            targetUserId = args.getString("targetUserId");
            courseKind = args.getInt("courseKind");
        }
    }

    /**
     * Needs commentAdapter from initData, and presenter and submitButton from initView, to be set
     * already, or these calls fail with a null pointer.
     */
    @Override
    public void addListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {


            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // With page at 1, a batch handled by showMoreCourseList replaces the list instead
                // of extending it.
                page = 1;
                presenter.loadComments(courseId + "", page, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The next page of pageSize (10) items is requested; page itself is advanced only
                // once that page arrives.
                presenter.loadMoreComments(courseId + "", page + 1, pageSize);
            }
        });
        submitButton.setOnClickListener(v -> {
            // Blank input only shows a prompt; the text is read again inside the callback, so what
            // gets posted is the text at the moment the callback runs.
            if (!(TextUtils.isEmpty(commentInput.getText().toString()))) {
                // Posting is handed to checkContentScan as a callback instead of being called
                // directly.
                checkContentScan(commentInput.getText().toString(), () ->
                        presenter.addComment(PrefsManager.getUserId(), courseId + "", commentInput.getText().toString(), commentCount));
            } else {
                ToastUtils.show("请输入内容!");
            }
        });
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_more) {
                String statusMessage = "";
                // Only a comment with userStatus 1 that is not marked cryptonym 1 gets menuType 0
                // and a label from its follow state; otherwise menuType 1 is used with an empty
                // label, and followersStatus keeps its previous value.
                if (comments.get(position).getUserStatus() == 1 && comments.get(position).getCryptonym() != 1) {
                    menuType = 0;
                    followersStatus = comments.get(position).getFollowersStatus();
                    if (followersStatus == 1) {
                        statusMessage = "相互关注";
                    } else if (followersStatus == 0) {
                        statusMessage = "已关注";
                    } else {
                        statusMessage = "关注";
                    }
                } else {
                    menuType = 1;
                }
                // The comment author is kept apart from the course owner id given to the
                // constructor, which showEmpty compares the current user against.
                menuUserId = comments.get(position).getUserId() + "";
                // toggleFollow is the action bound to the label, and it reads the followersStatus
                // and menuUserId set just above.
                AlertDialogUtils.showAirSettingPopup(getActivity(), menuType, statusMessage, "举报", () -> toggleFollow(), String.valueOf("1"),
                        String.valueOf(comments.get(position).getId()), "", String.valueOf(comments.get(position).getUserId()));
            }
        });
    }

    /**
     * 关注或者取关
     *
     */
    private void toggleFollow() {
        // States 0 and 1 are the ones labelled as already following, so they unfollow; for
        // example, status 1 posts to deleteMyFollowLecturer and status 2 posts to
        // addMyFollowLecturer.
        if (followersStatus == 0 || followersStatus == 1) {
            requestFollow(UrlPaths.deleteMyFollowLecturer, menuUserId);
        } else {
            requestFollow(UrlPaths.addMyFollowLecturer, menuUserId);
        }
    }


    @Override
    public void initView(View rootView) {
        // A recreated fragment was given no views: it takes the host's, which exist by now.
        if (commentInput == null) {
            commentInput = getActivity().findViewById(R.id.bar_edit_text);
            submitButton = getActivity().findViewById(R.id.tv_send);
        }
        presenter = new CommentPresenter(this);
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setEnableRefresh(false);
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
    public void initData() {
        // The request starts before the adapter is built; the result callbacks use commentAdapter,
        // so they rely on the reply arriving after this method has finished.
        presenter.loadComments(courseId + "", page, pageSize);
        // The adapter wraps the comments list itself, so the callbacks change that list and then
        // hand it back through setNewData.
        commentAdapter = new BaseQuickAdapter<CourseAllBean, BaseViewHolder>(R.layout.item_comment_course, comments) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, CourseAllBean item) {
                ClassCommentUtils.bindCommentHolder(mContext, helper, item.getContent(), item.getUserStatus(), item.getCryptonym(),
                        item.getNickname(), item.getHeadimg(), item.getCreateTime(), item.getUserId() + "");
                ImageView ivMore = (ImageView) helper.itemView.findViewById(R.id.iv_more);
                // Registers the more icon for child clicks, which reach the item-child listener
                // set in addListener.
                helper.addOnClickListener(R.id.iv_more);
                // The icon is hidden on the current user's own comments, so the follow and report
                // menu is offered only for other users; the ids are compared as strings.
                if ((item.getUserId() + "").equals(PrefsManager.getUserId())) {
                    ivMore.setVisibility(View.GONE);
                } else {
                    ivMore.setVisibility(View.VISIBLE);
                }
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_comment.setLayoutManager(layoutManager);
        rv_comment.setAdapter(commentAdapter);
        // With nested scrolling off, an enclosing scrolling parent moves the list as part of its
        // own content.
        rv_comment.setNestedScrollingEnabled(false);
    }

    /**
     * 请求关注、取消关注
     *
     */
    private void requestFollow(String url, String followUserId) {
        // Sends the current user and the target id; the request is tagged with this fragment, so
        // OkGo can cancel it by that tag.
        OkGo.<LzyResponse<Integer>>post(url)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("followUserid", followUserId)
                .execute(new JsonCallback<LzyResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Integer>> response) {
                        // followersStatus still holds the state from before the request, so the
                        // same test as in toggleFollow tells which action succeeded; only a new
                        // follow sends a notification.
                        if (followersStatus == 1 || followersStatus == 0) {
                            ToastUtils.show("取消关注成功");

                        } else {
                            ToastUtils.show("关注成功");
                            sendUMengMessage(PrefsManager.getUserId(), "被关注", "15", "", "", "", "", String.valueOf(followUserId), "", "");
                        }
                        // Reloads from page 1, so the follow labels come from fresh item data.
                        page = 1;
                        presenter.loadComments(courseId + "", page, pageSize);
                    }
                });
    }

    @Override
    public void showCourseList(List<CourseAllBean> objects) {
        setLoading(true);
        // A null or empty batch leaves page unchanged and only shows the no-more-data toast; in
        // either case the load-more indicator is stopped.
        if (objects != null && objects.size() > 0) {
            page++;
            comments.addAll(objects);
            commentAdapter.setNewData(comments);
        } else {
            ToastUtils.show("暂无更多数据!");
        }
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showMoreCourseList(List<CourseAllBean> objects) {
        setLoading(true);
        // Empty data shows the empty view only on page 1; an empty later page leaves the current
        // list as it is.
        if (objects == null || objects.size() == 0) {
            if (page == 1) {
                setContentVisibility(View.GONE, View.VISIBLE);
            }
        } else {
            setContentVisibility(View.VISIBLE, View.GONE);
            // Page 1 replaces the old items, for example after a reload, while other pages are
            // appended.
            if (page == 1) {
                comments.clear();
            }
            comments.addAll(objects);
            commentAdapter.setNewData(comments);
        }
        refreshLayout.finishRefreshing();
    }

    /**
     * The first argument sets the list's visibility and the second sets the empty view's.
     */
    private void setContentVisibility(int isNtContent, int isContent) {
        rv_comment.setVisibility(isNtContent);
        empty_view.setVisibility(isContent);
    }

    @Override
    public void showEmpty() {
        // Handles a successful post: the input is cleared and the keyboard is closed before the
        // reload.
        commentInput.setText("");
        AppUtil.hideSoftKeyboard(getActivity());
        ToastUtils.show("评论成功");
        // Reloads from page 1, where the new comment is.
        page = 1;
        presenter.loadComments(courseId + "", page, pageSize);
        // Credit and the lecturer notification are skipped when users comment on their own course;
        // courseKind 1, 2 or 3 picks the message and type code, and any other kind sends none.
        if (!PrefsManager.getUserId().equals(targetUserId)) {
            addUserCredit(PrefsManager.getUserId(), "评论课程", "", () -> {
            });
            if (courseKind == 1) {
                sendUMengMessage(PrefsManager.getUserId(), "录播课程被评论（讲师）", "1", courseId + "", "", "", "", "", String.valueOf(commentCount), "");
            } else if (courseKind == 2) {
                sendUMengMessage(PrefsManager.getUserId(), "直播课程被评论（讲师）", "2", courseId + "", "", "", "", "", String.valueOf(commentCount), "");
            } else if (courseKind == 3) {
                sendUMengMessage(PrefsManager.getUserId(), "知识地图被评论（讲师）", "3", courseId + "", "", "", "", "", String.valueOf(commentCount), "");
            }
        }

    }

    @Override
    public <T> void showError(Response<T> response) {
        handleError(false, response);
    }

}

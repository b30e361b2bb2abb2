/*
 * Shows a paged list of comments on one live broadcast, posts new comments (optionally anonymous)
 * and lets the user follow or unfollow a commenter from an item's menu. initData builds the
 * adapter over the shared comments list and loads page 1 through initViewModel, which replaces the
 * list on page 1; load more goes through fetchMoreComments, which appends. The fields page,
 * pageSize and loadState are shared by these paths: a follow change widens pageSize to cover every
 * shown item and reloads from page 1, and the next load more turns that width back into a page
 * number. addListener sets a listener on adapter, so it needs initData to have run first.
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
import com.project.courses.student.adapter.LiveCommentAdapter;
import com.project.courses.student.bean.FileComment;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Comment list for a live broadcast. The input box, send button and anonymous toggle belong to the
 * host screen and are handed in (a recreated fragment finds them in the host by their ids), so this
 * fragment only attaches listeners to them.
 */
public class LiveCommentFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.rv_comment)
    public RecyclerView rv_comment;
    @BindView(R.id.empty_view)
    public LinearLayout empty;

    public LiveCommentAdapter adapter;
    /**
     * The same list object is handed to the adapter and passed again to setNewData after each
     * change, so every load edits what the adapter shows.
     */
    public List<FileComment.ListBean> comments = new ArrayList<>();
    /**
     * One-based page number sent as "page"; it always names the last page requested.
     */
    public int page = 1;
    /**
     * Normally 10; after a follow change it is page times pageSize, for example 3 pages shown
     * gives 30.
     */
    public int pageSize = 10;
    /**
     * Sent to the report popup: "4" when ClassCommentUtils.getDisplayMode() is 1, otherwise "12".
     */
    public String reportCode = "";
    /**
     * 1 for comments whose userStatus is 0 or that are anonymous, with an empty confirm text; 0
     * for all others.
     */
    public int dialogType;
    /**
     * Follow state of the last author whose menu set it; 0 or 1 makes the confirm action unfollow,
     * any other value makes it follow.
     */
    public int followersStatus;
    public int followUserId;
    /**
     * Index into comments read later by followOrUnfollow when the popup's confirm action fires.
     */
    public int clickedPosition;
    /**
     * Set to 2 after a follow change, so the next list load replaces the list and the next page
     * number is worked out from the widened pageSize. It goes back to 0 on a pull to refresh, after
     * a comment is sent, or on the next load more.
     */
    public int loadState = 0;
    public ClearEditText inputEdit;
    public Button sendButton;
    /**
     * Host views; this fragment only sets their listeners and reads or clears the input text.
     */
    public ImageView anonymousButton;
    public String teacherId;
    public int liveBroadcastId;
    /**
     * 0 or 1, toggled by anonymousButton and sent as "cryptonym" with each new comment.
     */
    public int anonymous;
    public int chapterId;

    public LiveCommentFragment() {
    }

    /** The plain values are kept in the arguments, which a recreated fragment gets back. */
    public LiveCommentFragment(String teacherId, int liveBroadcastId, ClearEditText inputEdit, Button sendButton, ImageView anonymousButton, int chapterId) {
        Bundle args = new Bundle();
        args.putString("teacherId", teacherId);
        args.putInt("liveBroadcastId", liveBroadcastId);
        args.putInt("chapterId", chapterId);
        setArguments(args);
        // The views cannot go in a Bundle, so a fragment built by the no-argument constructor has
        // them null until initView finds them in the host.
        this.inputEdit = inputEdit;
        this.sendButton = sendButton;
        this.anonymousButton = anonymousButton;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the three plain values come back here; without arguments the fields keep their
        // defaults.
        Bundle args = getArguments();
        if (args != null) {
            teacherId = args.getString("teacherId");
            liveBroadcastId = args.getInt("liveBroadcastId");
            chapterId = args.getInt("chapterId");
        }
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_fragment_comment;
    }

    @Override
    public void initView(View rootView) {
        // A recreated fragment was given no views: it takes the host's, which exist by now.
        if (inputEdit == null) {
            inputEdit = getActivity().findViewById(R.id.bar_edit_text);
            sendButton = getActivity().findViewById(R.id.bar_btn_send);
            anonymousButton = getActivity().findViewById(R.id.iv_niming);
        }
        //设置刷新样式
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
    }

    @Override
    public void addListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting page to 1 makes initViewModel clear the list before adding, and
                // resetting loadState drops any pending widened-page conversion.
                page = 1;
                loadState = 0;
                initViewModel();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // After a follow change the list holds pageSize items loaded as one page; for
                // pageSize 30 the next page is 30 / 10 + 1 = 4 at 10 items, which lines up with
                // the normal paging again.
                if (loadState == 2) {
                    page = (pageSize / 10) + 1;
                    pageSize = 10;
                    loadState = 0;
                } else {
                    page++;
                }

                fetchMoreComments();
            }
        });

        sendButton.setOnClickListener(v -> {
            // Blank input stops here with a toast and no request is made.
            if (TextUtils.isEmpty(inputEdit.getText().toString())) {
                ToastUtils.show("请输入内容!");
                return;
            }
            // sendComment runs only from the callback given to checkContentScan.
            checkContentScan(inputEdit.getText().toString(), () -> {
                sendComment();
            });
        });

        anonymousButton.setOnClickListener(v -> {
            // Any value other than 0 switches anonymity off, so the toggle only moves between 0
            // and 1.
            if (anonymous == 0) {
                AppUtil.tintImage(anonymousButton, R.color.ThemeColor);
                anonymous = 1;
                ToastUtils.show("匿名发布");
            } else {
                anonymousButton.setImageResource(R.drawable.icon_topic_niming);
                anonymous = 0;
                ToastUtils.show("取消匿名发布");

            }
        });


        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Only the more icon is handled; other child clicks fall through to default.
                case R.id.iv_more:
                    this.clickedPosition = position;
                    String confirmButtonText;
                    // Anonymous comments and authors with userStatus 0 get dialogType 1 and no
                    // confirm text; otherwise the text follows followersStatus 1, 0 or any other
                    // value.
                    if (comments.get(position).getUserStatus() == 0 || comments.get(position).getCryptonym() == 1) {
                        dialogType = 1;
                        confirmButtonText = "";
                    } else {
                        dialogType = 0;
                        followersStatus = comments.get(position).getFollowersStatus();
                        if (followersStatus == 1) {
                            confirmButtonText = "相互关注";
                        } else if (followersStatus == 0) {
                            confirmButtonText = "已关注";
                        } else {
                            confirmButtonText = "关注";
                        }
                    }
                    if (ClassCommentUtils.getDisplayMode() == 1) {
                        reportCode = "4";
                    } else {
                        reportCode = "12";
                    }
                    // The confirm action runs followOrUnfollow; the last four arguments are the
                    // report code, broadcast id, comment id and commenter id, all as strings.
                    AlertDialogUtils.showAirSettingPopup(getActivity(), dialogType, confirmButtonText, "举报", () -> {
                        followOrUnfollow();
                    }, reportCode, String.valueOf(liveBroadcastId), String.valueOf(comments.get(position).getId()), String.valueOf(comments.get(position).getUserId()));
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Requests one page of pageSize comments for this broadcast and either fills the list or, on
     * an empty first page, swaps to the empty view.
     */
    private void initViewModel() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        map.put("liveBroadcastId", String.valueOf(liveBroadcastId));
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(pageSize));
        HttpManager.getInstance().GetRequets(UrlPaths.getCoursewareLiveBroadcastComment, this, map, new JsonCallback<LzyResponse<List<FileComment.ListBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<FileComment.ListBean>>> response) {
                setLoading(true);
                // An empty result matters only on page 1, where the list is hidden and the empty
                // view shown; the comments list itself is left as it was.
                if (response.body().data == null || response.body().data.size() == 0) {
                    if (page == 1) {
                        if (comments.size() == 0) {
                        }
                        refreshLayout.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    // Page 1 replaces the list; after a follow change the same request covers
                    // every shown item at once, so their follow states are refetched together.
                    if (page == 1) {
                        comments.clear();
                    }
                    if (loadState == 2) {
                        comments.clear();
                    }

                    comments.addAll(response.body().data);
                    adapter.setNewData(comments);
                }
                // Called on both branches so the pull-to-refresh header always stops.
                refreshLayout.finishRefreshing();
            }
        });
    }


    @Override
    public void initData() {
        adapter = new LiveCommentAdapter(R.layout.item_comment_news, comments);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_comment.setLayoutManager(layoutManager);
        rv_comment.setAdapter(adapter);
        // Nested scrolling is off so scrolling goes to the refresh layout that wraps the list.
        rv_comment.setNestedScrollingEnabled(false);
        initViewModel();
    }

    /**
     * Load more for the current page value; results are appended, never replacing the list.
     */
    private void fetchMoreComments() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        map.put("liveBroadcastId", String.valueOf(liveBroadcastId));
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(pageSize));
        HttpManager.getInstance().GetRequets(UrlPaths.getCoursewareLiveBroadcastComment, this, map, new JsonCallback<LzyResponse<List<FileComment.ListBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<FileComment.ListBean>>> response) {
                setLoading(true);
                // On an empty result the list is hidden for page 1; otherwise a no-more-data toast
                // is shown.
                if (response.body().data != null && response.body().data.size() > 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    comments.addAll(response.body().data);
                    adapter.setNewData(comments);
                } else {
                    if (page == 1) {
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        ToastUtils.show("暂无更多数据!");
                    }
                }
                // Always ends the load-more state, whatever the result.
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void sendComment() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", PrefsManager.getUserId());
        map.put("liveBroadcastId", String.valueOf(liveBroadcastId));
        map.put("discuss", inputEdit.getText().toString());
        map.put("cryptonym", String.valueOf(anonymous));
        HttpManager.getInstance().PostRequets(UrlPaths.addCoursewareLiveBroadcastComment, this, map, new JsonCallback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {
                // Input is cleared only after the server accepts the comment, so a failed send
                // keeps the text.
                inputEdit.setText("");
                //收起软键盘
                AppUtil.hideSoftKeyboard(getActivity());
                ToastUtils.show("评论成功");
                // Credits and the lecturer notice are skipped when the poster is the teacher of
                // this broadcast.
                if (!teacherId.equals(PrefsManager.getUserId())) { // 老师评论自己的课时不计入积分
                    //评论积分
                    addUserCredit(PrefsManager.getUserId(), "评论课程", "", () -> {
                    });
                    // 评论通知（教师）
                    sendUMengMessage(PrefsManager.getUserId(), "课件组章节被评论（讲师）", "9", String.valueOf(chapterId), String.valueOf(liveBroadcastId), "", "", "", String.valueOf(anonymous), "");
                }
                // Reloading from page 1 with loadState 0 replaces the list so the new comment
                // shows with the current paging.
                page = 1;
                loadState = 0;
                initViewModel();
            }
        });
    }

    private void followOrUnfollow() {
        // Reads the author at the position stored when the menu was opened.
        followUserId = comments.get(clickedPosition).getUserId();
        // Statuses 0 and 1 go to the unfollow endpoint; every other value goes to the follow
        // endpoint.
        if (followersStatus == 0 || followersStatus == 1) {
//            取关
            postFollow(UrlPaths.deleteMyFollowLecturer, followUserId);
        } else {
            postFollow(UrlPaths.addMyFollowLecturer, followUserId);
        }
    }

    private void postFollow(String url, int followUserId) {
        OkGo.<LzyResponse<Integer>>post(url)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("followUserid", followUserId)
                .execute(new JsonCallback<LzyResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Integer>> response) {
                        // The same status test picks the toast, and only a new follow sends the
                        // followed-user notice.
                        if (followersStatus == 1 || followersStatus == 0) {
                            ToastUtils.show("取消关注成功");
                        } else {
                            ToastUtils.show("关注成功");
                            // 被关注通知
                            sendUMengMessage(PrefsManager.getUserId(), "被关注", "15", "", "", "", "", String.valueOf(followUserId), "", "");
                        }
                        // Example: three pages shown (page 3, pageSize 10) become pageSize 30 and
                        // page 1, so one request refetches all 30 items with updated follow
                        // states; loadState 2 makes the next load more ask for page 4.
                        loadState = 2;
                        pageSize = page * pageSize;
                        page = 1;
                        initViewModel();
                    }
                });
    }
}

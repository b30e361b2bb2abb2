/*
 * Shows a paged, pull-to-refresh list of comments for the news item whose id arrives in the
 * "newsId" extra. NewsCommentPresenter performs the requests and calls back into showNewsList for
 * first-page or reload results, and into moreData for appended pages. Both callbacks write into
 * the shared comments list that CommentAdapter displays. The more icon on an item opens a dialog
 * whose follow action posts a follow or unfollow request. On success the list is reloaded in one
 * request covering every page seen so far, and listType and pageSize carry that state into later
 * load-more calls.
 */
package com.project.jifu.activity.news;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.adapter.CommentAdapter;
import com.project.base.base.BaseActivity;
import com.project.base.bean.CourseAllBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.AlertDialogUtils;
import com.project.base.utils.ToastUtils;
import com.project.jifu.R;

import app.session.PrefsManager;
import presenter.NewsCommentPresenter;
import e.p.news.view.CourseListView;

import java.util.ArrayList;
import java.util.List;

public class CommentMoreActivity extends BaseActivity implements CourseListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private NewsCommentPresenter presenter;
    private CommentAdapter adapter;
    private List<CourseAllBean> comments = new ArrayList<>();
    /**
     * listType 2 marks a reload after a follow change, in which pageSize holds 10 times the pages
     * loaded; the next refresh or load-more sets listType back to 0. followStatus and targetUserId
     * hold the values of the comment whose menu was opened last.
     */
    private int newsId, page = 1, pageSize = 10, dialogMode, listType, targetUserId, followStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_more;
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public void initView() {
        setTitleText("更多评论");
        refreshLayout.setHeaderView(new SinaRefreshHeader(this));
        presenter = new NewsCommentPresenter<>(this);
        newsId = getIntent().getIntExtra("newsId", 0);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh always asks for page 1 with 10 items and resets the page field.
                listType = 0;
                page = 1;
                presenter.loadNewsComments(newsId, 1, 10);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (2 == listType) {
                    // After a follow reload, pageSize items were fetched as page 1, so paging
                    // resumes after them: with page 3, pageSize is 30 and the next request is page
                    // 30 / 10 + 1 = 4 with 10 items.
                    page = pageSize / 10 + 1;
                } else {
                    page += 1;
                }
                listType = 0;
                presenter.loadMoreNewsComments(newsId, page, 10);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_more) {
                String followText = "";
                // dialogMode 0 with a follow label is chosen only when getUserStatus is 1 and
                // getCryptonym is not 1; followStatus 1 gives 相互关注, 0 gives 已关注 and any other
                // value gives 关注. Every other comment gets dialogMode 1 with an empty label.
                if (1 == comments.get(position).getUserStatus() && !(1 == comments.get(position).getCryptonym())) {
                    dialogMode = 0;
                    followStatus = comments.get(position).getFollowersStatus();
                    followText = (1 == followStatus ? "相互关注" : (0 == followStatus ? "已关注" : "关注"));
                } else {
                    dialogMode = 1;
                }
                targetUserId = comments.get(position).getUserId();
                // The lambda passed here calls toggleFollow, which reads the targetUserId and
                // followStatus stored above.
                AlertDialogUtils.showAirSettingPopup(this, dialogMode, followText, "举报", () -> toggleFollow(), "1", String.valueOf(comments.get(position).getId()), "", String.valueOf(comments.get(position).getUserId()));
            }
        });
    }

    /**
     * 切换「关注」状态
     */
    private void toggleFollow() {
        // Status 0 and 1 both carry a followed label, so those remove the follow; any other status
        // adds one.
        if (0 == followStatus || 1 == followStatus) {
            requestFollow(UrlPaths.deleteMyFollowLecturer, targetUserId);
        } else {
            requestFollow(UrlPaths.addMyFollowLecturer, targetUserId);
        }
    }

    @Override
    public void initData() {
        presenter.loadNewsComments(newsId, page, pageSize);
        adapter = new CommentAdapter(R.layout.item_comment_news, comments);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void moreData(List<CourseAllBean> list) {
        refreshUI(true);
        // Results are appended to what is shown; an empty result on page 1 hides the list, while
        // on a later page it only shows the no-more-data toast.
        if (null != list && 0 < list.size()) {
            refreshLayout.setVisibility(View.VISIBLE);
            comments.addAll(list);
            adapter.setNewData(comments);
        } else {
            if (page == 1) {
                refreshLayout.setVisibility(View.GONE);
            } else {
                ToastUtils.show(getResources().getString(R.string.refresh_no_data));
            }
        }
        // Ends the load-more animation whether or not items arrived.
        refreshLayout.finishLoadmore();
    }

    @Override
    public <T> void showError(Response<T> response) {
        refreshErrorUI(false, response);
    }

    @Override
    public void showNewsList(List<CourseAllBean> list) {
        refreshUI(true);
        if (null == list || 0 == list.size()) {
            if (page == 1) {
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            // A first page replaces the list, and so does a follow reload (listType 2), which
            // fetches every seen page as page 1 while page keeps its value.
            if (page == 1) {
                comments.clear();
            }
            if (2 == listType) {
                comments.clear();
            }
            comments.addAll(list);
            adapter.setNewData(comments);
        }
        refreshLayout.finishRefreshing();
    }

    /**
     * 关注/取消关注
     *
     * @param followUserId 被关注人id
     */
    private void requestFollow(String url, int followUserId) {
        OkGo.<LzyResponse<Integer>>post(url).tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("followUserid", followUserId)
                .execute(new JsonCallback<LzyResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Integer>> response) {
                        // followStatus still holds the status from before the request, so a value
                        // other than 0 or 1 means a follow was just added; only that case calls
                        // sendUMengMessage with code "15" and the followed user's id.
                        if (1 != followStatus && 0 != followStatus) {
                            ToastUtils.show("关注成功");
                            sendUMengMessage(PrefsManager.getUserId(), "被关注", "15", "", "", "", "", String.valueOf(followUserId), "", "");
                        } else {
                            ToastUtils.show("取消关注成功");
                        }
                        // Reloads from page 1 with 10 items for each page seen, leaving the page
                        // field as it is; for example, page 2 requests 20 items and the next
                        // load-more asks for page 3.
                        listType = 2;
                        pageSize = 10 * page;
                        presenter.loadNewsComments(newsId, 1, pageSize);
                    }
                });
    }
}

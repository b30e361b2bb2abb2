/*
 * Lists the posts of one topic, fetched page by page from getQzHtCommentHottestOrLatestList using
 * the type and topicId taken from the arguments. onResume reloads from page 1, while load more
 * requests the next page and appends it. A follow or unfollow chosen from an item's popup widens
 * pageSize and sets loadMode to 2, so all loaded rows come back in one reload. currentPage,
 * pageSize and loadMode are shared by these paths, and the load-more listener reads loadMode to
 * return to normal paging. Item child clicks open the author's page, the post's details or the
 * follow/report popup.
 */
package com.project.circles.topic.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.AlertDialogUtils;
import com.project.base.utils.ToastUtils;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.circles.R;
import com.project.circles.R2;
import com.project.circles.adapter.CircleTopicDetailsAdapter;
import com.project.circles.bean.TopicBean;
import com.project.circles.topic.activity.TopicPostDetailsActivity;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleTopicDetailsFragment extends BaseFragment {
    @BindView(R2.id.recyclerView)
    public IRecyclerView recyclerView;
    /**
     * Pages are 1-based. pageSize starts at 10, grows after a follow change and is 10 again from
     * the next load more.
     */
    public int currentPage = 1;
    public int pageSize = 10;
    /**
     * The adapter is built over topicList, so rows added to the list appear after setNewData.
     */
    public CircleTopicDetailsAdapter adapter;
    public List<TopicBean> topicList = new ArrayList<>();
    /**
     * Follow state of the clicked row's author; 0 and 1 are treated as already followed and any
     * other value as not followed.
     */
    public int followersStatus;
    public String followText;
    public int clickedPosition;
    /**
     * Set to 0 only when the clicked row has status 1 and cryptonym other than 1, otherwise 1; it
     * is passed unchanged to the popup.
     */
    public int dialogType = 0;

    /**
     * 2：关注操作后的刷新
     */
    public int loadMode = 0;

    /**
     * 被点击条目的用户id
     */
    public int targetUserId;

    /**
     * Both are read from the arguments in onAttach and sent as the type and dtHtId query
     * parameters.
     */
    public int type;
    public int topicId;

    public CircleTopicDetailsFragment() {
    }

    public CircleTopicDetailsFragment(int type, int topicId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("topicId", topicId);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            topicId = args.getInt("topicId");
        }
    }

    @Override
    public void initData() {
        adapter = new CircleTopicDetailsAdapter(R.layout.circle_item_topic_details, topicList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setIAdapter(adapter);
        recyclerView.setRefreshEnabled(false);
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void addListener() {
        recyclerView.setOnRefreshListener(() -> {
            recyclerView.post(() -> {
                try {
                    // Resets to page 1 with 10 rows and normal mode before reloading, so a refresh
                    // after a follow change does not reuse the widened pageSize.
                    recyclerView.resetLoadMoreFooter();
                    loadMode = 0;
                    currentPage = 1;
                    pageSize = 10;
                    //刷新
                    loadComments();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        });
        recyclerView.setOnLoadMoreListener(() -> {
            // Fetches only when the footer allows it; requestCommentList resets the footer after a
            // non-empty page and marks it ended after an empty one.
            if (recyclerView.getLoadMoreFooterView().canLoadMore()) {
                if (loadMode == 2) {
                    // After a follow change pageSize covers every loaded row, so paging resumes
                    // after them. For example, num 30 gives page 30/10+1 = 4, of 10 rows again.
                    currentPage = pageSize / 10 + 1;
                    pageSize = 10;
                } else {
                    // Normal paging: after pages 1 and 2, page 3 is requested with num 10.
                    currentPage++;
                }
                // Clearing loadMode means a later loadComments response on a page other than 1
                // appends instead of clearing the list.
                loadMode = 0;
                recyclerView.setLoadMoreLoading();
                requestCommentList();
            }
        });
        // Each branch subtracts 2 from the adapter position to index topicList, so position 2 maps
        // to the first post.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_header) {
                //进入他人主页
                if (topicList.get(position - 2).getCryptonym() == 0) {
                    ARouter.getInstance()
                            .build("/mine/student/activity/StudentPersonActivity")
                            .withString("userId", String.valueOf(topicList.get(position - 2).getUserId()))
                            .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                            .navigation();
                }
            } else if (view.getId() == R.id.ll_content) {
                startActivity(new Intent(getActivity(), TopicPostDetailsActivity.class).putExtra("id", topicList.get(position - 2).getId()));
            } else if (view.getId() == R.id.iv_more) {
                // clickedPosition and targetUserId remain set after the popup opens, so the follow
                // callback acts on this row's author.
                clickedPosition = position - 2;
                if (topicList.get(position - 2).getStatus() == 1) {
                    if (topicList.get(position - 2).getCryptonym() == 1) {
                        dialogType = 1;
                    } else {
                        dialogType = 0;
                        followersStatus = topicList.get(position - 2).getFollowersStatus();
                        // followText is set only in this branch, so when dialogType is 1 it keeps
                        // the text from an earlier click, or null if there was none.
                        if (followersStatus == 1) {
                            followText = "相互关注";
                        } else if (followersStatus == 0) {
                            followText = "已关注";
                        } else {
                            followText = "关注";
                        }
                    }
                } else {
                    dialogType = 1;
                }
                targetUserId = topicList.get(clickedPosition).getUserId();
                //举报
                AlertDialogUtils.showAirSettingPopup(getActivity(), dialogType, followText, "举报",
                        () -> {
                            followOrUnfollow();
                        }, "7", String.valueOf(topicList.get(position - 2).getDtHtId()),
                        String.valueOf(topicList.get(position - 2).getId()),
                        String.valueOf(topicList.get(clickedPosition).getUserId()));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads page 1, which clears and replaces the list; pageSize
        // is left as it is.
        currentPage = 1;
        loadComments();
    }

    /**
     * Widens pageSize so that the reload from page 1 can cover all pages loaded so far. For
     * example, 3 pages of 10 gives num 30.
     */
    private void followOrUnfollow() {
        pageSize = currentPage * pageSize;
        currentPage = 1;
        // Statuses 0 and 1 count as followed, so type 1 unfollows; any other value follows with
        // type 2.
        if (followersStatus == 0 || followersStatus == 1) {
            requestFollow(UrlPaths.deleteMyFollowLecturer, 1, targetUserId);
        } else {
            requestFollow(UrlPaths.addMyFollowLecturer, 2, targetUserId);
        }
    }

    /**
     * Load-more fetch: it appends the returned page to topicList without clearing, and marks the
     * footer ended when the page is empty.
     */
    private void requestCommentList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(currentPage));
        map.put("num", String.valueOf(pageSize));
        map.put("type", String.valueOf(type));
        map.put("userid", PrefsManager.getUserId());
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        map.put("dtHtId", String.valueOf(topicId));
        HttpManager.getInstance().GetRequets(UrlPaths.getQzHtCommentHottestOrLatestList, this, map,
                new JsonCallback<LzyResponse<List<TopicBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<TopicBean>>> response) {
                        if (response.body().data == null || response.body().data.size() == 0) {
                            //无数据时显示加载完成
                            recyclerView.setLoadMoreEnd();
                        } else {
                            topicList.addAll(response.body().data);
                            adapter.setNewData(topicList);
                            //显示是点击加载更多前的状态
                            recyclerView.resetLoadMoreFooter();
                        }
                    }
                });
    }

    /**
     * This type parameter hides the fragment's field; 1 means unfollow and 2 means follow, which
     * picks the toast and whether a notice is sent.
     */
    private void requestFollow(String url, int type, int targetId) {
        OkGo.<LzyResponse<Object>>post(url)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("followUserid", targetId)
                .execute(new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        if (type == 1) {
                            ToastUtils.show("取消关注成功");
                        } else {
                            ToastUtils.show("关注成功");
                            // Only a follow sends a message, addressed to the followed user's id;
                            // an unfollow sends none.
                            sendUMengMessage(PrefsManager.getUserId(), "被关注",
                                    "15", "", "", "", "",
                                    String.valueOf(targetId), "", "");
                        }
                        // loadMode 2 makes loadComments replace the list with the widened page 1,
                        // and it makes the next load more resume after the rows already loaded.
                        loadMode = 2;
                        loadComments();
                    }
                });
    }


    /**
     * Reload path used by onResume, refresh and follow changes: page 1 or loadMode 2 replaces the
     * list and other pages append; an empty first page hides the list.
     */
    private void loadComments() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(currentPage));
        map.put("num", String.valueOf(pageSize));
        map.put("type", String.valueOf(type));
        map.put("userid", PrefsManager.getUserId());
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        map.put("dtHtId", String.valueOf(topicId));
        HttpManager.getInstance().GetRequets(UrlPaths.getQzHtCommentHottestOrLatestList, this, map,
                new JsonCallback<LzyResponse<List<TopicBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<TopicBean>>> response) {
                        if (response.body().data == null || response.body().data.size() == 0) {
                            // An empty response on a later page leaves the list and its visibility
                            // unchanged.
                            if (currentPage == 1) {
                                recyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            //刷新
                            if (currentPage == 1) {
                                topicList.clear();
                            }
                            //点击关注后进行刷新
                            if (loadMode == 2) {
                                topicList.clear();
                            }
                            topicList.addAll(response.body().data);
                            adapter.setNewData(topicList);
                        }
                        // Stops the refresh indicator after every successful response, whether
                        // empty or not.
                        recyclerView.setRefreshing(false);
                    }
                });
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.circle_fragment_find_topic;
    }

}

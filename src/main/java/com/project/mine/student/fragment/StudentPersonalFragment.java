/*
 * Shows one tab of a user's personal page in a single refreshable list: dynamics (tabType 1),
 * topics (2) or events (3), each fetched page by page from its own endpoint for otherUserId.
 * initView reads the tab and user from the arguments, initData builds that tab's adapter and
 * starts the first load, and addListener hooks pull-to-refresh, load-more and item clicks. A
 * refresh resets page to 1 and replaces the list. A load-more increments page and appends to it.
 * The shared page and refreshCount fields tie these together: a load-more reply that arrives after
 * a newer refresh is ignored, and a failed load-more rolls page back.
 */
package com.project.mine.student.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.AlertDialogUtils;
import com.project.base.utils.ToastUtils;
import com.project.base.widgets.refreshrecyclerview.FooterView;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.bean.MineBean;
import com.project.mine.bean.MinePersonalDyBean;
import com.project.mine.student.adapter.MinePersonalEventAdapter;
import com.project.mine.student.adapter.MinePersonalTopicAdapter;
import com.project.mine.student.adapter.PersonalCircleDynamicAdapter;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StudentPersonalFragment extends BaseFragment {


    @BindView(R2.id.recyclerView)
    public IRecyclerView recyclerView;

    /**
     * Selects the tab: 1 dynamics, 2 topics, 3 events. Any other value, including the 0 left by
     * missing arguments, matches no branch, so no adapter, listener or request is set up.
     */
    public int tabType;
    /**
     * Number of the last page requested. Refresh sets it to 1, and each load-more raises it by one
     * before sending.
     */
    public int page = 1;
    public int pageSize = 10;
    // Counts refreshes, so that a load-more reply requested before the latest refresh is dropped.
    private int refreshCount;

    /**
     * 个人信息 动态
     */
    public List<MinePersonalDyBean> dynamicList = new ArrayList<>();
    public PersonalCircleDynamicAdapter dynamicAdapter;


    /**
     * 个人信息 话题
     */
    public List<MineBean> topicList = new ArrayList<>();
    public MinePersonalTopicAdapter topicAdapter;
    /**
     * 个人信息 活动
     */
    public List<MineBean> eventList = new ArrayList<>();
    public MinePersonalEventAdapter eventAdapter;
    public String otherUserId;
    /**
     * Packs the tab type and the user id into the arguments Bundle under "type" and "otheruserId".
     * initView reads them back under the same keys.
     */
    public static Fragment newInstance(int type, String otheruserId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("otheruserId", otheruserId);
        Fragment myNewsFragment = new StudentPersonalFragment();
        myNewsFragment.setArguments(bundle);
        return myNewsFragment;
    }

    @Override
    public void initView(View view) {
        // If there are no arguments, tabType stays 0 and otherUserId stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            tabType = arguments.getInt("type");
            otherUserId= arguments.getString("otheruserId");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_personal_student;
    }

    @Override
    public void addListener() {

        // The refresh work runs on the main thread. page is reset first so that the response handler
        // treats it as page 1 and replaces the list.
        recyclerView.setOnRefreshListener(() -> {
            // Any exception thrown while starting the refresh is printed and swallowed, so a
            // refresh gesture cannot crash the fragment.
            try {
                page = 1;
                // Bumping the counter before the request makes any load-more still in flight see a
                // mismatch and drop its reply.
                refreshCount++;
                // Resetting the footer re-enables load-more after an earlier setLoadMoreEnd.
                recyclerView.resetLoadMoreFooter();
                if (tabType == 1 ) {
                    refreshDynamic();
                } else if (tabType == 2) {
                    refreshTopics();
                } else if (tabType == 3) {
                    refreshEvents();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        recyclerView.setOnLoadMoreListener(() -> {
            FooterView footer = recyclerView.getLoadMoreFooterView();
            // The footer gates load-more, so a second pull while a page is loading, or after the
            // end was reached, sends no request.
            if (footer.canLoadMore()) {
                recyclerView.setLoadMoreLoading();
                if (tabType == 1 ) {
                    loadMoreDynamic();
                } else if (tabType == 2) {
                    loadMoreTopics();
                } else if (tabType == 3) {
                    loadMoreEvents();
                }
            }
        });
        // The tab's adapter is dereferenced here, so initData must already have created it for the
        // current tabType.
        if (tabType == 1 ) {
            // The click position is reduced by 2 before dynamicList is indexed. For example,
            // position 2 maps to the first item.
            dynamicAdapter.setOnItemClickListener((adapter, view, position) -> {
                // 去动态详情
                ARouter.getInstance().build("/circles/dynamic/activity/DynamicDetailsActivity")
                        .withInt("id", dynamicList.get(position - 2).getId()).withInt("userId", dynamicList.get(position - 2).getUserId())
                        .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
            });

            dynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the iv_more child opens the popup, and it is given the dynamic's id and
                    // author id from the same position offset by 2.
                    if (view.getId() == R.id.iv_more) {
                        //弹窗
                        AlertDialogUtils.showAirSettingPopup(getActivity(), 1, "", "举报", () -> onReportClick(), "6", String.valueOf(dynamicList.get(position - 2).getId()), "", String.valueOf(dynamicList.get(position - 2).getUserId()));
                    }
                }

                private void onReportClick() {

                }
            });

        } else if (tabType == 2) {
            // 跳转话题详情
            topicAdapter.setOnTopicClickListener(position -> {
                // Unlike the dynamics and events handlers, the topic callback indexes topicList
                // with the position it receives, without subtracting 2.
                ARouter.getInstance().build("/circles/topic/activity/TopicPostDetailsActivity")
                        .withInt("id", topicList.get(position).getId())
                        .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
            });
        }  else if (tabType == 3) {
            eventAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Only events with state 1 open the detail screen. Any other state shows a toast
                // instead.
                if (eventList.get(position - 2).getState() == 1) {
                    ARouter.getInstance().build("/circles/event/activity/EventDetailsActivity")
                            .withInt("id", eventList.get(position - 2).getId())
                            .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                } else {
                    ToastUtils.show("该活动不存在");
                }
            });
        }
    }

    @Override
    public void initData() {

        // Creates only the current tab's adapter around the shared list, then fires the first load
        // with page still 1, so that reply fills the list.
        if (tabType == 1) {
            // 动态
            dynamicAdapter = new PersonalCircleDynamicAdapter(R.layout.mine_personal_item_img, dynamicList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setIAdapter(dynamicAdapter);
            refreshDynamic();

        } else if (tabType == 2) {
            // 话题

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            topicAdapter = new MinePersonalTopicAdapter(getActivity(), topicList);
            recyclerView.setIAdapter(topicAdapter);
            refreshTopics();

        } else if (tabType == 3) {
            // 活动
            eventAdapter = new MinePersonalEventAdapter(R.layout.mine_personal_item_event, eventList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setIAdapter(eventAdapter);
            refreshEvents();
        }
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    /**
     * 用户动态前刷新
     */
    private void refreshDynamic() {
        // Captured so the reply decides whether to clear the list from the page this request was
        // sent with, not from whatever page holds when the reply arrives.
        final int requestedPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(pageSize));
        map.put("userId", otherUserId);
        // otherUserId must be non-null here, since equals is called on it. When the viewed user is
        // not the signed-in user, the request adds cryptonym "0".
        if (!otherUserId.equals(PrefsManager.getUserId())) {
            map.put("cryptonym", String.valueOf(0));
        }
        JSONObject object = new JSONObject(map);

        HttpManager.getInstance().postRequestUpJson(UrlPaths.personalDtList, this, object.toString(), new JsonCallback<LzyResponse<List<MinePersonalDyBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<LzyResponse<List<MinePersonalDyBean>>> response) {
                // A null or empty reply leaves the list untouched. Only a first-page reply then
                // hides the list view.
                if (response.body().data != null && response.body().data.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    if (requestedPage == 1) {
                        // Page 1 replaces the old items. The later addAll then holds exactly this
                        // page's items.
                        getDynamicList(StudentPersonalFragment.this).clear();
                    }
                    getDynamicList(StudentPersonalFragment.this).addAll(response.body().data);
                    //设置适配器
                    dynamicAdapter.setNewData(getDynamicList(StudentPersonalFragment.this));
                } else {
                    if (requestedPage == 1) {
                        // 没有数据
                        recyclerView.setVisibility(View.GONE);
                    }
                }
                // The refresh indicator is stopped on both success and error, whatever the data.
                recyclerView.setRefreshing(false);
            }

            @Override
            public void onError(Response<LzyResponse<List<MinePersonalDyBean>>> response) {
                super.onError(response);
                recyclerView.setRefreshing(false);
            }
        });

    }

    /**
     * 我的动态上拉加载更多
     */
    private void loadMoreDynamic() {
        // Sends the next page with the refresh generation captured at send time. For example, with
        // page 1, page becomes 2 and "2" is sent.
        Map<String, String> map = new HashMap<>();
        final int requestRefreshCount = refreshCount;
        map.put("page", String.valueOf(++page));
        map.put("num", String.valueOf(pageSize));
        map.put("userId", otherUserId);
        if (!otherUserId.equals(PrefsManager.getUserId())) {
            map.put("cryptonym", String.valueOf(0));
        }
        JSONObject object = new JSONObject(map);

        HttpManager.getInstance().postRequestUpJson(UrlPaths.personalDtList, this, object.toString(), new JsonCallback<LzyResponse<List<MinePersonalDyBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<LzyResponse<List<MinePersonalDyBean>>> response) {
                // Drops a reply whose refresh generation is no longer current, so items from
                // before the refresh are not appended to the new list.
                if (requestRefreshCount != refreshCount) {
                    return;
                }
                if (response.body().data != null && response.body().data.size() != 0) {
                    getDynamicList(StudentPersonalFragment.this).addAll(response.body().data);
                    dynamicAdapter.setNewData(getDynamicList(StudentPersonalFragment.this));
                    recyclerView.resetLoadMoreFooter();
                } else {
                    // An empty or null page marks the end of the list. page keeps its incremented
                    // value, and the footer then blocks further load-more until a refresh.
                    recyclerView.setLoadMoreEnd();
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<MinePersonalDyBean>>> response) {
                super.onError(response);
                if (requestRefreshCount == refreshCount) {
                    // Undoes the pre-increment only for the current generation. For example, page
                    // 2 fails and returns to 1, so the next load-more asks for 2 again. After a
                    // refresh, page already restarted at 1 and is left alone.
                    page--;
                    recyclerView.resetLoadMoreFooter();
                }
            }
        });

    }

    /**
     * 用户话题前刷新
     */
    private void refreshTopics() {
        final int requestedPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(pageSize));
        map.put("userId", otherUserId);
        if (!otherUserId.equals(PrefsManager.getUserId())) {
            map.put("cryptonym", String.valueOf(0));
        }

        JSONObject object = new JSONObject(map);

        // Same refresh flow as dynamics, against the topic endpoint, pushing the list into the
        // topic adapter with setList.
        HttpManager.getInstance().postRequestUpJson(UrlPaths.personalHtandHtCommentPl, this, object.toString(), new JsonCallback<LzyResponse<List<MineBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<LzyResponse<List<MineBean>>> response) {
                if (response.body().data != null && response.body().data.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    if (requestedPage == 1) {
                        getTopicList(StudentPersonalFragment.this).clear();
                    }
                    getTopicList(StudentPersonalFragment.this).addAll(response.body().data);
                    //设置适配器
                    getTopicAdapter(StudentPersonalFragment.this).setList(getTopicList(StudentPersonalFragment.this));
                } else {
                    if (requestedPage == 1) {
                        // 没有数据
                        recyclerView.setVisibility(View.GONE);
                    }
                }
                recyclerView.setRefreshing(false);
            }

            @Override
            public void onError(Response<LzyResponse<List<MineBean>>> response) {
                super.onError(response);
                recyclerView.setRefreshing(false);
            }
        });

    }

    /**
     * 我的话题上拉加载更多
     */
    private void loadMoreTopics() {
        Map<String, String> map = new HashMap<>();
        final int requestRefreshCount = refreshCount;
        // Like the other load-more methods, page is raised before sending and lowered again in
        // onError for the current generation.
        map.put("page", String.valueOf(++page));
        map.put("num", String.valueOf(pageSize));
        map.put("userId", otherUserId);
        if (!otherUserId.equals(PrefsManager.getUserId())) {
            map.put("cryptonym", String.valueOf(0));
        }

        JSONObject object = new JSONObject(map);

        HttpManager.getInstance().postRequestUpJson(UrlPaths.personalHtandHtCommentPl, this, object.toString(), new JsonCallback<LzyResponse<List<MineBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<LzyResponse<List<MineBean>>> response) {
                // A reply from before the latest refresh is discarded, as in loadMoreDynamic.
                if (requestRefreshCount != refreshCount) {
                    return;
                }
                if (response.body().data != null && response.body().data.size() != 0) {
                    getTopicList(StudentPersonalFragment.this).addAll(response.body().data);
                    //设置适配器
                    getTopicAdapter(StudentPersonalFragment.this).setList(getTopicList(StudentPersonalFragment.this));
                    recyclerView.resetLoadMoreFooter();
                } else {
                    recyclerView.setLoadMoreEnd();
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<MineBean>>> response) {
                super.onError(response);
                if (requestRefreshCount == refreshCount) {
                    page--;
                    recyclerView.resetLoadMoreFooter();
                }
            }
        });

    }


    /**
     * 用户活动前刷新
     */
    private void refreshEvents() {
        final int requestedPage = page;
        Map<String, String> map = new HashMap<>();
        // The event requests send no cryptonym field, whichever user is shown.
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(pageSize));
        map.put("userId", otherUserId);
        JSONObject object = new JSONObject(map);

        HttpManager.getInstance().postRequestUpJson(UrlPaths.personalHdList, this, object.toString(), new JsonCallback<LzyResponse<List<MineBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<LzyResponse<List<MineBean>>> response) {
                if (response.body().data != null && response.body().data.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    if (requestedPage == 1) {
                        getEventList(StudentPersonalFragment.this).clear();
                    }
                    getEventList(StudentPersonalFragment.this).addAll(response.body().data);
                    //设置适配器
                    getEventAdapter(StudentPersonalFragment.this).setList(getEventList(StudentPersonalFragment.this));
                } else {
                    if (requestedPage == 1) {
                        // 没有数据
                        recyclerView.setVisibility(View.GONE);
                    }
                }
                recyclerView.setRefreshing(false);
            }

            @Override
            public void onError(Response<LzyResponse<List<MineBean>>> response) {
                super.onError(response);
                recyclerView.setRefreshing(false);
            }
        });

    }

    /**
     * 我的活动上拉加载更多
     */
    private void loadMoreEvents() {
        Map<String, String> map = new HashMap<>();
        final int requestRefreshCount = refreshCount;
        map.put("page", String.valueOf(++page));
        map.put("num", String.valueOf(pageSize));
        map.put("userId", otherUserId);
        JSONObject object = new JSONObject(map);

        HttpManager.getInstance().postRequestUpJson(UrlPaths.personalHdList, this, object.toString(), new JsonCallback<LzyResponse<List<MineBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<LzyResponse<List<MineBean>>> response) {
                if (requestRefreshCount != refreshCount) {
                    return;
                }
                if (response.body().data != null && response.body().data.size() != 0) {
                    getEventList(StudentPersonalFragment.this).addAll(response.body().data);
                    //设置适配器
                    getEventAdapter(StudentPersonalFragment.this).setNewData(getEventList(StudentPersonalFragment.this));
                    recyclerView.resetLoadMoreFooter();
                } else {
                    recyclerView.setLoadMoreEnd();
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<MineBean>>> response) {
                super.onError(response);
                // Only a failure in the current refresh generation rolls page back and re-enables
                // the footer.
                if (requestRefreshCount == refreshCount) {
                    page--;
                    recyclerView.resetLoadMoreFooter();
                }
            }
        });
    }

    /**
     * Static accessors that return the fragment's own fields. The list getters return raw List, so
     * the callers' addAll calls are unchecked.
     */
    public static int getPage(StudentPersonalFragment fragment) {
        return fragment.page;
    }

    public static List getDynamicList(StudentPersonalFragment fragment) {
        return fragment.dynamicList;
    }

    public static List getTopicList(StudentPersonalFragment fragment) {
        return fragment.topicList;
    }

    public static MinePersonalTopicAdapter getTopicAdapter(StudentPersonalFragment fragment) {
        return fragment.topicAdapter;
    }

    public static List getEventList(StudentPersonalFragment fragment) {
        return fragment.eventList;
    }

    public static MinePersonalEventAdapter getEventAdapter(StudentPersonalFragment fragment) {
        return fragment.eventAdapter;
    }
}

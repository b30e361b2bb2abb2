/*
 * Lists the current user's own published items of one kind in a refreshable, paginated
 * IRecyclerView. The kind comes from the "type" argument: 1 dynamics, 2 topics, 3 events. onAttach
 * reads type, and initData creates only the matching adapter and loads the first page. addListener
 * wires pull-to-refresh, which resets page to 1 and reloads, and load-more, which increments page
 * and appends. It also wires item clicks that open detail screens. addListener sets listeners on
 * the adapter for the current type, so that adapter must exist before it runs. All three kinds
 * share the page and pageSize counters. Deleting a dynamic goes through a ConfirmPopup and then
 * reloads page 1.
 */
package com.project.circles.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.ToastUtils;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.circles.R;
import com.project.circles.R2;
import com.project.circles.bean.CircleDataBean;
import com.project.circles.dynamic.activity.DynamicDetailsActivity;
import com.project.circles.event.activity.EventDetailsActivity;
import com.project.circles.mine.MineEventDetailsActivity;
import com.project.circles.mine.MineTopicDetailsActivity;
import com.project.circles.mine.adapter.MineDynamicAdapter;
import com.project.circles.mine.adapter.MineEventAdapter;
import com.project.circles.mine.adapter.MineTopicFindAdapter;
import com.project.circles.topic.activity.CircleTopicDetailsActivity;

import app.session.PrefsManager;
import com.project.base.widgets.ConfirmPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MineReleaseFragment extends BaseFragment {
    @BindView(R2.id.recyclerView)
    public IRecyclerView recyclerView;
    @BindView(R2.id.ll_parent)
    public LinearLayout ll_parent;
    /**
     * Only the adapter matching type is created in initData; the other two stay null.
     */
    public MineDynamicAdapter dynamicAdapter;
    public MineTopicFindAdapter       topicAdapter;
    public MineEventAdapter           eventAdapter;
    public  ConfirmPopup               dialog;
    /**
     * A 1-based page number shared by refresh and load-more. Refresh paths set it to 1, and each
     * load-more adds one before sending.
     */
    public int                        page  = 1;
    /**
     * Sent as "num", the number of items requested per page.
     */
    public int                        pageSize = 10;
    public List<CircleDataBean> dynamicList = new ArrayList<CircleDataBean>();
    public List<CircleDataBean> topicList   = new ArrayList<>();
    public List<CircleDataBean> eventList   = new ArrayList<>();
    /**
     * Only 1, 2 and 3 are handled. A missing argument leaves it at 0, so no adapter, list or
     * listener is set up.
     */
    public int                  type;

    public MineReleaseFragment() {
    }

    /**
     * Storing type in the arguments Bundle rather than a field lets it survive when Android
     * recreates the fragment through the no-argument constructor.
     */
    public MineReleaseFragment(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when the key is absent, which matches none of the handled types.
            type = args.getInt("type");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.circle_fragment_find_topic;
    }

    @Override
    public void addListener() {
        // The reload is posted to the view's message queue. page is reset before loading so the
        // refresh paths, which check page == 1, clear the list instead of appending.
        recyclerView.setOnRefreshListener(() -> recyclerView.post(() -> {
            try {
                page = 1;
                recyclerView.resetLoadMoreFooter();
                if (type == 1) {
                    loadDynamics();
                } else if (type == 2) {
                    refreshTopics();
                } else if (type == 3) {
                    refreshEvents();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }));
        // canLoadMore keeps a second request from starting while the footer is already loading or
        // has reached the end. setLoadMoreLoading marks the footer busy until the callback resets
        // or ends it.
        recyclerView.setOnLoadMoreListener(() -> {
            if (recyclerView.getLoadMoreFooterView().canLoadMore()) {
                recyclerView.setLoadMoreLoading();
                if (type == 1) {
                    loadMoreDynamics();
                } else if (type == 2) {
                    loadMoreTopics();
                } else if (type == 3) {
                    loadMoreEvents();
                }
            }
        });
        if (type == 1) {
            // Adapter positions here are two ahead of list indices, so a click at position 2 reads
            // dynamicList.get(0). The same offset is used for topics and events.
            dynamicAdapter.setOnItemClickListener(((adapter, view, position) -> {
                startActivity(new Intent(getActivity(), DynamicDetailsActivity.class).putExtra("id",
                        dynamicList.get(position - 2).getId()).putExtra("userId", dynamicList.get(position - 2).getUserId()));
            }));
            dynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.iv_delete) {
                        // The popup is kept in the dialog field so deleteRelease's callback can
                        // dismiss it once the server confirms the deletion.
                        dialog = new ConfirmPopup(getActivity(), ll_parent, "确认删除该条动态吗?", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteRelease(dynamicList.get(position - 2).getId());
                            }
                        });
                    }
                }
            });
        } else if (type == 2) {
            topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // An auditState of 1 opens the public topic detail screen. Any other state
                    // opens MineTopicDetailsActivity and passes the state along.
                    if (topicList.get(position - 2).getAuditState() == 1) {
                        startActivity(new Intent(getActivity(), CircleTopicDetailsActivity.class).putExtra("id",
                                topicList.get(position - 2).getId()).putExtra("name",
                                topicList.get(position - 2).getTitle()));
                    } else {
                        startActivity(new Intent(getActivity(), MineTopicDetailsActivity.class).putExtra("id",
                                topicList.get(position - 2).getId()).putExtra("name",
                                topicList.get(position - 2).getTitle()).putExtra("state",
                                topicList.get(position - 2).getAuditState()));
                    }
                }
            });
        } else if (type == 3) {
            eventAdapter.setOnItemClickListener(((adapter, view, position) -> {
                // Same split as topics: state 1 goes to the public event detail screen, and other
                // states go to MineEventDetailsActivity with id, title and state.
                if (eventList.get(position - 2).getAuditState() == 1) {
                    startActivity(new Intent(getActivity(), EventDetailsActivity.class).putExtra("id",
                            eventList.get(position - 2).getId()));
                } else {
                    startActivity(new Intent(getActivity(), MineEventDetailsActivity.class).putExtra("id",
                            eventList.get(position - 2).getId()).putExtra("name",
                            eventList.get(position - 2).getTitle()).putExtra("state",
                            eventList.get(position - 2).getAuditState()));
                }
            }));
        }
    }

    @Override
    public void initData() {
        // Each branch builds the adapter over its own list, sets a vertical LinearLayoutManager
        // and loads page 1, because page starts at 1.
        if (type == 1) {
            dynamicAdapter = new MineDynamicAdapter(R.layout.mine_item_dynamic, dynamicList);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(manager);
            recyclerView.setIAdapter(dynamicAdapter);
            loadDynamics();
        } else if (type == 2) {
            topicAdapter = new MineTopicFindAdapter(R.layout.mine_item_topic_find, topicList);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(manager);
            recyclerView.setIAdapter(topicAdapter);
            refreshTopics();
        }else if(type==3){
            eventAdapter=new MineEventAdapter(R.layout.mine_item_event,eventList);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(manager);
            recyclerView.setIAdapter(eventAdapter);
            refreshEvents();
        }
    }

    @Override
    public void initView(View view) {

    }
    @Override
    public boolean useContentPage() {
        return false;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    //动态
    private void loadMoreDynamics() {
        Map<String, String> param = new HashMap<>();
        // The pre-increment means the first load-more after a refresh requests page 2. The shared
        // counter is updated before the response arrives.
        param.put("page", String.valueOf(++page));
        param.put("num", String.valueOf(pageSize));
        param.put("userId", PrefsManager.getUserId());
        JSONObject jsonObject = new JSONObject(param);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.myPublishDtList, this,
                jsonObject.toString(), new JsonCallback<LzyResponse<List<CircleDataBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<CircleDataBean>>> response) {
                        // A null or empty page marks the footer as ended, so canLoadMore stops
                        // further requests until a refresh resets the footer.
                        if (response.body().data == null || response.body().data.size() == 0) {
                            recyclerView.setLoadMoreEnd();
                            return;
                        }
                        dynamicList.addAll(response.body().data);
                        // New items are appended to the existing list, and the adapter gets the
                        // whole list again, so earlier pages stay on screen.
                        dynamicAdapter.setNewData(dynamicList);
                        recyclerView.resetLoadMoreFooter();
                    }
                });
    }
    //活动
    private void loadMoreEvents() {
        Map<String, String> param = new HashMap<>();
        // Same flow as loadMoreDynamics, against the events endpoint and eventList.
        param.put("page", String.valueOf(++page));
        param.put("num", String.valueOf(pageSize));
        param.put("userId", PrefsManager.getUserId());
        JSONObject jsonObject = new JSONObject(param);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.myPublishHdList, this,
                jsonObject.toString(), new JsonCallback<LzyResponse<List<CircleDataBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<CircleDataBean>>> response) {
                        if (response.body().data == null || response.body().data.size() == 0) {
                            recyclerView.setLoadMoreEnd();
                            return;
                        }
                        eventList.addAll(response.body().data);
                        eventAdapter.setNewData(eventList);
                        recyclerView.resetLoadMoreFooter();
                    }
                });
    }
    //话题
    private void loadMoreTopics() {
        Map<String, String> param = new HashMap<>();
        // Same flow as loadMoreDynamics, against the topics endpoint and eventAdapter's sibling
        // topicAdapter.
        param.put("page", String.valueOf(++page));
        param.put("num", String.valueOf(pageSize));
        param.put("userId", PrefsManager.getUserId());
        JSONObject jsonObject = new JSONObject(param);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.qzMyPublishHt, this,
                jsonObject.toString(), new JsonCallback<LzyResponse<List<CircleDataBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<CircleDataBean>>> response) {
                        if (response.body().data == null || response.body().data.size() == 0) {
                            recyclerView.setLoadMoreEnd();
                            return;
                        }
                        topicList.addAll(response.body().data);
                        topicAdapter.setNewData(topicList);
                        recyclerView.resetLoadMoreFooter();
                    }
                });
    }
    //刷新动态
    private void loadDynamics() {
        Map<String, String> param = new HashMap<>();
        // page is sent as it is, not incremented. It is 1 on every path shown that calls this
        // method: first load, refresh and after a delete.
        param.put("page", String.valueOf(page));
        param.put("num", String.valueOf(pageSize));
        param.put("userId", PrefsManager.getUserId());
        JSONObject jsonObject = new JSONObject(param);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.myPublishDtList, this,
                jsonObject.toString(), new JsonCallback<LzyResponse<List<CircleDataBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<CircleDataBean>>> response) {
                        // On data, page 1 clears the list first so a refresh replaces rather than
                        // duplicates. An empty first page hides the whole list view, and a later
                        // non-empty reply shows it again.
                        if (response.body().data != null && response.body().data.size() != 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            if (page == 1) {
                                dynamicList.clear();
                            }
                            dynamicList.addAll(response.body().data);
                            dynamicAdapter.setNewData(dynamicList);
                        } else if (page == 1) {
                            recyclerView.setVisibility(View.GONE);
                        }
                        // Stops the refresh spinner after any successful reply, whether it had
                        // data or not.
                        recyclerView.setRefreshing(false);
                    }
                });
    }
    //刷新活动
    private void refreshEvents() {
        Map<String, String> param = new HashMap<>();
        // Same flow as loadDynamics for events, but it hands the list to the adapter with setList
        // instead of setNewData.
        param.put("page", String.valueOf(page));
        param.put("num", String.valueOf(pageSize));
        param.put("userId", PrefsManager.getUserId());
        JSONObject jsonObject = new JSONObject(param);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.myPublishHdList, this,
                jsonObject.toString(), new JsonCallback<LzyResponse<List<CircleDataBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<CircleDataBean>>> response) {
                        if (response.body().data != null && response.body().data.size() != 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            if (page == 1) {
                                eventList.clear();
                            }
                            eventList.addAll(response.body().data);
                            eventAdapter.setList(eventList);
                        } else if (page == 1) {
                            recyclerView.setVisibility(View.GONE);
                        }
                        recyclerView.setRefreshing(false);
                    }
                });
    }
    //刷新话题
    private void refreshTopics() {
        Map<String, String> param = new HashMap<>();
        // Same flow as refreshEvents, against the topics endpoint and topicList.
        param.put("page", String.valueOf(page));
        param.put("num", String.valueOf(pageSize));
        param.put("userId", PrefsManager.getUserId());
        JSONObject jsonObject = new JSONObject(param);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.qzMyPublishHt, this,
                jsonObject.toString(), new JsonCallback<LzyResponse<List<CircleDataBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<CircleDataBean>>> response) {
                        if (response.body().data != null && response.body().data.size() != 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            if (page == 1) {
                                topicList.clear();
                            }
                            topicList.addAll(response.body().data);
                            topicAdapter.setList(topicList);
                        } else if (page == 1) {
                            recyclerView.setVisibility(View.GONE);
                        }
                        recyclerView.setRefreshing(false);
                    }
                });
    }
    //删除动态
    private void deleteRelease(int id) {
        // Sends only the item id. On success it closes the confirmation popup and shows a toast,
        // then resets page to 1 so loadDynamics clears and refetches the first page without the
        // deleted item.
        Map<String, String> param = new HashMap<>();
        param.put("id", String.valueOf(id));
        JSONObject jsonObject = new JSONObject(param);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.deleteHt, this,
                jsonObject.toString(), new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        dialog.dismiss();
                        ToastUtils.show("删除成功");
                        page = 1;
                        loadDynamics();
                    }
                });
    }
}

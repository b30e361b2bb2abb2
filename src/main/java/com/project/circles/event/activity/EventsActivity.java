package com.project.circles.event.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.circles.R;
import com.project.circles.adapter.CircleEventAdapter;
import com.project.circles.bean.CircleEventBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shows a paged list of circle events with pull-to-refresh and load-more. Refresh and onResume
 * reset page to 1 and replace the list. Load-more increments page and appends. Both call the same
 * endpoint with page and num. Tapping an item opens EventDetailsActivity with its id and title,
 * and the release icon opens EventStartActivity.
 */
public class EventsActivity extends BaseActivity {

    @BindView(R.id.iv_release)
    public ImageView iv_release;
    @BindView(R.id.recycler_view)
    public IRecyclerView recyclerView;

    public CircleEventAdapter adapter;
    /**
     * The next page to request, counted from 1. Refresh resets it, and loadMoreEvents increments
     * it before sending.
     */
    public int page = 1;
    /**
     * Sent as num, the number of events asked for per page.
     */
    public int pageSize = 10;
    /**
     * Shared with the adapter. The responses clear it or append to it, then hand it back through
     * setNewData.
     */
    public List<CircleEventBean> eventList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_events;
    }

    @Override
    public void initView() {
        setTitleText("活动");
        adapter = new CircleEventAdapter(R.layout.circle_item_event, eventList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setIAdapter(adapter);

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Pull-to-refresh work is posted to the main thread.
        recyclerView.setOnRefreshListener(() -> recyclerView.post(() -> {
            try {
                page = 1;
                // The footer is reset so that load-more works again after an earlier end-of-list
                // state.
                recyclerView.resetLoadMoreFooter();
                refreshEvents();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
        recyclerView.setOnLoadMoreListener(() -> {
            // Requests more only when the footer allows it, which prevents overlapping load-more
            // calls.
            if( recyclerView.getLoadMoreFooterView().canLoadMore() ){
                recyclerView.setLoadMoreLoading();
                loadMoreEvents();
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter position is two ahead of the eventList index, so position 2 opens the
            // first event.
            startActivity(new Intent(this,EventDetailsActivity.class)
                    .putExtra("id",eventList.get(position - 2).getId())
                    .putExtra("title",eventList.get(position - 2).getTitle()));
        });
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @OnClick(R.id.iv_release)
    public void onClick() {
        startActivity(new Intent(this, EventStartActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen returns, for example after publishing from
        // EventStartActivity.
        page = 1;
        refreshEvents();
    }

    /**
     * 下拉刷新活动
     *
     */
    private void refreshEvents() {

        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(pageSize));
        JSONObject jsonObject = new JSONObject(params);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.selectApiQzHd, this, jsonObject.toString(), new JsonCallback<LzyResponse<List<CircleEventBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<CircleEventBean>>> response) {
                if (response.body().data != null && response.body().data.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // Page 1 replaces the list instead of appending to it.
                    if (page == 1) {
                        eventList.clear();
                    }
                    eventList.addAll(response.body().data);
                    adapter.setNewData(eventList);
                } else if (page == 1) {
                    // An empty first page hides the list.
                    recyclerView.setVisibility(View.GONE);
                }
                // Runs on every successful response, including empty ones, so the refresh spinner
                // stops.
                recyclerView.setRefreshing(false);
            }
        });
    }

    /**
     * 上拉加载更多活动
     *
     */
    private void loadMoreEvents() {

        Map<String, String> params = new HashMap<>();
        // Pre-increment: from page 1 this requests page 2.
        params.put("page", String.valueOf(++page));
        params.put("num", String.valueOf(pageSize));
        JSONObject jsonObject = new JSONObject(params);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.selectApiQzHd, this, jsonObject.toString(), new JsonCallback<LzyResponse<List<CircleEventBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<CircleEventBean>>> response) {
                if (response.body().data != null && response.body().data.size() != 0) {
                    //请求成功
                    eventList.addAll(response.body().data);
                    adapter.setNewData(eventList);
                    recyclerView.resetLoadMoreFooter();
                } else {
                    // An empty page marks the end of the list, and the footer stops offering to
                    // load more until the next refresh resets it.
                    recyclerView.setLoadMoreEnd();
                }
            }
        });


    }
}

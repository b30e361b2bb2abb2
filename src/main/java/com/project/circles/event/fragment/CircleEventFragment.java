/*
 * Shows a paged list of circle events from the hottest-events endpoint, with pull-to-refresh,
 * load-more and links to the full event list, the event-start screen and each event's details.
 * initData wraps the shared events list in the adapter and makes the first request through
 * refresh. refresh sends the current page and replaces the rows when page is 1. loadMore advances
 * page first and appends what comes back. Both callbacks write into the same events list and hand
 * that list back to the adapter, so page and events must stay in step between the two paths.
 */
package com.project.circles.event.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.circles.R;
import com.project.circles.R2;
import com.project.circles.bean.CircleEventBean;
import com.project.circles.event.activity.EventDetailsActivity;
import com.project.circles.event.activity.EventStartActivity;
import com.project.circles.event.activity.EventsActivity;
import com.project.circles.event.adapter.CircleHuoDongAdapter;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleEventFragment extends BaseFragment {

    @BindView(R2.id.recyclerView)
    public IRecyclerView recyclerView;

    @BindView(R2.id.tv_more_event)
    public TextView tv_more_event;

    @BindView(R2.id.iv_empty)
    public ImageView ivEmpty;

    @BindView(R2.id.iv_release)
    public ImageView ivRelease;
    @BindView(R2.id.tv_empty_tip)
    public TextView tvEmptyTip;

    /**
     * Item clicks index into this list, and the adapter is built over it. Both request callbacks
     * fill it in place and pass it back through setNewData.
     */
    public List<CircleEventBean> events=new ArrayList<>();
    public CircleHuoDongAdapter adapter;

    /**
     * Holds the 1-based page of the last request. refresh sends it unchanged, and loadMore raises
     * it by one before sending.
     */
    public int page=1;

    public int pageSize=10;

    private void loadMore(){

        Map<String,String> map=new HashMap<>();

        // The pre-increment moves page before the request goes out, so after the first page 1 the
        // first load-more asks for page 2.
        map.put("page",String.valueOf(++page));
        map.put("num",String.valueOf(pageSize));
        map.put("rootcompanyid",PrefsManager.getRootCompanyId());

        HttpManager.getInstance().GetRequets(UrlPaths.getQzHdHottestList, this, map, new JsonCallback<LzyResponse<List<CircleEventBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<LzyResponse<List<CircleEventBean>>> response) {
                // A null or empty page is taken as the end of the data, and the footer is set to
                // its ended state instead of being reset.
                if (response.body().data==null||response.body().data.size()==0){
                    recyclerView.setLoadMoreEnd();
                }else {
                    events.addAll(response.body().data);
                    adapter.setNewData(events);
                    recyclerView.resetLoadMoreFooter();
                }
                setLoading(true);
            }
        });

    }

    private void refresh(){

        Map<String,String> map=new HashMap<>();
        map.put("page",String.valueOf(page));
        map.put("num",String.valueOf(pageSize));
        map.put("rootcompanyid",PrefsManager.getRootCompanyId());

        HttpManager.getInstance().GetRequets(UrlPaths.getQzHdHottestList, this, map, new JsonCallback<LzyResponse<List<CircleEventBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<LzyResponse<List<CircleEventBean>>> response) {
                if (response.body().data==null||response.body().data.size()==0){
                    // An empty first page hides the list. An empty later page leaves the rows
                    // already shown as they are.
                    if (page==1)recyclerView.setVisibility(View.GONE);
                }else {
                    recyclerView.setVisibility(View.VISIBLE);
                    // The list is cleared only for page 1, so a pull-to-refresh replaces the rows
                    // while any other page adds to them.
                    if (page==1){
                        events.clear();
                    }
                    events.addAll(response.body().data);
                    adapter.setNewData(events);
                }
                // The refresh indicator is stopped on both the empty and the non-empty path.
                recyclerView.setRefreshing(false);
                setLoading(true);
            }
        });

    }

    @Override
    public void addListener() {
        // The list index is the adapter position minus 2, so adapter position 2 opens events[0].
        adapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(getActivity(),EventDetailsActivity.class)
                    .putExtra("id",events.get(position-2).getId()));
        });
        recyclerView.setOnRefreshListener(() -> {
            // page goes back to 1 before refresh() runs, so the response clears the old rows
            // instead of appending to them.
            page=1;
            refresh();
            recyclerView.resetLoadMoreFooter();
        });
        recyclerView.setOnLoadMoreListener(() -> {
            // Load-more runs only while the footer allows it. The footer is switched to loading
            // once the request has been issued.
            if (recyclerView.getLoadMoreFooterView().canLoadMore()) {
                loadMore();
                recyclerView.setLoadMoreLoading();
            }
        });
    }

    @Override
    public void initView(View view) {
        ivEmpty.setImageResource(R.mipmap.empty_event);
        tvEmptyTip.setText("还没有活动~");
    }

    @Override
    public int getLayoutId() {
        return R.layout.circle_fragment_event;
    }

    @Override
    public void initData() {
        adapter=new CircleHuoDongAdapter(R.layout.item_circle_huodong,events);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setIAdapter(adapter);
        // This is the first request for the fragment. It asks for page 1 with 10 rows.
        refresh();
    }


    @OnClick({R2.id.tv_more_event, R2.id.iv_release})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_more_event) {
            startActivity(new Intent(getActivity(), EventsActivity.class));
        } else if (id == R.id.iv_release) {
            startActivity(new Intent(getActivity(), EventStartActivity.class));
        }
    }

    /**
     * Creates the fragment with the given type stored under the "type" key of its arguments.
     */
    public static Fragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        Fragment fragment = new CircleEventFragment();
        fragment.setArguments(args);
        return fragment;
    }

}

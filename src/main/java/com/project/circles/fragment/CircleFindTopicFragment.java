/*
 * Shows a paged list of topics from the hottest-or-latest topics endpoint, filtered by type and,
 * unless htType is -1, by topic type. The constructor stores both values in the arguments, and
 * onAttach reads them back. initData only attaches the adapter. onResume sets page to 1 and
 * refreshes, so each return to the fragment reloads the first page. refresh replaces the rows when
 * page is 1, and loadMore advances page before its request and appends, so both paths share page
 * and topics.
 */
package com.project.circles.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.circles.R;
import com.project.circles.R2;
import com.project.circles.adapter.CircleTopicFindAdapter;
import com.project.circles.bean.TopicBean;
import com.project.circles.topic.activity.CircleTopicDetailsActivity;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleFindTopicFragment extends BaseFragment {

    public CircleTopicFindAdapter adapter;

    @BindView(R2.id.recyclerView)
    public IRecyclerView recyclerView;

    public int page=1;
    public int pageSize=10;
    public List<TopicBean> topics=new ArrayList<>();
    /**
     * A value of -1 leaves the dtHtType parameter out of both requests.
     */
    public int htType;
    public int type;

    public CircleFindTopicFragment() {
    }

    public CircleFindTopicFragment(int htType, int type) {
        Bundle args = new Bundle();
        args.putInt("htType", htType);
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            htType = args.getInt("htType");
            type = args.getInt("type");
        }
    }

    private void loadMore(){

        Map<String,String> map=new HashMap<>();

        // page is advanced before the request, so after page 1 the next load-more asks for page 2.
        map.put("page",String.valueOf(++page));
        map.put("num",String.valueOf(pageSize));
        map.put("type",String.valueOf(type));
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        if (htType!=-1)map.put("dtHtType",String.valueOf(htType));

        HttpManager.getInstance().GetRequets(UrlPaths.getQzHtHottestOrLatestList, this, map, new JsonCallback<LzyResponse<List<TopicBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<TopicBean>>> response) {
                // A null or empty page ends the footer and leaves the topics already shown.
                if (response.body().data==null||response.body().data.size()==0){
                    recyclerView.setLoadMoreEnd();
                }else {
                    topics.addAll(response.body().data);
                    adapter.setNewData(topics);
                    recyclerView.resetLoadMoreFooter();
                }
            }
        });

    }

    private void refresh(){

        Map<String,String> map=new HashMap<>();
        map.put("page",String.valueOf(page));
        map.put("num",String.valueOf(pageSize));
        map.put("type",String.valueOf(type));
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        if (htType!=-1)map.put("dtHtType",String.valueOf(htType));

        HttpManager.getInstance().GetRequets(UrlPaths.getQzHtHottestOrLatestList, CircleFindTopicFragment.this, map, new JsonCallback<LzyResponse<List<TopicBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<TopicBean>>> response) {
                if (response.body().data==null||response.body().data.size()==0){
                    // An empty first page hides the list. Page is always 1 here, because only
                    // onResume and the refresh listener call refresh().
                    if (page==1)recyclerView.setVisibility(View.GONE);
                }else {
                    recyclerView.setVisibility(View.VISIBLE);
                    // Clearing on page 1 makes refresh replace the rows instead of appending to
                    // them.
                    if (page==1){
                        topics.clear();
                    }
                    topics.addAll(response.body().data);
                    adapter.setNewData(topics);
                }
                recyclerView.setRefreshing(false);
            }
        });

    }

    @Override
    public void addListener() {
        // b() and refresh() run on the main thread, and any exception there is only printed. page
        // goes back to 1 first, so refresh() clears topics.
        recyclerView.setOnRefreshListener(() -> recyclerView.post(()->{
            try {
                page=1;
                recyclerView.resetLoadMoreFooter();
                refresh();
            }catch (Exception e){
                e.printStackTrace();
            }
        }));

        recyclerView.setOnLoadMoreListener(() -> {
            if (recyclerView.getLoadMoreFooterView().canLoadMore()) {
                // Here the footer is switched to loading before the request goes out, unlike the
                // event fragment, which sets it after.
                recyclerView.setLoadMoreLoading();
                loadMore();
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The list index is the adapter position minus 2, so position 2 opens topics[0].
            startActivity(new Intent(getActivity(),CircleTopicDetailsActivity.class).putExtra("id",topics.get(position-2).getId()));
        });
    }

    @Override
    public void initData() {
        adapter=new CircleTopicFindAdapter(R.layout.circle_item_topic_find,topics);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setIAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // page goes back to 1 before the refresh, so coming back to the fragment clears the old
        // rows and shows page 1 again.
        page=1;
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.circle_fragment_find_topic;
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public void initView(View view) {

    }
}

/*
 * Lists the user's live broadcasts page by page. initData and each pull-down refresh load the page
 * held in page, which refresh resets to 1. Load-more increments page and appends the next page.
 * Both paths send the same company, page, size and user parameters and write into the items list
 * shared with the adapter. An empty first page hides the whole refresh layout; an empty later page
 * rolls page back and shows a toast.
 */
package com.project.jifu.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.bean.HomeLiveBean;
import com.project.base.config.Constant;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.ToastUtils;
import com.project.jifu.R;
import com.project.jifu.adapter.StudyLiveAdapter;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class StudyLiveFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;

    /**
     * Next page to request, counted from 1; onRefresh resets it and onLoadMore advances it before
     * fetching.
     */
    public int page = 1;
    public StudyLiveAdapter adapter;
    public List<HomeLiveBean> items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_live;
    }

    @Override
    public void initView(View view) {
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));

    }

    @Override
    public void initData() {
        // requireNonNull throws at once if the fragment is not attached to an activity.
        adapter = new StudyLiveAdapter(Objects.requireNonNull(getActivity()), items);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        initViewModel();
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public void addListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                page = 1;
                initViewModel();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                page++;
                fetchLivePage(page);
            }
        });
    }


    /**
     * Loads the page currently in the field; on page 1 it replaces items rather than appending, so
     * a refresh never duplicates entries.
     */
    private void initViewModel() {
        Map<String, String> params = new HashMap<>();
        params.put("rootcompanyid", PrefsManager.getRootCompanyId());
        params.put("page", String.valueOf(page));
        // num sets how many entries one page holds, taken from Constant.PageSize.
        params.put("num", String.valueOf(Constant.PageSize));
        params.put("userid", PrefsManager.getUserId());
        HttpManager.getInstance().GetRequets(UrlPaths.getUserLiveBroadcast, this, params, new JsonCallback<LzyResponse<List<HomeLiveBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<LzyResponse<List<HomeLiveBean>>> response) {
                if (response.body().data != null && response.body().data.size() != 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    if (page == 1) {
                        items.clear();
                    }
                    items.addAll(response.body().data);
                    adapter.setList(items);
                } else {
                    // Only an empty first page hides the list; an empty later page leaves the
                    // current entries visible.
                    if (page == 1)
                        refreshLayout.setVisibility(View.GONE);
                }
                refreshLayout.finishRefreshing();
                setLoading(true);
            }
        });
    }

    /**
     * The page parameter shadows the field, so the callback can tell the page it asked for from
     * the field's current value.
     */
    private void fetchLivePage(final int page) {

        Map<String, String> params = new HashMap<>();
        params.put("rootcompanyid", PrefsManager.getRootCompanyId());
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(Constant.PageSize));
        params.put("userid", PrefsManager.getUserId());
        HttpManager.getInstance().GetRequets(UrlPaths.getUserLiveBroadcast, this, params, new JsonCallback<LzyResponse<List<HomeLiveBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<LzyResponse<List<HomeLiveBean>>> response) {
                setLoading(true);
                if (response.body().data != null && response.body().data.size() != 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    items.addAll(response.body().data);
                    adapter.setList(items);
                } else {
                    if (page == 1)
                        refreshLayout.setVisibility(View.GONE);
                    else {
                        // Rolls the field back so the next load-more retries the same page. For
                        // example, if page 3 comes back empty, the field goes from 3 to 2 and the
                        // next onLoadMore asks for 3 again. The check skips the rollback if a
                        // refresh or another load-more has already changed the field.
                        if (StudyLiveFragment.this.page == page)
                            StudyLiveFragment.this.page = page - 1;
                        ToastUtils.show(getResources().getString(R.string.refresh_no_data));
                    }
                }
                // Ends the load-more animation started by onLoadMore; the refresh path uses
                // finishRefreshing instead.
                refreshLayout.finishLoadmore();
                setLoading(true);
            }
        });
    }
}

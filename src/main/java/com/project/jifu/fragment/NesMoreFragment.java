/*
 * Shows a paged news list for one channel, whose id arrives in the "id" argument set by
 * newInstance. NewsMorePresenter fetches pages and calls back into this view: showNewsList for the
 * first page or a refresh, moreData for further pages, and showError on failure. The page field is
 * shared state. onResume and pull-to-refresh reset it to 1, load-more increments it, and the
 * callbacks read it to decide whether to clear the list or hide the refresh layout. A back-to-top
 * button appears once the list has scrolled past its first few rows.
 */
package com.project.jifu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.bean.CourseAllBean;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.ToastUtils;
import com.project.jifu.R;
import com.project.jifu.activity.news.NewsDetailsActivity;
import com.project.jifu.adapter.NewsMoreAdapter;

import presenter.NewsMorePresenter;
import e.p.news.view.CourseNewsListView;

import java.util.ArrayList;
import java.util.List;

/**
 * description：新闻资讯
 */
public class NesMoreFragment extends BaseFragment implements CourseNewsListView {


    @BindView(R.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    public LinearLayout empty_view;
    @BindView(R.id.iv_top)
    public ImageView iv_top;
    /**
     * Built in initView on top of newsList, so the adapter and the click handler read the same
     * list.
     */
    public NewsMoreAdapter adapter;
    /**
     * Backing data for the adapter. A row's position indexes straight into this list, so it must
     * only change alongside setNewData.
     */
    public List<CourseAllBean> newsList = new ArrayList<>();
    /**
     * One-based page number of the last page requested.
     */
    public int page = 1;
    public int channelId;
    public NewsMorePresenter presenter;

    @Override
    public void initData() {

    }

    @Override
    public void addListener() {

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                presenter.loadNewsList(channelId, page);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Pre-increment moves the page forward before the request, e.g. from 2 to 3; a
                // failed request moves it back in showError.
                presenter.loadMoreNews(channelId, ++page);
            }
        });
        // Position i indexes newsList, and the matching item's id is passed as "newsId".
        adapter.setOnItemClickListener((adapter, view, i) ->
                startActivity(new Intent(getActivity(), NewsDetailsActivity.class).putExtra("newsId", newsList.get(i).getId())));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // The button shows only when the first visible position is 4 or more; at
                    // position 3 it stays hidden.
                    if (firstVisibleItem > 3) {
                        iv_top.setVisibility(View.VISIBLE);
                    } else {
                        iv_top.setVisibility(View.GONE);
                    }
                }
            }
        });

    }


    @Override
    public void initView(View rootView) {
        Bundle bundle = getArguments();
        // Without arguments, channelId stays 0.
        if (bundle != null)
            channelId = bundle.getInt("id");
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
        // The refresh, load-more and onResume paths all call this presenter, so they depend on it
        // being set here.
        presenter = new NewsMorePresenter<>(this);
        adapter = new NewsMoreAdapter(R.layout.item_news_more, newsList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    public static Fragment newInstance(int tab_id) {
        Fragment fragment = new NesMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", tab_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_more;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, so returning from a news detail screen replaces the list
        // rather than appending to it.
        page = 1;
        presenter.loadNewsList(channelId, page);
    }


    @Override
    public void moreData(List<CourseAllBean> courseAllBean) {
        setLoading(true);

        // moreData only appends and never clears. An empty result on page 1 hides the whole list;
        // on a later page it only shows a "no more data" toast.
        if (courseAllBean != null && courseAllBean.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);

            newsList.addAll(courseAllBean);

            adapter.setNewData(newsList);

        } else {

            if (page == 1)
                refreshLayout.setVisibility(View.GONE);
            else {
                ToastUtils.show("暂无更多数据!");
            }
        }
        // Runs in both branches, so the load-more footer stops even when nothing arrived.
        refreshLayout.finishLoadmore();
    }


    @Override
    public <T> void showError(Response<T> response) {
        // A failed first page leaves page at 1, so it never drops below 1. After a failed
        // load-more, the next load-more asks for the same page again.
        if (page > 1)
            page--;
        handleError(false, response);
    }

    @Override
    public void showNewsList(List<CourseAllBean> courseAllBean) {
        setLoading(true);

        if (courseAllBean != null && courseAllBean.size() != 0) {


            refreshLayout.setVisibility(View.VISIBLE);

            // Clearing only for page 1 makes a refresh replace the old items instead of adding
            // duplicates after them.
            if (page == 1) {
                newsList.clear();
            }
            newsList.addAll(courseAllBean);

            adapter.setNewData(newsList);

        } else {
            // An empty later page leaves the current list and layout unchanged.
            if (page == 1)
                refreshLayout.setVisibility(View.GONE);
        }
        refreshLayout.finishRefreshing();
    }


    /**
     * Bound to iv_top through the generated view binding.
     */
    @OnClick({R.id.iv_top})
    public void onClick() {

        //返回顶部
        recyclerView.smoothScrollToPosition(0);
    }
}

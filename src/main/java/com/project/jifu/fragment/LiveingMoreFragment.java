/*
 * Shows upcoming live broadcasts as a list grouped under date headers, with pull-to-refresh and
 * load-more paging. initData sets up the list and adapter and fetches the first page. The refresh
 * listener resets page to 1 and refetches, while load-more increments page and calls requestPage.
 * Both requests flatten each returned date group into one header entry followed by its course
 * entries in sections, which the adapter displays and the click handler indexes. lastStarttime
 * carries the last group's date across pages, so a group split by paging gets only one header.
 */
package com.project.jifu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.config.Constant;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.ClassStartUtil;
import com.project.base.utils.ToastUtils;
import com.project.jifu.R;
import com.project.jifu.adapter.LiveingMoreAdapter;
import com.project.jifu.bean.LiveingBean;
import com.project.jifu.bean.SectionLiveMoreEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多直播
 */
public class LiveingMoreFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    /**
     * 网络请求页数
     */
    private int page=1;
    /**
     * 直播数据集合
     */
    private List<LiveingBean> beans=new ArrayList<>();
    /**
     * 已加载数据中最后一个分组的日期
     */
    private String lastStarttime;
    /**
     * Flat list of header and course entries in display order. The adapter is built on this same
     * list and the click listener looks entries up by adapter position, so the two must stay in
     * step.
     */
    private ArrayList<SectionLiveMoreEntity> sections = new ArrayList<>();
    /**
     *直播课程的适配器
     */
    private LiveingMoreAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_live;
    }


    @Override
    public void addListener() {
        // Refresh always goes through initViewModel with page reset to 1, which clears both lists
        // before rebuilding; load-more goes through requestPage, which only appends.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                initViewModel();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The pre-increment sends the next page number and keeps it in the field, so after
                // pages 1 and 2 have loaded, the next load-more asks for page 3.
                requestPage(++page);
            }
        });
        // Uses adapter, so initData must already have created it before this listener is attached,
        // or this call hits null.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Position indexes sections directly. Header rows carry a date rather than a course
            // and are ignored, while a course row opens its class by channel id and course id.
            SectionEntity<LiveingBean.ValueBean> sectionEntity = sections.get(position);
            //跳转播放页面
            if (!sectionEntity.isHeader) {
                new ClassStartUtil().startClass(getActivity(), sectionEntity.t.getChannelid()+"", "0", sectionEntity.t.getId()+"", 0);
            }
        });
    }

    @Override
    public void initView(View view) {
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
        ivEmpty.setImageResource(R.mipmap.empty_course);
        tvEmptyTip.setText("还没有任何课程~");
    }

    @Override
    public void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new LiveingMoreAdapter(R.layout.item_main_zhibo, R.layout.item_live_more_header, sections);
        recyclerView.setAdapter(adapter);
        // page starts at 1, so this first fetch clears and fills the lists from scratch.
        initViewModel();
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 更多直播数据请求
     */
    private void initViewModel() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Constant.PageSize));
        HttpManager.getInstance().GetRequets(UrlPaths.getLiveBroadcastNotEndPage, this, map, new JsonCallback<LzyResponse<List<LiveingBean>>>(getActivity()) {

            @Override
            public void onSuccess(Response<LzyResponse<List<LiveingBean>>> response) {
                // A null or empty body leaves the current list untouched; only when the first page
                // itself is empty is the refresh layout hidden.
                if (response.body().data != null && response.body().data.size() != 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    // Page 1 replaces everything; without the clear, a refresh would duplicate
                    // every group already shown.
                    if (page == 1) {
                        beans.clear();
                        sections.clear();
                    }
                    beans.addAll(response.body().data);
                    // Rebuilds entries from all of beans. For each group it adds one header from
                    // the group's start date, then one entry per course in getValue, skipping the
                    // courses when that list is null.
                    for (int i = 0; i < beans.size(); i++) {
                        SectionLiveMoreEntity sectionLiveMoreEntity = new SectionLiveMoreEntity(true, beans.get(i).getStarttimeMD(), true);
                        // Ends as the date of the last group in beans, which requestPage compares
                        // against the first group of the next page.
                        lastStarttime = beans.get(beans.size() - 1).getStarttimeMD();
                        sections.add(sectionLiveMoreEntity);
                        if (beans.get(i).getValue() != null) {
                            for (int j = 0; j < beans.get(i).getValue().size(); j++) {
                                SectionLiveMoreEntity sectionLiveMoreEntity2 = new SectionLiveMoreEntity(beans.get(i).getValue().get(j));
                                sections.add(sectionLiveMoreEntity2);
                            }
                        }
                    }
                    adapter.setList(sections);
                } else if (page == 1) {
                    refreshLayout.setVisibility(View.GONE);
                }
                // Stops the pull-to-refresh animation whether or not data arrived.
                refreshLayout.finishRefreshing();
                setLoading(true);
            }
        });
    }

    /**
     * 加载更多数据请求
     */
    private void requestPage(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Constant.PageSize));
        HttpManager.getInstance().GetRequets(UrlPaths.getLiveBroadcastNotEndPage, this, map, new JsonCallback<LzyResponse<List<LiveingBean>>>(getActivity()) {

            @Override
            public void onSuccess(Response<LzyResponse<List<LiveingBean>>> response) {
                setLoading(true);
                if (response.body().data != null && response.body().data.size() != 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    // Adds entries to sections only; beans is not updated by load-more.
                    for (int i = 0; i < response.body().data.size(); i++) {
                        // Example: if the previous page ended with group date A and this page
                        // starts with date A, its courses are appended under the existing header,
                        // while a following group with date B gets a header as usual.
                        SectionLiveMoreEntity sectionLiveMoreEntity = new SectionLiveMoreEntity(true, response.body().data.get(i).getStarttimeMD(), true);
                        // 与上一页最后一个分组日期相同时不再重复添加分组头
                        if (!response.body().data.get(i).getStarttimeMD().equals(lastStarttime))
                            sections.add(sectionLiveMoreEntity);
                        if (response.body().data.get(i).getValue() != null) {
                            for (int j = 0; j < response.body().data.get(i).getValue().size(); j++) {
                                SectionLiveMoreEntity sectionLiveMoreEntity2 = new SectionLiveMoreEntity(response.body().data.get(i).getValue().get(j));
                                sections.add(sectionLiveMoreEntity2);
                            }
                        }
                        // Records the date of this page's last group so the following page can
                        // continue it.
                        if (i == response.body().data.size() - 1) {
                            lastStarttime = response.body().data.get(i).getStarttimeMD();
                        }
                    }
                    adapter.setList(sections);
                } else {
                    // An empty first page hides the list. An empty later page only shows the
                    // no-more-data toast, and the page counter keeps its incremented value.
                    if (page == 1) {
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        ToastUtils.show(getResources().getString(R.string.refresh_no_data));
                    }
                }
                // Ends the load-more animation in every success case.
                refreshLayout.finishLoadmore();
                setLoading(true);
            }
        });
    }
}

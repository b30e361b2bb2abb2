/*
 * Shows a lecturer's live courses as a paged list. The list reloads from page 1 on each resume and
 * on pull-down, and pull-up appends further pages. Both fetches send the same query (root company
 * id, page, page size as "num", lecturer id, user id) to the live-course list endpoint and write
 * into the shared liveList, which also backs the adapter. The field page holds the last page
 * requested: pull-up raises it before asking, and the load-more callback moves it back by one when
 * that page is empty or fails, so the next pull-up retries the same page. Tapping a row opens the
 * live details screen for that row's course id.
 */
package com.project.mine.student.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.bean.HomeLiveBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.ToastUtils;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.student.adapter.MineLiveMoreAdapter;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 详情-课程
 */
public class MineTeacherCourseLiveFragment extends BaseFragment {
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.empty_view)
    public LinearLayout emptyView;
    public MineLiveMoreAdapter adapter;
    /**
     * 1-based number of the last page requested; refresh and resume reset it to 1.
     */
    public int page = 1;
    /**
     * Sent as "num", the number of rows asked for per page.
     */
    public int pageSize = 10;
    public int type;
    public int lecturerId;
    /**
     * The adapter receives this same list instance, and it is passed back through setNewData after
     * each change, so it is changed in place and never replaced.
     */
    public List<HomeLiveBean> liveList = new ArrayList<>();
    @BindView(R2.id.tv_status)
    public TextView tv_status;

    /**
     * "speakId" is read back into lecturerId and sent to the server as "lecturerid".
     */
    public static Fragment newInstance(int type, int speakId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("speakId", speakId);
        Fragment fragment = new MineTeacherCourseLiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_tcher_live;
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        // Without arguments, type and lecturerId stay 0, so the query asks for lecturer 0 and the
        // heading keeps its layout text.
        if (bundle != null) {
            type = bundle.getInt("type");
            lecturerId = bundle.getInt("speakId");
        }
        // Only type 1 changes the heading; any other type leaves the layout default.
        if (type == 1) {
            tv_status.setText("直播课程");
        }
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
    }

    @Override
    public void initData() {
        adapter = new MineLiveMoreAdapter(R.layout.item_live_more, liveList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void addListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                initViewModel();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Pre-increment: with page at 2 this requests page 3 and leaves page at 3 unless
                // the callback rolls it back after an empty or failed result.
                loadPage(++page);
            }
        });

        // The position indexes liveList directly, because the adapter shows that same list in the
        // same order; the adapter must already exist here, as initData creates it.
        adapter.setOnItemClickListener((adapter, view, position) ->
                ARouter.getInstance().build("/courses/activitys/LiveDetailsActivity")
                        .withInt("courseId", liveList.get(position).getId())
                        .withTransition(R.anim.push_bottom_in,
                                R.anim.push_bottom_out)
                        .navigation());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen restarts from the first page, replacing whatever pages were
        // loaded before.
        page = 1;
        initViewModel();

    }

    private void initViewModel() {
        // Captured at send time, so the callback decides on clearing and hiding by the page this
        // request asked for, even if page has changed since.
        final int requestedPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(pageSize));
        map.put("lecturerid", String.valueOf(lecturerId));
        map.put("userid", PrefsManager.getUserId());
        HttpManager.getInstance().GetRequets(UrlPaths.getLiveBroadcastCourseList, this, map, new JsonCallback<LzyResponse<List<HomeLiveBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<LzyResponse<List<HomeLiveBean>>> response) {
                // An empty first page hides the whole refresh layout, list included; an empty
                // later page changes nothing.
                if (response.body().data == null || response.body().data.size() == 0) {
                    if (requestedPage == 1) {
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    if (requestedPage == 1) {
                        // Only a first-page result replaces the old rows; any other page is
                        // appended.
                        liveList.clear();
                    }
                    liveList.addAll(response.body().data);
                    adapter.setNewData(liveList);
                }
                // Reached on every success, whatever the data, and the error path calls it too, so
                // the pull-down header always stops.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onError(Response<LzyResponse<List<HomeLiveBean>>> response) {
                super.onError(response);
                refreshLayout.finishRefreshing();
            }
        });

    }

    /**
     * The parameter page shadows the field: the callbacks read this parameter and write the field
     * through the outer-class reference.
     */
    private void loadPage(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(pageSize));
        map.put("lecturerid", String.valueOf(lecturerId));
        map.put("userid", PrefsManager.getUserId());
        HttpManager.getInstance().GetRequets(UrlPaths.getLiveBroadcastCourseList, this, map, new JsonCallback<LzyResponse<List<HomeLiveBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<LzyResponse<List<HomeLiveBean>>> response) {
                setLoading(true);
                if (response.body().data == null || response.body().data.size() == 0) {
                    if (page == 1) {
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        ToastUtils.show("暂无更多数据!");
                        // For example, an empty page 3 sets page back to 2, so the next pull-up
                        // asks for page 3 again.
                        MineTeacherCourseLiveFragment.this.page = page - 1;
                    }
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    liveList.addAll(response.body().data);
                    adapter.setNewData(liveList);
                }
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onError(Response<LzyResponse<List<HomeLiveBean>>> response) {
                super.onError(response);
                // A failed request undoes the increment in the same way as an empty page.
                MineTeacherCourseLiveFragment.this.page = page - 1;
                refreshLayout.finishLoadmore();
            }
        });
    }
}

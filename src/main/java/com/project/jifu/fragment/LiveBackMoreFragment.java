/*
 * Shows ended live broadcasts in a pull-to-refresh list that pages through
 * getLiveBroadcastEndPage. initData builds the adapter over lives and loads page 1. addListener
 * resets page to 1 on pull-down or advances it on pull-up, then calls loadLives. The loadLives
 * callback replaces or extends lives and stops whichever indicator is running. A tap opens that
 * session through ClassStartUtil with its channel id and id as strings.
 */
package com.project.jifu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.project.base.utils.ClassStartUtil;
import com.project.base.utils.ToastUtils;
import com.project.jifu.R;
import com.project.jifu.adapter.LiveBackAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播回放：已结束的直播，最新的在前；点开进入回放
 */
public class LiveBackMoreFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;

    /**
     * This is the page sent with the next request. A value of 1 means a successful result replaces
     * lives; any higher value means it is appended.
     */
    private int page = 1;
    /**
     * The adapter shows this same list, so a click position indexes it directly. For example,
     * after two pages of 10 rows, position 15 is the sixth row of page 2.
     */
    private final List<HomeLiveBean> lives = new ArrayList<>();
    private LiveBackAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_live;
    }

    @Override
    public void initView(View view) {
        // The empty image and tip are set once here. loadLives only toggles the refresh layout's
        // visibility.
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
        ivEmpty.setImageResource(R.mipmap.empty_course);
        tvEmptyTip.setText("还没有任何回放~");
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LiveBackAdapter(R.layout.item_main_zhibo, lives);
        recyclerView.setAdapter(adapter);
        loadLives();
    }

    @Override
    public void addListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                loadLives();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                loadLives();
            }
        });
        // This uses the adapter that initData creates, so addListener has to run after initData.
        adapter.setOnItemClickListener((adapter, view, position) -> new ClassStartUtil().startClass(getActivity(),
                lives.get(position).getChannelid() + "", "0", lives.get(position).getId() + "", 1));
    }

    private void loadLives() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Constant.PageSize));
        // The request carries the current page and a page size of Constant.PageSize.
        HttpManager.getInstance().GetRequets(UrlPaths.getLiveBroadcastEndPage, this, map, new JsonCallback<LzyResponse<List<HomeLiveBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<LzyResponse<List<HomeLiveBean>>> response) {
                setLoading(true);
                List<HomeLiveBean> data = response.body().data;
                // When a page has rows and it is page 1, lives is cleared first so a refresh
                // replaces old rows instead of duplicating them. Later pages append.
                if (data != null && data.size() != 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    if (page == 1) {
                        lives.clear();
                    }
                    lives.addAll(data);
                    adapter.setNewData(lives);
                } else if (page == 1) {
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    ToastUtils.show(getResources().getString(R.string.refresh_no_data));
                }
                // Page 1 comes from the initial load or a pull-down, and higher pages come from
                // pull-up. This call therefore ends the indicator matching the gesture that
                // started the request.
                if (page == 1) {
                    refreshLayout.finishRefreshing();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }
}

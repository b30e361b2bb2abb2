/*
 * Shows the student's own knowledge-map entries as a paged list that can be refreshed, extended by
 * load-more and edited for deletion. initData sends the first request and installs the adapter
 * over knowMapList. Both request paths append to that list, and each successful page is handed
 * back to the adapter. The page field is shared by pull-to-refresh, which resets it to 1, and
 * load-more, which increments it before requesting and rolls it back when nothing new arrives.
 * Selection and delete actions flow both ways between the activity's edit-mode overrides and the
 * adapter's SelectionListener.
 */
package com.project.mine.student.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.project.base.activity.EditableActivity;
import com.project.base.adapter.EditableAdapter;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.ToastUtils;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.bean.MineBean;
import com.project.mine.student.adapter.MineKnowMapAdapter;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的知识地图(学生端)
 */
public class MineKnowMapActivity extends EditableActivity {

    @BindView(R2.id.recycler)
    public RecyclerView recycler;
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.iv_top)
    public ImageView iv_top;
    @BindView(R2.id.ll_recycler)
    public LinearLayout ll_recycler;

    public PrefsManager userHelper;
    /**
     * The one list shared by both request callbacks and the adapter; load-more appends to it and
     * only a page-1 refresh clears it.
     */
    public List<MineBean> knowMapList = new ArrayList<>();
    public MineKnowMapAdapter adapter;
    /**
     * page is the 1-based page last requested; pageSize is sent as the num parameter, so each
     * request asks for up to 10 entries.
     */
    public int page = 1,pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_know_map;
    }

    /**
     * Load-more request: posts page, num and userId as JSON and appends the returned entries. It
     * expects onLoadMore to have incremented page already, and undoes that increment when the page
     * comes back empty or the call fails.
     */
    private void setupEditViews() {
        Map<String,String> param = new HashMap<>();
        param.put("page", String.valueOf(page));
        param.put("num", String.valueOf(pageSize));
        param.put("userId", PrefsManager.getUserId());
        JSONObject jsonObject=new JSONObject(param);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.getOwnKnowledgeMap,
                this, jsonObject.toString(), new JsonCallback<LzyResponse<List<MineBean>>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<MineBean>>> response) {
                        refreshUI(true);
                        if (response.body().data == null || response.body().data.size() == 0) {
                            // 没有数据
                            if (page == 1) {// 第一次
                                // An empty first page means the user has no entries, so the whole
                                // list container is hidden.
                                ll_recycler.setVisibility(View.GONE);
                            } else {
                                // Past the last page: step page back so the next load-more asks
                                // for the same number again, e.g. after pages 1 to 3 a request for
                                // page 4 that returns nothing resets page to 3.
                                page--;
                                ToastUtils.show(getResources().getString(R.string.refresh_no_data));
                            }
                        } else {
                            ll_recycler.setVisibility(View.VISIBLE);
                            // Appended rather than replaced, so earlier pages stay in the list;
                            // setList then hands the grown list back to the adapter.
                            knowMapList.addAll(response.body().data);
                            adapter.setList(knowMapList);
                        }
                        // Called on both branches so the load-more footer stops even when no data
                        // came back.
                        refreshLayout.finishLoadmore();//完成加载更多
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<MineBean>>> response) {
                        super.onError(response);
                        // The page was not loaded, so the next load-more asks for it again.
                        page--;
                        refreshLayout.finishLoadmore();
                    }
                });
    }

    /**
     * The back-to-top image is only visible once the list has scrolled down (see the scroll
     * listener); tapping it smoothly scrolls to the first entry.
     */
    @OnClick(R2.id.iv_top)
    public void onClick() {
        recycler.smoothScrollToPosition(0);
    }

    @Override
    public void initData() {
        // The adapter below wraps the same knowMapList the callback fills, and the callback calls
        // adapter.setList, so adapter has to be assigned by the time a response is handled.
        refreshKnowMaps();
        adapter = new MineKnowMapAdapter(this, knowMapList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initView() {
        //标题
        setTitleText("我的知识地图");
        //设置右边文字
        setRightButton("管理", manageClickListener);
        //实例化PrefsManager
        userHelper = new PrefsManager(this);
        //设置刷新头部样式
        refreshLayout.setHeaderView(new SinaRefreshHeader(this));
    }

    /**
     * 刷新知识地图
     */
    private void refreshKnowMaps() {
        // The page is captured when the request is sent, so the callback decides whether to clear
        // the list by the page it asked for, even if page changes while the request is in flight.
        final int requestedPage = page;
        Map<String,String> param = new HashMap<>();
        param.put("page", String.valueOf(page));
        param.put("num", String.valueOf(pageSize));
        param.put("userId", PrefsManager.getUserId());
        JSONObject jsonObject=new JSONObject(param);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.getOwnKnowledgeMap,
                this, jsonObject.toString(), new JsonCallback<LzyResponse<List<MineBean>>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<MineBean>>> response) {
                        // An empty result hides the container but leaves knowMapList untouched, so
                        // the adapter keeps whatever it held.
                        if (response.body().data == null || response.body().data.size() == 0) {
                            // 没有数据
                            ll_recycler.setVisibility(View.GONE);
                        } else {
                            ll_recycler.setVisibility(View.VISIBLE);
                            // Only a page-1 response replaces the list; clearing after the
                            // response arrives keeps old entries on screen until new ones are
                            // ready.
                            if (requestedPage == 1) {
                                knowMapList.clear();
                            }
                            knowMapList.addAll(response.body().data);
                            adapter.setList(knowMapList);
                        }
                        refreshLayout.finishRefreshing();//完成刷新
                        refreshUI(true);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<MineBean>>> response) {
                        super.onError(response);
                        // page stays as onRefresh set it, that is 1.
                        refreshLayout.finishRefreshing();
                    }
                });
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh always restarts from the first page.
                page = 1;
                refreshKnowMaps();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request; setupEditViews reads the new value and rolls it
                // back on empty or failed results.
                page++;
                setupEditViews();
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //判断是当前layoutManager是否为LinearLayoutManager
                // 只有LinearLayoutManager才有查找第一个和最后一个可见view位置的方法
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    //获取第一个可见view的位置
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    // The back-to-top button appears only once the first visible item is past
                    // position 3, i.e. from the fifth entry on; position 4 shows it, position 3
                    // hides it.
                    if(firstItemPosition>3){
                        iv_top.setVisibility(View.VISIBLE);
                    }else {
                        iv_top.setVisibility(View.GONE);
                    }

                }
            }
        });
        // The adapter reports selection changes back so the activity's edit bar stays in step: the
        // selected count goes to setDeleteCount, and the all-selected and not-all-selected states
        // go to markAllSelected and resetSelection. Deleting every item leaves edit mode.
        adapter.setOnEventListener(new EditableAdapter.SelectionListener() {
            @Override
            public void onSelectedCountChanged(int n) {
                setDeleteCount(n);
            }

            @Override
            public void onAllSelected() {
                markAllSelected();
            }

            @Override
            public void onDeleteAll() {
                exitEditMode();
            }

            @Override
            public void onNotAllSelected() {
                resetSelection();
            }
        });
    }

    @Override
    public void selectAll() {
        // Each edit-mode override runs the base activity's handling first, then mirrors the change
        // on the adapter when it exists.
        super.selectAll();
        if (adapter != null) adapter.selectAll();
    }

    @Override
    public void deleteSelected() {
        if (adapter != null) adapter.deleteSelected();
        //删除后删除显示为0
        setDeleteCount(0);
        // Hides the container when deletion left no items, matching how an empty first page is
        // shown.
        if (adapter.getItemCount() == 0) ll_recycler.setVisibility(View.GONE);
    }

    @Override
    public void unselectAll() {
        super.unselectAll();
        if (adapter != null) adapter.cancelSelectAll();
    }

    @Override
    public void enterEditMode() {
        super.enterEditMode();
        if (adapter != null) adapter.setEditMode(true);
    }

    @Override
    public void exitEditMode() {
        super.exitEditMode();
        if (adapter != null) adapter.setEditMode(false);
    }
}

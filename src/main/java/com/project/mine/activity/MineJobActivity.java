/*
 * Lists homework grouped into expandable rows, in one of two modes chosen by the "jobType" intent
 * extra. With 0 it loads the current user's own homework, and unless "isStudy" is set it offers a
 * manage button for edit-mode deletion. Any other value loads homework for the "speakId" extra.
 * Each load posts a one-key JSON body and refills the shared list that MineJobsAdapter displays.
 * Pull-to-refresh and the adapter's reload request both rerun initData. The edit-mode hooks from
 * EditableActivity are forwarded to the adapter, and the adapter's selection events flow back into
 * the delete count and toolbar state.
 */
package com.project.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.project.base.utils.AnimalUtil;
import com.project.mine.R;
import com.project.mine.adapter.MineJobTowsAdapter;
import com.project.mine.adapter.MineJobsAdapter;
import com.project.mine.bean.MineBean;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MineJobActivity extends EditableActivity {

    @BindView(2131428166)
    public RecyclerView recyclerView;
    @BindView(2131427927)
    public LinearLayout ll_recycler;
    @BindView(2131428169)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(2131427654)
    public LinearLayout emptyView;
    @BindView(2131427607)
    public TextView delete_count;
    @BindView(2131427606)
    public LinearLayout delete_button;

    public MineJobsAdapter adapter;

    /**
     * Backing data for MineJobsAdapter. Each group's isExpend flag, stored on the element itself,
     * records whether that row is open.
     */
    public List<MineBean> list = new ArrayList<>();

    /**
     * Read once in initView and fixed for the activity's life. It decides both the title and which
     * request initData sends.
     */
    public int jobType;
    public String speakId;
    /**
     * Load-more is disabled and initData resets this to 1, so every load clears and replaces the
     * list.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_job;
    }

    @Override
    public void initView() {

        jobType = getIntent().getIntExtra("jobType", 0);
        speakId = getIntent().getStringExtra("speakId");
        // Only used to decide whether the manage button appears in the own-homework mode.
        int isStudy = getIntent().getIntExtra("isStudy", 0);


        // For example, jobType 0 with isStudy 0 gets the own-homework title and a manage button,
        // jobType 0 with isStudy 1 gets the title only, and any other jobType gets the correction
        // title.
        if (jobType == 0) {
            setTitleText("我的作业");
            if (isStudy == 0) {
                setRightButton("管理", manageClickListener);
            }
        } else {
            setTitleText("批改作业");
        }

        // 设置下拉和上拉
        refreshLayout.setHeaderView(new SinaRefreshHeader(this));
        refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is enabled, which matches a page number that never moves past 1.
        refreshLayout.setEnableLoadmore(false);

        // Built here so initListener can attach its listeners, which means initView must run
        // before initListener.
        adapter = new MineJobsAdapter(this, list, jobType);
        // 设置布局
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

        // Every call reloads from the first page, so the success handlers clear the list before
        // adding to it.
        page = 1;
        if (jobType == 0) {
            loadData();
        } else {
            setupEditViews();
        }

    }

    @Override
    public void initListener() {
        // 展开或收起分组，展开时为子列表设置适配器
        adapter.setOnExpandClickListener((container, recyclerView, img, position, it, payloadList, start5List) -> {
            // The group's stored flag, not the view, decides which way to toggle, so the state
            // survives row recycling in the outer list.
            if (list.get(position).isExpend()) {
                list.get(position).setExpend(false);
                container.setVisibility(View.GONE);
                // Turns the arrow back from 180 to 0 degrees to show the collapsed state.
                AnimalUtil.rotate(180, 0, img);

            } else {
                list.get(position).setExpend(true);
                container.setVisibility(View.VISIBLE);
                AnimalUtil.rotate(0, 180, img);


                // A fresh child adapter is built from the row's items every time the group opens,
                // so it shows the data current at that moment.
                MineJobTowsAdapter mineJobTowsAdapter = new MineJobTowsAdapter(R.layout.mine_item_expandable_job, it, jobType, payloadList);
                // Inside the lambda, this still means the activity, so it serves as the Context
                // for the child layout manager.
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(mineJobTowsAdapter);
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh goes through initData, so it sends whichever request matches jobType and
                // starts again from page 1.
                initData();
            }
        });

        if (adapter != null) {
            // Maps the adapter's selection events onto EditableActivity's toolbar state: the count
            // shown, the all-selected mark, leaving edit mode and clearing the mark.
            adapter.setOnEventListener(new EditableAdapter.SelectionListener() {
                @Override
                public void onSelectedCountChanged(int count) {
                    setDeleteCount(count);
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

        adapter.setOnReloadListener(new MineJobsAdapter.OnReloadListener() {
            @Override
            public void onReload() {
                // Lets the adapter ask for a full reload, which takes the same path as
                // pull-to-refresh.
                initData();
            }
        });

    }

    @Override
    public void selectAll() {
        // The superclass updates the activity's own selection state first, then the adapter marks
        // its rows.
        super.selectAll();
        if (adapter != null) {
            adapter.selectAll();
        }
    }

    @Override
    public void unselectAll() {
        super.unselectAll();
        if (adapter != null) {
            adapter.cancelSelectAll();
        }
    }

    @Override
    public void deleteSelected() {
        if (adapter != null) {
            adapter.deleteSelected();
        }
        // After the adapter removes the selected rows the shown count is reset to 0.
        delete_count.setText(String.valueOf(0));
        // When nothing is left, the list area is swapped for the empty view.
        if (adapter.getItemCount() == 0) {
            ll_recycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void exitEditMode() {
        super.exitEditMode();
        if (adapter != null) {
            adapter.setEditMode(false);
        }
    }

    @Override
    public void enterEditMode() {
        super.enterEditMode();
        if (adapter != null) {
            adapter.setEditMode(true);
        }
    }

    /**
     * 获取数据
     */
    private void loadData() {
        // The request body is a JSON object with a single "userId" key.
        Map<String, String> map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        JSONObject jsonObject = new JSONObject(map);


        HttpManager.getInstance().postRequestUpJson(UrlPaths.myHomeworkStudent, this, jsonObject.toString(), new JsonCallback<LzyResponse<List<MineBean>>>() {
            @Override
            public void onError(Response<LzyResponse<List<MineBean>>> errorResponse) {
                refreshErrorUI(false, errorResponse);
            }

            @Override
            public void onSuccess(Response<LzyResponse<List<MineBean>>> response) {

                // With no data the list area is hidden, and the list field itself is left as it
                // was.
                if (response.body().data == null || response.body().data.size() == 0) {
                    ll_recycler.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    ll_recycler.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    if (page == 1) {
                        list.clear();
                    }
                    for (int i = 0; i < response.body().data.size(); i++) {
                        // Every returned group gets setAllGroup(false) before it is added.
                        response.body().data.get(i).setAllGroup(false);
                        // Indexes each group's homework from 0 (the row shows index + 1, so three
                        // items read 1, 2, 3) and marks each one as a non-child row.
                        // getMyHomeworkList must not be null.
                        for (int i1 = 0; i1 < response.body().data.get(i).getMyHomeworkList().size(); i1++) {
                            response.body().data.get(i).getMyHomeworkList().get(i1).setIndex(i1);
                            response.body().data.get(i).getMyHomeworkList().get(i1).setChild(false);
                        }
                    }


                    list.addAll(response.body().data);


                    // Every group starts collapsed after a load, so the isExpend flags match the
                    // arrows drawn in their initial state.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setExpend(false);
                    }

                    // 赋值
                    adapter.setList(list);
                }

                // Runs for both the empty and the filled case, so the refresh header always closes
                // after a success.
                refreshLayout.finishRefreshing();
                refreshUI(true);
            }
        });

    }

    /**
     * 批改作业
     */
    private void setupEditViews() {
        Map<String, String> map = new HashMap<>();
        // The request body is a JSON object with a single "speakerId" key, taken from the intent
        // extra.
        map.put("speakerId", speakId);
        JSONObject jsonObject = new JSONObject(map);

        HttpManager.getInstance().postRequestUpJson(UrlPaths.myHomeworkSpeaker, this, jsonObject.toString(), new JsonCallback<LzyResponse<List<MineBean>>>(this) {
            @Override
            public void onSuccess(Response<LzyResponse<List<MineBean>>> response) {


                if (response.body().data == null || response.body().data.size() == 0) {
                    ll_recycler.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    ll_recycler.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    if (page == 1) {
                        list.clear();
                    }
                    for (int i = 0; i < response.body().data.size(); i++) {
                        // Groups are only marked collapsed here. Unlike loadData, no child index
                        // or setAllGroup setup is done.
                        response.body().data.get(i).setExpend(false);
                    }
                    list.addAll(response.body().data);
                    // 赋值
                    adapter.setList(list);
                }

                refreshLayout.finishRefreshing();
                refreshUI(true);
            }
        });
    }


}

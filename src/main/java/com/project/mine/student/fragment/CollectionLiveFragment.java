/*
 * Shows the user's collected live courses of one course type as a paged, pull-to-refresh list, and
 * lets the user enter an edit mode to select and batch-delete them. A refresh and every onResume
 * reload from page 1 through loadCollectionList, while pulling up appends further pages through
 * loadPage; both post the same JSON query and write into the shared liveList that the adapter
 * displays. The page field is advanced before a load-more request and stepped back when that page
 * is empty or fails. Edit mode is toggled from the host MyCollectionActivity, and selection
 * changes flow back from the adapter through a SelectionListener.
 */
package com.project.mine.student.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.adapter.EditableAdapter;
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
import com.project.mine.activity.MyCollectionActivity;
import com.project.mine.student.adapter.MineTeacherLiveAdapter;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CollectionLiveFragment extends BaseFragment {
    @BindView(R2.id.iv_top)
    public ImageView iv_top;
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.edit_layout)
    public View edit_layout;//编辑区域
    @BindView(R2.id.select_all_button)
    public TextView select_all_button;//全选/全不选
    @BindView(R2.id.delete_count)
    public TextView delete_count;//已选数量
    @BindView(R2.id.delete_button)
    public LinearLayout delete_button;//删除按钮
    @BindView(R2.id.empty_view)
    public LinearLayout empty_view;//空视图
    @BindView(R2.id.ll_recycler)
    public LinearLayout ll_recycler;//recyclerview布局
    @BindView(R2.id.iv_empty)
    public ImageView ivEmpty;
    @BindView(R2.id.tv_empty_tip)
    public TextView tvEmptyTip;
    public MineTeacherLiveAdapter adapter;
    /**
     * Mirrors the adapter's selection so the select-all button knows whether to select or clear;
     * it is set both by selectAll/deselectAll and by the adapter's onAllSelected/onNotAllSelected
     * callbacks.
     */
    public boolean allSelected;// true 表示全选 false 表示全不选
    /**
     * page is the last page requested; pageSize is sent as the num field, so each request carries
     * num=10.
     */
    public int page = 1, pageSize = 10;
    /**
     * Backing list shared with the adapter; item clicks index into it by adapter position, so it
     * must stay in step with what the adapter shows.
     */
    public List<HomeLiveBean> liveList = new ArrayList<>();
    /**
     * 属  性：课程类型
     */
    public int courseType;

    public CollectionLiveFragment() {
    }

    /**
     * The value goes into the arguments Bundle rather than a field because Android recreates
     * fragments through the no-argument constructor and restores only the arguments; onAttach
     * reads it back.
     */
    public CollectionLiveFragment(int courseType) {
        Bundle args = new Bundle();
        args.putInt("courseType", courseType);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments courseType stays 0, and 0 is then sent as the courseType filter.
            courseType = args.getInt("courseType");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_my_collection;
    }

    @Override
    public void initData() {
        // The adapter is created here and addListener registers listeners on it, so initData has
        // to run before addListener.
        adapter = new MineTeacherLiveAdapter(getActivity(), liveList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView(View view) {
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
        ivEmpty.setImageResource(R.mipmap.empth_collection);
        tvEmptyTip.setText("还没有任何收藏~");
    }

    @Override
    public void addListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-down restarts at page 1; loadCollectionList then clears liveList before
                // adding the fresh results.
                page = 1;
                loadCollectionList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is incremented before the request; loadPage steps it back if the new page
                // is empty or fails, e.g. an empty page 3 returns page to 2 so the next pull asks
                // for page 3 again.
                loadPage(++page);
            }
        });
        adapter.setRecyclerItemClickListener((v, position) -> {
            // Reads liveList at the clicked position, which matches the row because the adapter
            // was handed this same list.
            ARouter.getInstance().build("/courses/activitys/LiveDetailsActivity")
                    .withInt("courseId", liveList.get(position).getCourseId())
                    .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                    .navigation();
        });
        select_all_button.setOnClickListener(v -> {
            if (allSelected) {
                deselectAll();
            } else {
                selectAll();
            }
        });
        delete_button.setOnClickListener(v -> deleteSelectedCourses());
        adapter.setOnEventListener(new EditableAdapter.SelectionListener() {
            @Override
            public void onSelectedCountChanged(int checkedCount) {
                // Keeps the counter beside the delete button equal to the checked count the
                // adapter reports.
                delete_count.setText(String.valueOf(checkedCount));
            }

            @Override
            public void onAllSelected() {
                allSelected = true;
                select_all_button.setText("取消全选");
            }

            @Override
            public void onDeleteAll() {
                if (adapter != null) {
                    // When the adapter reports that every row was deleted, edit mode is switched
                    // off.
                    adapter.setEditMode(false);
                }
            }

            @Override
            public void onNotAllSelected() {
                allSelected = false;
                select_all_button.setText("全选");
            }
        });
    }

    /**
     * Fetches one further page and appends it; unlike loadCollectionList it never clears the list
     * or touches the empty view, and it ends the load-more animation rather than the refresh one.
     */
    private void loadPage(int page) {
        Map<String, String> map = new HashMap<>(16);
        map.put("userId", PrefsManager.getUserId());
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(pageSize));
        map.put("courseType", String.valueOf(courseType));
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.collectCourseList, this, jsonObject.toString(),
                new JsonCallback<LzyResponse<List<HomeLiveBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<HomeLiveBean>>> response) {
                        setLoading(true);
                        if (response.body().data == null || response.body().data.size() == 0) {
                            // The parameter page shadows the field, so this sets the field to one
                            // below the requested page, undoing the increment made in onLoadMore.
                            CollectionLiveFragment.this.page = page - 1;
                            ToastUtils.show(getResources().getString(R.string.refresh_no_data));
                        } else {
                            liveList.addAll(response.body().data);
                            adapter.setList(liveList);
                        }
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<HomeLiveBean>>> response) {
                        super.onError(response);
                        CollectionLiveFragment.this.page = page - 1;
                        refreshLayout.finishLoadmore();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment, for example after leaving the live details screen, reloads
        // from page 1 so the list reflects the server's current state.
        page = 1;
        loadCollectionList();
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    /**
     * 描  述: 获取编辑区域
     */
    public View getEditLayout() {
        return edit_layout;
    }

    /***
     * 描  述: 切换编辑状态
     */
    public void toggleEditMode() {
        // Visibility of the edit area is the only record of whether edit mode is on.
        if (edit_layout.getVisibility() == View.VISIBLE) {
            // The host activity must be MyCollectionActivity, otherwise the casts in both branches
            // throw ClassCastException; its operation label reads 管理 outside edit mode and 保存
            // inside it.
            edit_layout.setVisibility(View.GONE);
            ((MyCollectionActivity) getActivity()).getTxt_operatiion().setText("管理");
            adapter.setEditMode(false);
        } else {
            edit_layout.setVisibility(View.VISIBLE);
            ((MyCollectionActivity) getActivity()).getTxt_operatiion().setText("保存");
            // Entering edit mode resets the select-all label, the count and allSelected so nothing
            // from an earlier edit session carries over.
            select_all_button.setText("全选");
            delete_count.setText("0");
            allSelected = false;
            adapter.setEditMode(true);
        }
    }

    /***
     * 描  述: 全选
     */
    public void selectAll() {
        allSelected = true;
        select_all_button.setText("取消全选");
        adapter.selectAll();
    }

    /***
     * 描  述: 全不选
     */
    public void deselectAll() {
        allSelected = false;
        select_all_button.setText("全选");
        adapter.cancelSelectAll();
    }

    /***
     * 描  述: 删除已选择的课程
     */
    private void deleteSelectedCourses() {
        // With nothing selected the method returns without sending a request.
        List<String> idList = adapter.getSelectedIds();
        if (idList.isEmpty()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < idList.size(); i++) {
            ids.append(idList.get(i).trim()).append(",");
        }
        // Drops the trailing comma, e.g. ids 3 and 7 give "3,7," and then "3,7". An empty selection
        // has returned above, so the builder holds at least one id.
        String courseIds = ids.substring(0, ids.length() - 1);
        // Sent as form parameters with the comma-separated ids; tag(this) ties the request to this
        // fragment so it can be cancelled by tag.
        OkGo.<LzyResponse<Object>>post(UrlPaths.batchDelUserCollectCourse)
                .tag(this)
                .params("userId", PrefsManager.getUserId())
                .params("courseIds", courseIds)
                .execute(new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        // The list is trimmed locally only after the server confirms, so a failed
                        // request leaves every row in place.
                        onDeleteFinished();
                        ToastUtils.show("删除成功");
                    }
                });
    }

    /**
     * 描  述: 删除完成后的收尾工作
     */
    public void onDeleteFinished() {
        // deleteSelected removes the checked rows from the adapter; if no rows remain, the list
        // area is swapped for the empty view.
        if (adapter != null) {
            adapter.deleteSelected();
        }
        delete_count.setText(String.valueOf(0));
        if (adapter.getItemCount() == 0) {
            ll_recycler.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        }
    }

    private void loadCollectionList() {
        // Captures the page at call time so the callback decides clearing and the empty view by
        // the page actually requested, even if the field changes while the request runs.
        final int requestedPage = page;
        Map<String, String> map = new HashMap<>(16);
        map.put("userId", PrefsManager.getUserId());
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(pageSize));
        map.put("courseType", String.valueOf(courseType));
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.collectCourseList, this, jsonObject.toString(),
                new JsonCallback<LzyResponse<List<HomeLiveBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<HomeLiveBean>>> response) {
                        if (response.body().data == null || response.body().data.size() == 0) {
                            // An empty answer shows the empty view only for the first page; for a
                            // later page the existing rows stay.
                            if (requestedPage == 1) {
                                ll_recycler.setVisibility(View.GONE);
                                empty_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_recycler.setVisibility(View.VISIBLE);
                            empty_view.setVisibility(View.GONE);
                            if (requestedPage == 1) {
                                // Clearing happens only once new data has arrived, so a failed
                                // refresh keeps the old rows on screen.
                                liveList.clear();
                            }
                            liveList.addAll(response.body().data);
                            adapter.setList(liveList);
                        }
                        refreshLayout.finishRefreshing();
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<HomeLiveBean>>> response) {
                        super.onError(response);
                        // Only the refresh animation is stopped; page is left alone because every
                        // caller requests page 1.
                        refreshLayout.finishRefreshing();
                    }
                });
    }
}

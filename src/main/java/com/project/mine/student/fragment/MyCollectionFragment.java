/*
 * Lists the user's collected courses, filtered by the type argument, with paging, a batch-delete
 * mode and a back-to-top button. Loading and deleting go through MyColPresenter, which reports
 * back through the MyColView callbacks here: showCol for a first or refreshed page, showMoreCol
 * for a further page, showError for a failed load, and onBatchDeleteSuccess after a delete. The
 * field page is raised before a load-more request and moved back when that page is empty or fails.
 * The host activity switches edit mode through toggleEditMode, and both the button and the
 * adapter's selection callbacks keep isAllSelected up to date.
 */
package com.project.mine.student.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.project.base.adapter.EditableAdapter;
import com.project.base.base.BaseFragment;
import com.project.base.core.model.LzyResponse;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.ToastUtils;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.activity.MyCollectionActivity;
import com.project.mine.adapter.MyCollectionsAdapter;
import com.project.mine.bean.MineBean;

import app.session.PrefsManager;
import app.presenter.MyColPresenter;
import com.project.mine.view.MyColView;

import java.util.ArrayList;
import java.util.List;

/**
 * Classes: 我的收藏 Description: 我的收藏
 */
public class MyCollectionFragment extends BaseFragment implements MyColView {
    @BindView(2131428166)
    public RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.iv_top)
    public ImageView iv_top;
    @BindView(R2.id.delete_count)
    public TextView delete_count;
    @BindView(R2.id.select_all_button)
    public TextView select_all_button;
    @BindView(R2.id.delete_button)
    public LinearLayout delete_button;

    @BindView(R2.id.ll_recycler)
    public LinearLayout ll_recycler;
    @BindView(R2.id.empty_view)
    public LinearLayout empty_view;
    @BindView(R2.id.edit_layout)
    public View edit_layout;

    @BindView(R2.id.iv_empty)
    public ImageView ivEmpty;
    @BindView(R2.id.tv_empty_tip)
    public TextView tvEmptyTip;

    public MyColPresenter presenter;
    public MyCollectionsAdapter adapter;
    /**
     * The adapter receives this same list through setList after each change.
     */
    public List<MineBean> collectionList = new ArrayList<MineBean>();
    /**
     * 1-based number of the last page requested; resume and pull-down reset it to 1.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Tells whether every row is selected, and so decides what the select-all button does on its
     * next tap.
     */
    public boolean isAllSelected;
    /**
     * Sent to the presenter as a string, e.g. type 2 becomes "2".
     */
    public int type;

    public static MyCollectionFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        MyCollectionFragment fragment = new MyCollectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_my_collection;
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
        presenter = new MyColPresenter<>(this);
        ivEmpty.setImageResource(R.mipmap.empth_collection);
        tvEmptyTip.setText("还没有任何收藏~");
    }

    @Override
    public void initData() {
        adapter = new MyCollectionsAdapter(getActivity(), collectionList);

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
                presenter.loadCol(PrefsManager.getUserId(), page, pageSize, "" + type);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Pre-increment: page 1 becomes 2 before the request, and showMoreCol or showError
                // takes it back to 1 if nothing arrives.
                presenter.loadColMore(PrefsManager.getUserId(), ++page, pageSize, "" + type);
            }
        });

        adapter.setItemClickListener((position, view) -> {
            // Skips the lookup by position when the list is empty.
            if (collectionList.size() != 0) {
                // 上下架状态，1表示上架
                if (collectionList.get(position).getState() == 1) {
                    // 是否显示，0代表隐藏
                    if (collectionList.get(position).getVisibleState() == 0) {
                        ToastUtils.show(getString(R.string.visibleState_course));
                    } else {
                        ARouter.getInstance().build("/courses/activitys/CourseDetailsActivity")
                                .withInt("courseId", collectionList.get(position).getCourseId())
                                .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                                .navigation();
                    }
                } else {
                    // 这个课程已下架
                    ToastUtils.show(getString(R.string.state_course));
                }
            }

        });

        select_all_button.setOnClickListener(view -> {
            // The same button selects everything, or clears the selection when everything is
            // already selected.
            if (isAllSelected) {
                initViewModel();
            } else {
                selectAll();
            }
        });


        delete_button.setOnClickListener(view -> submitDelete());

        // The adapter reports selection changes here, so the flag, the button text and the count
        // follow taps on single rows as well as the button.
        adapter.setOnEventListener(new EditableAdapter.SelectionListener() {

            @Override
            public void onAllSelected() {
                // 全选
                isAllSelected = true;
                select_all_button.setText("取消全选");
            }

            @Override
            public void onSelectedCountChanged(int count) {
                // 删除按钮
                delete_count.setText(String.valueOf(count));
            }

            @Override
            public void onNotAllSelected() {
                // 取消全选按钮
                isAllSelected = false;
                select_all_button.setText("全选");
            }

            @Override
            public void onDeleteAll() {
                if (adapter != null) {
                    adapter.setEditMode(false);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // The button shows once index 4 or later is the first visible row: position 4
                    // shows it, position 3 hides it.
                    if (firstVisibleItemPosition > 3) {
                        iv_top.setVisibility(View.VISIBLE);
                    } else {
                        iv_top.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    @OnClick(R2.id.iv_top)
    public void onClick() {
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * 取消全选
     */
    public void initViewModel() {
        // Undoes selectAll by resetting the flag, the label and the adapter's selection together.
        isAllSelected = false;
        select_all_button.setText("全选");
        adapter.cancelSelectAll();
    }


    private void submitDelete() {
        List<String> checkedItem = adapter.getSelectedIds();
        // Returning early on an empty selection also keeps the substring below from running on an
        // empty builder, where length - 1 would be -1.
        if (checkedItem.isEmpty()) {
            return;
        }
        StringBuilder operationIds = new StringBuilder();

        for (int i = 0; i < checkedItem.size(); i++) {
            operationIds.append(checkedItem.get(i).trim()).append(",");
        }
        // Drops the trailing comma, e.g. ids "12" and " 7" build "12,7," and are sent as "12,7".
        String finalIds = operationIds.substring(0, operationIds.length() - 1);
        presenter.batchDeleteCollect(PrefsManager.getUserId(), finalIds);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the first page, replacing the rows loaded before.
        page = 1;
        presenter.loadCol(PrefsManager.getUserId(), page, pageSize, "" + type);
    }

    @Override
    public void showMoreCol(List<MineBean> list) {
        setLoading(true);
        if (list != null && list.size() > 0) {
            collectionList.addAll(list);
            adapter.setList(collectionList);
        } else {
            // Undoes the increment made on pull-up, so the next pull-up asks for the same page
            // again.
            page--;
            ToastUtils.show(getResources().getString(R.string.refresh_no_data));
        }
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showCol(List<MineBean> list) {
        if (list == null || list.size() == 0) {
            // An empty first page swaps the list for the empty view; an empty result while page is
            // above 1 leaves the rows shown.
            if (page == 1) {
                ll_recycler.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            }
        } else {
            ll_recycler.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
            if (page == 1) {
                // Only a first page replaces the old rows; later pages are appended.
                collectionList.clear();
            }
            collectionList.addAll(list);
            adapter.setList(collectionList);
        }
        refreshLayout.finishRefreshing();
    }

    @Override
    public void showError(Response<LzyResponse<List<MineBean>>> response) {
        handleError(false, response);
        // A page above 1 means the failed request was a load-more, so page is rolled back and the
        // footer stops; otherwise the pull-down header stops.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefreshing();
        }
    }

    public void resetEditState() {
        if (adapter != null) {
            // Runs after a successful batch delete and removes the selected rows locally instead
            // of reloading the list.
            adapter.deleteSelected();
        }
        delete_count.setText(String.valueOf(0));
        // If the delete left no rows, the empty view replaces the list.
        if (adapter.getItemCount() == 0) {
            ll_recycler.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBatchDeleteSuccess() {
        // 重置状态
        resetEditState();
        ToastUtils.show("删除成功");
    }


    /**
     * Gives the host activity access to the edit bar.
     */
    public View getEditLayout() {
        return edit_layout;
    }

    /**
     * Called by the host activity to switch between browsing and editing. The host's label is
     * reached through a cast, so the fragment must sit in MyCollectionActivity or the cast throws
     * ClassCastException. Entering edit mode resets the label, the count and the flag, so no old
     * selection state shows.
     */
    public void toggleEditMode() {
        if (edit_layout.getVisibility() == View.VISIBLE) {
            edit_layout.setVisibility(View.GONE);
            ((MyCollectionActivity) getActivity()).getTxt_operatiion().setText("管理");
            adapter.setEditMode(false);
        } else {
            edit_layout.setVisibility(View.VISIBLE);
            ((MyCollectionActivity) getActivity()).getTxt_operatiion().setText("保存");
            select_all_button.setText("全选");
            delete_count.setText("0");
            isAllSelected = false;
            adapter.setEditMode(true);
        }
    }


    public void selectAll() {
        // Sets the flag and the label directly, so both are correct even before the adapter
        // reports onAllSelected.
        isAllSelected = true;
        select_all_button.setText("取消全选");
        adapter.selectAll();
    }
}

/*
 * Shows the user's events in a paged, pull-to-refresh list, with an edit mode for selecting rows
 * and deleting them on the server. initView builds the refresh views and adapter, addListener
 * wires the selection, refresh, item-click and scroll callbacks, and onResume reloads page 1.
 * Loading uses OkGo GET requests tagged with the fragment, with userid, page and num parameters.
 * Results go into the shared items list, which is passed back to the adapter through setList. A
 * delete sends the selected ids first and removes rows locally only after that request succeeds.
 */
package com.project.mine.fragment;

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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.adapter.EditableAdapter;
import com.project.base.base.BaseFragment;
import com.project.base.bean.EventBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.refresh.LoadBottomView;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.ToastUtils;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.activity.MyEventTopicActivity;
import com.project.mine.adapter.MineListEventAdapter;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.List;

public class MineEventFragment extends BaseFragment {

    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.empty_view)
    public LinearLayout empty_view;
    @BindView(R2.id.edit_layout)
    public View edit_layout;
    @BindView(R2.id.select_all_button)
    public TextView select_all_button;
    @BindView(R2.id.delete_count)
    public TextView delete_count;
    @BindView(R2.id.delete_button)
    public LinearLayout delete_button;
    @BindView(R2.id.ll_recycler)
    public LinearLayout ll_recycler;
    @BindView(R2.id.iv_top)
    public ImageView iv_top;
    /**
     * Created in initView over items, and given the same list again through setList after each
     * load.
     */
    public MineListEventAdapter adapter;
    /**
     * True while every row is selected. The select-all button and the adapter's selection
     * callbacks both set it, and it decides what the next press does.
     */
    public boolean allSelected;
    /**
     * A page-1 result replaces this list's contents, and load-more appends to it.
     */
    public List<EventBean> items = new ArrayList<>();
    /**
     * One-based number of the last page successfully shown. Resume and pull-down reset it to 1,
     * and load-more advances it only on a non-empty reply.
     */
    public int page = 1;
    /**
     * Sent as num, the number of rows per page.
     */
    public int pageSize = 10;
    @BindView(R2.id.iv_empty)
    public ImageView ivEmpty;
    @BindView(R2.id.tv_empty_tip)
    public TextView tvEmptyTip;

    public PrefsManager userHelper;

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_list_event;
    }

    @Override
    public void initView(View view) {
        userHelper = new PrefsManager(getActivity());
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
        refreshLayout.setBottomView(new LoadBottomView(getActivity()));
        // The empty view's image and tip are set once here. The view is only shown when page 1 is
        // empty or a delete removes every row.
        ivEmpty.setImageResource(R.mipmap.empty_event);
        tvEmptyTip.setText("还没有活动~");
        adapter = new MineListEventAdapter(getActivity(), items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {

    }


    @Override
    public void addListener() {
        // If every row is already selected, a press clears the selection, otherwise it selects
        // all.
        this.select_all_button.setOnClickListener((v) -> {
            if (allSelected) {
                deselectAll();
            } else {
                selectAll();
            }
        });
        // Delete goes through requestDelete, which contacts the server before any row is removed.
        this.delete_button.setOnClickListener((v) -> requestDelete());

        // The adapter's selection callbacks keep the counter and the select-all label right when
        // rows are ticked one by one.
        this.adapter.setOnEventListener(new EditableAdapter.SelectionListener() {
            @Override
            public void onSelectedCountChanged(int selectedCount) {
                delete_count.setText(String.valueOf(selectedCount));
            }

            @Override
            public void onAllSelected() {
                allSelected = true;
                select_all_button.setText("取消全选");
            }

            @Override
            public void onNotAllSelected() {
                allSelected = false;
                select_all_button.setText("全选");
            }

            @Override
            public void onDeleteAll() {
                // When the adapter reports that every row is gone, it is taken out of edit mode.
                if (adapter != null) {
                    adapter.setEditMode(false);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to page 1 makes loadCurrentPage clear items before adding the first
                // page.
                page = 1;
                refreshList(MineEventFragment.this);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadMoreList(MineEventFragment.this);
            }
        });
        this.adapter.setOnItemClickListener((position, v) -> {
            // Only status 1 opens the detail route, passing activityLectureid as the int extra
            // "eventId". Any other status shows a toast.
            if (items.get(position).getStatus() == 1) {
                ARouter.getInstance()
                        .build("/activity/EventDetailsActivity")
                        .withInt("eventId", items.get(position).getActivityLectureid())
                        .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                        .navigation();
            } else {
                ToastUtils.show("该活动已不存在");
            }

        });
        //recyclerView添加监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                // Only a LinearLayoutManager offers findFirstVisibleItemPosition, and initView
                // installs one.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    // With row index 4 or later at the top, the back-to-top button shows. At index
                    // 3 or below it hides.
                    if (firstVisibleItem > 3) {
                        iv_top.setVisibility(View.VISIBLE);
                    } else {
                        iv_top.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * Clears the flag and resets the label, then tells the adapter to drop every selection.
     */
    public void deselectAll() {
        allSelected = false;
        select_all_button.setText("全选");
        adapter.cancelSelectAll();
    }

    /**
     * Collects the ids of the selected rows. With nothing selected it returns without sending a
     * request.
     */
    private void requestDelete() {
        List<String> selectedIds = adapter.getSelectedIds();
        if (selectedIds.isEmpty()) {
            return;
        }
        // ids are sent as one comma-separated string
        StringBuilder stringBul = new StringBuilder();
        for (int i = 0; i < selectedIds.size(); i++) {
            // Each id is trimmed before it is joined.
            stringBul.append(selectedIds.get(i).trim());
            stringBul.append(",");
        }
        // Drops the comma the loop leaves after the last id, so selections "5" and " 7 " build
        // "5,7," and send "5,7". The empty check above makes sure there is at least one comma to
        // remove.
        String s = stringBul.substring(0, stringBul.length() - 1);
        // Tagging with this lets the request be cancelled by the fragment's tag.
        // refreshAfterDelete runs only in onSuccess, so rows leave the list only after the server
        // accepts the delete.
        OkGo.<LzyResponse<Object>>post(UrlPaths.deleteMyActivityLectureById)
                .tag(this)
                .params("id", s)
                .execute(new JsonCallback<LzyResponse<Object>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        refreshAfterDelete();
                        ToastUtils.show("删除成功");
                    }
                });
    }

    /**
     * Mirrors a successful server delete locally. It drops the selected rows from the adapter,
     * resets the counter to 0 and shows the empty view once no rows remain.
     */
    public void refreshAfterDelete() {
        if (adapter != null) {
            adapter.deleteSelected();
        }
        delete_count.setText(String.valueOf(0));
        if (adapter.getItemCount() == 0) {
            ll_recycler.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        }
    }

    public View getEditLayout() {
        return edit_layout;
    }

    /**
     * The edit bar's visibility serves as the mode flag. Entering edit mode resets the label, the
     * counter and allSelected before the adapter turns on selection. The host must be
     * MyEventTopicActivity, or the cast throws ClassCastException.
     */
    public void toggleEditMode() {
        if (edit_layout.getVisibility() == View.VISIBLE) {
            edit_layout.setVisibility(View.GONE);
            ((MyEventTopicActivity) getActivity()).txt_operatiion.setText("管理");
            adapter.setEditMode(false); // 退出编辑模式
        } else {
            edit_layout.setVisibility(View.VISIBLE);
            ((MyEventTopicActivity) getActivity()).txt_operatiion.setText("保存");
            select_all_button.setText("全选");
            delete_count.setText("0");
            allSelected = false;
            adapter.setEditMode(true); // 进入编辑模式
        }

    }

    public void selectAll() {
        allSelected = true;
        select_all_button.setText("取消全选");
        adapter.selectAll();
    }

    /**
     * The generated binding invokes this on a debounced tap of iv_top and scrolls the list back to
     * row 0.
     */
    @OnClick({R2.id.iv_top})
    public void onClick() {
        recyclerView.smoothScrollToPosition(0);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts over at page 1, so returning to the fragment replaces the list rather
        // than extending it.
        page = 1;
        loadCurrentPage();
    }

    /**
     * Requests page + 1 without changing page first. page advances only when rows come back, so an
     * error or an empty reply leaves it as it was. From page 2 it asks for 3, and page becomes 3
     * only if that list is non-empty.
     */
    private void loadNextPage() {
        OkGo.<LzyResponse<List<EventBean>>>get(UrlPaths.getMyActivityLecture)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("page", String.valueOf(page + 1))
                .params("num", pageSize)
                .execute(new JsonCallback<LzyResponse<List<EventBean>>>(getActivity()) {

                    @Override
                    public void onSuccess(Response<LzyResponse<List<EventBean>>> response) {
                        setLoading(true);
                        if (response.body().data == null || response.body().data.size() == 0) {
                            ToastUtils.show(getResources().getString(R.string.refresh_no_data));
                        } else {
                            page++;
                            items.addAll(response.body().data);
                            adapter.setList(items);
                        }
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<EventBean>>> response) {
                        super.onError(response);
                        // The load-more footer is closed on the error path as well as on success.
                        refreshLayout.finishLoadmore();
                    }
                });
    }

    /**
     * Fetches the page stored in page. Page 1 replaces items, and any other page is appended to
     * them.
     */
    private void loadCurrentPage() {
        // The requested page is captured so that the reply is handled by the page it asked for,
        // even if page changes while the request is in flight.
        final int requestedPage = page;
        OkGo.<LzyResponse<List<EventBean>>>get(UrlPaths.getMyActivityLecture)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("page", page)
                .params("num", pageSize)
                .execute(new JsonCallback<LzyResponse<List<EventBean>>>(getActivity()) {

                    @Override
                    public void onSuccess(Response<LzyResponse<List<EventBean>>> response) {
                        // A null or empty reply for page 1 switches to the empty view. For any
                        // other page the current rows stay as they are.
                        if (response.body().data == null || response.body().data.size() == 0) {
                            if (requestedPage == 1) {
                                ll_recycler.setVisibility(View.GONE);
                                empty_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_recycler.setVisibility(View.VISIBLE);
                            empty_view.setVisibility(View.GONE);
                            // Only a first-page load clears the old rows before adding the new
                            // ones.
                            if (requestedPage == 1) {
                                items.clear();
                            }
                            items.addAll(response.body().data);
                            adapter.setList(items);
                        }
                        refreshLayout.finishRefreshing();//结束刷新

                    }

                    @Override
                    public void onError(Response<LzyResponse<List<EventBean>>> response) {
                        super.onError(response);
                        // Closes the pull-down header after a failed request too.
                        refreshLayout.finishRefreshing();
                    }
                });
    }

    /**
     * Static wrappers that the refresh listener calls with the fragment instance.
     */
    public static void refreshList(MineEventFragment activity) {
        activity.loadCurrentPage();
    }

    public static void loadMoreList(MineEventFragment activity) {
        activity.loadNextPage();
    }
}

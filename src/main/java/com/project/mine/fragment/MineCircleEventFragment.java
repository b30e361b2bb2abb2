/*
 * Shows the user's circle events in a paged, pull-to-refresh list, with an edit mode for selecting
 * and removing rows. initView builds the refresh header, footer and adapter. addListener wires the
 * selection, refresh, item-click and scroll callbacks, and onResume reloads page 1 each time the
 * fragment comes back. Both loaders POST a JSON body with page, num and the user id from
 * PrefsManager to the same endpoint and write into the shared items list, which is handed back to
 * the adapter through setList after each change. The page field is the state that the refresh and
 * load-more paths share.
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
import com.lzy.okgo.model.Response;
import com.project.base.adapter.EditableAdapter;
import com.project.base.base.BaseFragment;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.refresh.LoadBottomView;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.ToastUtils;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.activity.MyEventTopicActivity;
import com.project.mine.adapter.MineCirclesEventAdapter;
import com.project.mine.bean.MineBean;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MineCircleEventFragment extends BaseFragment {

    @BindView(R2.id.empty_view)
    public LinearLayout empty_view;
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.edit_layout)
    public View edit_layout;
    @BindView(R2.id.select_all_button)
    public TextView select_all_button;
    @BindView(R2.id.delete_count)
    public TextView delete_count;
    @BindView(R2.id.delete_button)
    public LinearLayout delete_button;
    @BindView(R2.id.iv_top)
    public ImageView iv_top;
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R2.id.ll_recycler)
    public LinearLayout ll_recycler;
    /**
     * True while every row is selected. The select-all button sets it, and so do the adapter's
     * onAllSelected and onNotAllSelected callbacks, and its value decides whether the next press
     * selects or deselects.
     */
    public boolean allSelected;
    public MineCirclesEventAdapter adapter;
    /**
     * Backing list for the adapter. A page-1 result replaces its contents and later pages are
     * appended to it.
     */
    public List<MineBean> items = new ArrayList<>();
    /**
     * One-based number of the last page loaded. It is reset to 1 on resume, on pull-down refresh
     * and when the adapter reports it is empty.
     */
    public int page = 1;
    /**
     * Rows requested per page, sent as the num parameter.
     */
    public int pageSize = 10;
    @BindView(R2.id.iv_empty)
    public ImageView ivEmpty;
    @BindView(R2.id.tv_empty_tip)
    public TextView tvEmptyTip;

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_circle_event;
    }

    @Override
    public void initView(View view) {
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
        refreshLayout.setBottomView(new LoadBottomView(getActivity()));
        // The empty view gets its event image and tip text here. It is only shown later, when page
        // 1 comes back empty or a delete leaves no rows.
        ivEmpty.setImageResource(R.mipmap.empty_event);
        tvEmptyTip.setText("还没有活动~");
        // The adapter starts with the items list, and the loaders pass the same list back through
        // setList after changing it.
        adapter = new MineCirclesEventAdapter(getActivity(), items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Nothing loads here because onResume already loads page 1, so the list is fetched again on
     * every return to the fragment.
     */
    @Override
    public void initData() {

    }


    @Override
    public void addListener() {
        // The press toggles on allSelected: if every row is already selected it clears the
        // selection, otherwise it selects all.
        this.select_all_button.setOnClickListener(view -> {
            if (allSelected) {
                deselectAll();
            } else {
                selectAll();
            }
        });
        this.delete_button.setOnClickListener(view -> deleteSelected());

        // The adapter reports selections made row by row here, so the delete counter and the
        // select-all label stay in step even when the button is not used.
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
                // Once the adapter reports that every row was deleted, the adapter leaves edit
                // mode.
                if (adapter != null) {
                    adapter.setEditMode(false);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down resets to page 1 so that loadCurrentPage clears items and replaces
                // them with the first page.
                page = 1;
                refreshList(MineCircleEventFragment.this);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadMoreList(MineCircleEventFragment.this);
            }

        });
        adapter.setOnItemClickListener((position, v) -> {
            // Only state 1 opens the detail screen, passing the row's id as the int extra "id".
            // Any other state shows a toast instead.
            if (items.get(position).getState() == 1) {
                ARouter.getInstance()
                        .build("/circles/event/activity/EventDetailsActivity")
                        .withInt("id",items.get(position).getId())
                        .withTransition(R.anim.push_bottom_in,R.anim.push_bottom_out)
                        .navigation();
            } else {
                ToastUtils.show("该活动不存在");
            }
        });
        adapter.setOnEmptyListener(new MineCirclesEventAdapter.OnEmptyListener() {
            // Resets to page 1 before reloading, so items are cleared and the first page is loaded.
            @Override
            public void onEmpty() {
                page = 1;
                refreshList(MineCircleEventFragment.this);
            }
        });
        //recyclerView添加监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The check guards the cast, since findFirstVisibleItemPosition exists only on
                // LinearLayoutManager, which initView installs.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    // The back-to-top button shows once the first visible position passes 3, for
                    // example when row index 4 is at the top, and it hides again at index 3 or
                    // below.
                    if (firstVisibleItem>3){
                        iv_top.setVisibility(View.VISIBLE);
                    }else {
                        iv_top.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * Resets the flag and the label first, then asks the adapter to unselect rows, mirroring
     * selectAll.
     */
    public void deselectAll() {
        allSelected = false;
        select_all_button.setText("全选");
        adapter.cancelSelectAll();
    }

    /**
     * Removes the selected rows from the adapter and resets the counter to 0. If no rows remain,
     * it swaps the list container for the empty view.
     */
    public void deleteSelected() {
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
     * Uses the edit bar's visibility as the mode flag. Entering edit mode resets the label, the
     * counter and allSelected before enabling selection in the adapter. The host must be a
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
     * The generated binding calls this on a debounced tap of iv_top.
     */
    @OnClick({R2.id.iv_top})
    public void onClick() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting page to 1 makes each resume a full reload that replaces items instead of
        // appending to them.
        page = 1;
        loadCurrentPage();
    }

    /**
     * Appends the next page to items. When the server returns nothing, it shows the no-data toast
     * instead.
     */
    private void loadNextPage() {
        Map<String, String> map = new HashMap<>();
        // page is advanced before the request is built and is stepped back if the request fails or
        // the page is empty.
        // From page 1 this asks for page 2.
        map.put("page", String.valueOf(++page));
        map.put("num", String.valueOf(pageSize));
        map.put("userId", PrefsManager.getUserId());
        // Every map value is a String, so the body carries page and num as quoted text, such as
        // "page":"2" and "num":"10".
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.personalHdList, this
                , jsonObject.toString(), new JsonCallback<LzyResponse<List<MineBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<MineBean>>> response) {
                        setLoading(true);
                        // A null or empty list means there is no further page. page-- undoes the
                        // ++page, so with page at 1 a request for page 2 that comes back empty
                        // leaves page at 1, and the next load-more asks for page 2 again.
                        if (response.body().data == null || response.body().data.size() == 0) {
                            page--;
                            ToastUtils.show(getResources().getString(R.string.refresh_no_data));
                        } else {
                            items.addAll(response.body().data);
                            adapter.setList(items);
                        }
                        // finishLoadmore is called on both the success and the error path, so the
                        // load-more footer is always closed.
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<MineBean>>> response) {
                        super.onError(response);
                        page--;
                        refreshLayout.finishLoadmore();
                    }

                });
    }

    /**
     * Loads the page held in page, then either replaces items (page 1) or appends to them.
     */
    private void loadCurrentPage() {
        // The page is captured at request time, so the callback chooses between clearing and
        // appending by the page that was asked for, even if page changes before the reply arrives.
        final int requestedPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(pageSize));
        map.put("userId", PrefsManager.getUserId());

        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.personalHdList, this
                , jsonObject.toString(), new JsonCallback<LzyResponse<List<MineBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<MineBean>>> response) {
                        // An empty reply for page 1 shows the empty view. For a later page it
                        // leaves the current list untouched.
                        if (response.body().data == null || response.body().data.size() == 0) {
                            if (requestedPage == 1) {
                                ll_recycler.setVisibility(View.GONE);
                                empty_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_recycler.setVisibility(View.VISIBLE);
                            empty_view.setVisibility(View.GONE);
                            // Clearing only for page 1 keeps the earlier rows when a later page is
                            // loaded through this path.
                            if (requestedPage == 1) {
                                items.clear();
                            }
                            items.addAll(response.body().data);
                            adapter.setList(items);
                        }
                        // Ends the pull-down animation whether the request succeeds or fails.
                        refreshLayout.finishRefreshing();
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<MineBean>>> response) {
                        super.onError(response);
                        refreshLayout.finishRefreshing();
                    }

                });
    }

    /**
     * Static entry points for the refresh listeners, which pass the fragment in explicitly.
     */
    public static void refreshList(MineCircleEventFragment activity) {
        activity.loadCurrentPage();
    }

    public static void loadMoreList(MineCircleEventFragment activity) {
        activity.loadNextPage();
    }

}

/*
 * Lists the user's points-mall exchange orders with pull-to-refresh and paged loading through
 * OrderRecordPresenter, which reports back through the OrderRecordView callbacks. The records list
 * is the adapter's backing list, and the page counter tracks the last requested page. A refresh
 * resets it to 1 and replaces the list. Load-more increments it and appends, and an empty or
 * failed load-more steps it back. A deletion removes the row locally once the presenter reports
 * it, while an address change, delivery confirmation or send-goods result reloads from page 1.
 */
package com.project.mine.activity.shop;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.presenter.OrderRecordPresenter;
import app.session.PrefsManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.ToastUtils;
import com.project.base.widgets.ConfirmPopup;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.adapter.CreditRecordAdapter;
import com.project.mine.bean.MineComPanyBean;
import com.project.mine.view.OrderRecordView;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录：积分商城的兑换订单，分页；已完成的可删除，“自提信息/物流信息”中待发货的快递可修改地址，已发货的可确认收货
 */
public class CreditRecordActivity extends BaseActivity implements OrderRecordView {

    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;

    public OrderRecordPresenter<CreditRecordActivity> presenter;
    public CreditRecordAdapter adapter;
    /**
     * Shared with the adapter as its data; it is changed in place and then handed back through
     * setNewData.
     */
    public List<MineComPanyBean> records = new ArrayList<>();
    /**
     * Last requested page, starting at 1. For example, two load-mores from page 1 request 2 and
     * then 3; an empty page 3 sets it back to 2, so the next load-more asks for 3 again.
     */
    public int page = 1;
    public ConfirmPopup deleteDialog;
    /**
     * True only while a load-more request is pending, so showError knows whether to undo the page
     * increment.
     */
    private boolean loadingMore;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_credit_record;
    }

    @Override
    public void initView() {
        setTitleText("兑换记录");
        refreshLayout.setHeaderView(new SinaRefreshHeader(this));
        presenter = new OrderRecordPresenter<>(this);
        adapter = new CreditRecordAdapter(R.layout.mine_item_credit_record, records);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter.loadShopItemOrder(page);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh restarts paging; showRecordList then clears and replaces the
                // records.
                page = 1;
                presenter.loadShopItemOrder(page);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Set before the request so that a failure reported to showError rolls page back.
                loadingMore = true;
                page++;
                presenter.loadShopItemOrder(page);
            }
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // Captured for the confirm lambda below, so the delete uses this record's id and order
            // number and this position.
            MineComPanyBean record = records.get(position);
            if (view.getId() == R.id.iv_delete) {
                // The popup is kept in a field so showRecordDeleted can dismiss it once the
                // presenter reports success.
                deleteDialog = new ConfirmPopup(this, recyclerView, "确认删除该条记录吗?",
                        v -> presenter.loadDeletedOrder(String.valueOf(record.getId()), record.getOrderNo(), position));
            } else if (view.getId() == R.id.tv_get_info) {
                showInfo(record);
            }
        });
    }

    /**
     * 自提或物流信息；快递待发货时可修改地址，已发货时可确认收货
     */
    private void showInfo(MineComPanyBean record) {
        // String.format renders a null field as the text "null"; logistics lines are appended only
        // when a tracking number exists.
        String info = String.format("姓名：%s\n电话：%s\n地址：%s", record.getRealname(), record.getTelphone(), record.getAddress());
        if (!TextUtils.isEmpty(record.getLogisticsNo())) {
            info += String.format("\n物流公司：%s\n物流单号：%s", record.getLogisticsName(), record.getLogisticsNo());
        }
        // fetchWay 1 titles the dialog as pickup information; any other value titles it as
        // logistics information.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(record.getFetchWay() == 1 ? "自提信息" : "物流信息")
                .setMessage(info)
                .setNegativeButton("关闭", null);
        // Only status 2 with fetchWay 2 offers an address change, and only status 3 offers
        // confirming receipt (for any fetchWay); other statuses get just the close button.
        if (record.getOrderStatus() == 2 && record.getFetchWay() == 2) {
            builder.setPositiveButton("修改地址", (dialog, which) -> editAddress(record));
        } else if (record.getOrderStatus() == 3) {
            builder.setPositiveButton("确认收货", (dialog, which) ->
                    presenter.confirmDelivery(String.valueOf(record.getId()), record.getOrderNo(), PrefsManager.getUserId()));
        }
        builder.show();
    }

    private void editAddress(MineComPanyBean record) {
        // Inflated without a parent because the dialog supplies its own container through setView.
        View form = LayoutInflater.from(this).inflate(R.layout.mine_dialog_address, null);
        EditText name = form.findViewById(R.id.ed_name);
        EditText phone = form.findViewById(R.id.ed_phone);
        EditText address = form.findViewById(R.id.ed_address);
        name.setText(record.getRealname());
        phone.setText(record.getTelphone());
        address.setText(record.getAddress());
        // The fields are read when the confirm button is pressed, so the edited text is what
        // reaches updateAddress. The record itself is not changed here; the list reloads from page
        // 1 in showUpdataAddress.
        new AlertDialog.Builder(this)
                .setTitle("修改地址")
                .setView(form)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> presenter.updateAddress(String.valueOf(record.getId()),
                        name.getText().toString(), phone.getText().toString(), address.getText().toString()))
                .show();
    }

    @Override
    public void showRecordList(List<MineComPanyBean> list) {
        // A page-1 result replaces the whole list; a null list leaves it empty.
        refreshUI(true);
        records.clear();
        if (list != null) {
            records.addAll(list);
        }
        adapter.setNewData(records);
        refreshLayout.finishRefreshing();
    }

    @Override
    public void showRecordMore(List<MineComPanyBean> list) {
        // Cleared first so that a later error is not taken for this load-more.
        loadingMore = false;
        refreshUI(true);
        if (list != null && !list.isEmpty()) {
            records.addAll(list);
            adapter.setNewData(records);
        } else {
            // A null or empty page means no more data, so the counter returns to the last page
            // that had rows.
            page--;
            ToastUtils.show(getResources().getString(R.string.refresh_no_data));
        }
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showRecordDeleted(Object result, int index) {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        // index is the adapter position captured when delete was tapped; it must still match the
        // same record in records when this runs.
        records.remove(index);
        adapter.setNewData(records);
    }

    @Override
    public void showUpdataAddress(Object result) {
        page = 1;
        presenter.loadShopItemOrder(page);
    }

    @Override
    public void showConfirmDelivery(Integer result) {
        page = 1;
        presenter.loadShopItemOrder(page);
    }

    @Override
    public void showsendGoods(Object result) {
        page = 1;
        presenter.loadShopItemOrder(page);
    }

    @Override
    public <T> void showError(Response<T> response) {
        // Only a failed load-more undoes its page increment; a failed refresh leaves page at 1.
        if (loadingMore) {
            loadingMore = false;
            page--;
        }
        refreshErrorUI(false, response);
        // Both indicators are stopped, whichever kind of load failed.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }
}

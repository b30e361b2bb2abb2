/*
 * Shows the current user's VIP purchase orders, with each row giving the plan name, price and
 * validity. initData() requests the list for the user id held by PrefsManager, and the success
 * callback passes the body's data to replaceOrders(). replaceOrders() fills dataList, the list the
 * adapter was built on, or shows the empty placeholder. initView() must run before addListener()
 * and before any response, since both use orderAdapter and the bound views. A tapped row opens the
 * shared order detail screen with type "vip".
 */
package com.project.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.ToastUtils;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.bean.VipOrderListBean;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.List;

public class VipOrderFragment extends BaseFragment {

    @BindView(R2.id.rlv_order)
    public RecyclerView rlvOrder;
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.empty_view)
    public LinearLayout empty_view;

    /**
     * Built in initView() over dataList, so it shows whatever dataList holds; it is null before
     * initView().
     */
    public BaseQuickAdapter<VipOrderListBean, BaseViewHolder> orderAdapter;
    /**
     * At 1, replaceOrders() swaps in new rows or shows the placeholder for an empty result. At
     * other values, rows are appended and empty results are ignored.
     */
    public int page = 1;
    public List<VipOrderListBean> dataList = new ArrayList<>();

    /**
     * Runs a fresh request for the given fragment; a null argument throws NullPointerException.
     */
    public static void refreshOrders(VipOrderFragment fragment) {
        fragment.initViewModel();
    }

    @Override
    public boolean shouldCheckLogin() {
        return false;
    }

    private void initViewModel(){
        // The request tag lets OkGo cancel it by name. A successful response's data list is handed
        // whole to replaceOrders().
        OkGo.<LzyResponse<List<VipOrderListBean>>>get(UrlPaths.getOrderUserVipList)
                .params("userid", PrefsManager.getUserId())
                .tag("getOrderUserVipList")
                .execute(new JsonCallback<LzyResponse<List<VipOrderListBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<VipOrderListBean>>> response) {
                        replaceOrders(response.body().data);
                    }
                });
    }

    @Override
    public void addListener() {
        // A refresh repeats the initData() request, and onLoadMore is left empty.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                refreshOrders(VipOrderFragment.this);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
            }
        });
        // Sends the tapped bean as a Serializable extra with type "vip", so the detail screen can
        // tell it apart from point orders.
        orderAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            ARouter.getInstance().build("/mine/activity/OtherOrderDetailActivity")
                    .withString("type", "vip")
                    .withSerializable("data", orderAdapter.getItem(position))
                    .withTransition(R.anim.push_bottom_in,R.anim.push_bottom_out)
                    .navigation();
        });
    }

    @Override
    public void initView(View rootView) {
        // Pull-to-refresh, load-more and overscroll are disabled, so rows come from the initData()
        // request rather than a pull gesture.
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        orderAdapter = new BaseQuickAdapter<VipOrderListBean, BaseViewHolder>(R.layout.mine_item_vip_order, dataList) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, VipOrderListBean item) {
                helper.setText(R.id.tv_order_time, TimeUtils.millis2String(item.getCreateTime()));
                helper.setText(R.id.tv_vip_type, item.getVipName());
                // The price is concatenated after a ￥ sign, which also makes it text for setText.
                helper.setText(R.id.tv_order_price, "￥" + item.getVipPrice());
                // The flag picks the validity text. 1 gives a permanent term. 2 gives a day count,
                // so a term of 30 reads "有效期   30天". 3 joins the start and end values with " - ".
                // Any other value sets nothing on tv_end_time.
                switch (item.getIsHaveEndSigh()){
                    case 1:
                        helper.setText(R.id.tv_end_time, "有效期   " + "永久");
                        break;
                    case 2:
                        helper.setText(R.id.tv_end_time, String.format("有效期   %s天", item.getValidityTerm()));
                        break;
                    case 3:
                        helper.setText(R.id.tv_end_time,
                                String.format("有效期   %s - %s" , item.getValidityStarttime(),item.getValidityEndtime()));
                        break;
                }
            }
        };
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rlvOrder.setLayoutManager(mLayoutManager);
        rlvOrder.setAdapter(orderAdapter);
        // Nested scrolling is off, so scroll gestures stay with this list instead of passing to a
        // scrolling parent.
        rlvOrder.setNestedScrollingEnabled(false);
    }


    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_order_fragment;
    }

    @Override
    public void initData() {
        initViewModel();
    }




    /**
     * Appends the batch after the existing rows, or shows a toast when it is null or empty.
     * finishLoadmore() is called either way to stop the load-more indicator.
     */
    public void appendOrders(List<VipOrderListBean> orders) {
        setLoading(true);
        if (orders != null && orders.size() > 0) {
            dataList.addAll(orders);
            orderAdapter.setNewData(dataList);
        } else {
            ToastUtils.show("暂无更多数据!");
        }
        refreshLayout.finishLoadmore();
    }
    /**
     * Example at page 1: 4 orders give 4 rows, and a later result of 1 clears them and leaves 1.
     * An empty or null result hides the list and shows empty_view, keeping dataList as it was.
     * finishRefreshing() runs on every path to stop the header.
     */
    public void replaceOrders(List<VipOrderListBean> orders) {
        setLoading(true);
        if (null == orders || orders.size() == 0) {
            if (page == 1) {
                setContentVisibility(View.GONE , View.VISIBLE);
            }
        } else {
            setContentVisibility(View.VISIBLE , View.GONE);
            if (page == 1) {
                dataList.clear();
            }
            dataList.addAll(orders);
            orderAdapter.setNewData(dataList);
        }
        refreshLayout.finishRefreshing();
    }




    // Switches between the order list and the empty placeholder
    private void setContentVisibility(int recycleVisibility, int emptyVisibility) {
        rlvOrder.setVisibility(recycleVisibility);
        empty_view.setVisibility(emptyVisibility);
    }
}

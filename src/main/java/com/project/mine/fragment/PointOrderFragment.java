/*
 * Shows the current user's point orders in a list. initData() requests the list for the user id
 * held by PrefsManager, and the success callback hands the body's data to replaceOrders().
 * replaceOrders() fills dataList, the same list the adapter was built on, or shows the empty
 * placeholder instead. initView() has to run before addListener() and before any response arrives,
 * because both use orderAdapter and the bound views. Tapping a row opens the order detail screen
 * with that row's bean and type "point".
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
import com.project.mine.bean.PointOrderListBean;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.List;

public class PointOrderFragment extends BaseFragment {

    @BindView(R2.id.rlv_order)
    public RecyclerView rlvOrder;
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.empty_view)
    public LinearLayout empty_view;

    /**
     * Created in initView() over dataList, so the adapter reads from dataList itself; it stays
     * null until then.
     */
    public BaseQuickAdapter<PointOrderListBean, BaseViewHolder> orderAdapter;
    /**
     * Read by replaceOrders(). At 1, a non-empty result replaces the rows and an empty one shows
     * the placeholder. At any other value, results are added after the existing rows and an empty
     * result changes nothing.
     */
    public int page = 1;
    public List<PointOrderListBean> dataList = new ArrayList<>();

    /**
     * Re-requests the orders for the given fragment; passing null throws NullPointerException.
     */
    public static void refreshOrders(PointOrderFragment fragment) {
        fragment.initViewModel();
    }

    @Override
    public boolean shouldCheckLogin() {
        return false;
    }

    private void initViewModel(){
        // The tag names the request so OkGo can cancel it by that label. On success the body's
        // data list goes straight to replaceOrders().
        OkGo.<LzyResponse<List<PointOrderListBean>>>get(UrlPaths.getOrderPayList)
                .params("userid", PrefsManager.getUserId())
                .tag("getOrderPayList")
                .execute(new JsonCallback<LzyResponse<List<PointOrderListBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<PointOrderListBean>>> response) {
                        replaceOrders(response.body().data);
                    }
                });
    }

    @Override
    public void addListener() {
        // A refresh re-runs the same request as initData(), while onLoadMore does nothing.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                refreshOrders(PointOrderFragment.this);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
            }
        });
        // getItem(position) passes the tapped bean to the detail screen as a Serializable extra,
        // along with type "point" and a bottom slide transition.
        orderAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            ARouter.getInstance().build("/mine/activity/OtherOrderDetailActivity")
                    .withString("type", "point")
                    .withSerializable("data", orderAdapter.getItem(position))
                    .withTransition(R.anim.push_bottom_in,R.anim.push_bottom_out)
                    .navigation();
        });
    }

    @Override
    public void initView(View rootView) {
        // Refresh, load-more and overscroll are all switched off here, so the list is filled by
        // initData()'s request rather than by a pull gesture.
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        orderAdapter = new BaseQuickAdapter<PointOrderListBean, BaseViewHolder>(R.layout.mine_item_point_order, dataList) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, PointOrderListBean item) {
                helper.setText(R.id.tv_order_time, TimeUtils.millis2String(item.getCreateTime()));
                // Appending "" turns the point value into text, so setText does not treat a number
                // as a string resource id.
                helper.setText(R.id.tv_order_price, item.getLearnPoint() + "");
            }
        };
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rlvOrder.setLayoutManager(mLayoutManager);
        rlvOrder.setAdapter(orderAdapter);
        // With nested scrolling off, the list does not pass its scroll gestures on to an enclosing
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
     * Adds the batch after the current rows; a null or empty batch only shows a toast.
     * finishLoadmore() runs on both paths so that the load-more indicator stops.
     */
    public void appendOrders(List<PointOrderListBean> orders) {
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
     * Example at page 1: a first response of 3 orders gives 3 rows, and a later one of 2 clears
     * those and leaves 2. A null or empty response hides the list and shows empty_view, leaving
     * dataList untouched. finishRefreshing() runs on every path so that the refresh header stops.
     */
    public void replaceOrders(List<PointOrderListBean> orders) {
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

/*
 * Shows the current user's course orders in a RecyclerView, with an empty view when there are
 * none. initView builds an adapter over the shared orders list. initData calls initViewModel,
 * which fetches the list for PrefsManager's user id and passes the data to showOrderList; that
 * method replaces or extends orders and switches between the list and the empty view. addListener
 * dereferences courseAdapter, so it must run after initView. Tapping a row routes to the order
 * detail activity and sends the tapped bean as a serializable extra.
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
import com.project.base.utils.GlideUtils;
import com.project.base.utils.ToastUtils;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.bean.CourseOrderListBean;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程订单
 */

public class CourseOrderFragment extends BaseFragment {

    /**
     * Nothing in this class changes it, so each response is handled as the first page: orders is
     * cleared and then refilled.
     */
    public int pageIndex = 1;

    @Override
    public boolean shouldCheckLogin() {
        return false;
    }

    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.rlv_order)
    public RecyclerView rlvOrder;
    public List<CourseOrderListBean> orders = new ArrayList<>();
    public BaseQuickAdapter<CourseOrderListBean, BaseViewHolder> courseAdapter;

    @BindView(R2.id.empty_view)
    public LinearLayout empty_view;

    /**
     * Static entry point that makes the given fragment fetch the list again. The pull-to-refresh
     * listener uses it.
     */
    public static void refreshOrders(CourseOrderFragment orderFragment) {
        orderFragment.initViewModel();
    }

    private void initViewModel() {
        // The request is tagged with "getOrderCourseList" so OkGo can cancel it by that tag. Only
        // the success callback is handled.
        OkGo.<LzyResponse<List<CourseOrderListBean>>>get(UrlPaths.getOrderCourseList)
                .params("userid", PrefsManager.getUserId()).tag("getOrderCourseList")
                .execute(new JsonCallback<LzyResponse<List<CourseOrderListBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<CourseOrderListBean>>> response) {
                        // data may be null; showOrderList treats null the same as an empty list.
                        showOrderList(response.body().data);
                    }
                });
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public void addListener() {
        // Refresh and load-more are both switched off in initView, so these callbacks only fire if
        // something turns them back on.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(@NonNull TwinklingRefreshLayout refreshLayout) {
                refreshOrders(CourseOrderFragment.this);
            }

            @Override
            public void onLoadMore(@NonNull TwinklingRefreshLayout refreshLayout) {

            }
        });

        // The adapter's current item at the tapped position is sent as the serializable "data"
        // extra, with "type" set to "course".
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            ARouter.getInstance().build("/mine/activity/CourseOrderDetailActivity")
                    .withString("type", "course")
                    .withSerializable("data", courseAdapter.getItem(position))
                    .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                    .navigation();
        });
    }

    @Override
    public void initView(View contentView) {
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        // The adapter wraps the same orders list instance that showOrderList and appendOrderList
        // change.
        courseAdapter = new BaseQuickAdapter<CourseOrderListBean, BaseViewHolder>(R.layout.mine_item_course_order, orders) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, CourseOrderListBean item) {
                helper.setText(R.id.tv_order_time, TimeUtils.millis2String(item.getCreateTime()));
                helper.setText(R.id.tv_course_name, item.getCourseName());

                // The double is concatenated directly, so 99.5 shows as "￥99.5" and 100 shows as
                // "￥100.0".
                helper.setText(R.id.tv_order_price, "￥"+item.getActualPrice());
                // A validity of -1 means permanent; any other value is shown as a number of days.
                if (item.getValidity() == -1) {
                    helper.setText(R.id.tv_end_time, "有效期 永久");
                } else {
                    helper.setText(R.id.tv_end_time, String.format("有效期 %s天", item.getValidity()));
                }


                GlideUtils.getInstance().loadRoundCornersImage(CourseOrderFragment.this.getContext(), item.getCourseImg(), helper.getView(R.id.iv_course_img), 4);
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rlvOrder.setLayoutManager(linearLayoutManager);
        rlvOrder.setAdapter(courseAdapter);
        // Nested scrolling is turned off so the list does not take over scroll gestures from an
        // enclosing scrolling parent.
        rlvOrder.setNestedScrollingEnabled(false);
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
     * Adds a page to the existing orders instead of replacing them. An empty or null page shows a
     * "no more data" toast, and load-more is finished in both cases.
     */
    public void appendOrderList(List<CourseOrderListBean> msg) {
        setLoading(true);
        if (msg != null && msg.size() > 0) {
            orders.addAll(msg);
            courseAdapter.setNewData(orders);
        } else {
            ToastUtils.show("暂无更多数据!");
        }
        refreshLayout.finishLoadmore();
    }

    public void showOrderList(List<CourseOrderListBean> msg) {
        setLoading(true);
        // In this branch length is always 0, so the call hides the list and shows empty_view. If
        // pageIndex were not 1, an empty response would leave the current list on screen.
        if (msg == null || msg.size() == 0) {
            if (pageIndex == 1) {
                int length = msg == null ? 0 : msg.size();
                setContentVisibility(length > 0 ? View.VISIBLE : View.GONE, length > 0 ? View.GONE : View.VISIBLE);
            }
        } else {
            setContentVisibility(View.VISIBLE, View.GONE);
            // The list is cleared only on the first page so that a first-page response replaces
            // stale rows instead of adding to them.
            if (pageIndex == 1) {
                orders.clear();
            }
            orders.addAll(msg);
            courseAdapter.setNewData(orders);
        }
        // Runs on both the empty and non-empty paths, so the refresh header is always closed after
        // a response is handled.
        refreshLayout.finishRefreshing();
    }

    /**
     * view1 is applied to the RecyclerView and view2 to empty_view, so callers pass opposite
     * values.
     */
    private void setContentVisibility(int view1, int view2) {
        rlvOrder.setVisibility(view1);
        empty_view.setVisibility(view2);
    }

}

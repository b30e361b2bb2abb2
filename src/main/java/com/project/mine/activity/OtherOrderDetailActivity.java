/*
 * Shows the details of one finished order, either a point top-up or a VIP purchase, passed in
 * through the launching intent. initView reads the "type" extra and casts the "data" extra to the
 * bean class matching that type. initData then relies on that state to fill the labels from
 * whichever bean was set, hiding the VIP-only rows for point orders. getPayType turns the numeric
 * pay method into a display name, and the copy button puts the bare order number on the clipboard.
 */
package com.project.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.project.base.base.BaseActivity;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.bean.PointOrderListBean;
import com.project.mine.bean.VipOrderListBean;

/**
 * 订单
 */
@Route(path = "/mine/activity/OtherOrderDetailActivity")
public class OtherOrderDetailActivity extends BaseActivity {

    @BindView(R2.id.tv_order_id)
    public TextView tvOrderId;
    @BindView(R2.id.tv_copy)
    public TextView tvCopy;
    @BindView(R2.id.tv_create_time)
    public TextView tvCreateTime;
    @BindView(R2.id.tv_pay_type)
    public TextView tvPayType;
    @BindView(R2.id.tv_pay_time)
    public TextView tvPayTime;
    @BindView(R2.id.tv_youxiaoqi)
    public TextView tvYouxiaoqi;
    @BindView(R2.id.ll_vip)
    public LinearLayout llVip;
    @BindView(R2.id.tv_order_time)
    public TextView tvOrderTime;
    @BindView(R2.id.tv_vip_name)
    public TextView tvVipName;
    @BindView(R2.id.tv_pay_price)
    public TextView tvPayPrice;
    @BindView(R2.id.tv_price_name)
    public TextView tvPriceName;
    @BindView(R2.id.tv_order_status)
    public TextView tvOrderStatus;
    /**
     * Overwritten in initView by the "type" extra. Only "point" and "vip" fill the views; any
     * other value leaves the layout as inflated.
     */
    public String orderType = ""; //积分和会员
    /**
     * Only the bean whose type matches orderType is set; the other stays null, so each switch
     * branch must read only its own bean.
     */
    public VipOrderListBean vipOrder;
    public PointOrderListBean pointOrder;

    @Override
    public void initData() {
        refreshUI(true);
        switch (orderType) {
            case "point":
                tvOrderId.setText(String.format("订单编号    %s", pointOrder.getOrderNo()));
                tvCreateTime.setText(String.format("下单时间    %s", TimeUtils.millis2String(pointOrder.getCreateTime())));
                tvPayType.setText(String.format("支付方式    %s", getPayType(pointOrder.getPayMethod())));
                tvPayTime.setText(String.format("付款时间    %s", TimeUtils.millis2String(pointOrder.getPayTime())));
                // Point orders have no validity period or VIP name, so those rows are hidden.
                tvYouxiaoqi.setVisibility(View.GONE);
                tvOrderTime.setText(TimeUtils.millis2String(pointOrder.getCreateTime()));
                tvVipName.setVisibility(View.GONE);
                tvPriceName.setText("充值金额");
                tvPayPrice.setText(String.format("%s学点", pointOrder.getLearnPoint()));
                tvOrderStatus.setText("充值成功");
                break;
            case "vip":

                tvOrderId.setText(String.format("订单编号    %s", vipOrder.getOrderNo()));
                tvCreateTime.setText(String.format("下单时间    %s", TimeUtils.millis2String(vipOrder.getCreateTime())));
                tvPayType.setText(String.format("支付方式    %s", getPayType(vipOrder.getPayMethod())));
                tvPayTime.setText(String.format("付款时间    %s", TimeUtils.millis2String(vipOrder.getPayTime())));

                // Fallback text that the switch below overrides for codes 1, 2 and 3; any other
                // code keeps this days-based text.
                tvYouxiaoqi.setText(String.format("有效期    %s天", vipOrder.getValidityTerm()));
                // Code 1 shows a permanent validity, 2 a number of days, and 3 a start–end range
                // taken as the bean returns it.
                switch (vipOrder.getIsHaveEndSigh()) {
                    case 1:
                        tvYouxiaoqi.setText("有效期   永久");
                        break;
                    case 2:
                        tvYouxiaoqi.setText(String.format("有效期   %s天", vipOrder.getValidityTerm()));
                        break;
                    case 3:
                        tvYouxiaoqi.setText(String.format("有效期   %s - %s", vipOrder.getValidityStarttime(), vipOrder.getValidityEndtime()));
                        break;
                }
                tvOrderTime.setText(TimeUtils.millis2String(vipOrder.getCreateTime()));
                tvVipName.setText(vipOrder.getVipName());
                tvPayPrice.setText(String.format("￥%s", vipOrder.getVipPrice()));

                tvPriceName.setText("实付款");
                // Shown explicitly so the VIP rows appear no matter how the layout declares their
                // visibility.
                tvVipName.setVisibility(View.VISIBLE);
                tvYouxiaoqi.setVisibility(View.VISIBLE);
                tvOrderStatus.setText("购买成功");
                break;
        }
    }

    /**
     * Maps 1, 2 and 3 to their pay-method names; any other code yields an empty name, so the row
     * shows only its label. Example: getPayType(2) returns "微信支付".
     */
    public static String getPayType(int payType) {
        String payTypeName = "";
        switch (payType) {
            case 1:
                payTypeName = "学点支付";
                break;
            case 2:
                payTypeName = "微信支付";
                break;
            case 3:
                payTypeName = "支付宝支付";
                break;
        }
        return payTypeName;
    }

    @Override
    public void initView() {
        setTitleText("订单详情");

        // Precondition: the caller supplies a "type" extra, because a switch on a null String
        // throws.
        orderType = getIntent().getStringExtra("type");
        switch (orderType) {
            case "vip":
                // The "data" extra must deserialize to the bean class for this type, or the cast
                // fails.
                vipOrder = (VipOrderListBean) getIntent().getSerializableExtra("data");
                break;
            case "point":
                pointOrder = (PointOrderListBean) getIntent().getSerializableExtra("data");
                break;
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_other_order_detail;
    }


    @OnClick(R2.id.tv_copy)
    public void onViewClicked(View view) {
        if (R.id.tv_copy == view.getId()) {
            // Rebuilds the number from the displayed text: every space is removed, then the label
            // prefix. Example: "订单编号    A12" becomes "订单编号A12" and then "A12".
            ClipboardUtils.copyText(tvOrderId.getText().toString().replaceAll(" ", "").replace("订单编号", ""));
            ToastUtils.showShort("订单号复制成功！");
        }
    }
}

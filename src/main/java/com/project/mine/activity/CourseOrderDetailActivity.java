/*
 * Shows the details of one course order passed in by the launching intent. initView reads the
 * "type" string and the serialized order from the extras, and initData fills every label from that
 * order, leaving them blank when no order was passed. getPayType turns the numeric pay type into a
 * label, a validity of -1 is shown as permanent, and the copy button puts the bare order number on
 * the clipboard. initData depends on initView having read the extras first.
 */
package com.project.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.project.base.base.BaseActivity;
import com.project.base.utils.GlideUtils;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.bean.CourseOrderListBean;

/**
 * 说明：课程订单详情
 */
@Route(path = "/mine/activity/CourseOrderDetailActivity")
public class CourseOrderDetailActivity extends BaseActivity {


    @BindView(R2.id.tv_order_id)
    public TextView tvOrderId;
    @BindView(R2.id.tv_create_time)
    public TextView tvCreateTime;
    @BindView(R2.id.tv_pay_type)
    public TextView tvPayType;
    @BindView(R2.id.tv_pay_time)
    public TextView tvPayTime;
    @BindView(R2.id.tv_total_price)
    public TextView tvTotalPrice;
    @BindView(R2.id.tv_coupon_price)
    public TextView tvCouponPrice;
    @BindView(R2.id.tv_pay_price)
    public TextView tvPayPrice;
    @BindView(R2.id.ll_course)
    public LinearLayout llCourse;
    @BindView(R2.id.tv_course_name)
    public TextView tvCourseName;
    @BindView(R2.id.iv_course_img)
    public ImageView ivCourseImg;
    @BindView(R2.id.tv_course_price_info)
    public TextView tvCoursePriceInfo;
    @BindView(R2.id.rl_course_info)
    public RelativeLayout rlCourseInfo;
    @BindView(R2.id.tv_copy)
    public TextView tvCopy;
    @BindView(R2.id.tv_youxiaoqi)
    public TextView tvYouxiaoqi;

    /**
     * Holds the "type" extra; null when the intent has no such extra.
     */
    public String orderType = "";//订单类型
    public CourseOrderListBean order;//订单对象

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_course_order_detail;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        setTitleText("订单详情");
        orderType = getIntent().getStringExtra("type");
        // Null when no "data" extra was passed, in which case initData fills nothing.
        order = (CourseOrderListBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initData() {
        refreshUI(true);
        if (order != null) {
            tvOrderId.setText(String.format("订单编号    %s", order.getOrderNo()));
            // Creation and payment times are epoch milliseconds, formatted with the utility's
            // default pattern.
            tvCreateTime.setText(String.format("下单时间    %s", TimeUtils.millis2String(order.getCreateTime())));
            tvPayType.setText(String.format("支付方式    %s", getPayType(order.getPayType())));
            tvPayTime.setText(String.format("付款时间    %s", TimeUtils.millis2String(order.getPayTime())));
            tvYouxiaoqi.setText(String.format("订单有效期    %s天", order.getValidity()));
            //订单有效期(天)：（-1永久）
            if (order.getValidity() == -1) {
                tvYouxiaoqi.setText("订单有效期    永久");
            } else {
                // A validity of 30, for example, is shown as "订单有效期    30天".
                tvYouxiaoqi.setText(String.format("订单有效期    %s天", order.getValidity()));
            }
            tvTotalPrice.setText(String.format("%s", order.getTotalPrice()));
            // The coupon amount is shown as 0.0 whatever the order holds.
            tvCouponPrice.setText("0.0");
            tvPayPrice.setText(String.format("￥%s", order.getActualPrice()));
            tvCourseName.setText(order.getCourseName());
            tvCoursePriceInfo.setText(String.format("￥%s", order.getPrice()));
            // The course image is loaded with rounded corners, using 4 as the radius argument.
            GlideUtils.getInstance().loadRoundCornersImage(getBaseContext(), order.getCourseImg(), ivCourseImg, 4);
        }
    }


    @OnClick(R2.id.tv_copy)
    public void onViewClicked(View view) {
        // The number is taken back from the label text: removing every space and then the label
        // turns "订单编号    A1 23" into "A123", so spaces inside the number are dropped as well.
        if (R.id.tv_copy == view.getId()) {
            //复制单号
            ClipboardUtils.copyText(tvOrderId.getText().toString().replaceAll(" ", "").replace("订单编号", ""));
            ToastUtils.showShort("订单号复制成功！");
        }
    }


    /**
     * 说明：获取支付方式
     */
    public static String getPayType(int type) {
        // Codes other than 1, 2 and 3 fall through the switch and return this empty string; for
        // example, 2 gives "微信支付".
        String payType = "";
        switch (type) {
            case 1:
                payType = "学点支付";
                break;
            case 2:
                payType = "微信支付";
                break;
            case 3:
                payType = "支付宝支付";
                break;
        }
        return payType;
    }


}

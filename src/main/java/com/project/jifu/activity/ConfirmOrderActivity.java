/*
 * Shows a checkout screen for a course or a VIP plan, chosen by the "type" intent extra, and lets
 * the user pay with balance, Alipay or WeChat. initView fills the screen from that extra and
 * starts with Alipay selected. onResume fetches the learning-point balance; when the balance
 * covers the price shown in tvPayPrice, it selects balance payment by simulating a tap. The pay
 * button sends an order request for the loaded item and passes the returned data to the inherited
 * getPayBtn. The callback from createPayCallback then posts PaySuccess and closes the screen. Both
 * balance checks parse tvPayPrice, so that text must stay "￥" followed by a number.
 */
package com.project.jifu.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.vodplayerview.utils.FastClickUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.activity.PayBaseActivity;
import com.project.base.bean.PaySuccess;
import com.project.base.bean.VipBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.utils.GlideUtils;
import com.project.courses.bean.CourseDetailsBean;
import com.project.jifu.R;
import com.project.mine.bean.LearnPointBean;

import app.session.PrefsManager;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/base/activity/ConfirmOrderActivity")
public class ConfirmOrderActivity extends PayBaseActivity {
    @BindView(R.id.tv_vip_type)
    public TextView tvVipType;
    @BindView(R.id.tv_vip_price)
    public TextView tvVipPrice;
    @BindView(R.id.tv_vip_info)
    public TextView tvVipInfo;
    @BindView(R.id.ll_vip_info)
    public LinearLayout llVipInfo;
    @BindView(R.id.iv_course_img)
    public ImageView ivCourseImg;
    @BindView(R.id.tv_course_name)
    public TextView tvCourseName;
    @BindView(R.id.tv_course_price_info)
    public TextView tvCoursePriceInfo;
    @BindView(R.id.rl_course_info)
    public RelativeLayout rlCourseInfo;
    @BindView(R.id.tv_is_have_coupon)
    public TextView tvIsHaveCoupon;
    @BindView(R.id.tv_total_price)
    public TextView tvTotalPrice;
    @BindView(R.id.tv_coupon_price)
    public TextView tvCouponPrice;
    @BindView(R.id.tv_pay_price)
    public TextView tvPayPrice;
    @BindView(R.id.tv_yue_num)
    public TextView tvYueNum;
    @BindView(R.id.tv_yue_tips)
    public TextView tv_yue_tips;
    @BindView(R.id.tv_pay_point)
    public TextView tvPayPoint;
    @BindView(R.id.yue_check)
    public ImageView yueCheck;
    @BindView(R.id.yue_button)
    public LinearLayout yueButton;
    @BindView(R.id.alipay_check)
    public ImageView alipayCheck;
    @BindView(R.id.alipay_button)
    public LinearLayout alipayButton;
    @BindView(R.id.wechatpay_check)
    public ImageView wechatpayCheck;
    @BindView(R.id.wechatpay_button)
    public LinearLayout wechatpayButton;
    @BindView(R.id.btn_pay)
    public TextView btnPay;

    /**
     * Set from the "type" extra in initView. "course" or "vip" decides which bean is read and
     * which order request the pay button sends; the value is also carried in the PaySuccess event.
     */
    public String orderType="";

    /**
     * Filled only when orderType is "course"; the pay button checks it for null before sending a
     * course order.
     */
    public CourseDetailsBean courseDetails;
    public VipBean vipBean;
    //余额
    public double learnPoints;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        super.initView();
        // Shows the balance cached in PrefsManager until the request started from onResume
        // replaces it with the server value.
        tvYueNum.setText(String.format("%s", PrefsManager.getUserLearnPoint()));
        // Alipay is the starting selection. The check images only reflect the choice; the method
        // sent with the order comes from setPayType and getPayType.
        setPayCheckStates(false, true, false);
        try {
            orderType = getIntent().getStringExtra("type");
            // A missing "type" extra makes the switch on a null string throw. The catch below logs
            // it and leaves the screen unfilled.
            switch (orderType){
                case "course":
                    // The bean is read under an extra key equal to the type itself; for example,
                    // type "course" reads the extra named "course".
                    courseDetails = (CourseDetailsBean) getIntent().getSerializableExtra(orderType);
                    if (courseDetails!=null){
                        setTitleText("确认订单");
                        ivCourseImg.setVisibility(View.VISIBLE);
                        llVipInfo.setVisibility(View.GONE);
                        GlideUtils.getInstance().loadRoundCornersImage(getApplication(),
                                courseDetails.getCourseImg(), ivCourseImg,5);
                        tvCourseName.setText(courseDetails.getCourseName());
                        tvCoursePriceInfo.setText(String.format("￥%s", courseDetails.getPrice()));
                        // The total is written without the currency sign, while tvPayPrice keeps
                        // the "￥" prefix that the balance checks strip before parsing.
                        tvTotalPrice.setText(String.format("%s", courseDetails.getPrice()));
                        tvPayPrice.setText(String.format("￥%s", courseDetails.getPrice()));
                    }
                    break;
                case "vip":
                    setTitleText("结算台");
                    vipBean = (VipBean) getIntent().getSerializableExtra(orderType);
                    if (vipBean!=null){
                        ivCourseImg.setVisibility(View.GONE);
                        llVipInfo.setVisibility(View.VISIBLE);
                        tvCourseName.setText(vipBean.getName());
                        tvVipType.setText(vipBean.getName());
                        tvVipInfo.setText(vipBean.getCopywriting());
                        tvVipPrice.setText(String.format("￥%s", vipBean.getPrice()));
                        tvCoursePriceInfo.setText(String.format("￥%s", vipBean.getPrice()));
                        tvTotalPrice.setText(String.format("%s", vipBean.getPrice()));
                        tvPayPrice.setText(String.format("￥%s", vipBean.getPrice()));
                    }
                    break;
                default:
                    // An unrecognised type only shows a toast. No bean is set, so the pay button
                    // then sends nothing.
                    ToastUtils.showShort("订单信息异常，请稍候重试！");
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // This runs before any balance request returns, so learnPoints still holds 0.0. With a
        // price of "￥99.0", stripped to 99.0, the hint and top-up link show and the balance check
        // image is hidden; only a price of 0 or less counts as covered.
        if (learnPoints >= Double.valueOf(tvPayPrice.getText().toString().replace("￥",""))){
            tv_yue_tips.setVisibility(View.INVISIBLE);
            tvPayPoint.setVisibility(View.GONE);
            yueCheck.setVisibility(View.VISIBLE);
        }else{
            tv_yue_tips.setVisibility(View.VISIBLE);
            tvPayPoint.setVisibility(View.VISIBLE);
            yueCheck.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {


    }

    @Override
    public PayCallback createPayCallback() {
        // Only onSuccess acts. The other progress and error states are left empty.
        return new PayCallback() {
            @Override
            public void onStart(String message) {

            }

            @Override
            public void onSuccess() {
                // Posts the order type so listeners can tell a course purchase from a VIP purchase
                // before this screen closes.
                EventBus.getDefault().post(new PaySuccess(orderType));
                finish();
            }

            @Override
            public void showWarning(String message) {

            }

            @Override
            public void showTip(String message) {

            }

            @Override
            public void showError(String message) {

            }

            @Override
            public void resetState(String message) {

            }

            @Override
            public void finishState(String message) {

            }

            @Override
            public void showLoading(String message) {

            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the learning-point page opened by
        // tv_pay_point, so a top-up made there is picked up when the user comes back.
        navigateToPaySuccess();
    }

    @OnClick({R.id.yue_button, R.id.alipay_button, R.id.wechatpay_button, R.id.btn_pay,R.id.tv_pay_point})
    public void onViewClicked(View view) {
        // Drops taps that FastClickUtil treats as too quick, including the simulated tap from the
        // balance refresh.
        if (FastClickUtil.isFastClick()) return;
        switch (view.getId()){
            case R.id.tv_pay_point:
                // Opens the learning-point page with "from" set to "order", using bottom slide-in
                // and slide-out animations.
                ARouter.getInstance().build("/mine/activity/MyLearningPointActivity")
                        .withString("from","order")
                        .withTransition(R.anim.push_bottom_in,R.anim.push_bottom_out).navigation();
                break;
            case R.id.yue_button:
                // Balance can be chosen only when it covers the displayed price; otherwise the tap
                // is ignored and the earlier method stays selected. For example, learnPoints 50.0
                // against "￥99.0" changes nothing.
                if(learnPoints >= Double.valueOf(tvPayPrice.getText().toString().replace("￥",""))){
                    setPayCheckStates(true, false, false);
                    setPayType("1");
                }
                break;
            case R.id.alipay_button:
                setPayCheckStates(false, true, false);
                setPayType("3");
                break;
            case R.id.wechatpay_button:
                setPayCheckStates(false, false, true);
                setPayType("2");
                break;
            case R.id.btn_pay:
                // Sends an order only when the bean for the current type was loaded. For a course,
                // the order type is "2" for VIP users and "1" otherwise.
                if (TextUtils.equals("course",orderType) && courseDetails!=null){
                    requestPayParam(courseDetails.getId()+"",PrefsManager.isVip()?"2":"1",getPayType());
                }else if (TextUtils.equals("vip",orderType) && vipBean!=null){
                    showPayResult(vipBean.getId() + "", getPayType());
                }
                break;
            default:
                break;
        }
    }

    private void requestPayParam(String id,String orderType,String type){
        // Creates the course order with source "1" and the chosen pay method. The tag names the
        // request so OkGo can find it by tag.
        OkGo.<LzyResponse<String>>post(UrlPaths.addOrderCourse)
                .params("courseId",id)
                .params("userId", PrefsManager.getUserId())
                .params("orderType",orderType)
                .params("source","1")
                .params("payType",type)
                .tag("addOrderPay")
                .execute(new JsonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // Hands the returned data to the inherited getPayBtn with the course
                        // description and code "3".
                        getPayBtn(response.body().data, "示例学苑-购买课程", "3");
                    }
                });
    }

    /**
     * Each call site passes exactly one true value, so only one payment check image is active at a
     * time.
     */
    private void setPayCheckStates(boolean yueChecked, boolean alipayChecked, boolean wechatpayChecked) {
        yueCheck.setActivated(yueChecked);
        alipayCheck.setActivated(alipayChecked);
        wechatpayCheck.setActivated(wechatpayChecked);
    }

    private void navigateToPaySuccess() {

        // Requests the user's total learning points with phoneType "1". It only refreshes the
        // balance and the balance option; no navigation happens here.
        OkGo.<LzyResponse<LearnPointBean>>get(UrlPaths.getCompanyUserTotalLearnPoint)
                .params("userid",PrefsManager.getUserId())
                .params("phoneType","1")
                .tag("getCompanyUserTotalLearnPoint")
                .execute(new JsonCallback<LzyResponse<LearnPointBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<LearnPointBean>> response) {
                        try {
                            // A failure anywhere in this block, such as a missing body or data, or
                            // price text that does not parse, falls into the catch below.
                            learnPoints = response.body().data.getTotalLearnPoint();
                            tvYueNum.setText(String.format("%s", learnPoints+""));
                            // Caches the balance as a string so initView can show it the next time
                            // the screen opens, before this request returns.
                            PrefsManager.setUserLearnPoint(response.body().data.getTotalLearnPoint()+"");
                            if (learnPoints >= Double.valueOf(tvPayPrice.getText().toString().replace("￥",""))){
                                tv_yue_tips.setVisibility(View.INVISIBLE);
                                tvPayPoint.setVisibility(View.GONE);
                                yueCheck.setVisibility(View.VISIBLE);
                                // Simulates a tap so onViewClicked selects balance payment through
                                // the same coverage check as a real tap, passing the click
                                // listener and FastClickUtil as a real tap would.
                                yueButton.callOnClick();
                            }else{
                                tv_yue_tips.setVisibility(View.VISIBLE);
                                tvPayPoint.setVisibility(View.VISIBLE);
                                yueCheck.setVisibility(View.GONE);
                            }

                        }catch (Exception e){
                            // On failure, shows and caches a zero balance, but leaves learnPoints
                            // and the balance option's visibility unchanged.
                            tvYueNum.setText("00.00");
                            PrefsManager.setUserLearnPoint("00.00");
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 支付
     *
     * @param type 1 余额 2 微信 3 支付宝
     */
    private void showPayResult(String goodsId, String type) {
        //支付接口
        OkGo.<LzyResponse<String>>post(UrlPaths.addOrderUserVip)
                .params("vipId", goodsId)
                .params("userId", PrefsManager.getUserId())
                .params("source", "1")
                .params("payMethod", type)
                .tag("addOrderUserVip")
                .execute(new JsonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // The code passed to getPayBtn differs by current status: "4" when the
                        // user is already VIP, "2" otherwise.
                        if (PrefsManager.isVip()){
                            getPayBtn(response.body().data, "示例学苑-购买VIP", "4");
                        }else {
                            getPayBtn(response.body().data, "示例学苑-购买VIP", "2");
                        }
                    }
                });
    }
}

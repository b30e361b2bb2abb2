/*
 * Wires ConfirmOrderActivity's annotated fields and click handler to the views under a root view.
 * Each field is looked up by id and cast to its declared type. The five clickable views get a
 * debouncing listener that forwards to onViewClicked and are kept here so unbind can detach them.
 * unbind nulls the activity's fields and can succeed only once.
 */
package com.project.jifu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.jifu.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public ConfirmOrderActivity target;

  /**
   * This and the following view fields are kept only so unbind can remove their click listeners.
   */
  public View yueButtonView;

  public View alipayButtonView;

  public View wechatpayButtonView;

  public View btnPayView;

  public View tvPayPointView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing or the view has
    // the wrong type, so the layout and the annotated fields must stay in step.
    target.tvVipType = Utils.findRequiredViewAsType(source, R.id.tv_vip_type, "field 'tvVipType'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvVipInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tvVipInfo'", TextView.class);
    target.llVipInfo = Utils.findRequiredViewAsType(source, R.id.ll_vip_info, "field 'llVipInfo'", LinearLayout.class);
    target.ivCourseImg = Utils.findRequiredViewAsType(source, R.id.iv_course_img, "field 'ivCourseImg'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCoursePriceInfo = Utils.findRequiredViewAsType(source, R.id.tv_course_price_info, "field 'tvCoursePriceInfo'", TextView.class);
    target.rlCourseInfo = Utils.findRequiredViewAsType(source, R.id.rl_course_info, "field 'rlCourseInfo'", RelativeLayout.class);
    target.tvIsHaveCoupon = Utils.findRequiredViewAsType(source, R.id.tv_is_have_coupon, "field 'tvIsHaveCoupon'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvYueNum = Utils.findRequiredViewAsType(source, R.id.tv_yue_num, "field 'tvYueNum'", TextView.class);
    target.tv_yue_tips = Utils.findRequiredViewAsType(source, R.id.tv_yue_tips, "field 'tv_yue_tips'", TextView.class);
    // Clickable views are found once, cast for the activity field, stored for unbind, and then
    // given their listener.
    view = Utils.findRequiredView(source, R.id.tv_pay_point, "field 'tvPayPoint' and method 'onViewClicked'");
    target.tvPayPoint = Utils.castView(view, R.id.tv_pay_point, "field 'tvPayPoint'", TextView.class);
    tvPayPointView = view;
    // DebouncingOnClickListener drops a tap that closely follows another, before onViewClicked
    // applies its own FastClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.yueCheck = Utils.findRequiredViewAsType(source, R.id.yue_check, "field 'yueCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yue_button, "field 'yueButton' and method 'onViewClicked'");
    target.yueButton = Utils.castView(view, R.id.yue_button, "field 'yueButton'", LinearLayout.class);
    yueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.alipayCheck = Utils.findRequiredViewAsType(source, R.id.alipay_check, "field 'alipayCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.alipay_button, "field 'alipayButton' and method 'onViewClicked'");
    target.alipayButton = Utils.castView(view, R.id.alipay_button, "field 'alipayButton'", LinearLayout.class);
    alipayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wechatpayCheck = Utils.findRequiredViewAsType(source, R.id.wechatpay_check, "field 'wechatpayCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wechatpay_button, "field 'wechatpayButton' and method 'onViewClicked'");
    target.wechatpayButton = Utils.castView(view, R.id.wechatpay_button, "field 'wechatpayButton'", LinearLayout.class);
    wechatpayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVipType = null;
    target.tvVipPrice = null;
    target.tvVipInfo = null;
    target.llVipInfo = null;
    target.ivCourseImg = null;
    target.tvCourseName = null;
    target.tvCoursePriceInfo = null;
    target.rlCourseInfo = null;
    target.tvIsHaveCoupon = null;
    target.tvTotalPrice = null;
    target.tvCouponPrice = null;
    target.tvPayPrice = null;
    target.tvYueNum = null;
    target.tv_yue_tips = null;
    target.tvPayPoint = null;
    target.yueCheck = null;
    target.yueButton = null;
    target.alipayCheck = null;
    target.alipayButton = null;
    target.wechatpayCheck = null;
    target.wechatpayButton = null;
    target.btnPay = null;

    // Removing the listeners stops later taps from reaching the released activity, whose view
    // fields are now null.
    tvPayPointView.setOnClickListener(null);
    tvPayPointView = null;
    yueButtonView.setOnClickListener(null);
    yueButtonView = null;
    alipayButtonView.setOnClickListener(null);
    alipayButtonView = null;
    wechatpayButtonView.setOnClickListener(null);
    wechatpayButtonView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}

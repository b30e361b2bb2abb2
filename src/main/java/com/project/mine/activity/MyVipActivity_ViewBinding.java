/*
 * Connects MyVipActivity's annotated fields and its click handler to the views of its layout. The
 * constructor finds each view by id in the given root and assigns it to the activity's field. It
 * also attaches debounced click listeners to tv_rule and btn_pay, and both listeners call
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and it can run only
 * once per binding.
 */
package com.project.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mine.R;

public class MyVipActivity_ViewBinding implements Unbinder {
  public MyVipActivity target;

  public View tvRuleView;
  public View btnPayView;

  @UiThread
  public MyVipActivity_ViewBinding(MyVipActivity target) {
    // When only the activity is given, the window's decor view is the root in which every id is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVipActivity_ViewBinding(final MyVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is of another type. The
    // quoted text names the field in that error message.
    target.tvVipType = Utils.findRequiredViewAsType(source, R.id.tv_vip_type, "field 'tvVipType'", TextView.class);
    target.tvVipDay = Utils.findRequiredViewAsType(source, R.id.tv_vip_day, "field 'tvVipDay'", TextView.class);
    target.tvVipEndTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_end_time, "field 'tvVipEndTime'", TextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUseName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUseName'", TextView.class);
    target.rlVipCard = Utils.findRequiredViewAsType(source, R.id.rl_vip_card, "field 'rlVipCard'", RelativeLayout.class);
    target.view_margin = Utils.findRequiredView(source, R.id.view_margin, "field 'view_margin'");
    target.rlvVipCard = Utils.findRequiredViewAsType(source, R.id.rlv_vip_card, "field 'rlvVipCard'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    // The raw view is kept so unbind can detach its listener after the field has been cleared.
    tvRuleView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap leads
    // to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVipActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVipType = null;
    target.tvVipDay = null;
    target.tvVipEndTime = null;
    target.ivUserHead = null;
    target.tvUseName = null;
    target.rlVipCard = null;
    target.view_margin = null;
    target.rlvVipCard = null;
    target.tvRule = null;
    target.btnPay = null;

    // Removing the listeners stops the views from holding handlers that reference the activity.
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}

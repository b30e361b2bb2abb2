/*
 * Connects MineCreditActivity's annotated fields to views found under a root view and sends four
 * views' clicks to the activity's onClick. The constructor finds each view by id, casts it to the
 * field's type and stores it on the activity. The back, shop, explain and apply views are also
 * kept in this object, so unbind can later remove their listeners. unbind clears every field and
 * listener, and a second call throws.
 */
package com.project.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.mine.R;

public class MineCreditActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, and a null value marks the bindings as
   * already cleared.
   */
  public MineCreditActivity activity;

  /**
   * These four views carry click listeners and are kept only so unbind can detach them.
   */
  public View imgBackView;
  public View shopView;
  public View explainView;
  public View shenqingView;

  @UiThread
  public MineCreditActivity_ViewBinding(MineCreditActivity activity) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MineCreditActivity_ViewBinding(MineCreditActivity activity, View source) {
    this.activity = activity;

    View view;
    // The description string names both the field and the handler, and Utils uses it in the
    // exception thrown when the id is not found.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    activity.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. The real handling is forwarded to
    // onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and a missing or wrongly typed
    // view throws.
    activity.txtActionbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_actionbar_title, "field 'txtActionbarTitle'", TextView.class);
    activity.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_credit_shop, "field 'tvCreditShop' and method 'onClick'");
    activity.tvCreditShop = Utils.castView(view, R.id.tv_credit_shop, "field 'tvCreditShop'", TextView.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explain, "field 'tvExplain' and method 'onClick'");
    activity.tvExplain = Utils.castView(view, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    explainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.tvMyCredit = Utils.findRequiredViewAsType(source, R.id.tv_my_credit, "field 'tvMyCredit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_credit_shenqing, "field 'tvCreditShenqing' and method 'onClick'");
    activity.tvCreditShenqing = Utils.castView(view, R.id.tv_credit_shenqing, "field 'tvCreditShenqing'", TextView.class);
    shenqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.tvCreditBacking = Utils.findRequiredViewAsType(source, R.id.tv_credit_backing, "field 'tvCreditBacking'", TextView.class);
    activity.tvZengCredit = Utils.findRequiredViewAsType(source, R.id.tv_zeng_credit, "field 'tvZengCredit'", TextView.class);
    activity.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    activity.tv_sign_day = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tv_sign_day'", TextView.class);
    activity.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCreditActivity activity = this.activity;
    if (activity == null) {
      // A second unbind fails loudly rather than quietly clearing fields that are already null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so even a partial unbind counts as done.
    this.activity = null;

    activity.imgBack = null;
    activity.txtActionbarTitle = null;
    activity.tvCredit = null;
    activity.tvCreditShop = null;
    activity.tvExplain = null;
    activity.tvMyCredit = null;
    activity.tvCreditShenqing = null;
    activity.tvCreditBacking = null;
    activity.tvZengCredit = null;
    activity.recycler_view = null;
    activity.refreshLayout = null;
    activity.tv_sign_day = null;
    activity.iv_top = null;

    // Detaching each listener drops the view's reference back to the activity through the
    // anonymous listener.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    explainView.setOnClickListener(null);
    explainView = null;
    shenqingView.setOnClickListener(null);
    shenqingView = null;
  }
}

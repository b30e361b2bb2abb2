/*
 * Connects MineShareActivity's annotated view fields to the views in its layout and routes clicks
 * on the three clickable views to the activity's onClick. The constructor looks each view up by id
 * under a root view; the first constructor uses the window's decor view as that root. unbind
 * reverses this: it clears the activity's fields, detaches the click listeners and drops the held
 * views. unbind may run only once per binding.
 */
package com.project.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mine.R;
import com.zhouwei.mzbanner.MZBannerView;

public class MineShareActivity_ViewBinding implements Unbinder {
  public MineShareActivity target;

  /**
   * The clickable views are kept here because unbind must detach their listeners after the
   * activity's fields are cleared.
   */
  public View viewRequestFind;

  public View viewMyRequest;

  public View viewRequestRule;

  @UiThread
  public MineShareActivity_ViewBinding(MineShareActivity target) {
    // The decor view only holds these ids after the content layout has been set; otherwise the
    // required lookups fail with an exception.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineShareActivity_ViewBinding(final MineShareActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    // One lookup serves both the field and the click listener. The description string names both
    // so a missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_request_find, "field 'tvRequestFind' and method 'onClick'");
    target.tvRequestFind = Utils.castView(view, R.id.tv_request_find, "field 'tvRequestFind'", Button.class);
    viewRequestFind = view;
    // The debouncing listener drops rapid repeat clicks across the bound views before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_request, "field 'tvMyRequest' and method 'onClick'");
    target.tvMyRequest = Utils.castView(view, R.id.tv_my_request, "field 'tvMyRequest'", TextView.class);
    viewMyRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_request_rule, "field 'tvRequestRule' and method 'onClick'");
    target.tvRequestRule = Utils.castView(view, R.id.tv_request_rule, "field 'tvRequestRule'", TextView.class);
    viewRequestRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineShareActivity target = this.target;
    // A second unbind finds target already null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.indicator = null;
    target.tvRequestFind = null;
    target.tvCount = null;
    target.tvLikeCount = null;
    target.tvMyRequest = null;
    target.tvRequestRule = null;

    // Listeners are removed so the views no longer keep a reference to the activity.
    viewRequestFind.setOnClickListener(null);
    viewRequestFind = null;
    viewMyRequest.setOnClickListener(null);
    viewMyRequest = null;
    viewRequestRule.setOnClickListener(null);
    viewRequestRule = null;
  }
}

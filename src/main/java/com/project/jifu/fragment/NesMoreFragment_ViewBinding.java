/*
 * Butter Knife binding for NesMoreFragment. The constructor finds the four annotated views in the
 * source view, stores them in the fragment's fields, and routes clicks on iv_top to onClick
 * through a DebouncingOnClickListener. unbind nulls those fields and removes the listener. A
 * second unbind throws.
 */
package com.project.jifu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.jifu.R;

public class NesMoreFragment_ViewBinding implements Unbinder {
  public NesMoreFragment target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  public View viewIvTop;

  @UiThread
  public NesMoreFragment_ViewBinding(final NesMoreFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type. The quoted
    // text names the field in the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'onClick'");
    target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
    viewIvTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NesMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call fail with "Bindings already
    // cleared."
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.empty_view = null;
    target.iv_top = null;

    viewIvTop.setOnClickListener(null);
    viewIvTop = null;
  }
}

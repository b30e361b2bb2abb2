/*
 * Assigns PointOrderFragment's refresh layout, order list and empty view from the inflated source
 * view. unbind() sets them back to null, and it may run only once.
 */
package com.project.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.mine.R;

public class PointOrderFragment_ViewBinding implements Unbinder {
  public PointOrderFragment target;

  @UiThread
  public PointOrderFragment_ViewBinding(PointOrderFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.rlvOrder = Utils.findRequiredViewAsType(source, R.id.rlv_order, "field 'rlvOrder'", RecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointOrderFragment target = this.target;
    // A second unbind() fails here because the first call cleared target. No listeners were
    // attached, so nulling the three fields is all that remains.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rlvOrder = null;
    target.empty_view = null;
  }
}

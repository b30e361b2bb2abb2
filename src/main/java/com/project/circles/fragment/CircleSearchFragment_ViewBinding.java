/*
 * Looks up the four views that CircleSearchFragment reads from its inflated layout by id, and
 * clears those fields again when unbind is called.
 */
package com.project.circles.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.circles.R;

public class CircleSearchFragment_ViewBinding implements Unbinder {
  public CircleSearchFragment target;

  @UiThread
  public CircleSearchFragment_ViewBinding(CircleSearchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and it names
    // the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleSearchFragment target = this.target;
    // A second unbind throws, because the first call nulls target. The view fields are nulled so
    // the fragment keeps no views after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivEmpty = null;
    target.tvEmptyTip = null;
  }
}

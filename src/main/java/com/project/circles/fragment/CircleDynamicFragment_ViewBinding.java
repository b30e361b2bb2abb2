/*
 * Butter Knife binding for CircleDynamicFragment. It looks up the list, the empty-state image and
 * the tip text in the inflated layout and assigns them to the fragment, and unbind sets those
 * fields back to null.
 */
package com.project.circles.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.circles.R;

public class CircleDynamicFragment_ViewBinding implements Unbinder {
  public CircleDynamicFragment target;

  @UiThread
  public CircleDynamicFragment_ViewBinding(CircleDynamicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDynamicFragment target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivEmpty = null;
    target.tvEmptyTip = null;
  }
}

/*
 * Binds the fragment's refresh layout, list and empty view by id from the inflated layout in the
 * constructor, and clears them again in unbind. findRequiredViewAsType throws with a message
 * naming the field when a view is missing or of the wrong type.
 */
package com.project.courses.student.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.courses.R;

public class JobDetailsComFragment_ViewBinding implements Unbinder {
  public JobDetailsComFragment target;

  @UiThread
  public JobDetailsComFragment_ViewBinding(JobDetailsComFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobDetailsComFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so this binding keeps no link back to the fragment.
    this.target = null;

    target.refreshLayout = null;
    target.rv_comment = null;
    target.empty_view = null;
  }
}

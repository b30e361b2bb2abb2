/*
 * Fills CourseCommentFragment's refreshLayout, rv_comment and empty_view from the inflated layout
 * and clears them on unbind; a binding serves one fragment and can be unbound once.
 */
package com.project.courses.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.courses.R;

public class CourseCommentFragment_ViewBinding implements Unbinder {
  public CourseCommentFragment target;

  @UiThread
  public CourseCommentFragment_ViewBinding(CourseCommentFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has another type, naming the
    // field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    this.target = null;

    target.refreshLayout = null;
    target.rv_comment = null;
    target.empty_view = null;
  }
}

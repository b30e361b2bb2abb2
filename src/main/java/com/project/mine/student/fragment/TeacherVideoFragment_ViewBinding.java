/*
 * Attaches the refresh layout, empty view, status label and recycler view to the video fragment's
 * fields by id, and clears all four in unbind.
 */
package com.project.mine.student.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.mine.R;

public class TeacherVideoFragment_ViewBinding implements Unbinder {
  public TeacherVideoFragment target;

  @UiThread
  public TeacherVideoFragment_ViewBinding(TeacherVideoFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is absent from the inflated layout or has
    // the wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherVideoFragment target = this.target;
    // Stops a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the references so the fragment no longer holds these views after unbind.
    target.refreshLayout = null;
    target.emptyView = null;
    target.tv_status = null;
    target.recyclerView = null;
  }
}

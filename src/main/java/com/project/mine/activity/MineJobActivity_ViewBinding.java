/*
 * Assigns six MineJobActivity view fields by looking up ids under a root view and casting each
 * view to the field's type, and clears them again in unbind. None of these views gets a click
 * listener here, so unbind only nulls fields. A second unbind throws.
 */
package com.project.mine.activity;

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

public class MineJobActivity_ViewBinding implements Unbinder {
  public MineJobActivity activity;

  @UiThread
  public MineJobActivity_ViewBinding(MineJobActivity activity) {
    // Uses the window's decor view, so ids are searched across the whole activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MineJobActivity_ViewBinding(MineJobActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws, naming the field, when the id is missing or the view has the wrong type.
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    activity.ll_recycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'll_recycler'", LinearLayout.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    activity.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    activity.delete_count = Utils.findRequiredViewAsType(source, R.id.delete_count, "field 'delete_count'", TextView.class);
    activity.delete_button = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'delete_button'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineJobActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later unbind call is rejected.
    this.activity = null;

    activity.recyclerView = null;
    activity.ll_recycler = null;
    activity.refreshLayout = null;
    activity.emptyView = null;
    activity.delete_count = null;
    activity.delete_button = null;
  }
}

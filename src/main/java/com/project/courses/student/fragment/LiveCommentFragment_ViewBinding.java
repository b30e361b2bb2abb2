/*
 * Binds the three views from the inflated layout to the fragment's fields and clears them again on
 * unbind.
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

public class LiveCommentFragment_ViewBinding implements Unbinder {
  public LiveCommentFragment target;

  @UiThread
  public LiveCommentFragment_ViewBinding(LiveCommentFragment target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type, so a layout without these ids fails here
    // rather than later.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCommentFragment target = this.target;
    // A binding can be cleared once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_comment = null;
    target.empty = null;
  }
}

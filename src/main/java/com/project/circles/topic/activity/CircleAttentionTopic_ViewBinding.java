/*
 * ButterKnife binding for CircleAttentionTopic: the constructor looks up three views by id under a
 * root view and assigns them to the activity's public fields, and unbind clears them again.
 */
package com.project.circles.topic.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.circles.R;

public class CircleAttentionTopic_ViewBinding implements Unbinder {
  public CircleAttentionTopic target;

  @UiThread
  public CircleAttentionTopic_ViewBinding(CircleAttentionTopic target) {
    // With no explicit root, the activity's window decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleAttentionTopic_ViewBinding(CircleAttentionTopic target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or of another type, naming the field in
    // its message.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleAttentionTopic target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.refreshLayout = null;
    target.container = null;
  }
}

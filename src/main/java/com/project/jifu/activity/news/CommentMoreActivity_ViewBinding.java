/*
 * Binds CommentMoreActivity's recyclerView and refreshLayout fields to their views by id, and
 * unbind sets both fields back to null. The one-argument constructor looks the views up under the
 * activity window's decor view. findRequiredViewAsType receives each field's name to describe a
 * view that is missing or of the wrong type.
 */
package com.project.jifu.activity.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.jifu.R;

public class CommentMoreActivity_ViewBinding implements Unbinder {
  private CommentMoreActivity target;

  @UiThread
  public CommentMoreActivity_ViewBinding(CommentMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentMoreActivity_ViewBinding(CommentMoreActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentMoreActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

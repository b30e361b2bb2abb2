/*
 * Binds StudyingMoreActivity's RecyclerView using the id from com.project.base.R, the same R the
 * activity imports. findRequiredViewAsType throws if the view is missing or is not a RecyclerView.
 * unbind() nulls the field and throws IllegalStateException on a second call.
 */
package com.project.jifu.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.base.R;

public class StudyingMoreActivity_ViewBinding implements Unbinder {
  public StudyingMoreActivity target;

  @UiThread
  public StudyingMoreActivity_ViewBinding(StudyingMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyingMoreActivity_ViewBinding(StudyingMoreActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyingMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

/*
 * Binds CircleTopicDetailsFragment's recyclerView from a given root view and clears it again in
 * unbind. unbind may run only once; a second call finds fragment null and throws
 * IllegalStateException.
 */
package com.project.circles.topic.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.circles.R;

public class CircleTopicDetailsFragment_ViewBinding implements Unbinder {
  public CircleTopicDetailsFragment fragment;

  @UiThread
  public CircleTopicDetailsFragment_ViewBinding(CircleTopicDetailsFragment fragment,
      View source) {
    this.fragment = fragment;

    // Throws if recyclerView is missing under source or is not an IRecyclerView.
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleTopicDetailsFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // After this the fragment's recyclerView is null, so fragment code that reads it after unbind
    // gets null.
    fragment.recyclerView = null;
  }
}

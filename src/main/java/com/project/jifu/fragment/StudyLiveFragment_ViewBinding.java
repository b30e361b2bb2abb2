/*
 * Assigns the list and refresh layout of a StudyLiveFragment from its inflated layout, throwing if
 * either is missing, and clears both on unbind.
 */
package com.project.jifu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.jifu.R;

public class StudyLiveFragment_ViewBinding implements Unbinder {
  public StudyLiveFragment target;

  @UiThread
  public StudyLiveFragment_ViewBinding(StudyLiveFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyLiveFragment target = this.target;
    // unbind may run only once; a second call throws rather than clearing a fragment that is
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

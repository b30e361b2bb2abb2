/*
 * Assigns the tab bar and pager of a StudyVideoFragment from its layout, failing if either view is
 * absent, and nulls both on unbind.
 */
package com.project.jifu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.project.jifu.R;

public class StudyVideoFragment_ViewBinding implements Unbinder {
  public StudyVideoFragment target;

  @UiThread
  public StudyVideoFragment_ViewBinding(StudyVideoFragment target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyVideoFragment target = this.target;
    // Throws on a second call, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewPager = null;
  }
}

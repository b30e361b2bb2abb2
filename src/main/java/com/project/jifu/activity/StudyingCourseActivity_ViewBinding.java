/*
 * Looks up the tab layout and pager for StudyingCourseActivity in the ButterKnife style; Utils
 * throws if either id is missing or has another type. The one-argument constructor uses the
 * window's decor view as its root. unbind() clears both fields and throws IllegalStateException if
 * it is called twice.
 */
package com.project.jifu.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.project.jifu.R;

public class StudyingCourseActivity_ViewBinding implements Unbinder {
  public StudyingCourseActivity target;

  @UiThread
  public StudyingCourseActivity_ViewBinding(StudyingCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyingCourseActivity_ViewBinding(StudyingCourseActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyingCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewPager = null;
  }
}

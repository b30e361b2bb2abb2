/*
 * Connects DynamicFragment's fields to views in its inflated layout and sends taps on the release
 * icon to its onClick. unbind undoes all of this and may run only once per binding.
 */
package com.project.circles.dynamic.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.project.circles.R;

public class DynamicFragment_ViewBinding implements Unbinder {
  public DynamicFragment target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  public View releaseView;

  @UiThread
  public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and names
    // the field in the message.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_release, "field 'iv_release' and method 'onClick'");
    target.iv_release = Utils.castView(view, R.id.iv_release, "field 'iv_release'", ImageView.class);
    releaseView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // start two release screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // Because target is set to null right after this check, a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewPager = null;
    target.iv_release = null;

    releaseView.setOnClickListener(null);
    releaseView = null;
  }
}

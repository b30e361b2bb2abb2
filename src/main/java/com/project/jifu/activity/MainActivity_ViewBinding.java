/*
 * Binds MainActivity's circles button and parent layout in the ButterKnife style. The one-argument
 * constructor searches the activity's decor view; the two-argument one searches any given root.
 * Each required view must exist with the right type, or Utils throws. Taps on circles go through a
 * DebouncingOnClickListener to target.onClick(). unbind() may run once: it nulls the bound fields
 * and removes the click listener, and a second call throws IllegalStateException.
 */
package com.project.jifu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.jifu.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * Kept here so unbind can clear the listener after the activity's field has been nulled.
   */
  public View circlesView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_circles, "field 'rb_circles' and method 'onClick'");
    target.rb_circles = Utils.castView(view, R.id.rb_circles, "field 'rb_circles'", RadioButton.class);
    circlesView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap switches to circles
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_circles = null;
    target.ll_parent = null;

    circlesView.setOnClickListener(null);
    circlesView = null;
  }
}

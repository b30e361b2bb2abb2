/*
 * Butter Knife binding that looks up the recycler view, refresh layout and constraint layout by id
 * and stores them in TeacherFollowActivity's fields, then clears those fields on unbind.
 */
package com.project.mine.teacher.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.mine.R;

public class TeacherFollowActivity_ViewBinding implements Unbinder {
  public TeacherFollowActivity target;

  @UiThread
  public TeacherFollowActivity_ViewBinding(TeacherFollowActivity target) {
    // With no source view given, the search for views starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherFollowActivity_ViewBinding(TeacherFollowActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, naming the field in
    // the message.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.constraint_layout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraint_layout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherFollowActivity target = this.target;
    // A binding can be unbound only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.refreshLayout = null;
    target.constraint_layout = null;
  }
}

/*
 * Binds MineKnowMapActivity's views by id onto its public fields and wires the back-to-top image's
 * click to the activity's onClick; unbind reverses this. The iv_top view is kept in topView so its
 * listener can still be removed after the target's fields are cleared.
 */
package com.project.mine.student.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.mine.R;

public class MineKnowMapActivity_ViewBinding implements Unbinder {
  public MineKnowMapActivity target;

  public View topView;

  @UiThread
  public MineKnowMapActivity_ViewBinding(MineKnowMapActivity target) {
    // Without an explicit root view, all lookups run under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineKnowMapActivity_ViewBinding(final MineKnowMapActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    View view;
    // iv_top is looked up once and serves both as the bound field and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'onClick'");
    target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.ll_recycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'll_recycler'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineKnowMapActivity target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
    target.iv_top = null;
    target.ll_recycler = null;

    topView.setOnClickListener(null);
    topView = null;
  }
}

/*
 * Connects the activity's view fields to their views by id and sends clicks on the three sort tabs
 * and the top button to the activity's onClick. unbind later clears all of these links. The
 * two-argument constructor does the binding, and unbind must be called at most once.
 */
package com.project.courses.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.courses.R;

public class CourseColumnChildActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  public CourseColumnChildActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  public View viewTvDefault;

  public View viewTvHot;

  public View viewTvNew;

  public View viewIvTop;

  @UiThread
  public CourseColumnChildActivity_ViewBinding(CourseColumnChildActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    // Otherwise findRequiredView throws, and the message names the missing field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseColumnChildActivity_ViewBinding(final CourseColumnChildActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_default, "field 'tvDefault' and method 'onClick'");
    target.tvDefault = Utils.castView(view, R.id.tv_default, "field 'tvDefault'", TextView.class);
    viewTvDefault = view;
    // The debouncing listener drops rapid repeat clicks before forwarding, and onClick tells the
    // four views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onClick'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    viewTvNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onClick'");
    target.tvHot = Utils.castView(view, R.id.tv_hot, "field 'tvHot'", TextView.class);
    viewTvHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_Top' and method 'onClick'");
    target.iv_Top = Utils.castView(view, R.id.iv_top, "field 'iv_Top'", ImageView.class);
    viewIvTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are only bound and take no clicks.
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
    target.ivHot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'ivHot'", ImageView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    target.ll_tab_type = Utils.findRequiredViewAsType(source, R.id.ll_tab_type, "field 'll_tab_type'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseColumnChildActivity target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no references to these views, so touching any of them
    // afterwards fails with a null reference.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvDefault = null;
    target.tvNew = null;
    target.tvHot = null;
    target.iv_Top = null;
    target.ivDefault = null;
    target.ivNew = null;
    target.ivHot = null;
    target.ivEmpty = null;
    target.tvEmptyTip = null;
    target.ll_tab_type = null;

    // Removing the listeners means the views no longer reach the activity through onClick.
    viewTvDefault.setOnClickListener(null);
    viewTvDefault = null;
    viewTvNew.setOnClickListener(null);
    viewTvNew = null;
    viewTvHot.setOnClickListener(null);
    viewTvHot = null;
    viewIvTop.setOnClickListener(null);
    viewIvTop = null;
  }
}

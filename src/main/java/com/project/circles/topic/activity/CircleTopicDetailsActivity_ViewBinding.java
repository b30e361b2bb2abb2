/*
 * Binds the activity's view fields to views found by id under a root view and routes taps on the
 * follow, release, edit and delete views to the activity's onClick. Those four views are also kept
 * in fields so unbind can remove their listeners after nulling every bound field on the activity.
 * Construction must follow setting the activity's layout, because each required lookup fails when
 * its view is missing. unbind may run only once.
 */
package com.project.circles.topic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.project.base.widgets.expendtext.SpannableFoldTextView;
import com.project.circles.R;

public class CircleTopicDetailsActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind sees null and throws.
   */
  public CircleTopicDetailsActivity target;

  /**
   * This and the next three views are kept only so unbind can detach their click listeners.
   */
  public View attentionView;

  public View releaseView;

  public View editView;

  public View deleteView;

  @UiThread
  public CircleTopicDetailsActivity_ViewBinding(CircleTopicDetailsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleTopicDetailsActivity_ViewBinding(final CircleTopicDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or a view of another type fails here, and the quoted field name appears in
    // the error message.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTiezi = Utils.findRequiredViewAsType(source, R.id.tv_tiezi, "field 'tvTiezi'", TextView.class);
    // Looks up the view once as a plain View so the same reference serves the field, the stored
    // click view and the listener.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onClick'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    attentionView = view;
    // Collapses rapid repeated taps before calling onClick with the tapped view, so the activity
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_people_name, "field 'tvPeopleName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", SpannableFoldTextView.class);
    target.rvGridImg = Utils.findRequiredViewAsType(source, R.id.rv_grid_img, "field 'rvGridImg'", RecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_release, "field 'iv_release' and method 'onClick'");
    target.iv_release = Utils.castView(view, R.id.iv_release, "field 'iv_release'", ImageView.class);
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_my_start = Utils.findRequiredViewAsType(source, R.id.tv_my_start, "field 'tv_my_start'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onClick'");
    target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_edit_deleted = Utils.findRequiredViewAsType(source, R.id.ll_edit_deleted, "field 'll_edit_deleted'", LinearLayout.class);
    // ll_parent is the anchor view the delete popup is shown against.
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleTopicDetailsActivity target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released once the binding is dropped.
    target.tvCount = null;
    target.tvTiezi = null;
    target.tvAttention = null;
    target.ivImg = null;
    target.tvPeopleName = null;
    target.tvContent = null;
    target.rvGridImg = null;
    target.tab = null;
    target.viewPager = null;
    target.iv_release = null;
    target.tv_my_start = null;
    target.iv_edit = null;
    target.iv_delete = null;
    target.ll_edit_deleted = null;
    target.ll_parent = null;
    target.tv_state = null;

    // Removing the listeners stops detached views from calling back into the activity after
    // unbind.
    attentionView.setOnClickListener(null);
    attentionView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}

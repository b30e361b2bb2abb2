package com.project.jifu.student.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.jifu.R;

/**
 * Binds the fragment's annotated view fields by id and clears them again. The constructor finds
 * each view in the given root and assigns it straight to the fragment's public field, and unbind
 * nulls the same fields. manageButton is not bound here; it reaches the fragment through its
 * constructor.
 */
public class VideoRequiredFragment_ViewBinding implements Unbinder {
  public VideoRequiredFragment target;

  @UiThread
  public VideoRequiredFragment_ViewBinding(VideoRequiredFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException naming the field when the id is
    // missing or the view has another type, so a layout that lacks any of these ids fails at bind
    // time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.edit_layout = Utils.findRequiredView(source, R.id.edit_layout, "field 'edit_layout'");
    target.select_all_button = Utils.findRequiredViewAsType(source, R.id.select_all_button, "field 'select_all_button'", TextView.class);
    target.delete_count = Utils.findRequiredViewAsType(source, R.id.delete_count, "field 'delete_count'", TextView.class);
    target.delete_button = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'delete_button'", LinearLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    // This id is resolved from another module's R class, matching the fragment's annotation.
    target.ll_recycler = Utils.findRequiredViewAsType(source, com.project.circles.R.id.ll_recycler, "field 'll_recycler'", LinearLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRequiredFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields stay null until a new binding is made.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.edit_layout = null;
    target.select_all_button = null;
    target.delete_count = null;
    target.delete_button = null;
    target.empty_view = null;
    target.ll_recycler = null;
    target.ivEmpty = null;
    target.tvEmptyTip = null;
  }
}

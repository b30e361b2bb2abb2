/*
 * Connects a StudyFragment to its inflated layout. The constructor looks up each required view by
 * ID and assigns it to the fragment's public field. It also wires the four clickable views to the
 * fragment's onClick through debouncing listeners. Those four views are kept in this object's own
 * fields, so that unbind, which may run only once, can detach their listeners after clearing the
 * fragment's references.
 */
package com.project.jifu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.circles.R;

public class StudyFragment_ViewBinding implements Unbinder {
  public StudyFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the other three view fields serve the
   * same purpose.
   */
  public View studyingView;

  public View jobView;

  public View mapView;

  public View moreView;

  @UiThread
  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is absent or of another type, naming the field in
    // the message. tv_1 and tv_2 resolve through the imported circles R class, the rest through
    // fully qualified R classes.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, com.project.mine.R.id.tv_3, "field 'tv3'", TextView.class);
    // Lookup and cast are split here because the same view is both stored as a field and given a
    // click listener.
    view = Utils.findRequiredView(source, com.project.jifu.R.id.img_studying, "field 'imgStudying' and method 'onClick'");
    target.imgStudying = Utils.castView(view, com.project.jifu.R.id.img_studying, "field 'imgStudying'", ImageView.class);
    studyingView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap forwards only one click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.project.jifu.R.id.img_job, "field 'imgJob' and method 'onClick'");
    target.imgJob = Utils.castView(view, com.project.jifu.R.id.img_job, "field 'imgJob'", ImageView.class);
    jobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.project.jifu.R.id.img_map, "field 'imgMap' and method 'onClick'");
    target.imgMap = Utils.castView(view, com.project.jifu.R.id.img_map, "field 'imgMap'", ImageView.class);
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.project.jifu.R.id.ll_more, "field 'llMore' and method 'onClick'");
    target.llMore = Utils.castView(view, com.project.jifu.R.id.ll_more, "field 'llMore'", LinearLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, com.project.base.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txt_bar_title = Utils.findRequiredViewAsType(source, com.project.jifu.R.id.txt_bar_title, "field 'txt_bar_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.project.jifu.R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, com.project.jifu.R.id.scroll, "field 'scroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    // A second unbind fails fast instead of clearing an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.imgStudying = null;
    target.imgJob = null;
    target.imgMap = null;
    target.llMore = null;
    target.recyclerView = null;
    target.txt_bar_title = null;
    target.refreshLayout = null;
    target.scroll = null;

    // Listeners are removed after the fragment's fields are cleared; the views are still reachable
    // through this object's own references.
    studyingView.setOnClickListener(null);
    studyingView = null;
    jobView.setOnClickListener(null);
    jobView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}

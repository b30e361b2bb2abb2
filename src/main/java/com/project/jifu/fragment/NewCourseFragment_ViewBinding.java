/*
 * Butter Knife binding for NewCourseFragment. The constructor assigns the title, search icon, both
 * RecyclerViews and the refresh layout to the fragment's fields. It also wires the search icon to
 * onClick(View) through a DebouncingOnClickListener. unbind nulls every bound field, detaches that
 * listener and can run only once.
 */
package com.project.jifu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.jifu.R;

public class NewCourseFragment_ViewBinding implements Unbinder {
  public NewCourseFragment target;

  /**
   * Kept only so that unbind can remove the search icon's click listener.
   */
  public View viewImgBarSearch;

  @UiThread
  public NewCourseFragment_ViewBinding(final NewCourseFragment target, View source) {
    this.target = target;

    View view;
    target.txtBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_bar_title, "field 'txtBarTitle'", TextView.class);
    // The description names both the field and the method because this one view feeds imgBarSearch
    // and the onClick binding.
    view = Utils.findRequiredView(source, R.id.img_bar_search, "field 'imgBarSearch' and method 'onClick'");
    target.imgBarSearch = Utils.castView(view, R.id.img_bar_search, "field 'imgBarSearch'", ImageView.class);
    viewImgBarSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on, and onClick checks its id against img_bar_search before
        // opening search.
        target.onClick(v);
      }
    });
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    target.rlvErClassification = Utils.findRequiredViewAsType(source, R.id.rlv_er_classification, "field 'rlvErClassification'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind throws IllegalStateException
    // instead of clearing twice.
    this.target = null;

    target.txtBarTitle = null;
    target.imgBarSearch = null;
    target.rvCourse = null;
    target.rlvErClassification = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous listener's hold on the fragment after unbinding.
    viewImgBarSearch.setOnClickListener(null);
    viewImgBarSearch = null;
  }
}

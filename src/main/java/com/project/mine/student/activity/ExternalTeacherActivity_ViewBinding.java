/*
 * Binds the external teacher activity's views into its public fields and connects three clickable
 * views to its onClick. The one-argument constructor looks views up under the window's decor view;
 * each lookup throws if the view is missing or has the wrong type. Views that get a listener are
 * also kept in this object's fields, so unbind can remove their listeners after it has set the
 * activity's fields to null. The target field starts out set, is cleared by the first unbind, and
 * a second unbind throws.
 */
package com.project.mine.student.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.project.mine.R;

public class ExternalTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked at its start, so it marks whether bindings are still active.
   */
  public ExternalTeacherActivity target;

  /**
   * Raw click views kept apart from the target so their listeners can still be removed after the
   * target's fields are nulled.
   */
  public View tvEditView;
  public View backView;
  public View priseView;

  @UiThread
  public ExternalTeacherActivity_ViewBinding(ExternalTeacherActivity target) {
    // Uses the decor view as the search root, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExternalTeacherActivity_ViewBinding(final ExternalTeacherActivity target, View source) {
    this.target = target;

    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.tab_highTeacher = Utils.findRequiredViewAsType(source, R.id.tab_high, "field 'tab_highTeacher'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivHeaderImage = Utils.findRequiredViewAsType(source, R.id.iv_header_image, "field 'ivHeaderImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    // The view is found once and cast separately, so the same uncast reference gets the listener
    // and is stored for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    // A debouncing listener drops rapid repeat clicks, so one quick double tap does not send two
    // follow posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view itself, which onClick matches by reference against the bound
        // fields.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_labname = Utils.findRequiredViewAsType(source, R.id.tv_labname, "field 'tv_labname'", TextView.class);
    target.iv_teacher_gradeRule = Utils.findRequiredViewAsType(source, R.id.iv_teacher_gradeRule, "field 'iv_teacher_gradeRule'", ImageView.class);
    target.tv_teacher_level = Utils.findRequiredViewAsType(source, R.id.tv_teacher_level, "field 'tv_teacher_level'", TextView.class);
    target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    target.tv_get_count = Utils.findRequiredViewAsType(source, R.id.tv_get_count, "field 'tv_get_count'", TextView.class);
    // The praise icon is wired the same way as the follow and back views, with its raw view kept
    // in priseView.
    view = Utils.findRequiredView(source, R.id.iv_prise, "field 'iv_prise' and method 'onClick'");
    target.iv_prise = Utils.castView(view, R.id.iv_prise, "field 'iv_prise'", ImageView.class);
    priseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExternalTeacherActivity target = this.target;
    // Calling unbind twice throws here instead of failing later on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as released from this point on.
    this.target = null;

    target.ll_header = null;
    target.tab_highTeacher = null;
    target.viewPager = null;
    target.ivHeaderImage = null;
    target.tvName = null;
    target.tvLikeCount = null;
    target.tvCourseCount = null;
    target.tv_edit = null;
    target.img_back = null;
    target.tv_labname = null;
    target.iv_teacher_gradeRule = null;
    target.tv_teacher_level = null;
    target.ll_like = null;
    target.tv_get_count = null;
    target.iv_prise = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by
    // these views.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    backView.setOnClickListener(null);
    backView = null;
    priseView.setOnClickListener(null);
    priseView = null;
  }
}

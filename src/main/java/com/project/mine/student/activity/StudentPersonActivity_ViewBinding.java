/*
 * Wires StudentPersonActivity's view fields to the views in its layout and sends clicks on six of
 * them to the activity's onClick. The two-argument constructor looks up each view under the given
 * root by id, casts it to the field's type and stores it in the activity. Clickable views are also
 * kept in this object's own fields, so unbind can detach their listeners after the activity's
 * fields are cleared. Binding happens once in the constructor, and unbind may then be called once;
 * a second call throws.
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

public class StudentPersonActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is what marks the bindings as
   * already cleared.
   */
  public StudentPersonActivity target;

  /**
   * The raw view behind each click-bound id is kept here so unbind can still reach it to remove
   * its listener after the target's typed field has been nulled.
   */
  public View ivHeaderImageView;

  public View llAttentionView;

  public View tvEditView;

  public View imgBackView;

  public View llLikeView;

  public View ivPriseView;

  @UiThread
  public StudentPersonActivity_ViewBinding(StudentPersonActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentPersonActivity_ViewBinding(final StudentPersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing under source or the view has another type, so every id listed here must exist in the
    // layout.
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.tab_highTeacher = Utils.findRequiredViewAsType(source, R.id.tab_high, "field 'tab_highTeacher'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Each clickable view is found once as a plain View and then cast for the typed field, so the
    // listener goes on the same instance the activity holds.
    view = Utils.findRequiredView(source, R.id.iv_header_image, "field 'ivHeaderImage' and method 'onClick'");
    target.ivHeaderImage = Utils.castView(view, R.id.iv_header_image, "field 'ivHeaderImage'", ImageView.class);
    ivHeaderImageView = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // quick double tap reaches onClick once. All six listeners forward the tapped view, so onClick
    // must tell them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivGradeRule = Utils.findRequiredViewAsType(source, R.id.iv_gradeRule, "field 'ivGradeRule'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvAttentionCount = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'tvAttentionCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_attention, "field 'llAttention' and method 'onClick'");
    target.llAttention = Utils.castView(view, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    llAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_labname = Utils.findRequiredViewAsType(source, R.id.tv_labname, "field 'tv_labname'", TextView.class);
    target.iv_teacher_gradeRule = Utils.findRequiredViewAsType(source, R.id.iv_teacher_gradeRule, "field 'iv_teacher_gradeRule'", ImageView.class);
    target.tv_teacher_level = Utils.findRequiredViewAsType(source, R.id.tv_teacher_level, "field 'tv_teacher_level'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'll_like' and method 'onClick'");
    target.ll_like = Utils.castView(view, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_get_count = Utils.findRequiredViewAsType(source, R.id.tv_get_count, "field 'tv_get_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_prise, "field 'iv_prise' and method 'onClick'");
    target.iv_prise = Utils.castView(view, R.id.iv_prise, "field 'iv_prise'", ImageView.class);
    ivPriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_teacher_levenl = Utils.findRequiredViewAsType(source, R.id.ll_teacher_levenl, "field 'll_teacher_levenl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentPersonActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before anything else so that any later unbind call sees the null and
    // throws.
    this.target = null;

    target.ll_header = null;
    target.tab_highTeacher = null;
    target.viewPager = null;
    target.ivHeaderImage = null;
    target.tvName = null;
    target.ivGradeRule = null;
    target.tvLevel = null;
    target.tvAttentionCount = null;
    target.llAttention = null;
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
    target.ll_teacher_levenl = null;

    // Listeners are removed from the retained views so that the views no longer hold the anonymous
    // listeners, which reference the activity.
    ivHeaderImageView.setOnClickListener(null);
    ivHeaderImageView = null;
    llAttentionView.setOnClickListener(null);
    llAttentionView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    ivPriseView.setOnClickListener(null);
    ivPriseView = null;
  }
}

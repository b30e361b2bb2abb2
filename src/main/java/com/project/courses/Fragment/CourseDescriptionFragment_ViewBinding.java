/*
 * Fills CourseDescriptionFragment's nine view fields from the inflated layout and wires the
 * teacher row's click to onViewClicked. unbind nulls the fields and removes that listener, and may
 * run only once per binding.
 */
package com.project.courses.Fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.courses.R;

public class CourseDescriptionFragment_ViewBinding implements Unbinder {
  public CourseDescriptionFragment target;

  /**
   * Kept so unbind can take the click listener off the teacher row.
   */
  public View rlTeacherView;

  @UiThread
  public CourseDescriptionFragment_ViewBinding(final CourseDescriptionFragment target,
      View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseTags = Utils.findRequiredViewAsType(source, R.id.tv_course_tags, "field 'tvCourseTags'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.ivTeacherHeader = Utils.findRequiredViewAsType(source, R.id.iv_teacher_header, "field 'ivTeacherHeader'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    // Found as a plain View first because it both fills rlTeacher and gets the click listener; the
    // message names both uses for a missing-view error.
    view = Utils.findRequiredView(source, R.id.rl_teacher, "field 'rlTeacher' and method 'onViewClicked'");
    target.rlTeacher = Utils.castView(view, R.id.rl_teacher, "field 'rlTeacher'", RelativeLayout.class);
    rlTeacherView = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable posted to the
    // main thread has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.ll_course_info = Utils.findRequiredViewAsType(source, R.id.ll_course_info, "field 'll_course_info'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDescriptionFragment target = this.target;
    // A second unbind throws, as target is cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvCourseName = null;
    target.tvCourseTags = null;
    target.tvCourseNum = null;
    target.ivTeacherHeader = null;
    target.tvTeacherName = null;
    target.tvFansNum = null;
    target.rlTeacher = null;
    target.ll_course_info = null;

    // Removing the listener drops the view's hold on the anonymous class that references the
    // fragment.
    rlTeacherView.setOnClickListener(null);
    rlTeacherView = null;
  }
}

/*
 * This is the Butter Knife binding for CourseTeacherJobActivity. It binds tv_name and tv_people
 * into the activity's fields, with no click handlers, and unbind() clears both. If either id is
 * absent from the layout, construction throws.
 */
package com.project.courses.teacher.activity.job;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.project.courses.R;

/**
 * Binds CourseTeacherJobActivity's views; unbind() reverses every step done in the constructor.
 */
public class CourseTeacherJobActivity_ViewBinding implements Unbinder {
    public CourseTeacherJobActivity target;

    @UiThread
    public CourseTeacherJobActivity_ViewBinding(CourseTeacherJobActivity target) {
        // The decor view is the lookup root, so this must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseTeacherJobActivity_ViewBinding(final CourseTeacherJobActivity target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseTeacherJobActivity target = this.target;
        // Without this guard, a second call would fail on the null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvPeople = null;
    }
}

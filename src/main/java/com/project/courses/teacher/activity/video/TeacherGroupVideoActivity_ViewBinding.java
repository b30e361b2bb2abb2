/*
 * This is the Butter Knife binding for TeacherGroupVideoActivity. It finds the player and the
 * three text views by id, casts each to its field type and stores them on the activity. unbind()
 * nulls all four. No view gets a click listener, so unbind() has nothing else to detach.
 */
package com.project.courses.teacher.activity.video;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.project.courses.R;

/**
 * Binds TeacherGroupVideoActivity's views; unbind() reverses every step done in the constructor.
 */
public class TeacherGroupVideoActivity_ViewBinding implements Unbinder {
    public TeacherGroupVideoActivity target;

    @UiThread
    public TeacherGroupVideoActivity_ViewBinding(TeacherGroupVideoActivity target) {
        // The one-argument form uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherGroupVideoActivity_ViewBinding(final TeacherGroupVideoActivity target, View source) {
        this.target = target;

        // A layout whose mVodPlayer is not an AliyunVodPlayerView fails here at bind time.
        target.mVodPlayer = Utils.findRequiredViewAsType(source, R.id.mVodPlayer, "field 'mVodPlayer'", AliyunVodPlayerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
        target.tvPriseCount = Utils.findRequiredViewAsType(source, R.id.tv_prise_count, "field 'tvPriseCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherGroupVideoActivity target = this.target;
        // A second unbind() throws here, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVodPlayer = null;
        target.tvName = null;
        target.tvPeople = null;
        target.tvPriseCount = null;
    }
}

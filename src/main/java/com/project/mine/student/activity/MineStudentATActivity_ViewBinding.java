/*
 * Looks up the activity's ViewPager and XTabLayout by id and stores them in the activity's fields,
 * then clears them on unbind. The one-argument constructor binds against the window's decor view,
 * so it must run after the content view is set, or the required lookups fail.
 */
package com.project.mine.student.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.project.mine.R;

/**
 * Binds MineStudentATActivity's views; unbind() reverses every step done in the constructor.
 */
public class MineStudentATActivity_ViewBinding implements Unbinder {
    public MineStudentATActivity target;

    @UiThread
    public MineStudentATActivity_ViewBinding(MineStudentATActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineStudentATActivity_ViewBinding(final MineStudentATActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tab_highTeacher = Utils.findRequiredViewAsType(source, R.id.tab_highTeacher, "field 'tab_highTeacher'", XTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineStudentATActivity target = this.target;
        // A second unbind throws here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tab_highTeacher = null;
    }
}

/*
 * Finds the recycler view and its surrounding LinearLayout in a DownCourseTwoActivity layout and
 * writes them into the activity's public fields; unbind() sets those fields back to null.
 */
package com.project.courses.activitys;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.project.courses.R;

/**
 * Binds DownCourseTwoActivity's views; unbind() reverses every step done in the constructor.
 */
public class DownCourseTwoActivity_ViewBinding implements Unbinder {
    public DownCourseTwoActivity target;

    @UiThread
    public DownCourseTwoActivity_ViewBinding(DownCourseTwoActivity target) {
        // With no root view given, the lookup searches the window's decor view, so the activity's
        // content view must already be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownCourseTwoActivity_ViewBinding(final DownCourseTwoActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_recycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'll_recycler'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownCourseTwoActivity target = this.target;
        // target is cleared before the fields are nulled, so a second unbind() on the same binding
        // throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ll_recycler = null;
    }
}

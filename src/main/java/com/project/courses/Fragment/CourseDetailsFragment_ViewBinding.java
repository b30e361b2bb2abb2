/*
 * Finds the fragment's empty-state layout and its recommended-course list and assigns both; the
 * list's id is rcy_RecommendedCourse even though the field is named recyclerView. unbind clears
 * both fields and may run only once.
 */
package com.project.courses.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.project.courses.R;

/**
 * Binds CourseDetailsFragment's views; unbind() reverses every step done in the constructor.
 */
public class CourseDetailsFragment_ViewBinding implements Unbinder {
    public CourseDetailsFragment target;

    /**
     * Only a root-view constructor exists, so the caller must pass the fragment's inflated view;
     * each lookup throws if an id is missing or of another class.
     */
    @UiThread
    public CourseDetailsFragment_ViewBinding(final CourseDetailsFragment target, View source) {
        this.target = target;

        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_RecommendedCourse, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw instead of clearing fields twice.
        this.target = null;

        target.empty_view = null;
        target.recyclerView = null;
    }
}

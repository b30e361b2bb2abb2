/*
 * Assigns the fragment's refreshable list, an IRecyclerView, from the given root view; unbind
 * clears it and throws if it is called again.
 */
package com.project.courses.Fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.courses.R;

/**
 * Binds CourseFileFragment's views; unbind() reverses every step done in the constructor.
 */
public class CourseFileFragment_ViewBinding implements Unbinder {
    public CourseFileFragment target;

    @UiThread
    public CourseFileFragment_ViewBinding(final CourseFileFragment target, View source) {
        this.target = target;

        // The lookup casts to IRecyclerView, so the layout must declare that widget under this id,
        // or binding throws.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseFileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first turns any second unbind into an IllegalStateException.
        this.target = null;

        target.recyclerView = null;
    }
}

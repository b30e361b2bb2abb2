/*
 * Assigns the catalogue fragment's list and empty-state layout from the given root view; unbind
 * clears both and throws on a second call.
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
 * Binds NewCourseDetailsFragment's views; unbind() reverses every step done in the constructor.
 */
public class NewCourseDetailsFragment_ViewBinding implements Unbinder {
    public NewCourseDetailsFragment target;

    @UiThread
    public NewCourseDetailsFragment_ViewBinding(final NewCourseDetailsFragment target, View source) {
        this.target = target;

        // The list is bound first, then the empty view; both lookups throw if an id is missing or
        // its class does not match.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewCourseDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind fail at the check above.
        this.target = null;

        target.recyclerView = null;
        target.empty_view = null;
    }
}

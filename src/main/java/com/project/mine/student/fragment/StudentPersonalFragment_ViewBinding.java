/*
 * Connects a StudentPersonalFragment to the IRecyclerView found under the given root view and
 * disconnects it again. The constructor sets the single field; unbind clears the stored target
 * first and then the fragment's field, so calling unbind twice throws IllegalStateException.
 */
package com.project.mine.student.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.mine.R;

/**
 * Binds StudentPersonalFragment's views; unbind() reverses every step done in the constructor.
 */
public class StudentPersonalFragment_ViewBinding implements Unbinder {
    public StudentPersonalFragment target;

    @UiThread
    public StudentPersonalFragment_ViewBinding(final StudentPersonalFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentPersonalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before the fields are cleared makes any later unbind call fail at
        // once.
        this.target = null;

        target.recyclerView = null;
    }
}

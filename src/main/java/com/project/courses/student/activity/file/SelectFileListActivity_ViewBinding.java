/*
 * Finds the one required RecyclerView of SelectFileListActivity in a root view and stores it in
 * the activity's recycler field. unbind() sets that field back to null and may run only once.
 */
package com.project.courses.student.activity.file;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.project.courses.R;

/**
 * Binds SelectFileListActivity's views; unbind() reverses every step done in the constructor.
 */
public class SelectFileListActivity_ViewBinding implements Unbinder {
    public SelectFileListActivity target;

    @UiThread
    public SelectFileListActivity_ViewBinding(SelectFileListActivity target) {
        // Uses the decor view, so setContentView must have run already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectFileListActivity_ViewBinding(final SelectFileListActivity target, View source) {
        this.target = target;

        // Throws if the layout has no recycler id or that view is not a RecyclerView.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectFileListActivity target = this.target;
        // A second unbind() throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}

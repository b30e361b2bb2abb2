/*
 * Writes FileCatchActivity's recycler view and its LinearLayout container into the activity's
 * fields; unbind() sets them back to null.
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
 * Binds FileCatchActivity's views; unbind() reverses every step done in the constructor.
 */
public class FileCatchActivity_ViewBinding implements Unbinder {
    public FileCatchActivity target;

    @UiThread
    public FileCatchActivity_ViewBinding(FileCatchActivity target) {
        // The decor view is the search root, so the content view must be set before this binding
        // is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileCatchActivity_ViewBinding(final FileCatchActivity target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or its view has the wrong class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_recycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'll_recycler'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FileCatchActivity target = this.target;
        // Nulling target before the fields makes any repeated unbind() fail right away.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ll_recycler = null;
    }
}

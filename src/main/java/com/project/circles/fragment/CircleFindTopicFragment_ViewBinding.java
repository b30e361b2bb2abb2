/*
 * Finds CircleFindTopicFragment's single IRecyclerView under the given root and stores it in the
 * fragment. unbind clears that field and the binding's reference to the fragment, and a repeated
 * call throws.
 */
package com.project.circles.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.circles.R;

/**
 * Binds CircleFindTopicFragment's views; unbind() reverses every step done in the constructor.
 */
public class CircleFindTopicFragment_ViewBinding implements Unbinder {
    public CircleFindTopicFragment target;

    @UiThread
    public CircleFindTopicFragment_ViewBinding(final CircleFindTopicFragment target, View source) {
        this.target = target;

        // This throws if the root has no recyclerView id or if that view is not an IRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleFindTopicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}

/*
 * Stores MineReleaseFragment's list and its parent LinearLayout, taken from the given root, into
 * the fragment. unbind reverses both assignments and refuses to run twice.
 */
package com.project.circles.fragment;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.circles.R;

/**
 * Binds MineReleaseFragment's views; unbind() reverses every step done in the constructor.
 */
public class MineReleaseFragment_ViewBinding implements Unbinder {
    public MineReleaseFragment target;

    @UiThread
    public MineReleaseFragment_ViewBinding(final MineReleaseFragment target, View source) {
        this.target = target;

        // The view with id recyclerView must be an IRecyclerView. A plain RecyclerView under the
        // same id fails the type check and throws.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
        target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineReleaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ll_parent = null;
    }
}

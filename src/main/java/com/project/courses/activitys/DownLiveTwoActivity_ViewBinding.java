/*
 * Writes the LinearLayout container and the recycler view of a DownLiveTwoActivity layout into the
 * activity's fields, and clears them on unbind().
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
 * Binds DownLiveTwoActivity's views; unbind() reverses every step done in the constructor.
 */
public class DownLiveTwoActivity_ViewBinding implements Unbinder {
    public DownLiveTwoActivity target;

    @UiThread
    public DownLiveTwoActivity_ViewBinding(DownLiveTwoActivity target) {
        // The decor view is used as the search root, so this only works once the activity's layout
        // has been inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownLiveTwoActivity_ViewBinding(final DownLiveTwoActivity target, View source) {
        this.target = target;

        // ButterKnife's required lookup throws if the id is missing from source or the view has a
        // different type, so a layout without either id fails here at bind time.
        target.ll_recycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'll_recycler'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownLiveTwoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_recycler = null;
        target.recyclerView = null;
    }
}

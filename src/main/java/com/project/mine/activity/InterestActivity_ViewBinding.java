package com.project.mine.activity;

import android.view.View;
import android.widget.GridView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.project.mine.R;

/**
 * Binds InterestActivity's views; unbind() reverses every step done in the constructor.
 */
public class InterestActivity_ViewBinding implements Unbinder {
    public InterestActivity target;

    @UiThread
    public InterestActivity_ViewBinding(InterestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InterestActivity_ViewBinding(final InterestActivity target, View source) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InterestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
    }
}

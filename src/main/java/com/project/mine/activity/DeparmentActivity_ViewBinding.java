package com.project.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.project.mine.R;

/**
 * Binds DeparmentActivity's views; unbind() reverses every step done in the constructor.
 */
public class DeparmentActivity_ViewBinding implements Unbinder {
    public DeparmentActivity target;

    @UiThread
    public DeparmentActivity_ViewBinding(DeparmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeparmentActivity_ViewBinding(final DeparmentActivity target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeparmentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.empty_view = null;
    }
}

/*
 * Fills CircleTagMapFragment's tag row, course list and empty text from the given root, using the
 * same ids that the fragment's BindView fields name through R2. unbind nulls all three fields and
 * rejects a second call.
 */
package com.project.circles.map.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.project.circles.R;

/**
 * Binds CircleTagMapFragment's views; unbind() reverses every step done in the constructor.
 */
public class CircleTagMapFragment_ViewBinding implements Unbinder {
    public CircleTagMapFragment target;

    @UiThread
    public CircleTagMapFragment_ViewBinding(final CircleTagMapFragment target, View source) {
        this.target = target;

        target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
        // Here recyclerView is looked up as a plain RecyclerView, matching the fragment field's
        // declared type, unlike the IRecyclerView lists in the other bindings.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleTagMapFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With target nulled, a repeated unbind fails the check above.
        this.target = null;

        target.rvTag = null;
        target.recyclerView = null;
        target.tvEmpty = null;
    }
}

/*
 * Fills CircleTopicFragment's list and its empty-state image and tip text from the given root,
 * with no click handling. unbind nulls the three fields in the same order and rejects a second
 * call with IllegalStateException.
 */
package com.project.circles.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.circles.R;

/**
 * Binds CircleTopicFragment's views; unbind() reverses every step done in the constructor.
 */
public class CircleTopicFragment_ViewBinding implements Unbinder {
    public CircleTopicFragment target;

    @UiThread
    public CircleTopicFragment_ViewBinding(final CircleTopicFragment target, View source) {
        this.target = target;

        // Every lookup is required. A missing id or a view of a different type throws, so the
        // layout must contain all three views with the matching types.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleTopicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once target is null, the check above stops any further unbind.
        this.target = null;

        target.recyclerView = null;
        target.ivEmpty = null;
        target.tvEmptyTip = null;
    }
}

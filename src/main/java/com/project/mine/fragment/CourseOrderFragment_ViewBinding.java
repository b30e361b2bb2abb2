/*
 * Binds CourseOrderFragment's three view fields by finding their ids in the given root view, and
 * clears them again on unbind. findRequiredViewAsType fails with an exception if an id is missing
 * from the layout or the view has an unexpected type.
 */
package com.project.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.mine.R;

public class CourseOrderFragment_ViewBinding implements Unbinder {
    public CourseOrderFragment target;

    @UiThread
    public CourseOrderFragment_ViewBinding(CourseOrderFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.rlvOrder = Utils.findRequiredViewAsType(source, R.id.rlv_order, "field 'rlvOrder'", RecyclerView.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseOrderFragment target = this.target;
        // A second unbind call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing the view references stops the fragment from holding views after they are no
        // longer shown.
        target.refreshLayout = null;
        target.rlvOrder = null;
        target.empty_view = null;
    }
}

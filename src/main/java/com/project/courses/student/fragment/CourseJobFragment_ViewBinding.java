/*
 * Connects CourseJobFragment's recyclerView and refreshLayout fields to views found by id in the
 * inflated layout, and clears them again on unbind. findRequiredViewAsType fails if either view is
 * missing or has another type.
 */
package com.project.courses.student.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.courses.R;

public class CourseJobFragment_ViewBinding implements Unbinder {
    public CourseJobFragment target;

    @UiThread
    public CourseJobFragment_ViewBinding(CourseJobFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseJobFragment target = this.target;
        // After one unbind, target is null, so a second unbind throws instead of clearing again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;

    }
}

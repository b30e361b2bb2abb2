/*
 * Looks up the column screen's sub-column strip, refresh layout, course list and empty view and
 * assigns them to the activity's fields; unbind clears them and may run only once.
 */
package com.project.courses.activitys;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.courses.R;

/**
 * Binds CourseColumnActivity's views; unbind() reverses every step done in the constructor.
 */
public class CourseColumnActivity_ViewBinding implements Unbinder {
    public CourseColumnActivity target;

    @UiThread
    public CourseColumnActivity_ViewBinding(CourseColumnActivity target) {
        // The single-argument form searches from the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseColumnActivity_ViewBinding(final CourseColumnActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not of the given class, so a
        // layout mismatch fails at binding time.
        target.rvColumn = Utils.findRequiredViewAsType(source, R.id.rv_column, "field 'rvColumn'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseColumnActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above.
        this.target = null;

        target.rvColumn = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.llEmpty = null;
    }
}

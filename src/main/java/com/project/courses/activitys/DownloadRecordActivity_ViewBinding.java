/*
 * Binds the pull-to-refresh layout, the list inside it and the empty-state layout of a
 * DownloadRecordActivity into the activity's fields. unbind() nulls all three so the activity no
 * longer holds those views.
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
 * Binds DownloadRecordActivity's views; unbind() reverses every step done in the constructor.
 */
public class DownloadRecordActivity_ViewBinding implements Unbinder {
    public DownloadRecordActivity target;

    @UiThread
    public DownloadRecordActivity_ViewBinding(DownloadRecordActivity target) {
        // Delegates to the two-argument constructor with the window's decor view as root, which
        // requires setContentView to have run already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadRecordActivity_ViewBinding(final DownloadRecordActivity target, View source) {
        this.target = target;

        // The refresh layout comes from the TwinklingRefreshLayout library; the lookup casts to
        // that class and throws if the view under this id is any other type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_layout_empty = Utils.findRequiredViewAsType(source, R.id.ll_layout_empty, "field 'll_layout_empty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadRecordActivity target = this.target;
        // A second call finds target already null and throws, which catches an unbind that runs
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.ll_layout_empty = null;
    }
}

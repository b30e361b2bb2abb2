/*
 * Binds the course fragment's layout views into its public fields and clears them again. The
 * constructor looks up six views by id in the inflated source view and fails at once if one is
 * absent or of the wrong type. unbind nulls the same six fields and works once per binding, since
 * a second call throws.
 */
package com.project.courses.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.courses.R;

public class DownLoadCourseFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so a null value marks a binding that was
     * already cleared.
     */
    public DownLoadCourseFragment target;



    @UiThread
    public DownLoadCourseFragment_ViewBinding(DownLoadCourseFragment target, View source) {
        this.target = target;

        // The quoted field name is used in the error raised when the view is missing.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.ll_recycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'll_recycler'", LinearLayout.class);
        target.edit_layout = Utils.findRequiredView(source, R.id.edit_layout, "field 'edit_layout'");
        target.select_all_button = Utils.findRequiredViewAsType(source, R.id.select_all_button, "field 'select_all_button'", TextView.class);
        target.delete_count = Utils.findRequiredViewAsType(source, R.id.delete_count, "field 'delete_count'", TextView.class);
        target.delete_button = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'delete_button'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        DownLoadCourseFragment target = this.target;
        // Fails on a second unbind rather than silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;target.ll_recycler = null;

        target.edit_layout = null;
        target.select_all_button = null;
        target.delete_count = null;
        target.delete_button = null;
    }
}

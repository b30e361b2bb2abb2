/*
 * Binds the three views that FileCommentFragment declares with BindView to the matching views
 * under a root view. The constructor looks each one up by id, and findRequiredViewAsType requires
 * it to be present with the right type. unbind nulls those fields and drops the target, so a
 * second call throws instead of clearing twice.
 */
package com.project.courses.student.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.courses.R;

public class FileCommentFragment_ViewBinding implements Unbinder {
    public FileCommentFragment target;

    @UiThread
    public FileCommentFragment_ViewBinding(FileCommentFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FileCommentFragment target = this.target;
        // Guards against a second unbind, since the target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rv_comment = null;
        target.empty_view = null;
    }
}

/*
 * Binds the three view fields of a RankingCourseFragment from its inflated view by resource id,
 * and nulls them again in unbind.
 */
package com.project.courses.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.courses.R;

public class RankingCourseFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
     */
    public RankingCourseFragment target;

    @UiThread
    public RankingCourseFragment_ViewBinding(RankingCourseFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class; the
        // quoted field name appears in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.ll_layout_empty, "field 'llLayoutEmpty'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankingCourseFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llLayoutEmpty = null;
        target.refreshLayout = null;
    }
}

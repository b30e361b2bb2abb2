/*
 * Fills LiveBackMoreFragment's four bound fields by looking up each id in the source view and
 * casting it to the field's type. unbind drops the fragment reference before clearing those
 * fields.
 */
package com.project.jifu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.jifu.R;

/**
 * Binds LiveBackMoreFragment's views; unbind() reverses every step done in the constructor.
 */
public class LiveBackMoreFragment_ViewBinding implements Unbinder {
    public LiveBackMoreFragment target;

    @UiThread
    public LiveBackMoreFragment_ViewBinding(final LiveBackMoreFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is absent or has
        // another view type. A layout missing any of these views therefore fails at bind time
        // rather than on first use.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveBackMoreFragment target = this.target;
        // The first unbind sets target to null, so a second call finds null here and throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.ivEmpty = null;
        target.tvEmptyTip = null;
    }
}

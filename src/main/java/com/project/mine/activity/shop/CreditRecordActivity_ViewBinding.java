/*
 * Assigns the refresh layout and the recycler view found under the activity's decor view to the
 * activity's fields, and unbind() sets both back to null. No listeners are set here; the
 * activity's initListener owns all click and refresh handling.
 */
package com.project.mine.activity.shop;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.mine.R;

/**
 * Binds CreditRecordActivity's views; unbind() reverses every step done in the constructor.
 */
public class CreditRecordActivity_ViewBinding implements Unbinder {
    public CreditRecordActivity target;

    @UiThread
    public CreditRecordActivity_ViewBinding(CreditRecordActivity target) {
        // Needs the content view to be set already, because both lookups are required and throw
        // when an id is absent.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreditRecordActivity_ViewBinding(final CreditRecordActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditRecordActivity target = this.target;
        // A second unbind() finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}

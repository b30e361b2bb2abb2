/*
 * Connects the views in CollectionLiveFragment's layout to its fields and clears them again. The
 * constructor looks up each view by id in the inflated source view and assigns it to the matching
 * public field, so those fields must stay non-private. unbind nulls the same fields so the
 * fragment holds no views once its view is gone.
 */
package com.project.mine.student.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.mine.R;

public class CollectionLiveFragment_ViewBinding implements Unbinder {
    public CollectionLiveFragment target;

    @UiThread
    public CollectionLiveFragment_ViewBinding(CollectionLiveFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message, so a layout change shows up at bind time.
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        // edit_layout is declared as a plain View, so no type check is made for it.
        target.edit_layout = Utils.findRequiredView(source, R.id.edit_layout, "field 'edit_layout'");
        target.select_all_button = Utils.findRequiredViewAsType(source, R.id.select_all_button, "field 'select_all_button'", TextView.class);
        target.delete_count = Utils.findRequiredViewAsType(source, R.id.delete_count, "field 'delete_count'", TextView.class);
        target.delete_button = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'delete_button'", LinearLayout.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
        target.ll_recycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'll_recycler'", LinearLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionLiveFragment target = this.target;
        // A second unbind throws instead of silently doing nothing; target is cleared before the
        // fields so the binding itself keeps no reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_top = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.edit_layout = null;
        target.select_all_button = null;
        target.delete_count = null;
        target.delete_button = null;
        target.empty_view = null;
        target.ll_recycler = null;
        target.ivEmpty = null;
        target.tvEmptyTip = null;
    }
}

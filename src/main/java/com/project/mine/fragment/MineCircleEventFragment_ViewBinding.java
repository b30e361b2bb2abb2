/*
 * Links MineCircleEventFragment's annotated fields to the views of an inflated layout and removes
 * those links again. The constructor looks up each view by id in source, assigns it to the
 * fragment's field and registers a debounced click on iv_top that calls the fragment's onClick.
 * unbind works only once: it clears the stored target, sets each bound field to null and removes
 * the iv_top listener, and a second call throws IllegalStateException.
 */
package com.project.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.mine.R;

public class MineCircleEventFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    public MineCircleEventFragment target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    public View viewIvTop;

    @UiThread
    public MineCircleEventFragment_ViewBinding(final MineCircleEventFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception when iv_top is missing from source, and
        // castView fails when the view is of another type, so a mismatched layout fails at binding
        // time.
        target.iv_top = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'onClick'"), R.id.iv_top, "field 'iv_top'", ImageView.class);
        viewIvTop = view;
        // The click is debounced, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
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
        // target is read and cleared before the fields are set to null, so any later call sees
        // null and throws.
        MineCircleEventFragment target = this.target;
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

        // Removing the listener drops the listener's reference to the fragment.
        viewIvTop.setOnClickListener(null);
        viewIvTop = null;
    }
}

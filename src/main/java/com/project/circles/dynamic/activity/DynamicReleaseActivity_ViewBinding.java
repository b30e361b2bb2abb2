/*
 * Wires DynamicReleaseActivity to its layout: the constructor finds five required views under a
 * root and stores them on the activity. Two of them get debounced click listeners that forward to
 * the activity's onClick. unbind() undoes this once: it nulls the activity's fields, then removes
 * both listeners through references kept here. A second unbind throws.
 */
package com.project.circles.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.project.circles.R;

/**
 * Binds DynamicReleaseActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class DynamicReleaseActivity_ViewBinding implements Unbinder {
    /**
     * Set to null at the start of unbind, which is how a repeated unbind is detected.
     */
    public DynamicReleaseActivity target;

    /**
     * Kept because unbind nulls the activity's fields first and still needs these views to remove
     * their listeners.
     */
    public View view_iv_add_banner;
    public View view_ll_niming;

    @UiThread
    public DynamicReleaseActivity_ViewBinding(DynamicReleaseActivity target) {
        // Uses the window's decor view as the root, so every id must be in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicReleaseActivity_ViewBinding(final DynamicReleaseActivity target, View source) {
        this.target = target;

        View view;
        // Throws if no view with this id exists under source; the quoted text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_add_banner, "field 'ivAddBanner' and method 'onClick'");
        target.ivAddBanner = Utils.castView(view, R.id.iv_add_banner, "field 'ivAddBanner'", ImageView.class);
        view_iv_add_banner = view;
        // The listener captures target, so the view keeps the activity reachable until unbind
        // removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvRecycler = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'rvRecycler'", RecyclerView.class);
        target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
        target.icon_niming = Utils.findRequiredViewAsType(source, R.id.icon_niming, "field 'icon_niming'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_niming, "field 'll_niming' and method 'onClick'");
        target.ll_niming = Utils.castView(view, R.id.ll_niming, "field 'll_niming'", LinearLayout.class);
        view_ll_niming = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicReleaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAddBanner = null;
        target.rvRecycler = null;
        target.edittext = null;
        target.icon_niming = null;
        target.ll_niming = null;

        view_iv_add_banner.setOnClickListener(null);
        view_iv_add_banner = null;
        view_ll_niming.setOnClickListener(null);
        view_ll_niming = null;
    }
}

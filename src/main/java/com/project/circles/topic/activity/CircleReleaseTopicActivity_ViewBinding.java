/*
 * Looks up the release form's views inside a root view and stores them in the activity's fields.
 * Clicks on the banner-add image and on the anonymity row both go to the activity's one onClick
 * through debouncing listeners. Those two clicked views are also kept in this object's own fields,
 * so unbind can detach their listeners after it has cleared every activity field it filled; unbind
 * may run only once.
 */
package com.project.circles.topic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.project.circles.R;

/**
 * Binds CircleReleaseTopicActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class CircleReleaseTopicActivity_ViewBinding implements Unbinder {
    public CircleReleaseTopicActivity target;

    public View view_iv_add_banner;
    public View view_ll_niming;

    @UiThread
    public CircleReleaseTopicActivity_ViewBinding(CircleReleaseTopicActivity target) {
        // With no explicit root, the search starts at the window's decor view, so the activity's
        // content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleReleaseTopicActivity_ViewBinding(final CircleReleaseTopicActivity target, View source) {
        this.target = target;

        View view;
        target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
        target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
        // findRequiredView throws if the id is absent from the layout, and its message names both
        // the field and the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.iv_add_banner, "field 'ivAddBanner' and method 'onClick'");
        target.ivAddBanner = Utils.castView(view, R.id.iv_add_banner, "field 'ivAddBanner'", ImageView.class);
        view_iv_add_banner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvRecycler = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'rvRecycler'", RecyclerView.class);
        target.iconNiming = Utils.findRequiredViewAsType(source, R.id.icon_niming, "field 'iconNiming'", ImageView.class);
        // The anonymity row gets a listener but no activity field, so this object's reference is
        // the only handle unbind has to it.
        view = Utils.findRequiredView(source, R.id.ll_niming, "method 'onClick'");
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
        CircleReleaseTopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second unbind fail at the check above
        // instead of touching the views again.
        this.target = null;

        target.edTitle = null;
        target.edittext = null;
        target.ivAddBanner = null;
        target.rvRecycler = null;
        target.iconNiming = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so these
        // views no longer reach it.
        view_iv_add_banner.setOnClickListener(null);
        view_iv_add_banner = null;
        view_ll_niming.setOnClickListener(null);
        view_ll_niming = null;
    }
}

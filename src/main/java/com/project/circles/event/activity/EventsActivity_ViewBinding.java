/*
 * Looks up EventsActivity's release image and its recycler list in a view tree, stores them in the
 * activity's fields, and sends taps on the release image to the activity's no-argument onClick.
 * The one-argument constructor uses the window's decor view as that tree. unbind clears the same
 * fields and the listener, and it can run only once per binding.
 */
package com.project.circles.event.activity;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.circles.R;

/**
 * Binds EventsActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class EventsActivity_ViewBinding implements Unbinder {
    public EventsActivity target;

    public View view_iv_release;

    @UiThread
    public EventsActivity_ViewBinding(EventsActivity target) {
        // The decor view covers the whole window, so the activity's content view must already be
        // set here. Otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EventsActivity_ViewBinding(final EventsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_release, "field 'iv_release' and method 'onClick'");
        target.iv_release = Utils.castView(view, R.id.iv_release, "field 'iv_release'", ImageView.class);
        // The raw view is held apart from the typed field so that unbind can still detach its
        // listener after the activity's field is nulled.
        view_iv_release = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", IRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventsActivity target = this.target;
        // Calling unbind a second time throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_release = null;
        target.recyclerView = null;

        view_iv_release.setOnClickListener(null);
        view_iv_release = null;
    }
}

/*
 * Fills CircleEventFragment's list, empty-state image and tip, "more events" text and release
 * image from a root view the caller supplies. Taps on the text and on the image both reach the
 * same onClick(View), which receives the tapped view to tell them apart. unbind nulls all five
 * fields, then removes both listeners through the held views, and it rejects a second call.
 */
package com.project.circles.event.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.circles.R;

/**
 * Binds CircleEventFragment's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class CircleEventFragment_ViewBinding implements Unbinder {
    public CircleEventFragment target;

    public View view_tv_more_event;
    public View view_iv_release;

    /**
     * The lookups run in order and throw on the first id that is missing or has the wrong type.
     * Any fields assigned before that point stay set on the target.
     */
    @UiThread
    public CircleEventFragment_ViewBinding(final CircleEventFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_more_event, "field 'tv_more_event' and method 'onClick'");
        target.tv_more_event = Utils.castView(view, R.id.tv_more_event, "field 'tv_more_event'", TextView.class);
        // The untyped view is kept here because unbind needs it to remove the listener once the
        // typed field is cleared.
        view_tv_more_event = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed through, so a single handler can serve both
                // tv_more_event and iv_release.
                target.onClick(v);
            }
        });
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_release, "field 'ivRelease' and method 'onClick'");
        target.ivRelease = Utils.castView(view, R.id.iv_release, "field 'ivRelease'", ImageView.class);
        view_iv_release = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleEventFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later unbind fail the null check above.
        this.target = null;

        target.recyclerView = null;
        target.tv_more_event = null;
        target.ivEmpty = null;
        target.ivRelease = null;
        target.tvEmptyTip = null;

        // Listeners are removed through the held views, because the target's fields were nulled
        // just above.
        view_tv_more_event.setOnClickListener(null);
        view_tv_more_event = null;
        view_iv_release.setOnClickListener(null);
        view_iv_release = null;
    }
}

/*
 * Wires EventStartActivity to its layout: seven required views are found under a root and stored
 * in the activity's fields. The add image and the two time texts get debounced click listeners
 * that call the activity's onClick with the tapped view. unbind() runs once, nulling the seven
 * fields before removing the three listeners through the views held here. A second call throws
 * IllegalStateException.
 */
package com.project.circles.event.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.project.base.utils.ClearEditText;
import com.project.circles.R;

/**
 * Binds EventStartActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class EventStartActivity_ViewBinding implements Unbinder {
    public EventStartActivity target;

    /**
     * These three references exist so unbind can reach the listener views after the activity's
     * fields are nulled.
     */
    public View view_iv_add;
    public View view_tv_time_start;
    public View view_tv_time_end;

    @UiThread
    public EventStartActivity_ViewBinding(EventStartActivity target) {
        // Roots the lookup at the window's decor view, which holds the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EventStartActivity_ViewBinding(final EventStartActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
        // castView throws if the found view is not an ImageView, so a change of this view's type
        // in the layout fails here at bind time.
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        view_iv_add = view;
        // A repeat tap that arrives before the debouncing listener re-enables itself is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvRecycler = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'rvRecycler'", RecyclerView.class);
        // Title, content and address are ClearEditText fields bound without listeners; a plain
        // EditText under these ids fails the cast.
        target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", ClearEditText.class);
        target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_time_start, "field 'tvTimeStart' and method 'onClick'");
        target.tvTimeStart = Utils.castView(view, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
        view_tv_time_start = view;
        // Start and end time share one onClick with the add image; only the view passed in tells
        // the three apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_end, "field 'tvTimeEnd' and method 'onClick'");
        target.tvTimeEnd = Utils.castView(view, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
        view_tv_time_end = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventStartActivity target = this.target;
        // A second call finds target already null and throws instead of clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAdd = null;
        target.rvRecycler = null;
        target.edTitle = null;
        target.edContent = null;
        target.tvTimeStart = null;
        target.tvTimeEnd = null;
        target.edAddress = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer keep it reachable.
        view_iv_add.setOnClickListener(null);
        view_iv_add = null;
        view_tv_time_start.setOnClickListener(null);
        view_tv_time_start = null;
        view_tv_time_end.setOnClickListener(null);
        view_tv_time_end = null;
    }
}

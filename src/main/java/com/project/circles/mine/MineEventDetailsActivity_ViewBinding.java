/*
 * Binds MineEventDetailsActivity's detail texts, image, comment list, state text and layout
 * containers, and wires its delete and edit icons to the activity's onClick(View). The
 * one-argument constructor binds against the window's decor view, so the content view must be set
 * first. unbind nulls every field the constructor set, removes both listeners through the held
 * views, and must run at most once.
 */
package com.project.circles.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.circles.R;

/**
 * Binds MineEventDetailsActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class MineEventDetailsActivity_ViewBinding implements Unbinder {
    public MineEventDetailsActivity target;

    public View view_iv_delete;
    public View view_iv_edit;

    @UiThread
    public MineEventDetailsActivity_ViewBinding(MineEventDetailsActivity target) {
        // This delegates with the decor view. All twelve lookups are required, so the content view
        // must already hold every one of these ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineEventDetailsActivity_ViewBinding(final MineEventDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType both locates and type-checks its view. A missing id or the
        // wrong widget class throws, and fields assigned earlier remain set.
        target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPinglunCount = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_count, "field 'tvPinglunCount'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
        // The description names both the field and the method, so a missing iv_delete is reported
        // with that wording in the exception message.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
        target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        // The raw view is held so unbind can still clear its listener after iv_delete is nulled.
        view_iv_delete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both icons call the same onClick, which receives the tapped view so it can tell
                // delete from edit.
                target.onClick(v);
            }
        });
        // Reusing the local variable is harmless here, since the previous view is already held in
        // view_iv_delete.
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onClick'");
        target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
        view_iv_edit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.ll_edit_deleted = Utils.findRequiredViewAsType(source, R.id.ll_edit_deleted, "field 'll_edit_deleted'", LinearLayout.class);
        target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineEventDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw instead of clearing fields twice.
        this.target = null;

        target.ivTeacher = null;
        target.tvNick = null;
        target.tvContent = null;
        target.tvTime = null;
        target.tvAddress = null;
        target.tvPinglunCount = null;
        target.recyclerView = null;
        target.iv_delete = null;
        target.iv_edit = null;
        target.tv_state = null;
        target.ll_edit_deleted = null;
        target.ll_parent = null;

        // Listeners are detached through the held views rather than the target's fields, which
        // were nulled just above.
        view_iv_delete.setOnClickListener(null);
        view_iv_delete = null;
        view_iv_edit.setOnClickListener(null);
        view_iv_edit = null;
    }
}

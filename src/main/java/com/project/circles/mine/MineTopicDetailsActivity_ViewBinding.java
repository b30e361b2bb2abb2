/*
 * Binds MineTopicDetailsActivity's header image, name and content texts, image grid, tab strip
 * with its pager, state text and layout containers. It also wires the delete and edit icons to the
 * activity's onClick(View). The one-argument constructor uses the window's decor view, so the
 * content view must already be set. unbind nulls every field the constructor set, then detaches
 * both listeners, and rejects a second call.
 */
package com.project.circles.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.project.circles.R;

/**
 * Binds MineTopicDetailsActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class MineTopicDetailsActivity_ViewBinding implements Unbinder {
    public MineTopicDetailsActivity target;

    public View view_iv_delete;
    public View view_iv_edit;

    @UiThread
    public MineTopicDetailsActivity_ViewBinding(MineTopicDetailsActivity target) {
        // The decor view spans the whole window, so every id below must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineTopicDetailsActivity_ViewBinding(final MineTopicDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_people_name, "field 'tvPeopleName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // rvGridImg is a plain RecyclerView, so any RecyclerView subclass under this id passes the
        // type check.
        target.rvGridImg = Utils.findRequiredViewAsType(source, R.id.rv_grid_img, "field 'rvGridImg'", RecyclerView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // The description string names both the field and the click method, and appears in the
        // exception if iv_delete is missing.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
        target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        // The untyped view is kept so the listener can be removed after the typed field is
        // cleared.
        view_iv_delete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Delete and edit share this handler. The view passed in is how the activity tells
                // them apart.
                target.onClick(v);
            }
        });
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
        MineTopicDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing anything makes a repeated unbind throw at the check
        // above.
        this.target = null;

        target.ivImg = null;
        target.tvPeopleName = null;
        target.tvContent = null;
        target.rvGridImg = null;
        target.tab = null;
        target.viewPager = null;
        target.iv_delete = null;
        target.iv_edit = null;
        target.tv_state = null;
        target.ll_edit_deleted = null;
        target.ll_parent = null;

        // The held views are used here because the target's iv_delete and iv_edit were already set
        // to null.
        view_iv_delete.setOnClickListener(null);
        view_iv_delete = null;
        view_iv_edit.setOnClickListener(null);
        view_iv_edit = null;
    }
}

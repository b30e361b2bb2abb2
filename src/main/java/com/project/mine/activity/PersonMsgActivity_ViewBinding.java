/*
 * Wires the personal-profile screen. Three views are only looked up and assigned. Four views are
 * looked up, assigned and given click listeners. rl_approve gets a listener without being stored
 * on the activity. All five listeners call the same onClick, so the activity dispatches on the
 * clicked view's id. Each clickable view is also kept in a view_ field here, which is how unbind()
 * reaches rl_approve to detach its listener, since the activity holds no reference to it.
 */
package com.project.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.project.mine.R;

/**
 * Binds PersonMsgActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class PersonMsgActivity_ViewBinding implements Unbinder {
    public PersonMsgActivity target;

    public View view_rl_head;
    public View view_tv_age;
    public View view_tv_interest;
    public View view_tv_sex;
    public View view_rl_approve;

    /**
     * Convenience path for activities: it searches from the decor view, so it must run after the
     * content view is set.
     */
    @UiThread
    public PersonMsgActivity_ViewBinding(PersonMsgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonMsgActivity_ViewBinding(final PersonMsgActivity target, View source) {
        this.target = target;

        View view;
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
        target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
        target.tv_approve = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'tv_approve'", TextView.class);
        // Each clickable view is fetched once as a plain View, then cast for the activity field
        // and kept untyped here for unbind().
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
        target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
        view_tv_sex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onClick'");
        target.tvAge = Utils.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
        view_tv_age = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_interest, "field 'tvInterest' and method 'onClick'");
        target.tvInterest = Utils.castView(view, R.id.tv_interest, "field 'tvInterest'", TextView.class);
        view_tv_interest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onClick'");
        target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        view_rl_head = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is only a method binding: the view is needed for its click but is not exposed as an
        // activity field, so view_rl_approve is its only reference.
        view = Utils.findRequiredView(source, R.id.rl_approve, "method 'onClick'");
        view_rl_approve = view;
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
        PersonMsgActivity target = this.target;
        // Clearing target first makes a repeated unbind() fail fast instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_header = null;
        target.ed_name = null;
        target.tv_approve = null;
        target.tvSex = null;
        target.tvAge = null;
        target.tvInterest = null;
        target.rlHead = null;

        // Listeners are removed so the views stop referencing the anonymous listeners, each of
        // which captures the activity.
        view_rl_head.setOnClickListener(null);
        view_rl_head = null;
        view_tv_age.setOnClickListener(null);
        view_tv_age = null;
        view_tv_interest.setOnClickListener(null);
        view_tv_interest = null;
        view_tv_sex.setOnClickListener(null);
        view_tv_sex = null;
        view_rl_approve.setOnClickListener(null);
        view_rl_approve = null;
    }
}

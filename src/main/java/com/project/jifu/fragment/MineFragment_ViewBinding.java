/*
 * Connects MineFragment to its layout. Five views are stored in the fragment's fields. Eighteen
 * clickable views each get a listener that forwards to MineFragment.onClick, which branches on the
 * view id. Every clickable view is also kept in a view_ field so unbind can remove its listener.
 * tv_credit, ll_correct and ll_teacher_map fill both roles.
 */
package com.project.jifu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.project.jifu.R;

/**
 * Binds MineFragment's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value here marks the binding as already released.
     */
    public MineFragment target;

    /**
     * These hold each clickable view independently of the fragment's fields, so unbind can still
     * detach listeners from views that have no fragment field, such as ll_person.
     */
    public View view_ll_person;
    public View view_tv_credit;
    public View view_ll_order;
    public View view_ll_vip;
    public View view_ll_learn_point;
    public View view_ll_collect;
    public View view_ll_event;
    public View view_ll_download;
    public View view_ll_map;
    public View view_ll_job;
    public View view_ll_correct;
    public View view_ll_teacher_map;
    public View view_ll_release;
    public View view_ll_msg;
    public View view_ll_credit;
    public View view_ll_shop;
    public View view_ll_invite;
    public View view_ll_coupon;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // This local is reused for every lookup that needs both a field and a listener, or a
        // listener alone.
        View view;
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // tv_credit is looked up once, then cast for the tvCredit field and kept for the listener.
        // The description string names both uses so a lookup failure reports them.
        view = Utils.findRequiredView(source, R.id.tv_credit, "field 'tvCredit' and method 'onClick'");
        target.tvCredit = Utils.castView(view, R.id.tv_credit, "field 'tvCredit'", TextView.class);
        view_tv_credit = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it with a posted runnable. A second tap on any of these rows before that
        // runnable runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // For tv_credit, onClick takes the shared credit case and opens
                // MineCreditActivity.
                target.onClick(v);
            }
        });
        // ll_person has no fragment field, so it is looked up only for its click, which opens the
        // personal page with the user's id.
        view = Utils.findRequiredView(source, R.id.ll_person, "method 'onClick'");
        view_ll_person = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order, "method 'onClick'");
        view_ll_order = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onClick'");
        view_ll_vip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The learning-point row routes through ARouter with a from extra rather than the open
        // helper.
        view = Utils.findRequiredView(source, R.id.ll_learn_point, "method 'onClick'");
        view_ll_learn_point = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
        view_ll_collect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_event, "method 'onClick'");
        view_ll_event = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The download row opens MyDownloadActivity through an explicit Intent instead of a route
        // path.
        view = Utils.findRequiredView(source, R.id.ll_download, "method 'onClick'");
        view_ll_download = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_map, "method 'onClick'");
        view_ll_map = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The job row opens MineJobActivity with jobType 0.
        view = Utils.findRequiredView(source, R.id.ll_job, "method 'onClick'");
        view_ll_job = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_correct and ll_teacher_map are stored as plain View because MineFragment only changes
        // their visibility, which onResume sets from whether a lecturer id exists. Their clicks
        // send that lecturer id as speakId.
        view = Utils.findRequiredView(source, R.id.ll_correct, "field 'llCorrect' and method 'onClick'");
        target.llCorrect = view;
        view_ll_correct = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_teacher_map, "field 'llTeacherMap' and method 'onClick'");
        target.llTeacherMap = view;
        view_ll_teacher_map = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_release, "method 'onClick'");
        view_ll_release = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_msg, "method 'onClick'");
        view_ll_msg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_credit reaches the same onClick case as tv_credit.
        view = Utils.findRequiredView(source, R.id.ll_credit, "method 'onClick'");
        view_ll_credit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The shop row's click reads MineFragment.credit at tap time, so it sends the balance from
        // the latest loadCredit response.
        view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onClick'");
        view_ll_shop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The invite row is opened by class name through ActivityRouter.
        view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onClick'");
        view_ll_invite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
        view_ll_coupon = view;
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
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before any other work, so a repeated unbind throws at the check above
        // instead of running again.
        this.target = null;

        // The fragment fields are nulled first; the listeners are detached below through the view_
        // copies.
        target.ivHead = null;
        target.tvName = null;
        target.tvCredit = null;
        target.llCorrect = null;
        target.llTeacherMap = null;

        // Each listener's anonymous class captures target, so removing the listener and then
        // dropping the view reference leaves no path from these views back to the fragment.
        view_ll_person.setOnClickListener(null);
        view_ll_person = null;
        view_tv_credit.setOnClickListener(null);
        view_tv_credit = null;
        view_ll_order.setOnClickListener(null);
        view_ll_order = null;
        view_ll_vip.setOnClickListener(null);
        view_ll_vip = null;
        view_ll_learn_point.setOnClickListener(null);
        view_ll_learn_point = null;
        view_ll_collect.setOnClickListener(null);
        view_ll_collect = null;
        view_ll_event.setOnClickListener(null);
        view_ll_event = null;
        view_ll_download.setOnClickListener(null);
        view_ll_download = null;
        view_ll_map.setOnClickListener(null);
        view_ll_map = null;
        view_ll_job.setOnClickListener(null);
        view_ll_job = null;
        view_ll_correct.setOnClickListener(null);
        view_ll_correct = null;
        view_ll_teacher_map.setOnClickListener(null);
        view_ll_teacher_map = null;
        view_ll_release.setOnClickListener(null);
        view_ll_release = null;
        view_ll_msg.setOnClickListener(null);
        view_ll_msg = null;
        view_ll_credit.setOnClickListener(null);
        view_ll_credit = null;
        view_ll_shop.setOnClickListener(null);
        view_ll_shop = null;
        view_ll_invite.setOnClickListener(null);
        view_ll_invite = null;
        view_ll_coupon.setOnClickListener(null);
        view_ll_coupon = null;
    }
}

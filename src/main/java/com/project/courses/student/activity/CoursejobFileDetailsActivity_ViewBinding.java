/*
 * Finds each required view of CoursejobFileDetailsActivity inside a root view, stores it in the
 * activity's fields, and sends clicks on five of those views to the activity's one onClick(View).
 * The constructor fills both the activity fields and this class's view_ references. unbind() then
 * clears the activity fields, detaches the five listeners and drops its own references. Bind once,
 * then unbind once, in that order.
 */
package com.project.courses.student.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.project.base.utils.ZoomRecyclerView;
import com.project.courses.R;

/**
 * Binds CoursejobFileDetailsActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class CoursejobFileDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(). A null here is how unbind() detects that it
     * was already called.
     */
    public CoursejobFileDetailsActivity target;

    /**
     * Each view_ field holds a view that was given a click listener, so unbind() can detach that
     * listener later.
     */
    public View view_alivc_title_back;
    public View view_alivc_title_small_more;
    public View view_tv_pingfen;
    public View view_tv_teacher_fenshu;
    /**
     * tv_pinglun is the only clickable view here with no activity field. This reference is the
     * only way unbind() can reach it.
     */
    public View view_tv_pinglun;

    @UiThread
    public CoursejobFileDetailsActivity_ViewBinding(CoursejobFileDetailsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set. Otherwise every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoursejobFileDetailsActivity_ViewBinding(final CoursejobFileDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming this description, when source has
        // no view with the id. A layout missing any of these ids fails here instead of leaving a
        // null field.
        view = Utils.findRequiredView(source, R.id.alivc_title_back, "field 'alivcTitleBack' and method 'onClick'");
        // castView throws if the found view is not an ImageView. The same description string is
        // used in that error.
        target.alivcTitleBack = Utils.castView(view, R.id.alivc_title_back, "field 'alivcTitleBack'", ImageView.class);
        view_alivc_title_back = view;
        // All five listeners forward to the same onClick, which must tell the views apart by id.
        // The debouncing base drops further clicks until the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.alivc_title_small_more, "field 'alivcTitleSmallMore' and method 'onClick'");
        target.alivcTitleSmallMore = Utils.castView(view, R.id.alivc_title_small_more, "field 'alivcTitleSmallMore'", ImageView.class);
        view_alivc_title_small_more = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler are looked up and cast in one call, and get no view_
        // reference.
        target.alivcTitleTitle = Utils.findRequiredViewAsType(source, R.id.alivc_title_title, "field 'alivcTitleTitle'", TextView.class);
        target.ivHeaderImage = Utils.findRequiredViewAsType(source, R.id.iv_header_image, "field 'ivHeaderImage'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_teacher_fenshu, "field 'tvTeacherFenshu' and method 'onClick'");
        target.tvTeacherFenshu = Utils.castView(view, R.id.tv_teacher_fenshu, "field 'tvTeacherFenshu'", TextView.class);
        view_tv_teacher_fenshu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", ZoomRecyclerView.class);
        target.llMyJob = Utils.findRequiredViewAsType(source, R.id.ll_my_job, "field 'llMyJob'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_pingfen, "field 'tv_pingfen' and method 'onClick'");
        target.tv_pingfen = Utils.castView(view, R.id.tv_pingfen, "field 'tv_pingfen'", TextView.class);
        view_tv_pingfen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound only for its click, so the activity gets no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_pinglun, "method 'onClick'");
        view_tv_pinglun = view;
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
        CoursejobFileDetailsActivity target = this.target;
        // Calling unbind() twice on the same binding throws here, because the first call already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so this binding counts as unbound even if a later
        // step throws.
        this.target = null;

        target.alivcTitleBack = null;
        target.alivcTitleSmallMore = null;
        target.alivcTitleTitle = null;
        target.ivHeaderImage = null;
        target.tvName = null;
        target.tvTeacherFenshu = null;
        target.rv_img = null;
        target.llMyJob = null;
        target.tv_pingfen = null;

        // Removing the listeners stops these views from holding the anonymous listeners, each of
        // which captures the activity.
        view_alivc_title_back.setOnClickListener(null);
        view_alivc_title_back = null;
        view_alivc_title_small_more.setOnClickListener(null);
        view_alivc_title_small_more = null;
        view_tv_pingfen.setOnClickListener(null);
        view_tv_pingfen = null;
        view_tv_teacher_fenshu.setOnClickListener(null);
        view_tv_teacher_fenshu = null;
        view_tv_pinglun.setOnClickListener(null);
        view_tv_pinglun = null;
    }
}

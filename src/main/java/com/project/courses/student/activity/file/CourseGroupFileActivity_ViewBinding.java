/*
 * Finds CourseGroupFileActivity's title bar, comment text, progress ring, image list and image
 * inside a root view, and stores them in the activity's fields. Four of these views, the back
 * icon, more icon, comment text and progress ring, have their clicks sent to the activity's one
 * onClick(View). unbind() clears the fields and detaches those four listeners, and may be called
 * only once.
 */
package com.project.courses.student.activity.file;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.project.base.utils.ZoomRecyclerView;
import com.project.base.view.CircleProgressBar;
import com.project.courses.R;

/**
 * Binds CourseGroupFileActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class CourseGroupFileActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(). unbind() uses this to reject a repeated call.
     */
    public CourseGroupFileActivity target;

    /**
     * References to the four clickable views, kept only so unbind() can remove their listeners.
     */
    public View view_alivc_title_back;
    public View view_alivc_title_small_more;
    public View view_cp_progress;
    public View view_tv_pinglun;

    @UiThread
    public CourseGroupFileActivity_ViewBinding(CourseGroupFileActivity target) {
        // The decor view is the search root, so lookups fail unless the activity's content is
        // already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseGroupFileActivity_ViewBinding(final CourseGroupFileActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id. castView then throws if the view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.alivc_title_back, "field 'alivcTitleBack' and method 'onClick'");
        target.alivcTitleBack = Utils.castView(view, R.id.alivc_title_back, "field 'alivcTitleBack'", ImageView.class);
        view_alivc_title_back = view;
        // Every listener here calls the same onClick, which separates the views by id. Clicks
        // arriving before the current one is handled are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.alivcTitleTitle = Utils.findRequiredViewAsType(source, R.id.alivc_title_title, "field 'alivcTitleTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.alivc_title_small_more, "field 'alivcTitleSmallMore' and method 'onClick'");
        target.alivcTitleSmallMore = Utils.castView(view, R.id.alivc_title_small_more, "field 'alivcTitleSmallMore'", ImageView.class);
        view_alivc_title_small_more = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pinglun, "field 'tvPinglun' and method 'onClick'");
        target.tvPinglun = Utils.castView(view, R.id.tv_pinglun, "field 'tvPinglun'", TextView.class);
        view_tv_pinglun = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cp_progress, "field 'cpProgress' and method 'onClick'");
        // The progress ring must be a CircleProgressBar. Clicks on it also go to onClick.
        target.cpProgress = Utils.castView(view, R.id.cp_progress, "field 'cpProgress'", CircleProgressBar.class);
        view_cp_progress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound without a listener, so it has no view_ reference.
        target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", ZoomRecyclerView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseGroupFileActivity target = this.target;
        // A repeated unbind() throws, because this binding's target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.alivcTitleBack = null;
        target.alivcTitleTitle = null;
        target.alivcTitleSmallMore = null;
        target.tvPinglun = null;
        target.cpProgress = null;
        target.rv_img = null;
        target.image = null;

        // Detaching the listeners stops the views from referring to the activity through them.
        view_alivc_title_back.setOnClickListener(null);
        view_alivc_title_back = null;
        view_alivc_title_small_more.setOnClickListener(null);
        view_alivc_title_small_more = null;
        view_cp_progress.setOnClickListener(null);
        view_cp_progress = null;
        view_tv_pinglun.setOnClickListener(null);
        view_tv_pinglun = null;
    }
}

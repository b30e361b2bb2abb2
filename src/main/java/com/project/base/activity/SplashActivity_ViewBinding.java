/*
 * Binds SplashActivity's skip text, two back images and video view from a root view, and routes
 * clicks on the three clickable views to the activity's onClick. Each clickable view is looked up,
 * cast into the matching activity field, and also kept here so unbind can later remove its
 * listener. The video view gets no listener, so unbind only has to clear its activity field.
 * unbind undoes the binding once; a second call throws.
 */
package com.project.base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.base.R;
import com.project.base.view.CustomVideoView;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    /**
     * Held only so unbind can detach the click listeners; the activity's own fields are nulled
     * separately.
     */
    public View tiaozhuanView;
    public View backView;
    public View back2View;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_tiaozhuan, "field 'tv_tiaozhuan' and method 'onClick'");
        target.tv_tiaozhuan = Utils.castView(view, R.id.tv_tiaozhuan, "field 'tv_tiaozhuan'", TextView.class);
        tiaozhuanView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap does not call
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_back2, "field 'iv_back2' and method 'onClick'");
        target.iv_back2 = Utils.castView(view, R.id.iv_back2, "field 'iv_back2'", ImageView.class);
        back2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", CustomVideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind call hits the check above and throws.
        this.target = null;

        target.tv_tiaozhuan = null;
        target.iv_back = null;
        target.iv_back2 = null;
        target.mVideoView = null;

        tiaozhuanView.setOnClickListener(null);
        tiaozhuanView = null;
        backView.setOnClickListener(null);
        backView = null;
        back2View.setOnClickListener(null);
        back2View = null;
    }
}

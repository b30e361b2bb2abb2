/*
 * Wires three views of a player activity into its fields and makes the back-video text call the
 * activity's onClick through a debouncing listener. The clicked view is also kept in a field of
 * this binding, so unbind can detach the listener after the activity's fields are nulled. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set.
 */
package com.project.courses.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.project.courses.R;

/**
 * Binds MyPlayerActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class MyPlayerActivity_ViewBinding implements Unbinder {
    public MyPlayerActivity target;

    /**
     * Kept so unbind can remove the click listener, because the activity's own tvBackVideo field
     * is nulled before that step.
     */
    public View view_tv_back_video;

    @UiThread
    public MyPlayerActivity_ViewBinding(MyPlayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPlayerActivity_ViewBinding(final MyPlayerActivity target, View source) {
        this.target = target;

        View view;
        target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.mAliyunVodPlayerView, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
        target.llBackVideo = Utils.findRequiredViewAsType(source, R.id.ll_back_video, "field 'llBackVideo'", LinearLayout.class);
        // Fetched as a plain View first because the same view feeds both the field and the
        // listener; the message names both, so a missing id says what needed it.
        view = Utils.findRequiredView(source, R.id.tv_back_video, "field 'tvBackVideo' and method 'onClick'");
        target.tvBackVideo = Utils.castView(view, R.id.tv_back_video, "field 'tvBackVideo'", TextView.class);
        view_tv_back_video = view;
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so quick repeated taps don't run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPlayerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAliyunVodPlayerView = null;
        target.llBackVideo = null;
        target.tvBackVideo = null;

        // Removing the listener drops the anonymous class's hold on the activity through this
        // view.
        view_tv_back_video.setOnClickListener(null);
        view_tv_back_video = null;
    }
}

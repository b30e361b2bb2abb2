/*
 * Looks up the guide page's six views by id and stores them in the activity's fields, with no
 * click handlers; unbind clears those fields again.
 */
package com.project.base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.project.base.R;
import com.project.base.view.CustomVideoView;

/**
 * Binds GuidepageActivity's views; unbind() reverses every step done in the constructor.
 */
public class GuidepageActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; it also serves as the sign that the bindings are still live.
     */
    public GuidepageActivity target;

    @UiThread
    public GuidepageActivity_ViewBinding(GuidepageActivity target) {
        // The window's decor view is the search root, so any view in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuidepageActivity_ViewBinding(final GuidepageActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field if the id is absent from the
        // layout or the view has another type, so a layout change shows up at bind time rather
        // than as a null later.
        target.mForegroundBanner = Utils.findRequiredViewAsType(source, R.id.mForegroundBanner, "field 'mForegroundBanner'", BGABanner.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", CustomVideoView.class);
        target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
        target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
        target.btn_guide_enter = Utils.findRequiredViewAsType(source, R.id.btn_guide_enter, "field 'btn_guide_enter'", TextView.class);
        target.iv_video_first = Utils.findRequiredViewAsType(source, R.id.iv_video_first, "field 'iv_video_first'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuidepageActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mForegroundBanner = null;
        target.mVideoView = null;
        target.ll_photo = null;
        target.rl_video = null;
        target.btn_guide_enter = null;
        target.iv_video_first = null;
    }
}

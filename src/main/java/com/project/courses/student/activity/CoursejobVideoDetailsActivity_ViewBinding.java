/*
 * Looks up the player, pager, input-bar and emotion-panel views of CoursejobVideoDetailsActivity
 * in a root view and stores them in the activity's fields. Only three of them, the back-video text
 * and the two score texts, are wired to the activity's onClick(View). unbind() undoes the field
 * assignments and those three listeners, and can run only once per binding.
 */
package com.project.courses.student.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.project.base.utils.ClearEditText;
import com.project.base.widgets.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.project.courses.R;

/**
 * Binds CoursejobVideoDetailsActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class CoursejobVideoDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind(). unbind() treats null as already unbound.
     */
    public CoursejobVideoDetailsActivity target;

    /**
     * Holds only the three views given listeners. Every other bound view is reached through the
     * activity's fields.
     */
    public View view_tv_pingfen;
    public View view_tv_fenshu;
    public View view_tv_back_video;

    @UiThread
    public CoursejobVideoDetailsActivity_ViewBinding(CoursejobVideoDetailsActivity target) {
        // Uses the window's decor view as the lookup root, so the layout must already be inflated
        // into the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoursejobVideoDetailsActivity_ViewBinding(final CoursejobVideoDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view is not of the named
        // class. Failure is immediate rather than a later null field.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", AliyunVodPlayerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.ll_emotion = Utils.findRequiredViewAsType(source, R.id.ll_emotion, "field 'll_emotion'", LinearLayout.class);
        // Clickable views are found first as plain Views, so the same reference can be cast for
        // the field and also kept for detaching the listener.
        view = Utils.findRequiredView(source, R.id.tv_back_video, "field 'tvBackVideo' and method 'onClick'");
        target.tvBackVideo = Utils.castView(view, R.id.tv_back_video, "field 'tvBackVideo'", TextView.class);
        view_tv_back_video = view;
        // Forwards to the activity's shared onClick. The debouncing base ignores repeat clicks
        // until the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llBackVideo = Utils.findRequiredViewAsType(source, R.id.ll_back_video, "field 'llBackVideo'", LinearLayout.class);
        target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
        target.llLayout = Utils.findRequiredViewAsType(source, R.id.llLayout, "field 'llLayout'", LinearLayout.class);
        target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
        target.llEmotionLayout = Utils.findRequiredViewAsType(source, R.id.llEmotionLayout, "field 'llEmotionLayout'", LinearLayout.class);
        target.ll_content_view = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'll_content_view'", LinearLayout.class);
        target.vpEmotionviewLayout = Utils.findRequiredViewAsType(source, R.id.vpEmotionviewLayout, "field 'vpEmotionviewLayout'", NoHorizontalScrollerViewPager.class);
        target.emotionButton = Utils.findRequiredViewAsType(source, R.id.emotionButton, "field 'emotionButton'", ImageView.class);
        // The edit text must be a ClearEditText, not just any EditText, or the cast fails.
        target.barEditText = Utils.findRequiredViewAsType(source, R.id.barEditText, "field 'barEditText'", ClearEditText.class);
        // The two score texts share the activity's onClick with the back-video text, so that
        // method has to branch on the view id.
        view = Utils.findRequiredView(source, R.id.tv_pingfen, "field 'tv_pingfen' and method 'onClick'");
        target.tv_pingfen = Utils.castView(view, R.id.tv_pingfen, "field 'tv_pingfen'", TextView.class);
        view_tv_pingfen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fenshu, "field 'tvFenshu' and method 'onClick'");
        target.tvFenshu = Utils.castView(view, R.id.tv_fenshu, "field 'tvFenshu'", TextView.class);
        view_tv_fenshu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The send button is bound as a field only. This binding gives it no click listener.
        target.barBtnSend = Utils.findRequiredViewAsType(source, R.id.barBtnSend, "field 'barBtnSend'", Button.class);
        target.iv_niming = Utils.findRequiredViewAsType(source, R.id.iv_niming, "field 'iv_niming'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoursejobVideoDetailsActivity target = this.target;
        // A second unbind() on the same binding throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All seventeen activity fields are set to null, so the activity no longer holds views
        // after unbinding.
        target.videoView = null;
        target.viewPager = null;
        target.ll_emotion = null;
        target.tvBackVideo = null;
        target.llBackVideo = null;
        target.tv_job = null;
        target.llLayout = null;
        target.ll_input = null;
        target.llEmotionLayout = null;
        target.ll_content_view = null;
        target.vpEmotionviewLayout = null;
        target.emotionButton = null;
        target.barEditText = null;
        target.tv_pingfen = null;
        target.tvFenshu = null;
        target.barBtnSend = null;
        target.iv_niming = null;

        // Only the three views given listeners in the constructor are detached here.
        view_tv_pingfen.setOnClickListener(null);
        view_tv_pingfen = null;
        view_tv_fenshu.setOnClickListener(null);
        view_tv_fenshu = null;
        view_tv_back_video.setOnClickListener(null);
        view_tv_back_video = null;
    }
}

/*
 * Wires CourseVideoActivity's layout into its fields with Butter Knife. The two-argument
 * constructor finds each view by id under the given root, casts it to the field's type and stores
 * it on the activity. It also attaches the activity's single onClick to the circular progress, the
 * praise icon and the back-to-video text. Those three views are kept here as well, so unbind() can
 * detach their listeners after the activity's fields are nulled.
 */
package com.project.courses.student.activity.video;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.androidkun.xtablayout.XTabLayout;
import com.project.base.utils.ClearEditText;
import com.project.base.view.CircleProgressBar;
import com.project.base.widgets.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.project.courses.R;

/**
 * Binds CourseVideoActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class CourseVideoActivity_ViewBinding implements Unbinder {
    /**
     * unbind() clears this first, and its null value marks the binding as spent, which the guard
     * in unbind() checks.
     */
    public CourseVideoActivity target;

    /**
     * These three fields exist because tv_back_video has no activity field and the other fields
     * are nulled in unbind(), so they are the only handles left for removing the listeners.
     */
    public View view_iv_prise;
    public View view_tv_back_video;
    public View view_cp_progress;

    @UiThread
    public CourseVideoActivity_ViewBinding(CourseVideoActivity target) {
        // The decor view is the root for every lookup, so this must run after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseVideoActivity_ViewBinding(final CourseVideoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent, so a layout lacking
        // any bound id fails at bind time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.cp_progress, "field 'cpProgress' and method 'onClick'");
        target.cpProgress = Utils.castView(view, R.id.cp_progress, "field 'cpProgress'", CircleProgressBar.class);
        view_cp_progress = view;
        // Butter Knife's debouncing listener drops a tap that arrives before the previous one's
        // re-enable has run on the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners share one onClick, and the passed view is the only thing
                // that tells the sources apart.
                target.onClick(v);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
        target.mVodPlayer = Utils.findRequiredViewAsType(source, R.id.mVodPlayer, "field 'mVodPlayer'", AliyunVodPlayerView.class);
        target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
        target.barEditText = Utils.findRequiredViewAsType(source, R.id.bar_edit_text, "field 'barEditText'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_prise, "field 'ivPrise' and method 'onClick'");
        target.ivPrise = Utils.castView(view, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
        view_iv_prise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_niming = Utils.findRequiredViewAsType(source, R.id.iv_niming, "field 'iv_niming'", ImageView.class);
        target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
        target.tvPriseCount = Utils.findRequiredViewAsType(source, R.id.tv_prise_count, "field 'tvPriseCount'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        target.barBtnSend = Utils.findRequiredViewAsType(source, R.id.bar_btn_send, "field 'barBtnSend'", Button.class);
        target.emotionButton = Utils.findRequiredViewAsType(source, R.id.emotion_button, "field 'emotionButton'", ImageView.class);
        target.ll_emotion = Utils.findRequiredViewAsType(source, R.id.ll_emotion, "field 'll_emotion'", LinearLayout.class);
        target.vpEmotionviewLayout = Utils.findRequiredViewAsType(source, R.id.vp_emotionview_layout, "field 'vpEmotionviewLayout'", NoHorizontalScrollerViewPager.class);
        target.llEmotionLayout = Utils.findRequiredViewAsType(source, R.id.ll_emotion_layout, "field 'llEmotionLayout'", LinearLayout.class);
        target.ll_content_view = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'll_content_view'", LinearLayout.class);
        target.ll_back_video = Utils.findRequiredViewAsType(source, R.id.ll_back_video, "field 'll_back_video'", LinearLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
        // This id binds only a handler and no field, so afterwards the view is reachable only
        // through view_tv_back_video.
        view = Utils.findRequiredView(source, R.id.tv_back_video, "method 'onClick'");
        view_tv_back_video = view;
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
        CourseVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the activity no longer
        // references its views through them.
        target.cpProgress = null;
        target.viewPager = null;
        target.tab = null;
        target.mVodPlayer = null;
        target.ll_input = null;
        target.barEditText = null;
        target.ivPrise = null;
        target.iv_niming = null;
        target.tvPeople = null;
        target.tvPriseCount = null;
        target.tvName = null;
        target.tvTeacherName = null;
        target.barBtnSend = null;
        target.emotionButton = null;
        target.ll_emotion = null;
        target.vpEmotionviewLayout = null;
        target.llEmotionLayout = null;
        target.ll_content_view = null;
        target.ll_back_video = null;
        target.container = null;
        target.llTeacher = null;

        // The listeners capture target, so they are detached from the still-live views before the
        // references here are dropped; otherwise each view would keep the activity reachable.
        view_iv_prise.setOnClickListener(null);
        view_iv_prise = null;
        view_tv_back_video.setOnClickListener(null);
        view_tv_back_video = null;
        view_cp_progress.setOnClickListener(null);
        view_cp_progress = null;
    }
}

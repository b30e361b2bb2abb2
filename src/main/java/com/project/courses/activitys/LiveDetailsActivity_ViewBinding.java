/*
 * Binds the views of LiveDetailsActivity into its fields and routes clicks on six of them to the
 * activity's single onClick(View). Each clickable view is also kept in a view_ field of the
 * binding, because unbind() must later take its listener off. unbind() nulls the target's fields
 * first and then detaches and drops each stored view. The binding should be unbound only once.
 */
package com.project.courses.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.project.base.utils.ClearEditText;
import com.project.base.widgets.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.project.courses.R;

/**
 * Binds LiveDetailsActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class LiveDetailsActivity_ViewBinding implements Unbinder {
    public LiveDetailsActivity target;

    /**
     * These hold the raw clicked views, independent of the target's fields, so unbind() can still
     * reach them after the target's fields are nulled.
     */
    public View view_iv_prise;
    public View view_iv_share;
    public View view_circle_button;
    public View view_ll_teacher;
    public View view_toobar_back;
    public View view_toobar_small_more;

    @UiThread
    public LiveDetailsActivity_ViewBinding(LiveDetailsActivity target) {
        // Uses the window's decor view as root, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveDetailsActivity_ViewBinding(final LiveDetailsActivity target, View source) {
        this.target = target;

        // One local is reused for every view that needs a listener, so each can be stored and cast
        // in separate steps.
        View view;
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        // The message names both the field and the method, so a missing id reports which binding
        // failed.
        view = Utils.findRequiredView(source, R.id.ll_teacher, "field 'll_teacher' and method 'onClick'");
        target.ll_teacher = Utils.castView(view, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
        view_ll_teacher = view;
        // The anonymous listener captures target, so the view keeps a reference to the activity
        // until unbind() removes the listener. ButterKnife's debouncing listener drops a repeat
        // click until the next frame, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click handler calls the same onClick(View), which must tell the buttons
                // apart by the view it receives.
                target.onClick(v);
            }
        });
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tvTeacherName, "field 'tvTeacherName'", TextView.class);
        target.tab_high = Utils.findRequiredViewAsType(source, R.id.tab_high, "field 'tab_high'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.iv_conver_view = Utils.findRequiredViewAsType(source, R.id.iv_conver_view, "field 'iv_conver_view'", ImageView.class);
        target.tv_prise_count = Utils.findRequiredViewAsType(source, R.id.tv_prise_count, "field 'tv_prise_count'", TextView.class);
        target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
        target.tv_fenshu = Utils.findRequiredViewAsType(source, R.id.tv_fenshu, "field 'tv_fenshu'", TextView.class);
        target.tv_biaoqian = Utils.findRequiredViewAsType(source, R.id.tv_biaoqian, "field 'tv_biaoqian'", TextView.class);
        // circle_button is cast to TextView, so the layout must declare it as a TextView or a
        // subclass of it.
        view = Utils.findRequiredView(source, R.id.circle_button, "field 'circle_button' and method 'onClick'");
        target.circle_button = Utils.castView(view, R.id.circle_button, "field 'circle_button'", TextView.class);
        view_circle_button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        view_iv_share = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_prise, "field 'iv_prise' and method 'onClick'");
        target.iv_prise = Utils.castView(view, R.id.iv_prise, "field 'iv_prise'", ImageView.class);
        view_iv_prise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.toobar_small_more, "field 'toobar_small_more' and method 'onClick'");
        target.toobar_small_more = Utils.castView(view, R.id.toobar_small_more, "field 'toobar_small_more'", ImageView.class);
        view_toobar_small_more = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The emoji pager is the project's NoHorizontalScrollerViewPager; the cast fails if the
        // layout uses a plain ViewPager.
        target.vpEmotionviewLayout = Utils.findRequiredViewAsType(source, R.id.vpEmotionviewLayout, "field 'vpEmotionviewLayout'", NoHorizontalScrollerViewPager.class);
        target.ll_emotion = Utils.findRequiredViewAsType(source, R.id.ll_emotion, "field 'll_emotion'", LinearLayout.class);
        target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
        target.barEditText = Utils.findRequiredViewAsType(source, R.id.bar_edit_text, "field 'barEditText'", ClearEditText.class);
        target.emotionButton = Utils.findRequiredViewAsType(source, R.id.emotion_button, "field 'emotionButton'", ImageView.class);
        target.ll_content_view = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'll_content_view'", LinearLayout.class);
        target.llEmotionLayout = Utils.findRequiredViewAsType(source, R.id.ll_emotion_layout, "field 'llEmotionLayout'", LinearLayout.class);
        target.barBtnSend = Utils.findRequiredViewAsType(source, R.id.bar_btn_send, "field 'barBtnSend'", Button.class);
        target.iv_niming = Utils.findRequiredViewAsType(source, R.id.iv_niming, "field 'iv_niming'", ImageView.class);
        // toobar_back has no field on the target; it is bound only for its click, so it is kept
        // only in view_toobar_back.
        view = Utils.findRequiredView(source, R.id.toobar_back, "method 'onClick'");
        view_toobar_back = view;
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
        LiveDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind() throw before any field is touched again.
        this.target = null;

        target.appbar = null;
        target.ll_teacher = null;
        target.tv_name = null;
        target.tvTeacherName = null;
        target.tab_high = null;
        target.viewPager = null;
        target.iv_conver_view = null;
        target.tv_prise_count = null;
        target.tv_people = null;
        target.tv_fenshu = null;
        target.tv_biaoqian = null;
        target.circle_button = null;
        target.iv_share = null;
        target.iv_prise = null;
        target.ll_layout = null;
        target.toolbar = null;
        target.toobar_small_more = null;
        target.vpEmotionviewLayout = null;
        target.ll_emotion = null;
        target.ll_input = null;
        target.barEditText = null;
        target.emotionButton = null;
        target.ll_content_view = null;
        target.llEmotionLayout = null;
        target.barBtnSend = null;
        target.iv_niming = null;

        // Removing each listener drops the view's captured reference to the activity; the stored
        // views are then nulled so the binding holds no views either.
        view_iv_prise.setOnClickListener(null);
        view_iv_prise = null;
        view_iv_share.setOnClickListener(null);
        view_iv_share = null;
        view_circle_button.setOnClickListener(null);
        view_circle_button = null;
        view_ll_teacher.setOnClickListener(null);
        view_ll_teacher = null;
        view_toobar_back.setOnClickListener(null);
        view_toobar_back = null;
        view_toobar_small_more.setOnClickListener(null);
        view_toobar_small_more = null;
    }
}

/*
 * Connects CourseMapDetailsActivity's fields to views looked up by id and routes clicks on six
 * views to the activity's onClick. The constructor fills each field and attaches a debouncing
 * listener to each clickable view, keeping those views in its own fields so they can be detached
 * later. A second unbind throws, because the first one clears target.
 */
package com.project.courses.student.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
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
 * Binds CourseMapDetailsActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class CourseMapDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks it to refuse a second call.
     */
    public CourseMapDetailsActivity target;

    /**
     * The six clickable views, held so unbind can remove their listeners; three of them
     * (ll_teacher, tv_study_data, toobar_back) have no field in the activity and are reachable
     * only here.
     */
    public View view_iv_prise;
    public View view_ll_teacher;
    public View view_tv_study_data;
    public View view_toobar_small_more;
    public View view_toobar_back;
    public View view_tv_join;

    @UiThread
    public CourseMapDetailsActivity_ViewBinding(CourseMapDetailsActivity target) {
        // Searches the activity's decor view, so every bound id must sit in the window's view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes any root view as source; every id is searched below it.
     */
    @UiThread
    public CourseMapDetailsActivity_ViewBinding(final CourseMapDetailsActivity target, View source) {
        this.target = target;

        // Temporary holder reused for each view that needs both a lookup and a click listener.
        View view;
        // Each lookup finds the view by id and casts it to the named class; the quoted text
        // describes the requirement if the view is missing.
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.course_name = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'course_name'", TextView.class);
        target.iv_blue = Utils.findRequiredViewAsType(source, R.id.iv_blue, "field 'iv_blue'", ImageView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.tv_biaoqian = Utils.findRequiredViewAsType(source, R.id.tv_biaoqian, "field 'tv_biaoqian'", TextView.class);
        target.tv_fenshu = Utils.findRequiredViewAsType(source, R.id.tv_fenshu, "field 'tv_fenshu'", TextView.class);
        // Clickable views are found first and cast separately, because the same uncast view is
        // also stored and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_prise, "field 'iv_prise' and method 'onClick'");
        target.iv_prise = Utils.castView(view, R.id.iv_prise, "field 'iv_prise'", ImageView.class);
        view_iv_prise = view;
        // DebouncingOnClickListener ignores a click that follows another too closely; each such
        // listener forwards to target.onClick, so the activity's one onClick receives every click
        // with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_prise_count = Utils.findRequiredViewAsType(source, R.id.tv_prise_count, "field 'tv_prise_count'", TextView.class);
        // tv_join, like iv_prise, is both a field in the activity and a click source.
        view = Utils.findRequiredView(source, R.id.tv_join, "field 'tv_join' and method 'onClick'");
        target.tv_join = Utils.castView(view, R.id.tv_join, "field 'tv_join'", TextView.class);
        view_tv_join = view;
        // Same forwarding as iv_prise: the click reaches target.onClick with tv_join as the
        // argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views: bound as fields with no listener.
        target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
        target.iv_niming = Utils.findRequiredViewAsType(source, R.id.iv_niming, "field 'iv_niming'", ImageView.class);
        target.tv_studyed = Utils.findRequiredViewAsType(source, R.id.tv_studyed, "field 'tv_studyed'", TextView.class);
        target.lineProgressView = Utils.findRequiredViewAsType(source, R.id.lineProgressView, "field 'lineProgressView'", ProgressBar.class);
        target.tv_line_progress = Utils.findRequiredViewAsType(source, R.id.tv_line_progress, "field 'tv_line_progress'", TextView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tvTeacherName, "field 'tvTeacherName'", TextView.class);
        target.toobar_title = Utils.findRequiredViewAsType(source, R.id.toobar_title, "field 'toobar_title'", TextView.class);
        // toobar_small_more is bound and made clickable the same way as iv_prise.
        view = Utils.findRequiredView(source, R.id.toobar_small_more, "field 'toobar_small_more' and method 'onClick'");
        target.toobar_small_more = Utils.castView(view, R.id.toobar_small_more, "field 'toobar_small_more'", ImageView.class);
        view_toobar_small_more = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views are only assigned to activity fields; no listener is attached to them here.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.barBtnSend = Utils.findRequiredViewAsType(source, R.id.barBtnSend, "field 'barBtnSend'", Button.class);
        target.barEditText = Utils.findRequiredViewAsType(source, R.id.barEditText, "field 'barEditText'", ClearEditText.class);
        target.emotionButton = Utils.findRequiredViewAsType(source, R.id.emotionButton, "field 'emotionButton'", ImageView.class);
        target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
        target.ll_emotion = Utils.findRequiredViewAsType(source, R.id.ll_emotion, "field 'll_emotion'", LinearLayout.class);
        target.llEmotionLayout = Utils.findRequiredViewAsType(source, R.id.llEmotionLayout, "field 'llEmotionLayout'", LinearLayout.class);
        target.ll_content_view = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'll_content_view'", LinearLayout.class);
        target.vpEmotionviewLayout = Utils.findRequiredViewAsType(source, R.id.vpEmotionviewLayout, "field 'vpEmotionviewLayout'", NoHorizontalScrollerViewPager.class);
        // Looked up without a cast or activity field, only to attach a click listener; the
        // description therefore names just the method.
        view = Utils.findRequiredView(source, R.id.ll_teacher, "method 'onClick'");
        view_ll_teacher = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same pattern as ll_teacher: click listener only, no field in the activity.
        view = Utils.findRequiredView(source, R.id.tv_study_data, "method 'onClick'");
        view_tv_study_data = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // toobar_back too is wired only for clicks.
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
        // Copied to a local because the field is cleared before the activity's fields are nulled.
        CourseMapDetailsActivity target = this.target;
        // A second call, after target was set to null, fails here instead of touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the activity stop holding the views once unbound.
        target.appbar = null;
        target.toolbar = null;
        target.course_name = null;
        target.iv_blue = null;
        target.tab = null;
        target.viewPager = null;
        target.iv_img = null;
        target.tv_biaoqian = null;
        target.tv_fenshu = null;
        target.iv_prise = null;
        target.tv_prise_count = null;
        target.tv_join = null;
        target.tv_people = null;
        target.iv_niming = null;
        target.tv_studyed = null;
        target.lineProgressView = null;
        target.tv_line_progress = null;
        target.tvTeacherName = null;
        target.toobar_title = null;
        target.toobar_small_more = null;
        target.container = null;
        target.barBtnSend = null;
        target.barEditText = null;
        target.emotionButton = null;
        target.ll_input = null;
        target.ll_emotion = null;
        target.llEmotionLayout = null;
        target.ll_content_view = null;
        target.vpEmotionviewLayout = null;

        // Detaching each listener breaks the link from the view to the anonymous listener, which
        // holds the activity through the captured target.
        view_iv_prise.setOnClickListener(null);
        view_iv_prise = null;
        view_ll_teacher.setOnClickListener(null);
        view_ll_teacher = null;
        view_tv_study_data.setOnClickListener(null);
        view_tv_study_data = null;
        view_toobar_small_more.setOnClickListener(null);
        view_toobar_small_more = null;
        view_toobar_back.setOnClickListener(null);
        view_toobar_back = null;
        view_tv_join.setOnClickListener(null);
        view_tv_join = null;
    }
}

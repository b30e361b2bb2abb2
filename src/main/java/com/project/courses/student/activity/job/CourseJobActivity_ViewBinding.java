/*
 * Finds CourseJobActivity's title bar, web view, tab bar, pager, teacher row, praise icon, commit
 * button and emotion input bar in a root view, and stores each in the activity's fields. Five
 * views are wired to the activity's one onClick(View): back, more, teacher row, praise icon and
 * commit button. The constructor sets both the activity fields and this class's view_ references.
 * unbind() nulls the activity fields first and then detaches and drops the five listeners. A
 * second unbind() throws.
 */
package com.project.courses.student.activity.job;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.project.base.utils.ClearEditText;
import com.project.base.view.MyViewPager;
import com.project.base.widgets.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.project.courses.R;

/**
 * Binds CourseJobActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class CourseJobActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which uses null to detect a repeated call.
     */
    public CourseJobActivity target;

    /**
     * Each view_ field is a clickable view kept so that unbind() can remove its listener. These
     * are the only views this class holds itself.
     */
    public View view_alivc_title_back;
    public View view_alivc_title_small_more;
    public View view_iv_prise;
    public View view_ll_teacher;
    public View view_btn_commit;

    @UiThread
    public CourseJobActivity_ViewBinding(CourseJobActivity target) {
        // Searches from the window's decor view, so the content view must already be in place, or
        // the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseJobActivity_ViewBinding(final CourseJobActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException with this description if the id is absent, and
        // fails the cast if the view is not of the given class.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.ll_emotion = Utils.findRequiredViewAsType(source, R.id.ll_emotion, "field 'll_emotion'", LinearLayout.class);
        target.emotionButton = Utils.findRequiredViewAsType(source, R.id.emotionButton, "field 'emotionButton'", ImageView.class);
        // This activity's input-bar ids are snake_case, bar_edit_text and vp_emotionview_layout.
        // The layout must use exactly these names or the lookup throws.
        target.barEditText = Utils.findRequiredViewAsType(source, R.id.bar_edit_text, "field 'barEditText'", ClearEditText.class);
        target.ll_content_view = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'll_content_view'", LinearLayout.class);
        target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
        target.vpEmotionviewLayout = Utils.findRequiredViewAsType(source, R.id.vp_emotionview_layout, "field 'vpEmotionviewLayout'", NoHorizontalScrollerViewPager.class);
        target.llEmotionLayout = Utils.findRequiredViewAsType(source, R.id.ll_emotion_layout, "field 'llEmotionLayout'", LinearLayout.class);
        // The barBtnSend field is filled from the id bar_bottom, so the view with that id must be
        // a Button. It gets no click listener here.
        target.barBtnSend = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'barBtnSend'", Button.class);
        target.ll_commit = Utils.findRequiredViewAsType(source, R.id.ll_commit, "field 'll_commit'", LinearLayout.class);
        // Clickable views are found as plain Views first, so the same reference serves both the
        // cast field and the stored view_ reference.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
        target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
        view_btn_commit = view;
        // Forwards to the shared onClick, which must branch on the view id. The debouncing base
        // drops further clicks until the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.alivc_title_back, "field 'alivcTitleBack' and method 'onClick'");
        target.alivcTitleBack = Utils.castView(view, R.id.alivc_title_back, "field 'alivcTitleBack'", ImageView.class);
        view_alivc_title_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.alivc_title_small_more, "field 'alivcTitleSmallMore' and method 'onClick'");
        target.alivcTitleSmallMore = Utils.castView(view, R.id.alivc_title_small_more, "field 'alivcTitleSmallMore'", ImageView.class);
        view_alivc_title_small_more = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
        // The teacher row is a LinearLayout, so the whole row takes the click, not only its text.
        view = Utils.findRequiredView(source, R.id.ll_teacher, "field 'llTeacher' and method 'onClick'");
        target.llTeacher = Utils.castView(view, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
        view_ll_teacher = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        // The praise icon's clicks also go to the shared onClick. The praise count text next to it
        // is bound without a listener.
        view = Utils.findRequiredView(source, R.id.iv_prise, "field 'ivPrise' and method 'onClick'");
        target.ivPrise = Utils.castView(view, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
        view_iv_prise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPriseCount = Utils.findRequiredViewAsType(source, R.id.tv_prise_count, "field 'tvPriseCount'", TextView.class);
        // Last lookup. Every field assigned above is nulled again in unbind().
        target.iv_niming = Utils.findRequiredViewAsType(source, R.id.iv_niming, "field 'iv_niming'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseJobActivity target = this.target;
        // A second unbind() throws here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so this binding counts as unbound even if a
        // later step fails.
        this.target = null;

        // All twenty-three activity fields are cleared, so the activity no longer holds its views
        // after unbinding.
        target.tv_title = null;
        target.webview = null;
        target.ll_emotion = null;
        target.emotionButton = null;
        target.barEditText = null;
        target.ll_content_view = null;
        target.ll_input = null;
        target.vpEmotionviewLayout = null;
        target.llEmotionLayout = null;
        target.barBtnSend = null;
        target.ll_commit = null;
        target.btn_commit = null;
        target.alivcTitleBack = null;
        target.tvName = null;
        target.alivcTitleSmallMore = null;
        target.tvPeople = null;
        target.tab = null;
        target.viewPager = null;
        target.llTeacher = null;
        target.tvTeacherName = null;
        target.ivPrise = null;
        target.tvPriseCount = null;
        target.iv_niming = null;

        // Removing the five listeners stops these views from holding anonymous listeners that
        // capture the activity.
        view_alivc_title_back.setOnClickListener(null);
        view_alivc_title_back = null;
        view_alivc_title_small_more.setOnClickListener(null);
        view_alivc_title_small_more = null;
        view_iv_prise.setOnClickListener(null);
        view_iv_prise = null;
        view_ll_teacher.setOnClickListener(null);
        view_ll_teacher = null;
        view_btn_commit.setOnClickListener(null);
        view_btn_commit = null;
    }
}

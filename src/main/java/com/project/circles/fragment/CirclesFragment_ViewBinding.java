/*
 * Binds CirclesFragment's tab strip, view pager, search icon and action-bar row from a root view.
 * A tap anywhere on that row calls the fragment's no-argument onClick. The row is the only view
 * that gets a listener; the search icon is stored as a field and nothing more. unbind clears the
 * four fields and the row's listener, and it may run once.
 */
package com.project.circles.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.project.circles.R;

/**
 * Binds CirclesFragment's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class CirclesFragment_ViewBinding implements Unbinder {
    public CirclesFragment target;

    public View view_ll_actionbar;

    @UiThread
    public CirclesFragment_ViewBinding(final CirclesFragment target, View source) {
        this.target = target;

        View view;
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // The search icon is bound without a click handler, so a tap on it reaches onClick only if
        // the icon sits inside the clickable action-bar row.
        target.imgBarSearch = Utils.findRequiredViewAsType(source, R.id.img_bar_search, "field 'imgBarSearch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_actionbar, "field 'llActionbar' and method 'onClick'");
        target.llActionbar = Utils.castView(view, R.id.ll_actionbar, "field 'llActionbar'", LinearLayout.class);
        // The row is kept as a plain View so unbind can detach its listener after llActionbar is
        // nulled.
        view_ll_actionbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler ignores which view was tapped, because this binding registers only
                // one clickable view.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CirclesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.viewPager = null;
        target.imgBarSearch = null;
        target.llActionbar = null;

        view_ll_actionbar.setOnClickListener(null);
        view_ll_actionbar = null;
    }
}

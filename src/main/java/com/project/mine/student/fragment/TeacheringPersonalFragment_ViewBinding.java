/*
 * Connects a TeacheringPersonalFragment to the ViewPager and XTabLayout found under the given root
 * view, and undoes that in unbind. Both lookups must succeed for construction to finish; unbind
 * nulls the stored target and both fields, and a repeated unbind throws IllegalStateException
 * instead of doing nothing.
 */
package com.project.mine.student.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.project.mine.R;

/**
 * Binds TeacheringPersonalFragment's views; unbind() reverses every step done in the constructor.
 */
public class TeacheringPersonalFragment_ViewBinding implements Unbinder {
    public TeacheringPersonalFragment target;

    @UiThread
    public TeacheringPersonalFragment_ViewBinding(final TeacheringPersonalFragment target, View source) {
        this.target = target;

        // The description strings name the field, for the error raised when a view is missing.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacheringPersonalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tab = null;
    }
}

/*
 * Finds the fragment's pager and tab strip in the given root view and assigns them to the
 * fragment; unbind nulls both and refuses to run a second time.
 */
package com.project.circles.topic.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.project.circles.R;

/**
 * Binds CircleFindHotNewFragment's views; unbind() reverses every step done in the constructor.
 */
public class CircleFindHotNewFragment_ViewBinding implements Unbinder {
    public CircleFindHotNewFragment target;

    @UiThread
    public CircleFindHotNewFragment_ViewBinding(final CircleFindHotNewFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another class, so a layout
        // change fails here, at binding time.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleFindHotNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes the check above reject a repeated unbind.
        this.target = null;

        target.viewPager = null;
        target.tab = null;
    }
}

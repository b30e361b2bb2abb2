/*
 * Binds the ranking screen's tab strip and pager into the activity's fields by id and clears them
 * on unbind. The one-argument constructor searches the window's decor view; unbind may run once
 * only, as it throws once the target is gone.
 */
package com.project.courses.activitys;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.project.courses.R;

/**
 * Binds RankingActivity's views; unbind() reverses every step done in the constructor.
 */
public class RankingActivity_ViewBinding implements Unbinder {
    public RankingActivity target;

    @UiThread
    public RankingActivity_ViewBinding(RankingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RankingActivity_ViewBinding(final RankingActivity target, View source) {
        this.target = target;

        // Throws if either id is missing from source or names a view of another type, with the
        // field named in the message.
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a repeated unbind fail fast.
        this.target = null;

        target.tab = null;
        target.viewPager = null;
    }
}

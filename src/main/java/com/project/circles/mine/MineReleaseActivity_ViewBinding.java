/*
 * Binds MineReleaseActivity's tab strip and view pager, either from an explicit root or from the
 * window's decor view. There are no click handlers, and unbind clears both fields and can be
 * called only once.
 */
package com.project.circles.mine;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.project.circles.R;

/**
 * Binds MineReleaseActivity's views; unbind() reverses every step done in the constructor.
 */
public class MineReleaseActivity_ViewBinding implements Unbinder {
    public MineReleaseActivity target;

    @UiThread
    public MineReleaseActivity_ViewBinding(MineReleaseActivity target) {
        // Delegating with the decor view means the binding must come after setContentView.
        // Otherwise both required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineReleaseActivity_ViewBinding(final MineReleaseActivity target, View source) {
        this.target = target;

        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
        // The pager must really be a ViewPager; any other class under this id fails the cast check
        // and throws.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineReleaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this line a second unbind hits the null check and throws.
        this.target = null;

        target.tab = null;
        target.viewPager = null;
    }
}

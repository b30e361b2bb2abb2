package com.project.mine.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.project.mine.R;

/**
 * Binds MineMsgActivity's views; unbind() reverses every step done in the constructor.
 */
public class MineMsgActivity_ViewBinding implements Unbinder {
    public MineMsgActivity target;

    @UiThread
    public MineMsgActivity_ViewBinding(MineMsgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineMsgActivity_ViewBinding(final MineMsgActivity target, View source) {
        this.target = target;

        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineMsgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.viewPager = null;
    }
}

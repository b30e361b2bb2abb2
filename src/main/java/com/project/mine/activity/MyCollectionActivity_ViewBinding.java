package com.project.mine.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.project.mine.R;

/**
 * Binds MyCollectionActivity's views; unbind() reverses every step done in the constructor.
 */
public class MyCollectionActivity_ViewBinding implements Unbinder {
    public MyCollectionActivity target;

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
        this.target = target;

        target.txt_operatiion = Utils.findRequiredViewAsType(source, R.id.txt_operatiion, "field 'txt_operatiion'", TextView.class);
        target.tab_highTeacher = Utils.findRequiredViewAsType(source, R.id.tab_highTeacher, "field 'tab_highTeacher'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_operatiion = null;
        target.tab_highTeacher = null;
        target.viewPager = null;
    }
}

/*
 * Looks up four views in an activity's layout by resource id, stores them in the activity's fields
 * and later nulls those fields again. The one-argument constructor searches the window's decor
 * view, so it must run after the activity's content view is set. unbind may run once only: a
 * second call finds the target already cleared and throws.
 */
package com.project.courses.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.project.courses.R;

/**
 * Binds MyDownloadActivity's views; unbind() reverses every step done in the constructor.
 */
public class MyDownloadActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity; it is nulled by unbind, which is how a repeated call
     * is detected.
     */
    public MyDownloadActivity target;

    @UiThread
    public MyDownloadActivity_ViewBinding(MyDownloadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDownloadActivity_ViewBinding(final MyDownloadActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or names a view of another type; the
        // quoted text names the field in that error.
        target.imgActionbarDownload = Utils.findRequiredViewAsType(source, R.id.img_actionbar_download, "field 'imgActionbarDownload'", ImageView.class);
        target.txt_operatiion = Utils.findRequiredViewAsType(source, R.id.txt_operatiion, "field 'txt_operatiion'", TextView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'tab'", XTabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.myviewpager, "field 'pager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDownloadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a second unbind fails fast instead of running again.
        this.target = null;

        target.imgActionbarDownload = null;
        target.txt_operatiion = null;
        target.tab = null;
        target.pager = null;
    }
}

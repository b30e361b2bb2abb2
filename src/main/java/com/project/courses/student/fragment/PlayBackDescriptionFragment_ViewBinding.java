/*
 * This is the Butter Knife binding for the fragment. The constructor finds tv_introduce under the
 * given root and stores it in tvIntroduce, and unbind() clears it. There is no single-argument
 * constructor, so the caller must pass the inflated root view.
 */
package com.project.courses.student.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.project.courses.R;

/**
 * Binds PlayBackDescriptionFragment's views; unbind() reverses every step done in the constructor.
 */
public class PlayBackDescriptionFragment_ViewBinding implements Unbinder {
    public PlayBackDescriptionFragment target;

    @UiThread
    public PlayBackDescriptionFragment_ViewBinding(final PlayBackDescriptionFragment target, View source) {
        this.target = target;

        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayBackDescriptionFragment target = this.target;
        // A second unbind() finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIntroduce = null;
    }
}

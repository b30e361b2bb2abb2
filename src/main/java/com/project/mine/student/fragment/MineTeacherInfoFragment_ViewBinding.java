/*
 * Connects a MineTeacherInfoFragment to the web view and status text found under the given root
 * view, and later disconnects it. The constructor fills both fields and unbind clears them and
 * drops the target, so a second unbind call throws.
 */
package com.project.mine.student.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.project.mine.R;

/**
 * Binds MineTeacherInfoFragment's views; unbind() reverses every step done in the constructor.
 */
public class MineTeacherInfoFragment_ViewBinding implements Unbinder {
    public MineTeacherInfoFragment target;

    @UiThread
    public MineTeacherInfoFragment_ViewBinding(final MineTeacherInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or belongs to a view of another type.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineTeacherInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
        target.tv_status = null;
    }
}

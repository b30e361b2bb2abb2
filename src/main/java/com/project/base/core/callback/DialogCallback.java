/*
 * Wraps each request in a loading dialog, shown on start unless the activity is finishing and
 * dismissed on finish.
 */
package com.project.base.core.callback;

import android.app.Activity;

import com.lzy.okgo.request.base.Request;
import com.project.base.widgets.LoadingDialog;

/**
 * 请求期间显示加载中弹窗
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {
    private final Activity activity;
    private LoadingDialog dialog;

    public DialogCallback(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        if (!activity.isFinishing()) dialog = LoadingDialog.show(activity);
    }

    @Override
    public void onFinish() {
        // dialog stays null if the activity was already finishing at start, and the null check
        // covers that case.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}

/*
 * A dialog showing the dialog_loading layout that back cannot cancel; show() builds, displays and
 * returns one so the caller can dismiss it.
 */
package com.project.base.widgets;

import android.app.Dialog;
import android.content.Context;

import com.project.base.R;

/**
 * 加载中弹窗
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
    }

    public static LoadingDialog show(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        return dialog;
    }
}

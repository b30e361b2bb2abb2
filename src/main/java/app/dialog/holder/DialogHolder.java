/*
 * Wraps one SYDialog.Builder in a public, mutable field so the builder can be passed around and
 * swapped later through the setter.
 */
package app.dialog.holder;

import com.project.base.sydialoglib.SYDialog;

/**
 * 关于dialog的控制器
 */

public class DialogHolder {

    public SYDialog.Builder dialog;

    public DialogHolder(SYDialog.Builder dialog) {
        this.dialog = dialog;
    }

    public SYDialog.Builder getDialog() {
        return dialog;
    }

    public void setDialog(SYDialog.Builder dialog) {
        this.dialog = dialog;
    }
}

/*
 * Declares the callbacks a dialog uses to report cancel, confirm, item clicks and view binding.
 * Each callback receives the controller so the listener can call dismiss.
 */
package app.dialog;

import android.view.View;

public interface DialogController {

    interface OnCancelListener {
        void onCancel(DialogController controller);
    }

    interface OnConfirmListener {
        void onConfirm(DialogController controller);
    }

    interface OnItemClickListener {
        void onItemClick(DialogController controller, View view, int position);
    }

    interface OnBindViewListener {
        void onBindView(DialogController controller, View view, int layoutRes);
    }

    void dismiss();
}

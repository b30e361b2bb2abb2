/*
 * Builds a dialog from a layout resource chosen in its Builder, binds the layout's views through a
 * listener, and sizes the window to fractions of the screen when shown. The Builder only collects
 * options. Builder.show constructs the dialog, which inflates and binds in its constructor, then
 * SYDialog.show applies size and dimming. The dialog keeps a reference to its Builder, which it
 * reads again on every show.
 */
package com.project.base.sydialoglib;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.dialog.DialogController;

/**
 * 通用弹窗：布局由 Builder 指定，显示时回调 OnBindViewListener 绑定布局中的控件
 */
public class SYDialog extends Dialog implements DialogController {
    private final Builder builder;

    private SYDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        // Must run before setContentView, or Android throws when the feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(builder.context, builder.layoutRes, null);
        setContentView(view);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelableOutside);
        // Binding happens once, in the constructor and before the first show; the listener
        // receives the dialog, its root view and the layout id.
        if (builder.bindViewListener != null) {
            builder.bindViewListener.onBindView(this, view, builder.layoutRes);
        }
    }

    @Override
    public void show() {
        // Sizes are set after super.show and recomputed from the current screen metrics on every
        // show.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        int height = getContext().getResources().getDisplayMetrics().heightPixels;
        // For example, a 1080-pixel-wide screen with a ratio of 0.8 gives 864 pixels; a ratio of 0
        // or less, the default, means WRAP_CONTENT.
        params.width = builder.widthRatio > 0 ? (int) (width * builder.widthRatio) : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = builder.heightRatio > 0 ? (int) (height * builder.heightRatio) : WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = builder.dimAmount;
        window.setAttributes(params);
        // The dim flag is what makes dimAmount take effect behind the dialog.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public static class Builder {
        private final Context context;
        private int layoutRes;
        /**
         * Defaults are a light dim, cancelable by back and by an outside touch, and both ratios at
         * 0, meaning wrap content.
         */
        private float dimAmount = 0.2f;
        private boolean cancelable = true;
        private boolean cancelableOutside = true;
        private float widthRatio;
        private float heightRatio;
        private OnBindViewListener bindViewListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDialogView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            this.cancelableOutside = cancelableOutside;
            return this;
        }

        public Builder setScreenWidthRatio(float ratio) {
            this.widthRatio = ratio;
            return this;
        }

        public Builder setScreenHeightRatio(float ratio) {
            this.heightRatio = ratio;
            return this;
        }

        public Builder setBuildChildListener(OnBindViewListener listener) {
            this.bindViewListener = listener;
            return this;
        }

        /**
         * Each call builds and shows a new dialog. Because the dialog keeps this Builder, later
         * changes to its ratios or dim apply on that dialog's next show().
         */
        public SYDialog show() {
            SYDialog dialog = new SYDialog(this);
            dialog.show();
            return dialog;
        }
    }
}

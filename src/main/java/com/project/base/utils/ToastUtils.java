/*
 * Shows toasts through the context from MyApp.getInstance(), so callers pass no Context of their
 * own.
 */
package com.project.base.utils;

import android.widget.Toast;

import com.project.base.app.MyApp;

public class ToastUtils {

    public static void show(CharSequence text) {
        Toast.makeText(MyApp.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * duration 为 Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    public static void showWithDuration(CharSequence text, int duration) {
        Toast.makeText(MyApp.getInstance(), text, duration).show();
    }
}

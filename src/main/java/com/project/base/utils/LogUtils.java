/*
 * Writes debug-level messages to logcat under one fixed tag.
 */
package com.project.base.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}

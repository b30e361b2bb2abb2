// Stand-in for the Aliyun player SDK VcPlayerLog: writes to the Android log; not the real player.
package com.aliyun.utils;

import android.util.Log;

public class VcPlayerLog {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}

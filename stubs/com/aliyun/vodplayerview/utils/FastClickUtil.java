// Stand-in for the Aliyun player-view module FastClickUtil: tells a repeated tap from a new one; not the real player.
package com.aliyun.vodplayerview.utils;

import android.os.SystemClock;

public class FastClickUtil {
    private static final long MIN_INTERVAL_MS = 1000;
    private static long lastClickTime = -MIN_INTERVAL_MS;

    /** True when the previous accepted call was less than a second ago; otherwise records this call. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

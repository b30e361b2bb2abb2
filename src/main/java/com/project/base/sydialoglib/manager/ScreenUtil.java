/*
 * Reads the current display width in pixels from the context's resources, so the value follows
 * rotation.
 */
package com.project.base.sydialoglib.manager;

import android.content.Context;

public class ScreenUtil {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

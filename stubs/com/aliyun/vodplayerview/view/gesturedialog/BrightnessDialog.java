// Stand-in for the Aliyun player-view module BrightnessDialog (its brightness reading only); not the real player.
package com.aliyun.vodplayerview.view.gesturedialog;

import android.app.Activity;
import android.provider.Settings;

public class BrightnessDialog {

    /**
     * The window brightness on a 0-255 scale; a window that follows the system gives the system
     * setting.
     */
    public static int getActivityBrightness(Activity activity) {
        float windowBrightness = activity.getWindow().getAttributes().screenBrightness;
        if (windowBrightness >= 0) {
            return (int) (windowBrightness * 255);
        }
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }
}

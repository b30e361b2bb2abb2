/*
 * Hides input when the user touches elsewhere. An activity forwards each dispatched touch here; on
 * a press outside every listed view, the soft keyboard is hidden through AppUtil and
 * interceptBackPress is then called on the emotion keyboard, if one is given.
 */
package com.project.base.utils;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.project.base.widgets.emotionkeyboardview.EmotionKeyboard;

import java.util.List;

/**
 * 触摸相关的界面工具
 */
public class DisplayUtils {

    /**
     * 在 dispatchTouchEvent 中调用：按下的位置不在 excludeViews 任何一个之内时，收起软键盘和表情面板
     */
    public static void hideInputOnTouchOutside(Activity activity, MotionEvent event, List<View> excludeViews, EmotionKeyboard emotionKeyboard) {
        // Only ACTION_DOWN acts, so a gesture triggers at most one hide, and moves and lifts are
        // ignored.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        if (excludeViews != null) {
            for (View view : excludeViews) {
                if (isTouchInView(view, event)) {
                    return;
                }
            }
        }
        AppUtil.hideSoftKeyboard(activity);
        if (emotionKeyboard != null) {
            emotionKeyboard.interceptBackPress();
        }
    }

    private static boolean isTouchInView(View view, MotionEvent event) {
        // Null, invisible and gone views never shield a touch.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // Raw screen coordinates match getLocationOnScreen, and points on the edges count as
        // inside.
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }
}

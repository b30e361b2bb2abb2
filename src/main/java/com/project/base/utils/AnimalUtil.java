/*
 * Holds two view animation helpers. One rotates a view's ROTATION property between two angles over
 * 300 ms, for example to flip an arrow. The other starts an activity with a shared-element
 * transition that pairs sharedView with the view in the target page whose transition name matches.
 */
package com.project.base.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

/**
 * 动画
 */
public class AnimalUtil {
    private static final long ROTATE_DURATION = 300;

    /**
     * 旋转 view，如箭头从 0 转到 180 度
     */
    public static void rotate(float from, float to, View view) {
        ObjectAnimator.ofFloat(view, View.ROTATION, from, to).setDuration(ROTATE_DURATION).start();
    }

    /**
     * 共享元素转场打开 target：sharedView 与目标页中 transitionName 相同的 view 之间过渡
     */
    public static void startActivityWithTransition(Activity activity, View sharedView, String transitionName, Class<?> target) {
        // The target layout must give a view the same transitionName, or no shared element is
        // found to animate.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, sharedView, transitionName);
        activity.startActivity(new Intent(activity, target), options.toBundle());
    }
}

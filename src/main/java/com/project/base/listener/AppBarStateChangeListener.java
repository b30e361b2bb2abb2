/*
 * Turns AppBarLayout's continuous vertical offset into three states and calls onStateChanged only
 * when the state actually changes, not on every scroll step.
 */
package com.project.base.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Description AppBarLayout Collapsing 折叠布局变化状态监听器
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum AppBarOffsetState {
        //展开状态
        EXPANDED,
        //折叠
        COLLAPSED,
        //中间状态
        IDLE
    }

    /**
     * Starts as IDLE, so the first partial offset fires nothing, while a first fully expanded or
     * collapsed offset does.
     */
    public AppBarOffsetState state = AppBarOffsetState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded. Offsets are zero or negative, so with a scroll
        // range of 300, an offset of -300 gives COLLAPSED and -120 gives IDLE.
        if (verticalOffset == 0) {
            if (state != AppBarOffsetState.EXPANDED) {
                onStateChanged(appBarLayout, AppBarOffsetState.EXPANDED);
            }
            // The field is updated after the callback, so onStateChanged can still read the
            // previous state from it.
            state = AppBarOffsetState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != AppBarOffsetState.COLLAPSED) {
                onStateChanged(appBarLayout, AppBarOffsetState.COLLAPSED);
            }
            state = AppBarOffsetState.COLLAPSED;
        } else {
            if (state != AppBarOffsetState.IDLE) {
                onStateChanged(appBarLayout, AppBarOffsetState.IDLE);
            }
            state = AppBarOffsetState.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarOffsetState state);
}

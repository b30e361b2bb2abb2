package com.lcodecore.tkrefreshlayout;

/** Stand-in for TwinklingRefreshLayout OnAnimEndListener: told by the header when its finish animation is over. */
public interface OnAnimEndListener {
    void onAnimEnd();
}

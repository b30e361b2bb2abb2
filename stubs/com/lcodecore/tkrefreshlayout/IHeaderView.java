package com.lcodecore.tkrefreshlayout;

import android.view.View;

/** Stand-in for TwinklingRefreshLayout IHeaderView: the view shown above the content while pulling down and refreshing. */
public interface IHeaderView {
    View getView();

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    void onFinish(OnAnimEndListener animEndListener);

    void reset();
}

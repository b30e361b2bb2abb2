/*
 * Drives a pull state machine from touch events: onInterceptTouchEvent and onTouchEvent measure
 * the drag from downY, detectPull chooses PULLING_DOWN or PULLING_UP, and moveTo shifts the
 * content by half the finger's travel, clamped to the max heights, while the header or footer
 * slides into the gap. On release, release() either animates to the rest height and then calls
 * beginRefresh or beginLoadMore, or springs back to zero. finishRefreshing and finishLoadmore
 * animate back and return the state to IDLE. Only one ValueAnimator runs at a time, since
 * animateTo cancels the previous one without running its end callback.
 */
package com.lcodecore.tkrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** Stand-in for TwinklingRefreshLayout TwinklingRefreshLayout: wraps one content child; a drag down at its top refreshes, a drag up at its bottom loads more. */
public class TwinklingRefreshLayout extends FrameLayout {
    private static final int IDLE = 0, PULLING_DOWN = 1, PULLING_UP = 2, SETTLING = 3, REFRESHING = 4, LOADING = 5;
    private static final int NO_CALLBACK = 0, PULLING = 1, RELEASING = 2;

    private final float headHeight, maxHeadHeight, bottomHeight, maxBottomHeight;
    private final int touchSlop;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private RefreshListenerAdapter refreshListener;
    private boolean enableRefresh = true, enableLoadmore = true, enableOverScroll = true;
    private int state = IDLE;
    /** Positive while the header shows, negative while the footer shows. */
    private float offset;
    private float downY;
    private ValueAnimator animator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Heights here are fixed multiples of the screen density, and attrs is only passed on to
        // FrameLayout; the library instead reads such settings from the layout's own XML
        // attributes.
        float density = getResources().getDisplayMetrics().density;
        headHeight = 80 * density;
        maxHeadHeight = 150 * density;
        bottomHeight = 60 * density;
        maxBottomHeight = 120 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(IHeaderView headerView) {
        if (this.headerView != null) removeView(this.headerView.getView());
        this.headerView = headerView;
        addEdgeView(headerView.getView(), headHeight, Gravity.TOP);
    }

    public void setBottomView(IBottomView bottomView) {
        if (this.bottomView != null) removeView(this.bottomView.getView());
        this.bottomView = bottomView;
        addEdgeView(bottomView.getView(), bottomHeight, Gravity.BOTTOM);
    }

    private void addEdgeView(View view, float height, int gravity) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, (int) height, gravity));
        moveTo(offset, NO_CALLBACK);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /** When on, the content can still be dragged past an edge whose refresh or load more is off; it springs back. */
    public void setEnableOverScroll(boolean enableOverScroll) {
        this.enableOverScroll = enableOverScroll;
    }

    /** Shows the header and calls onRefresh, once the layout is attached (the header builds its views on attach). */
    public void startRefresh() {
        if (!isAttachedToWindow()) {
            post(this::startRefresh);
            return;
        }
        if (state == IDLE && enableRefresh) beginRefresh();
    }

    public void startLoadMore() {
        if (!isAttachedToWindow()) {
            post(this::startLoadMore);
            return;
        }
        if (state == IDLE && enableLoadmore) beginLoadMore();
    }

    public void finishRefreshing() {
        if (state != REFRESHING) return;
        state = SETTLING;
        Runnable collapse = () -> animateTo(0, NO_CALLBACK, () -> {
            if (headerView != null) headerView.reset();
            state = IDLE;
        });
        if (headerView != null) headerView.onFinish(collapse::run);
        else collapse.run();
    }

    public void finishLoadmore() {
        if (state != LOADING) return;
        state = SETTLING;
        if (bottomView != null) bottomView.onFinish();
        animateTo(0, NO_CALLBACK, () -> {
            if (bottomView != null) bottomView.reset();
            state = IDLE;
        });
    }

    private void beginRefresh() {
        state = REFRESHING;
        moveTo(headHeight, NO_CALLBACK);
        if (headerView != null) headerView.startAnim(maxHeadHeight, headHeight);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void beginLoadMore() {
        state = LOADING;
        moveTo(-bottomHeight, NO_CALLBACK);
        if (bottomView != null) bottomView.startAnim(maxBottomHeight, bottomHeight);
        if (refreshListener != null) refreshListener.onLoadMore(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE) detectPull(event.getY() - downY);
        return state == PULLING_DOWN || state == PULLING_UP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = event.getY() - downY;
                if (state == IDLE) detectPull(distance);
                if (state == PULLING_DOWN) moveTo(Math.max(0, Math.min(maxHeadHeight, distance / 2)), PULLING);
                else if (state == PULLING_UP) moveTo(Math.min(0, Math.max(-maxBottomHeight, distance / 2)), PULLING);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
        }
        return true;
    }

    /** Starts a pull when the finger has moved past the touch slop toward an edge the content cannot scroll past. */
    private void detectPull(float distance) {
        View content = content();
        if (content == null) return;
        if (distance > touchSlop && (enableRefresh || enableOverScroll) && !content.canScrollVertically(-1)) {
            state = PULLING_DOWN;
        } else if (distance < -touchSlop && (enableLoadmore || enableOverScroll) && !content.canScrollVertically(1)) {
            state = PULLING_UP;
        }
    }

    private void release() {
        if (state == PULLING_DOWN) {
            state = SETTLING;
            if (enableRefresh && offset >= headHeight) animateTo(headHeight, RELEASING, this::beginRefresh);
            else animateTo(0, RELEASING, () -> state = IDLE);
        } else if (state == PULLING_UP) {
            state = SETTLING;
            if (enableLoadmore && -offset >= bottomHeight) animateTo(-bottomHeight, RELEASING, this::beginLoadMore);
            else animateTo(0, RELEASING, () -> state = IDLE);
        }
    }

    private void animateTo(float target, int callback, Runnable end) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target).setDuration(250);
        animator.addUpdateListener(animation -> moveTo((float) animation.getAnimatedValue(), callback));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                end.run();
            }
        });
        animator.start();
    }

    /** Moves the content by value and slides the header or footer into the gap, telling it how far it is pulled. */
    private void moveTo(float value, int callback) {
        boolean headerSide = value > 0 || offset > 0, bottomSide = value < 0 || offset < 0;
        offset = value;
        View content = content();
        if (content != null) content.setTranslationY(value);
        if (headerView != null) {
            View view = headerView.getView();
            view.setTranslationY(value - headHeight);
            view.setVisibility(enableRefresh && value > 0 ? VISIBLE : GONE);
            if (enableRefresh && headerSide && callback == PULLING) headerView.onPullingDown(value / headHeight, maxHeadHeight, headHeight);
            if (enableRefresh && headerSide && callback == RELEASING) headerView.onPullReleasing(value / headHeight, maxHeadHeight, headHeight);
        }
        if (bottomView != null) {
            View view = bottomView.getView();
            view.setTranslationY(bottomHeight + value);
            view.setVisibility(enableLoadmore && value < 0 ? VISIBLE : GONE);
            if (enableLoadmore && bottomSide && callback == PULLING) bottomView.onPullingUp(-value / bottomHeight, maxBottomHeight, bottomHeight);
            if (enableLoadmore && bottomSide && callback == RELEASING) bottomView.onPullReleasing(-value / bottomHeight, maxBottomHeight, bottomHeight);
        }
    }

    /** The one child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((headerView == null || child != headerView.getView()) && (bottomView == null || child != bottomView.getView())) return child;
        }
        return null;
    }
}

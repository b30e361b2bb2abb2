// Stand-in for DragCloseHelper (bauer-bao), used as lib.project.app.widget.drag.SwipeCloseHelper: drag a view down to close its screen.
package lib.project.app.widget.drag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Fed every touch of the activity through dispatchTouch. A single-finger drag that starts
 * downwards moves the child view with the finger and shrinks it, while the parent's background
 * fades. Released past a fifth of the parent's height the screen closes (onSwipeClose); else the
 * child springs back (onSwipeCancel). A touch that does not move is reported to the
 * ClickListener, as a long click when held for the long-press time.
 */
public class SwipeCloseHelper {
    private static final float CLOSE_FRACTION = 0.2f;
    private static final float MIN_SCALE = 0.5f;
    private static final long RESTORE_MILLIS = 200;

    public interface SwipeCloseListener {
        /** True while a drag must not start (e.g. the photo is zoomed or the pager is moving). */
        boolean intercept();

        void onSwipeStart();

        /** progress: 0 at rest, 1 when dragged by the parent's full height. */
        void onSwiping(float progress);

        void onSwipeCancel();

        /**
         * Released past the threshold. handled is the transition mode: when true the listener
         * closes the screen itself (e.g. onBackPressed for the shared-element return); when
         * false this helper finishes the activity right after the call.
         */
        void onSwipeClose(boolean handled);
    }

    public interface ClickListener {
        void onClick(View view, boolean isLongClick);
    }

    private final Activity activity;
    private final int touchSlop;
    private boolean transitionMode;
    private View parentView;
    private View childView;
    private SwipeCloseListener swipeCloseListener;
    private ClickListener clickListener;
    private float downX;
    private float downY;
    private long downTime;
    private boolean dragging;
    private boolean moved;
    private ValueAnimator restoreAnimator;

    public SwipeCloseHelper(Activity activity) {
        this.activity = activity;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    /** true: the screen was opened with a shared-element transition and the listener closes it. */
    public void setTransitionMode(boolean transitionMode) {
        this.transitionMode = transitionMode;
    }

    /** parent: the full-screen container whose background fades; child: the view that is dragged. */
    public void setViews(View parentView, View childView) {
        this.parentView = parentView;
        this.childView = childView;
    }

    public void setSwipeCloseListener(SwipeCloseListener listener) {
        swipeCloseListener = listener;
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    /** Returns true when the event was used by a drag and must not reach the views. */
    public boolean dispatchTouch(MotionEvent event) {
        if (parentView == null || childView == null || (restoreAnimator != null && restoreAnimator.isRunning())) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                downTime = event.getEventTime();
                dragging = false;
                moved = false;
                return false;
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging) {
                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        moved = true;
                    }
                    if (event.getPointerCount() > 1 || dy <= touchSlop || Math.abs(dy) <= Math.abs(dx)
                            || (swipeCloseListener != null && swipeCloseListener.intercept())) {
                        return false;
                    }
                    dragging = true;
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    parentView.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    if (swipeCloseListener != null) {
                        swipeCloseListener.onSwipeStart();
                    }
                }
                moveTo(dx, dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && childView.getTranslationY() > parentView.getHeight() * CLOSE_FRACTION) {
                        close();
                    } else {
                        restore();
                    }
                    return true;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !moved && clickListener != null) {
                    boolean longClick = event.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout();
                    clickListener.onClick(childView, longClick);
                }
                return false;
            default:
                return dragging;
        }
    }

    /** Places the child at the drag offset (never above its rest position) and updates the fade. */
    private void moveTo(float dx, float dy) {
        float height = Math.max(1, parentView.getHeight());
        float progress = Math.min(1f, Math.max(0f, dy) / height);
        float scale = 1f - (1f - MIN_SCALE) * progress;
        childView.setTranslationX(dx);
        childView.setTranslationY(Math.max(0f, dy));
        childView.setScaleX(scale);
        childView.setScaleY(scale);
        Drawable background = parentView.getBackground();
        if (background != null) {
            background.mutate().setAlpha(Math.round(255 * (1f - progress)));
        }
        if (swipeCloseListener != null) {
            swipeCloseListener.onSwiping(progress);
        }
    }

    private void restore() {
        float startX = childView.getTranslationX();
        float startY = childView.getTranslationY();
        restoreAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(RESTORE_MILLIS);
        restoreAnimator.addUpdateListener(animation -> {
            float left = (float) animation.getAnimatedValue();
            moveTo(startX * left, startY * left);
        });
        restoreAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (swipeCloseListener != null) {
                    swipeCloseListener.onSwipeCancel();
                }
            }
        });
        restoreAnimator.start();
    }

    private void close() {
        if (swipeCloseListener != null) {
            swipeCloseListener.onSwipeClose(transitionMode);
        }
        if (!transitionMode) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}

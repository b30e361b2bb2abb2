/*
 * Draws the list through a translate-then-scale canvas transform held in scale, translateX and
 * translateY, and maps each touch back through the inverse before the RecyclerView sees it.
 * dispatchTouchEvent routes events three ways: multi-finger events go only to the
 * ScaleGestureDetector, one-finger moves while zoomed pan the transform, and the rest reach the
 * items in content coordinates. clampTranslation runs after each change so the scaled content
 * keeps covering the view.
 */
package com.project.base.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose content can be zoomed with two fingers (1x to 3x) once scaling is enabled.
 * While zoomed, one finger pans the enlarged content; past its top or bottom edge the list scrolls.
 * Touches reach the items at the place they are drawn.
 */
public class ZoomRecyclerView extends RecyclerView {

    private static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private boolean enableScale;
    private float scale = 1f;
    private float translateX;
    private float translateY;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private boolean panning;

    public ZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                // Keeps the content point under the fingers' focus in place.
                float factor = newScale / scale;
                // Worked case: focus x 100, translateX 0, scale 1 going to 2 gives translateX =
                // 100 - 100 * 2 = -100, and the content point 100 is then drawn at -100 + 100 * 2
                // = 100, still under the fingers.
                translateX = detector.getFocusX() - (detector.getFocusX() - translateX) * factor;
                translateY = detector.getFocusY() - (detector.getFocusY() - translateY) * factor;
                scale = newScale;
                clampTranslation();
                invalidate();
                return true;
            }
        });
    }

    /**
     * Turning scaling off resets the transform, so items are drawn and touched in place again.
     */
    public void setEnableScale(boolean enableScale) {
        this.enableScale = enableScale;
        if (!enableScale) {
            scale = 1f;
            translateX = 0;
            translateY = 0;
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!enableScale) {
            return super.dispatchTouchEvent(ev);
        }
        scaleDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            downY = lastY = ev.getY();
            panning = false;
        } else if (ev.getPointerCount() > 1 || scaleDetector.isInProgress()) {
            // When pointer index 0 lifts, the remaining finger is at index 1; taking its position
            // as the reference keeps the next one-finger move from jumping.
            int keep = action == MotionEvent.ACTION_POINTER_UP && ev.getActionIndex() == 0 ? 1 : 0;
            lastX = ev.getX(keep);
            lastY = ev.getY(keep);
            panning = true;
            // Multi-finger events are consumed here, so items never see them, and panning makes
            // the final up reach the items as a cancel.
            return true;
        } else if (action == MotionEvent.ACTION_MOVE && scale > 1f) {
            if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                panning = true;
            }
            float dy = ev.getY() - lastY;
            translateX += ev.getX() - lastX;
            float oldY = translateY;
            translateY += dy;
            clampTranslation();
            // rest is the part of the vertical drag that the clamp did not absorb, and it scrolls
            // the list instead. At the top edge (translateY 0), a 30px drag down at scale 2 leaves
            // translateY at 0 and rest at 30, so scrollBy(0, -15) moves 15 content pixels toward
            // earlier items.
            float rest = dy - (translateY - oldY);
            if (rest != 0) {
                scrollBy(0, (int) (-rest / scale));
            }
            lastX = ev.getX();
            lastY = ev.getY();
            invalidate();
            return true;
        }
        // The copy leaves the caller's event and coordinates unchanged; it is recycled after
        // dispatch.
        MotionEvent event = MotionEvent.obtain(ev);
        if (panning && action == MotionEvent.ACTION_UP) {
            // A pan ends without a click on the item under the finger.
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        // This inverts dispatchDraw: screen x = translateX + content x * scale, so content x = (x
        // - translateX) / scale.
        event.setLocation((ev.getX() - translateX) / scale, (ev.getY() - translateY) / scale);
        boolean handled = super.dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    private void clampTranslation() {
        // translateX stays between width * (1 - scale) and 0. With width 1000 and scale 2 that is
        // -1000..0, so the content's right edge (translateX + 2000) never comes left of 1000. At
        // scale 1 both bounds are 0.
        translateX = Math.max(getWidth() * (1 - scale), Math.min(0, translateX));
        translateY = Math.max(getHeight() * (1 - scale), Math.min(0, translateY));
    }
}

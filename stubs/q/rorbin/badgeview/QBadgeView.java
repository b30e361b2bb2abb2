// Stand-in for BadgeView q.rorbin.badgeview.QBadgeView: a red round badge with white text drawn over a target view.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lives in the overlay of the target (a {@link ViewGroup}), so it is drawn above the target's
 * children without changing the target's layout; it is placed by the gravity, inset by the
 * offset, each time the target is laid out. The badge is as tall as its text plus padding, and at
 * least as wide as tall (a circle for short text). Nothing is drawn while the text is empty.
 */
public class QBadgeView extends View implements Badge {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private ViewGroup target;
    private String badgeText;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offset;
    private float padding;

    private final OnLayoutChangeListener relayout =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> place();

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    /** Shows this badge over the target, which must be a ViewGroup; a second call moves it. */
    @Override
    public Badge bindTarget(View targetView) {
        if (!(targetView instanceof ViewGroup)) {
            throw new IllegalArgumentException("QBadgeView target must be a ViewGroup");
        }
        if (target != null) {
            target.getOverlay().remove(this);
            target.removeOnLayoutChangeListener(relayout);
        }
        target = (ViewGroup) targetView;
        target.getOverlay().add(this);
        target.addOnLayoutChangeListener(relayout);
        place();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        place();
        return this;
    }

    /** The inset from the target's edges the gravity points at. */
    @Override
    public Badge setGravityOffset(float offset, boolean isDpValue) {
        this.offset = isDpValue ? dp(offset) : offset;
        place();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? dp(padding) : padding;
        place();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        place();
        return this;
    }

    /** Null or "" hides the badge. */
    @Override
    public Badge setBadgeText(String badgeText) {
        this.badgeText = badgeText;
        place();
        return this;
    }

    /** 0 hides the badge, numbers above 99 show as "99+". */
    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        return setBadgeText(badgeNumber == 0 ? null : badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber));
    }

    /** The badge text, or null while hidden. */
    private String visibleText() {
        return badgeText == null || badgeText.isEmpty() ? null : badgeText;
    }

    private void place() {
        if (target == null) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        int height = Math.round(metrics.descent - metrics.ascent + 2 * padding);
        int width = visibleText() == null ? 0 : Math.max(height, Math.round(textPaint.measureText(badgeText) + 2 * padding));
        Rect container = new Rect(0, 0, target.getWidth(), target.getHeight());
        Rect out = new Rect();
        int inset = Math.round(offset);
        Gravity.apply(gravity, width, visibleText() == null ? 0 : height, container, inset, inset, out, target.getLayoutDirection());
        measure(MeasureSpec.makeMeasureSpec(out.width(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(out.height(), MeasureSpec.EXACTLY));
        layout(out.left, out.top, out.right, out.bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (visibleText() == null) {
            return;
        }
        badgeRect.set(0, 0, getWidth(), getHeight());
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(badgeRect, radius, radius, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(badgeText, getWidth() / 2f, getHeight() / 2f - (metrics.ascent + metrics.descent) / 2, textPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

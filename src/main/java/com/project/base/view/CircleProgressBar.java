/*
 * Draws a square ring centred in the view: a full grey track, then an arc starting at the top and
 * running clockwise with a sweep set by progress (full when finished, red on error), and a centred
 * label chosen by status. setProgress and setStatus only store state and invalidate. onDraw
 * derives every size from the view's smaller side.
 */
package com.project.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download ring: a grey ring with the progress arc over it, and in the middle the percentage while
 * loading or a word for the other states.
 */
public class CircleProgressBar extends View {

    public enum ProgressStatus {
        Loading, Waiting, Pause, Finish, Error
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private ProgressStatus status = ProgressStatus.Waiting;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF0F75EF);
    }

    /**
     * @param progress percent, 0 to 100
     */
    public void setProgress(int progress) {
        // The clamp keeps the sweep between 0 and 360 degrees.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setStatus(ProgressStatus status) {
        this.status = status;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the side, and the oval is inset by half a stroke because
        // strokes straddle the path, which keeps the ring inside the square; a 120px side gives a
        // 10px stroke and an oval from 5 to 115.
        float stroke = size / 12;
        ringPaint.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        // Centres the square when the view is wider than it is tall, or taller than it is wide.
        oval.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        ringPaint.setColor(0xFFE5E5E5);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(status == ProgressStatus.Error ? 0xFFF04848 : 0xFF0F75EF);
        // This is integer math: 37% gives 37 * 360 / 100 = 133 degrees.
        int sweep = status == ProgressStatus.Finish ? 360 : progress * 360 / 100;
        canvas.drawArc(oval, -90, sweep, false, ringPaint);

        String text;
        if (status == ProgressStatus.Loading) {
            text = progress + "%";
        } else if (status == ProgressStatus.Waiting) {
            text = "等待";
        } else if (status == ProgressStatus.Pause) {
            text = "暂停";
        } else if (status == ProgressStatus.Finish) {
            text = "完成";
        } else {
            text = "失败";
        }
        textPaint.setTextSize(size / 4);
        // ascent is negative, so subtracting half of descent + ascent lowers the baseline until
        // the glyphs' middle sits at the view's vertical middle.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }
}

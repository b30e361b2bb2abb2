package com.project.base.widgets.expendtext;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that folds a text longer than {@value #FOLD_LINES} lines to that many lines ending in
 * "...展开"; a tap on "展开" shows the whole text followed by "收起", which folds it again.
 */
public class SpannableFoldTextView extends AppCompatTextView {

    private static final int FOLD_LINES = 4;
    private static final String ELLIPSIS = "...";
    private static final String EXPAND = "展开";
    private static final String COLLAPSE = "收起";

    // No initializers: the super constructor already calls setText.
    private CharSequence fullText;
    private boolean expanded;
    private boolean applying;

    public SpannableFoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(0);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (applying) {
            super.setText(text, type);
            return;
        }
        fullText = text == null ? "" : text;
        expanded = false;
        super.setText(fullText, type);
        applyFold();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            post(this::applyFold);
        }
    }

    /**
     * Sets the folded or the expanded text; needs the view's width, so it waits for the first
     * size.
     */
    private void applyFold() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return;
        }
        StaticLayout layout = StaticLayout.Builder.obtain(fullText, 0, fullText.length(), getPaint(), width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .build();
        CharSequence shown;
        if (layout.getLineCount() <= FOLD_LINES) {
            shown = fullText;
        } else if (expanded) {
            shown = withToggle(new SpannableStringBuilder(fullText).append(" "), COLLAPSE);
        } else {
            // Cuts the last shown line until the ellipsis and "展开" fit behind it.
            int start = layout.getLineStart(FOLD_LINES - 1);
            int end = layout.getLineEnd(FOLD_LINES - 1);
            float room = width - getPaint().measureText(ELLIPSIS + EXPAND);
            while (end > start && (getPaint().measureText(fullText, start, end) > room
                    || fullText.charAt(end - 1) == '\n')) {
                end--;
            }
            shown = withToggle(new SpannableStringBuilder(fullText, 0, end).append(ELLIPSIS), EXPAND);
        }
        applying = true;
        setText(shown);
        applying = false;
    }

    private CharSequence withToggle(SpannableStringBuilder builder, String label) {
        int start = builder.length();
        builder.append(label);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                expanded = !expanded;
                applyFold();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                paint.setColor(0xFF0F75EF);
                paint.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}

/*
 * Keeps the end compound drawable slot in sync with focus and text: the icon is shown only while
 * the field is focused and non-empty. updateClearIcon enforces this from the text watcher, on
 * focus changes and once at construction. A touch released over the icon strip at the end edge
 * clears the text, and the watcher then hides the icon again.
 */
package com.project.base.utils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear icon at its end, shown while it has focus and text. A tap on the icon
 * empties the text. The end drawable of the layout is the icon; without one a system icon is used.
 */
public class ClearEditText extends AppCompatEditText {

    private final Drawable clearIcon;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 of the relative drawables is the end slot, already filled from the layout
        // attributes by the super constructor.
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end == null) {
            end = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
            // The fallback icon gets square bounds the size of the text, because a drawable set
            // through setCompoundDrawablesRelative draws at its bounds and has none yet.
            int size = (int) getTextSize();
            end.setBounds(0, 0, size, size);
        }
        clearIcon = end;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Run once here so a layout-supplied icon stays hidden until the field is focused with
        // text.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The slot check limits the tap to times when the icon is shown; the hit area is one icon
        // width inside the end padding, measured from the right edge.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null
                && event.getX() >= getWidth() - getPaddingEnd() - clearIcon.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        // The other three slots are passed back unchanged, so only the end icon toggles.
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }
}

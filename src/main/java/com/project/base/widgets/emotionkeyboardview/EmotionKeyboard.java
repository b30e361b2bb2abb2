/*
 * Set-up runs in a fixed order: with() fetches the input manager and preferences, and the set/bind
 * calls store the views and install the listeners. build() comes last; it sets adjust-resize with
 * the keyboard state always hidden and closes any open keyboard. The panel, the content view and
 * the edit text must all be bound before the first tap, because the listeners use all three.
 */
package com.project.base.widgets.emotionkeyboardview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 表情键盘：表情面板与软键盘在输入框下方同一位置互相切换
 * <p>
 * The emotion button switches between the two; touching the edit text brings the soft keyboard
 * back. The panel takes the height of the soft keyboard last seen (saved in preferences), and
 * the content view is held at its height during a switch so the screen does not jump.
 */
public class EmotionKeyboard {
    private static final String PREFS_NAME = "EmotionKeyboard";
    private static final String KEY_SOFT_INPUT_HEIGHT = "soft_input_height";
    private static final int DEFAULT_PANEL_HEIGHT_DP = 250;

    public Activity activity;
    public InputMethodManager inputManager;
    public SharedPreferences preferences;
    public View emotionLayout;
    public View contentView;
    public EditText editText;
    // content height and weight saved while the content is locked
    public int lockedHeight;
    public float lockedWeight;
    /**
     * contentLocked is true from lockContentHeight until the delayed unlock runs; while it is
     * true, further locks keep the first saved values, so quick repeated switches still restore
     * the original height and weight.
     */
    private boolean contentLocked;

    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard keyboard = new EmotionKeyboard();
        keyboard.activity = activity;
        keyboard.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.preferences = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return keyboard;
    }

    /**
     * 表情面板
     */
    public EmotionKeyboard setEmotionView(View emotionView) {
        emotionLayout = emotionView;
        return this;
    }

    /**
     * 面板弹出时保持高度不变的内容区域
     */
    public EmotionKeyboard bindToContent(View contentView) {
        this.contentView = contentView;
        return this;
    }

    /**
     * 点击输入框时收起表情面板、弹出软键盘
     */
    public EmotionKeyboard bindToEditText(EditText editText) {
        this.editText = editText;
        editText.setOnTouchListener((v, event) -> {
            // Only ACTION_UP with the panel shown triggers the switch. Returning false lets the
            // EditText still handle the touch itself.
            if (event.getAction() == MotionEvent.ACTION_UP && isEmotionShown()) {
                lockContentHeight();
                hideEmotionLayout(true);
                unlockContentHeightDelayed();
            }
            return false;
        });
        return this;
    }

    /**
     * 表情按钮：在表情面板与软键盘之间切换
     */
    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(v -> {
            if (isEmotionShown()) {
                lockContentHeight();
                hideEmotionLayout(true);
                unlockContentHeightDelayed();
            } else if (isSoftInputShown()) {
                lockContentHeight();
                showEmotionLayout();
                unlockContentHeightDelayed();
            } else {
                showEmotionLayout();
            }
        });
        return this;
    }

    public EmotionKeyboard build() {
        // ADJUST_RESIZE shrinks the window for the keyboard, which is what getSoftInputHeight
        // measures through the visible frame. STATE_ALWAYS_HIDDEN keeps the keyboard closed when
        // the window gains focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    /**
     * 返回键：表情面板显示时将其收起并返回 true，否则返回 false
     */
    public boolean interceptBackPress() {
        if (isEmotionShown()) {
            // Back hides the panel without bringing up the keyboard.
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    private boolean isEmotionShown() {
        return emotionLayout.getVisibility() == View.VISIBLE;
    }

    private void showEmotionLayout() {
        // Measured before hideSoftInput, so an open keyboard gives its own height. Otherwise the
        // last saved height is used, or 250dp (750px at density 3) if none was saved.
        int height = getSoftInputHeight();
        if (height <= 0) {
            float density = activity.getResources().getDisplayMetrics().density;
            height = preferences.getInt(KEY_SOFT_INPUT_HEIGHT, (int) (DEFAULT_PANEL_HEIGHT_DP * density));
        }
        hideSoftInput();
        ViewGroup.LayoutParams params = emotionLayout.getLayoutParams();
        params.height = height;
        emotionLayout.setLayoutParams(params);
        emotionLayout.setVisibility(View.VISIBLE);
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        emotionLayout.setVisibility(View.GONE);
        if (showSoftInput) {
            showSoftInput();
        }
    }

    /**
     * Fixes the content at its current height (and drops a LinearLayout weight) while the
     * keyboard and the panel swap places.
     */
    private void lockContentHeight() {
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (!contentLocked) {
            // The original height and weight are saved only on the first lock; see contentLocked.
            lockedHeight = params.height;
            if (params instanceof LinearLayout.LayoutParams) {
                lockedWeight = ((LinearLayout.LayoutParams) params).weight;
            }
        }
        contentLocked = true;
        // Fixes the content at its current pixel height, and sets weight to 0 so a LinearLayout
        // uses that height instead of sharing out leftover space.
        params.height = contentView.getHeight();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = 0f;
        }
        contentView.setLayoutParams(params);
    }

    private void unlockContentHeightDelayed() {
        // Runs on the UI thread 200 ms later. It restores the saved height and weight and clears
        // contentLocked, so the next lock saves fresh values.
        editText.postDelayed(() -> {
            contentLocked = false;
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            params.height = lockedHeight;
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).weight = lockedWeight;
            }
            contentView.setLayoutParams(params);
        }, 200L);
    }

    private void showSoftInput() {
        editText.requestFocus();
        // Posted, so the request runs after the current event has been handled and focus is in
        // place.
        editText.post(() -> inputManager.showSoftInput(editText, 0));
    }

    private void hideSoftInput() {
        // A null edit text is skipped, so build() works even before bindToEditText.
        if (editText != null) {
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private boolean isSoftInputShown() {
        return getSoftInputHeight() > 0;
    }

    /**
     * Height the soft keyboard covers now (0 when hidden): the window height below the visible
     * frame, less the navigation bar. A positive height is saved for the panel.
     */
    private int getSoftInputHeight() {
        Rect visible = new Rect();
        View decorView = activity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(visible);
        // Root height minus the bottom of the visible frame; for example, root 2340 and visible
        // bottom 1500 give 840.
        int height = decorView.getRootView().getHeight() - visible.bottom;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // Worked case: a real height of 2340 against a usable height of 2214 takes 126 off, so 840
        // becomes 714.
        if (metrics.heightPixels > usableHeight) {
            height -= metrics.heightPixels - usableHeight;
        }
        if (height > 0) {
            // Every call that finds a positive height overwrites the saved value, including the
            // isSoftInputShown check made by the emotion button.
            preferences.edit().putInt(KEY_SOFT_INPUT_HEIGHT, height).apply();
        }
        return height;
    }
}

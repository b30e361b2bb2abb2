package com.project.base.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.project.base.R;

/**
 * Full-screen popup over a dimmed page with a message, 取消 and 确定. It shows as soon as it is
 * made. 确定 calls the listener and leaves the popup open (callers dismiss it when their request
 * succeeds); 取消 dismisses it.
 */
public class ConfirmPopup extends PopupWindow {

    /**
     * The message of the information variant, which has no listener: its one caller,
     * MeCovSuActivity, shows it for "兑换的课程在哪里?", and the redeemed courses are listed in
     * 兑换记录 (CovRecordActivity, the redeem screen's right button).
     */
    private static final String INFO_MESSAGE = "兑换的课程可在“兑换记录”中查看";

    public ConfirmPopup(Context context, View parent, String message, View.OnClickListener listener) {
        this(context, parent, null, message, listener);
    }

    /**
     * @param title shown above the message when not null
     */
    public ConfirmPopup(Context context, View parent, String title, String message, View.OnClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.widget_confirm_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View view = getContentView();
        TextView titleView = view.findViewById(R.id.confirm_title);
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.confirm_message)).setText(message);
        View cancel = view.findViewById(R.id.confirm_cancel);
        cancel.setOnClickListener(v -> dismiss());
        // Without a listener it is an information popup: only 确定, which closes it.
        cancel.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.confirm_ok).setOnClickListener(listener == null ? v -> dismiss() : listener);
        setBackgroundDrawable(new ColorDrawable(0));
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Information popup with a fixed message and one button.
     */
    public ConfirmPopup(Context context, View parent) {
        this(context, parent, null, INFO_MESSAGE, null);
    }
}

package com.project.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.project.base.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.session.ShareCallback;

/**
 * Bottom sheet with the share targets 微信 and 朋友圈. A tap on a target closes the sheet and hands
 * the target to the callback as {@code onShare(index, platform)}, index 0 for 微信 and 1 for 朋友圈.
 */
public class ShareDialog {

    private ShareCallback callback;

    public void initialize(ShareCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.widget_share_dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        bindTarget(dialog, R.id.share_weixin, 0, SHARE_MEDIA.WEIXIN);
        bindTarget(dialog, R.id.share_weixin_circle, 1, SHARE_MEDIA.WEIXIN_CIRCLE);
        dialog.findViewById(R.id.share_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void bindTarget(Dialog dialog, int viewId, int index, SHARE_MEDIA platform) {
        View target = dialog.findViewById(viewId);
        target.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onShare(index, platform);
            }
        });
    }
}

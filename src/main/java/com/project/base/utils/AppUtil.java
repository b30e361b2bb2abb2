package com.project.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class AppUtil {
    private static long lastClickTime;

    /**
     * 校验输入框中的手机号，不正确时提示
     */
    public static boolean checkPhone(EditText editText) {
        String phone = editText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return false;
        }
        if (!isPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号");
            return false;
        }
        return true;
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && Pattern.matches("^1\\d{10}$", phone);
    }

    /**
     * 防止重复点击：距上次允许的点击超过 interval 毫秒才允许
     */
    public static synchronized boolean isClickAllowed(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * 是否含有表情，如 [微笑]
     */
    public static boolean containsEmotion(String text) {
        return text != null && Pattern.compile("\\[[^\\[\\]]+\\]").matcher(text).find();
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 网络视频的第一帧
     */
    public static Bitmap getVideoThumbnail(Context context, String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<>());
            return retriever.getFrameAtTime();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}

/*
 * Static helpers that pages call directly: input checks that toast on failure, a shared click
 * throttle, HTML scanning for image and video addresses, file-size, colour and version formatting,
 * media-store saving, and session teardown. Session teardown clears the PrefsManager login keys
 * before relaunching LoginActivity in a fresh task. The only mutable state is lastClickTime, a
 * single timestamp shared by every caller of isClickAllowed, so a click allowed on one view blocks
 * clicks on any other view for the interval. The precompiled tag patterns find each opening tag,
 * and SRC then pulls the first src value out of it.
 */
package com.project.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.project.base.activity.LoginActivity;
import com.project.base.app.MyApp;
import com.project.base.bean.IsUsLoginBean;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.session.PrefsManager;

/**
 * 通用工具
 */
public class AppUtil {
    /**
     * Time of the last allowed click from SystemClock.elapsedRealtime, not wall-clock time, so
     * changing the device clock cannot block or unblock clicks; 0 means no click has been allowed
     * yet.
     */
    private static long lastClickTime;
    private static final Pattern IMG_TAG = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern VIDEO_TAG = Pattern.compile("<video\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern SOURCE_TAG = Pattern.compile("<source\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * Captures a src value whether it is double-quoted, single-quoted or bare, stopping at a
     * quote, whitespace or '>': both src='a.png' and src=a.png width=1 give a.png.
     */
    private static final Pattern SRC = Pattern.compile("\\bsrc\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);
    /** 最近一次的播放进度（百分比）存放的键 */
    private static final String KEY_PLAY_PERCENT = "playPercent";

    /**
     * 校验输入框中的手机号，不正确时提示
     */
    public static boolean checkPhone(EditText editText) {
        // Trimmed first, so surrounding spaces neither count as input nor fail the pattern.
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
        // Requires exactly eleven digits with a leading 1: a 1 followed by ten digits passes,
        // while ten digits in total or a +86 prefix fails.
        return phone != null && Pattern.matches("^1\\d{10}$", phone);
    }

    /**
     * 防止重复点击：距上次允许的点击超过 interval 毫秒才允许
     */
    public static synchronized boolean isClickAllowed(long interval) {
        long now = SystemClock.elapsedRealtime();
        // Rejected clicks do not move lastClickTime, so the window is measured from the last
        // allowed click: with interval 500, clicks at 0, 300 and 600 ms are allowed, rejected and
        // allowed.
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
        // Needs at least one character between the brackets and none of them a bracket, so "[]"
        // does not count while "a[b]" does.
        return text != null && Pattern.compile("\\[[^\\[\\]]+\\]").matcher(text).find();
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 网络视频的第一帧
     */
    public static Bitmap getVideoThumbnail(Context context, String url) {
        return getVideoThumbnail(url);
    }

    /**
     * 网络视频的第一帧，如 WebView 中视频的封面
     */
    public static Bitmap getVideoThumbnail(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The empty header map selects the overload for network addresses; the call reads the
            // remote file and blocks the calling thread while it does.
            retriever.setDataSource(url, new HashMap<>());
            // With no time given, the retriever picks a representative frame, which can be null if
            // none is decoded; an exception from setDataSource still reaches the caller after
            // release runs.
            return retriever.getFrameAtTime();
        } finally {
            try {
                // release runs on success and failure alike, and its own exception is swallowed so
                // it cannot replace the result or the original exception.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 收起软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Without a focused view, the decor view still supplies the window token that
            // hideSoftInputFromWindow needs.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 路径非空且文件（或目录）存在
     */
    public static boolean isValidPath(String path) {
        // Directories count too, since only exists() is checked.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 给 ImageView 当前的图片着色（colorRes 为颜色资源）。着色的是图片的副本，
     * 之后 setImageResource 会换回原图。
     */
    public static void tintImage(ImageView imageView, int colorRes) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        // mutate gives this ImageView its own drawable state, so other views showing the same
        // resource are not tinted.
        drawable = drawable.mutate();
        drawable.setTint(imageView.getContext().getColor(colorRes));
        imageView.setImageDrawable(drawable);
    }

    /**
     * 把 drawableRes 着色为 colorRes 后设给 imageView
     */
    public static void tintImage(ImageView imageView, Context context, int drawableRes, int colorRes) {
        // Mutated like the one-argument version, so the shared resource stays untinted elsewhere.
        Drawable drawable = context.getDrawable(drawableRes).mutate();
        drawable.setTint(context.getColor(colorRes));
        imageView.setImageDrawable(drawable);
    }

    /**
     * html 中所有 img 的地址，按出现顺序（与页面脚本给图片的编号一致；没有 src 的记为 ""）
     */
    public static List<String> getImageUrls(String html) {
        List<String> urls = new ArrayList<>();
        if (html == null) {
            return urls;
        }
        Matcher tag = IMG_TAG.matcher(html);
        while (tag.find()) {
            Matcher src = SRC.matcher(tag.group());
            // The "" placeholder keeps list indexes aligned with img positions: three tags where
            // the second has no src give [a, "", c].
            urls.add(src.find() ? src.group(1) : "");
        }
        return urls;
    }

    /**
     * html 中所有 video 的地址（video 的 src，没有时取其中第一个 source 的 src），按出现顺序；
     * 一个也没有时返回 null
     */
    public static String[] getVideoUrls(String html) {
        if (html == null) {
            return null;
        }
        List<String> urls = new ArrayList<>();
        Matcher tag = VIDEO_TAG.matcher(html);
        while (tag.find()) {
            Matcher src = SRC.matcher(tag.group());
            // A src on the video tag itself wins; only when it is absent are the video's source
            // children searched.
            if (src.find()) {
                urls.add(src.group(1));
                continue;
            }
            // Children are searched only up to this video's closing tag, matched
            // case-insensitively through the lowercase copy, or to the end of the html when the
            // tag is never closed, so a later video's source is not picked up.
            int end = html.toLowerCase(Locale.ROOT).indexOf("</video", tag.end());
            Matcher source = SOURCE_TAG.matcher(html.substring(tag.end(), end < 0 ? html.length() : end));
            // Only the first source tag is used, and a video with neither src nor a usable source
            // adds nothing, so unlike getImageUrls the indexes need not match video positions.
            if (source.find()) {
                Matcher sourceSrc = SRC.matcher(source.group());
                if (sourceSrc.find()) {
                    urls.add(sourceSrc.group(1));
                }
            }
        }
        // Returns null rather than an empty array when nothing was found.
        return urls.isEmpty() ? null : urls.toArray(new String[0]);
    }

    /**
     * 文件大小（字节），文件不存在时为 0
     */
    public static long getFileSize(File file) {
        return file.exists() ? file.length() : 0;
    }

    /**
     * 如 512 → "512.00B"，1536 → "1.50KB"，还有 MB、GB
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            // Locale.US pins '.' as the decimal separator whatever the device language; thresholds
            // are powers of 1024, so 5242880 falls in the MB branch as "5.00MB".
            return String.format(Locale.US, "%.2fB", (double) size);
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }

    /**
     * color 换成透明度 ratio（0 全透明，1 不透明）
     */
    public static int getAlphaColor(int color, float ratio) {
        // ratio is clamped to [0, 1] and scaled to 0–255, so 0.5 becomes round(127.5) = 128; any
        // alpha already in color is discarded.
        int alpha = Math.round(Math.max(0f, Math.min(1f, ratio)) * 255);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * 图片存入系统相册
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // A millisecond timestamp keeps file names distinct, and the .jpg name matches the JPEG
        // compression below.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = context.getContentResolver();
        // A null uri means the media store created no row, and nothing is written.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // Quality 100 is the JPEG maximum; try-with-resources closes the stream, and an
            // IOException is only printed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务器告知登录已失效：清除本地登录信息，提示并打开登录页
     */
    public static void handleLoginStatus(IsUsLoginBean bean, Activity activity) {
        // The login state, token and user id are cleared before the login page opens, so nothing
        // started afterwards still sees the old session.
        PrefsManager.setLoginState(false);
        PrefsManager.removeKey(PrefsManager.KEY_TOKEN);
        PrefsManager.removeKey(PrefsManager.KEY_USER_ID);
        ToastUtils.show("登录已失效，请重新登录");
        // Without an activity, the application context is used, which works because of NEW_TASK
        // below.
        Context context = activity != null ? activity : MyApp.getInstance();
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every page in the current task, so Back from
        // the login page cannot return to pages of the expired session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 比较版本号，如 "1.2.10" 与 "1.2.9"：first 较新返回 1，较旧返回 -1，相同返回 0
     */
    public static int compareVersion(String first, String second) {
        // null is treated as an empty string, and parts missing on either side count as 0, so
        // "1.2" equals "1.2.0".
        String[] a = (first == null ? "" : first).split("\\.");
        String[] b = (second == null ? "" : second).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Parts are compared as numbers, so 10 beats 9 where a string compare would not; the
            // first part that differs decides the result.
            int result = Long.compare(versionPart(a, i), versionPart(b, i));
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    private static long versionPart(String[] parts, int index) {
        // Non-digits are dropped before parsing, so "0-beta" and "rc" both read as 0; a part too
        // long for a long makes parseLong throw NumberFormatException.
        String digits = index < parts.length ? parts[index].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the result is an empty string rather than
            // null.
            return "";
        }
    }

    /**
     * 本应用在应用市场的地址
     */
    public static String getDownloadUrl(Context context) {
        // A market: address opens the installed store app; startDownload reports when no app can
        // handle it.
        return "market://details?id=" + context.getPackageName();
    }

    /**
     * 打开下载地址（应用市场或浏览器）
     */
    public static void startDownload(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets this start from a non-activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("未找到可以打开下载地址的应用");
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 包名、版本、机型和系统版本，供日志使用
     */
    public static String getDebugInfo(Context context) {
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Gives a version such as "2.1.0(210)"; if the lookup fails, version stays empty and
            // the rest of the line is still built.
            version = info.versionName + "(" + info.getLongVersionCode() + ")";
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return context.getPackageName() + " " + version + ", " + Build.MANUFACTURER + " " + Build.MODEL
                + ", Android " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")";
    }

    /**
     * 除法，保留一位小数并去掉末尾的 0，如 7200000 / 3600000 → "2"，5400000 / 3600000 → "1.5"
     */
    public static String divide(long dividend, int divisor) {
        // Uses scale 1 with HALF_UP, so 1250 / 1000 gives 1.25 and then "1.3". stripTrailingZeros
        // turns 2.0 into 2, and toPlainString keeps 20 from printing as 2E+1. A divisor of 0
        // throws ArithmeticException.
        return BigDecimal.valueOf(dividend).divide(BigDecimal.valueOf(divisor), 1, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * 时间选择器选中的时间 → yyyy-MM-dd HH:mm
     */
    public static String formatDate(Date date) {
        // A new SimpleDateFormat is built for each call because that class is not thread-safe; the
        // device time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 下载地址中的空格、中文等转义，保留地址本身的结构和已有的 %xx
     */
    public static String formatUrl(String url) {
        // The allowed set leaves reserved URL characters and '%' unchanged, so an existing %20 is
        // not encoded again. A space becomes %20, and Chinese characters become UTF-8 percent
        // escapes.
        return url == null ? "" : Uri.encode(url.trim(), ":/?#[]@!$&'()*+,;=%");
    }

    /**
     * 铺满文字的水印背景，文字斜向重复排列
     */
    public static Drawable createWatermark(String text) {
        return new WatermarkDrawable(text);
    }

    /**
     * 输入框只读
     */
    public static void disableEdit(EditText editText) {
        // Both focus flags are cleared, so neither touch nor keyboard navigation can focus the
        // field; text can still be set from code.
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setCursorVisible(false);
    }

    /**
     * 白色状态栏、深色图标，内容不延伸到状态栏下
     */
    public static void initStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.WHITE);
        // This call replaces every system UI flag with this one, dropping any
        // layout-behind-status-bar flags set earlier.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 记下最近一次的播放进度（百分比）
     */
    public static void savePlayPercent(int percent) {
        // Stored under one fixed key, so each call overwrites the previous value.
        PrefsManager.saveInt(KEY_PLAY_PERCENT, percent);
    }

    /**
     * Paints the text in a rotated grid across whatever bounds its host gives it.
     */
    private static class WatermarkDrawable extends Drawable {
        private final String text;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Uses the system density, so the sizes below are in dp whichever context shows the
         * drawable.
         */
        private final float density = Resources.getSystem().getDisplayMetrics().density;

        WatermarkDrawable(String text) {
            this.text = text == null ? "" : text;
            // Translucent black paint with 14 dp text.
            paint.setColor(0x22000000);
            paint.setTextSize(14 * density);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // Columns are spaced by the text width plus a 48 dp gap, and rows are 64 dp apart.
            float columnStep = paint.measureText(text) + 48 * density;
            float rowStep = 64 * density;
            // The grid spans a full diagonal on every side of the center, more than the
            // half-diagonal a rotated canvas needs, so no corner is left blank; for 1080×1920
            // bounds, reach is about 2203 px.
            float reach = (float) Math.hypot(bounds.width(), bounds.height());
            canvas.save();
            // Rotating about the center tilts the rows by 30 degrees; save and restore keep the
            // rotation from affecting later drawing on the same canvas.
            canvas.rotate(-30, bounds.exactCenterX(), bounds.exactCenterY());
            for (float y = bounds.exactCenterY() - reach; y < bounds.exactCenterY() + reach; y += rowStep) {
                for (float x = bounds.exactCenterX() - reach; x < bounds.exactCenterX() + reach; x += columnStep) {
                    canvas.drawText(text, x, y, paint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            // invalidateSelf asks the host to redraw with the new paint settings.
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

/*
 * Configures an AliyunVodPlayerView for an Activity and routes the player's UI events back into
 * that Activity. The constructor stores the view in a static field that every static helper and
 * nested listener reads. It also applies playback defaults and registers lifecycle callbacks that
 * clear the field when the supplying Activity is destroyed. The brightness, network and more-click
 * listeners hold their Activity weakly and forward an event to the static helpers only while that
 * Activity is still reachable. Brightness changes are written both to the Activity window, as a
 * 0–255 value scaled to a fraction, and back to the player, so the two stay in step.
 * adjustLayoutForOrientation reads the current orientation on each call and resizes the player's
 * LinearLayout params to match it.
 */
package com.project.base.listener;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.aliyun.player.IPlayer;
import com.aliyun.utils.VcPlayerLog;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.gesturedialog.BrightnessDialog;
import com.aliyun.vodplayerview.view.more.AliyunShowMoreValue;
import com.aliyun.vodplayerview.view.more.ShowMoreView;
import com.aliyun.vodplayerview.view.more.SpeedValue;
import com.aliyun.vodplayerview.view.tipsview.ErrorInfo;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.project.base.R;
import com.project.base.utils.AppUtil;

import java.lang.ref.WeakReference;

/**
 * 阿里云播放器的监听
 */
public class AliYunListener {

    /**
     * Holds the view passed to the most recent constructor call, for every instance. It becomes
     * null when that call's Activity is destroyed, unless a later constructor call has already
     * replaced it, so readers must allow for null.
     */
    public static AliyunVodPlayerView player;

    /**
     * @param activity         Activity
     * @param playerView AliyunVodPlayerView
     */
    public AliYunListener(Activity activity, AliyunVodPlayerView playerView) {
        player = playerView;
        this.activity = activity;
        // The shared player is cleared when the Activity that supplied it is destroyed.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // These callbacks run for every Activity in the application, so only the Activity
                // that built this instance may clear state. The inner check stops an older
                // Activity's destruction from nulling a player set by a newer instance.
                if (a == activity) {
                    if (player == playerView) {
                        player = null;
                    }
                    // Unregistering stops the application from keeping this callback, and through
                    // it the Activity and view, after the Activity is gone.
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });

        // The external storage path is used only to build the directory argument for the cache
        // call below, which passes false and so leaves caching off.
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        //设置缓存（未启用）
        playerView.setPlayingCache(false, sdDir + "/test_save_cache", 60 * 60, 300);
        //保持屏幕常亮
        playerView.setKeepScreenOn(true);
        //设置主题
        playerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        //设置是否自动播放
        playerView.setAutoPlay(true);
        //禁用native日志
        playerView.disableNativeLog();
        //初始亮度与当前Activity的亮度一致
        playerView.setScreenBrightness(BrightnessDialog.getActivityBrightness(activity));
    }

    /**
     * Updates only the window brightness; each caller pushes the same value to the player
     * separately.
     */
    public static void syncBrightness(Activity activity, int brightness) {
        setActivityBrightness(activity, brightness);
    }


    /**
     * 获取播放器
     */
    public static AliyunVodPlayerView getPlayer() {
        return player;
    }

    /**
     * 处理网络断开
     */
    public static void handleNetUnConnected() {
        showNoNetworkTip();
    }

    /**
     * 亮度调节监听器，这里只进行亮度的同步
     */
    public static class BrightnessChangeListener implements AliyunVodPlayerView.OnScreenBrightnessListener {

        public WeakReference<Activity> activityRef;

        public BrightnessChangeListener(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onScreenBrightness(int brightness) {
            // A null result means the Activity has been collected, and the event is dropped.
            // Otherwise the window and the player receive the same brightness value.
            Activity activity = activityRef.get();
            if (activity != null) {
                syncBrightness(activity, brightness);
                if (getPlayer() != null) {
                    // getPlayer() returns null once the Activity that set the shared view has been
                    // destroyed.
                    getPlayer().setScreenBrightness(brightness);
                }
            }
        }
    }

    /**
     * 播放错误监听器
     */
    public static class PlayerErrorListener implements IPlayer.OnErrorListener{
        public WeakReference<Activity> activityRef;

        public PlayerErrorListener(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(com.aliyun.player.bean.ErrorInfo errorInfo) {
            Activity activity = activityRef.get();
        }
    }

    /**
     * 网络状态变化监听器
     */
    public static class NetStateListener implements AliyunVodPlayerView.NetConnectedListener {

        public WeakReference<Activity> activityRef;

        public NetStateListener(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onNetUnConnected() {
            // Network events are ignored once the weakly held Activity is gone.
            Activity activity = activityRef.get();
            if (activity != null) {
                handleNetUnConnected();
            }
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            Activity activity = activityRef.get();
            if (activity != null) {
                handleReNetConnected(isReconnect);
            }
        }
    }

    /**
     * 处理网络重新连接
     */
    public static void handleReNetConnected(boolean isReconnect) {
        hideNetTip(isReconnect);
    }

    /**
     * 点击更多的监听器
     */
    public static class MoreClickListener implements ControlView.OnShowMoreClickListener {

        public WeakReference<Activity> activityRef;

        public MoreClickListener(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void showMore() {
            Activity activity = activityRef.get();
            if (activity != null && AppUtil.isClickAllowed(1000)) {
                openMoreDialog(activity);
            }
        }
    }

    /**
     * 打开更多dialog
     */
    public static void openMoreDialog(Activity activity) {
        showMoreDialog(activity);
    }

    /**
     * Strong reference to the constructor's Activity. adjustLayoutForOrientation needs it for the
     * configuration, the window and the screen width.
     */
    public Activity activity;

    /**
     * 根据横竖屏调整播放器布局
     */
    public void adjustLayoutForOrientation() {
        // Does nothing when the shared player has already been cleared.
        if (player != null) {
            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                player.setSystemUiVisibility(View.VISIBLE);
                // The cast requires the player's parent to be a LinearLayout; any other parent
                // throws ClassCastException. The params object is changed in place.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) player.getLayoutParams();
                // Gives a 16:9 box spanning the screen width. For example, a width of 1080 gives
                // 1080 × 9 / 16 = 607.5, which truncates to 607.
                layoutParams.height = (int) (((float) ScreenUtils.getWidth(activity)) * 9f / 16);
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // On devices matched by isStrangeDevice, the window and system UI flags are left
                // unchanged, but the player is still stretched to fill its parent below.
                if (!isStrangeDevice()) {
                    activity.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    // Hides the status and navigation bars with sticky immersive mode. The layout
                    // flags let the content lay out as if those bars were absent.
                    player.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) player.getLayoutParams();
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            }
        }
    }

    /**
     * 判断是否奇怪的设备，此类设备横屏时不设置全屏
     */
    private boolean isStrangeDevice() {
        // Compares Build.DEVICE case-insensitively. The last two entries match only when
        // Build.MANUFACTURER also matches.
        boolean isStrangeDevice = ("mx5".equalsIgnoreCase(android.os.Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(android.os.Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(android.os.Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(android.os.Build.DEVICE)
                || "hermes".equalsIgnoreCase(android.os.Build.DEVICE)
                || ("V4".equalsIgnoreCase(android.os.Build.DEVICE) && "Meitu".equalsIgnoreCase(android.os.Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(android.os.Build.DEVICE) && "Meizu".equalsIgnoreCase(android.os.Build.MANUFACTURER)));

        // Logs the device and the result at error level on every call.
        VcPlayerLog.e("devcheck ", " Build.Device = " + android.os.Build.DEVICE + " , isStrange = " + isStrangeDevice);
        return isStrangeDevice;
    }

    /**
     * 断网时的提示信息
     */
    public static void showNoNetworkTip() {
        ErrorInfo errorInfo = ErrorInfo.UnConnectInternet;
    }

    public static void setActivityBrightness(Activity activity, int v) {
        Window localWindow = activity.getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // Scales the 0–255 input to the window's 0–1 brightness. For example, 128 becomes 128 /
        // 255 ≈ 0.502, and 255 becomes 1.0.
        float f = v / 255.0F;
        localLayoutParams.screenBrightness = f;
        // Passing the modified attributes back through setAttributes is what makes the window
        // apply the new brightness.
        localWindow.setAttributes(localLayoutParams);
    }

    /**
     * 显示更多
     */
    public static void showMoreDialog(Activity act) {
        // Seeds the dialog from the shared player's current speed and volume. Those reads
        // dereference player, so it must be non-null when this is called.
        AlivcShowMoreDialog showMoreDialog = new AlivcShowMoreDialog(act);
        AliyunShowMoreValue value = new AliyunShowMoreValue();
        value.setSpeed(player.getCurrentSpeed());
        // The volume is truncated to an int for the value object.
        value.setVolume((int) player.getCurrentVolume());
        ShowMoreView showMoreView = new ShowMoreView(act, value);
        showMoreDialog.setContentView(showMoreView);
        showMoreDialog.show();
        // Maps the four speed radio buttons to SpeedValue constants; any other checked id leaves
        // the speed unchanged.
        showMoreView.setOnSpeedCheckedChangedListener((group, checkedId) -> {
            if (checkedId == R.id.rb_speed_normal) {
                player.changeSpeed(SpeedValue.One);
            } else if (checkedId == R.id.rb_speed_onequartern) {
                player.changeSpeed(SpeedValue.OneQuartern);
            } else if (checkedId == R.id.rb_speed_onehalf) {
                player.changeSpeed(SpeedValue.OneHalf);
            } else if (checkedId == R.id.rb_speed_twice) {
                player.changeSpeed(SpeedValue.Twice);
            }
        });
        if (player != null) {
            showMoreView.setBrightness(player.getScreenBrightness());
        }
        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {
            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // Applies the seek progress to both the window and the player, the same pairing
                // that BrightnessChangeListener uses.
                syncBrightness(act, progress);
                if (getPlayer() != null) {
                    getPlayer().setScreenBrightness(progress);
                }
            }

            @Override
            public void onStop(SeekBar seekBar) {
            }
        });
        if (player != null) {
            showMoreView.setVoiceVolume(player.getCurrentVolume());
        }
        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {
            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // Divides by 100, so a progress of 50 sets volume 0.5; this treats the seek bar as
                // running from 0 to 100.
                getPlayer().setCurrentVolume(progress / 100f);
            }

            @Override
            public void onStop(SeekBar seekBar) {
            }
        });
    }

    /**
     * 重新连接网络后的处理
     */
    public static void hideNetTip(boolean isReconnect) {
        ErrorInfo info = ErrorInfo.Normal;
    }
}

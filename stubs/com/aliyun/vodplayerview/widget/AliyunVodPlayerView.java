// Stand-in for the Aliyun player-view module AliyunVodPlayerView: holds a source and the player settings; not the real player, it decodes and fetches nothing.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.more.SpeedValue;

import java.io.IOException;

/**
 * A black box showing the title. Setting a source prepares it: on the main thread the prepared
 * listener is told, and with auto play on, playback counts as started. The length is read from a
 * local file's metadata, and the position moves only when seeking.
 */
public class AliyunVodPlayerView extends RelativeLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView titleView;

    private UrlSource localSource;
    private VidAuth authInfo;
    private boolean autoPlay;
    private boolean prepared;
    private boolean playing;
    private long position;
    private SpeedValue currentSpeed = SpeedValue.One;
    private float currentVolume = 1f;
    private int screenBrightness;
    private Theme theme;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private boolean nativeLogEnabled = true;
    private boolean moreButtonShown;
    private boolean seekBarTouchable = true;
    private boolean playingCacheEnabled;
    private String playingCacheDir;
    private int playingCacheMaxDuration;
    private long playingCacheMaxSize;

    private IPlayer.OnPreparedListener onPreparedListener;
    /**
     * This stub only stores the completion and error listeners and never calls them, since nothing
     * plays; the real view's player calls them when playback ends or fails.
     */
    private IPlayer.OnCompletionListener onCompletionListener;
    private IPlayer.OnErrorListener onErrorListener;
    private IPlayer.OnInfoListener onInfoListener;
    /**
     * This listener and the ones below are only kept here, and no control, gesture or network
     * change ever calls them, unlike the real view, which calls them from its buttons, gestures
     * and network watching.
     */
    private ControlView.OnShowMoreClickListener onShowMoreClickListener;
    private ControlView.OnShowHearBackClickListener onShowHearBackClickListener;
    private OnPlayStateBtnClickListener onPlayStateBtnClickListener;
    private OnScreenBrightnessListener onScreenBrightnessListener;
    private NetConnectedListener netConnectedListener;
    private OnPlayerViewClickListener onPlayerViewClickListener;

    public enum Theme {
        Blue
    }

    public enum PlayViewType {
        ImageBack, ImageFullBack, ImageSmallMore
    }

    public interface OnPlayerViewClickListener {
        void onClick(AliyunScreenMode screenMode, PlayViewType viewType, ImageView imageView);
    }

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(int playerState);
    }

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLocalSource(UrlSource source) {
        localSource = source;
        authInfo = null;
        if (!TextUtils.isEmpty(source.getTitle())) {
            setTitle(source.getTitle());
        }
        prepare();
    }

    public void setAuthInfo(VidAuth vidAuth) {
        authInfo = vidAuth;
        localSource = null;
        if (!TextUtils.isEmpty(vidAuth.getTitle())) {
            setTitle(vidAuth.getTitle());
        }
        prepare();
    }

    private void prepare() {
        mainHandler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        position = 0;
        mainHandler.post(() -> {
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            if (autoPlay) {
                playing = true;
            }
        });
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    /**
     * This stub keeps the cache settings but caches nothing, while the real view passes them to
     * its player's cache.
     */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
        playingCacheEnabled = enable;
        playingCacheDir = saveDir;
        playingCacheMaxDuration = maxDuration;
        playingCacheMaxSize = maxSize;
    }

    public void disableNativeLog() {
        nativeLogEnabled = false;
    }

    public void setScreenBrightness(int screenBrightness) {
        this.screenBrightness = screenBrightness;
    }

    public int getScreenBrightness() {
        return screenBrightness;
    }

    /**
     * This stub only records the speed, where the real view sets it on its player.
     */
    public void changeSpeed(SpeedValue speed) {
        currentSpeed = speed;
    }

    public SpeedValue getCurrentSpeed() {
        return currentSpeed;
    }

    /** Volume from 0 to 1. */
    public void setCurrentVolume(float volume) {
        currentVolume = volume;
    }

    public float getCurrentVolume() {
        return currentVolume;
    }

    /** Length in milliseconds of a local source, as its file's metadata gives it; 0 otherwise. */
    public long getDuration() {
        if (localSource == null) {
            return 0;
        }
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(localSource.getUri());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    public long getCurrentPostion() {
        return position;
    }

    /** Moves to position (milliseconds) and reports the new position to the info listener. */
    public void realySeekToFunction(int position) {
        this.position = position;
        if (onInfoListener != null) {
            onInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition));
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    /** Plays again if the source is prepared and auto play is on. */
    public void onResume() {
        if (prepared && autoPlay) {
            playing = true;
        }
    }

    public void onStop() {
        playing = false;
    }

    /** Drops the source and any pending report. */
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        localSource = null;
        authInfo = null;
        prepared = false;
        playing = false;
    }

    /** True when the key is left to the caller; this stand-in has no controls, so always. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * This stub only records the mode and ignores isReverse, unlike the real view, which also
     * resizes itself and turns the screen for full screen.
     */
    public void changeScreenMode(AliyunScreenMode screenMode, boolean isReverse) {
        this.screenMode = screenMode;
    }

    public void showButtonMore() {
        moreButtonShown = true;
    }

    public void isSeekBarTouchViews(boolean touchable) {
        seekBarTouchable = touchable;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener listener) {
        onShowMoreClickListener = listener;
    }

    public void setOnShowHearClickListener(ControlView.OnShowHearBackClickListener listener) {
        onShowHearBackClickListener = listener;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        onPlayStateBtnClickListener = listener;
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener listener) {
        onScreenBrightnessListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        netConnectedListener = listener;
    }

    public void setmOnPlayerViewClickListener(OnPlayerViewClickListener listener) {
        onPlayerViewClickListener = listener;
    }
}

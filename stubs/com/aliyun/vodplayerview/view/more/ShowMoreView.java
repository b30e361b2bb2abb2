// Stand-in for the Aliyun player-view module ShowMoreView: the speed, brightness and volume sheet; not the real player.
package com.aliyun.vodplayerview.view.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

/**
 * Inflates res/layout/alivc_show_more.xml, whose speed buttons carry the ids rb_speed_normal,
 * rb_speed_onequartern, rb_speed_onehalf and rb_speed_twice. Brightness runs 0-255, volume 0-100.
 */
public class ShowMoreView extends FrameLayout {
    private final RadioGroup speedGroup;
    private final SeekBar lightSeekBar;
    private final SeekBar voiceSeekBar;

    public interface OnLightSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    public interface OnVoiceSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    /** Opens with the speed of value checked and its volume (a percentage) on the volume bar. */
    public ShowMoreView(Context context, AliyunShowMoreValue value) {
        super(context);
        int layout = getResources().getIdentifier("alivc_show_more", "layout", context.getPackageName());
        LayoutInflater.from(context).inflate(layout, this, true);
        // This stub finds its controls by view tag ("speed", "light", "voice"), and the speed
        // button below by its enum name, such as "Twice", where the module's view looks them up by
        // id. A layout lacking any of these tags makes the constructor throw a
        // NullPointerException.
        speedGroup = findViewWithTag("speed");
        lightSeekBar = findViewWithTag("light");
        voiceSeekBar = findViewWithTag("voice");
        View speedButton = speedGroup.findViewWithTag(value.getSpeed().name());
        speedGroup.check(speedButton.getId());
        voiceSeekBar.setProgress(value.getVolume());
    }

    /** checkedId is the id of the speed button, e.g. rb_speed_twice for 2x. */
    public void setOnSpeedCheckedChangedListener(RadioGroup.OnCheckedChangeListener listener) {
        speedGroup.setOnCheckedChangeListener(listener);
    }

    public void setBrightness(int brightness) {
        lightSeekBar.setProgress(brightness);
    }

    /** volume runs from 0 to 1. */
    public void setVoiceVolume(float volume) {
        voiceSeekBar.setProgress((int) (volume * 100));
    }

    public void setOnLightSeekChangeListener(OnLightSeekChangeListener listener) {
        lightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgress(seekBar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStart(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStop(seekBar);
            }
        });
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener listener) {
        voiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgress(seekBar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStart(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStop(seekBar);
            }
        });
    }
}

package com.easefun.polyv.cloudclassdemo.watch;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the Polyv cloud-class live room (a video SDK screen, not rebuilt here): it shows
 * which channel was opened and for whom, live or playback.
 */
public class PolyvCloudClassHomeActivity extends Activity {
    public static PolyvCloudClassHomeActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        TextView text = new TextView(this);
        text.setText((getIntent().getIntExtra("playback", 0) == 1 ? "回放 " : "直播 ")
                + getIntent().getStringExtra("channelId") + " " + getIntent().getStringExtra("viewerName"));
        setContentView(text);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }
}

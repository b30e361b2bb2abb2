/*
 * Opens the live classroom page for a channel. It passes the channel, replay video, live id and
 * playback flag as intent extras, together with the signed-in viewer's id and nickname.
 */
package com.project.base.utils;

import android.content.Context;
import android.content.Intent;

import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;

import app.session.PrefsManager;

/**
 * 进入直播间（保利威云课堂）
 */
public class ClassStartUtil {

    /**
     * @param channelId 直播频道号
     * @param vid       回放视频id，"0" 表示无
     * @param liveId    直播id
     * @param playback  1 回放，0 直播
     */
    public void startClass(Context context, String channelId, String vid, String liveId, int playback) {
        Intent intent = new Intent(context, PolyvCloudClassHomeActivity.class);
        intent.putExtra("channelId", channelId);
        intent.putExtra("vid", vid);
        intent.putExtra("liveId", liveId);
        intent.putExtra("playback", playback);
        // Viewer identity is read from the stored session at call time, not taken from parameters.
        intent.putExtra("viewerId", PrefsManager.getUserId());
        intent.putExtra("viewerName", PrefsManager.getUserNickName());
        // A non-activity context needs NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

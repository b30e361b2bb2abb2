/*
 * Checks two ways of starting playback. ClassInfoUtil asks the server for a video's play
 * credential and hands it to a JsonCallback. ClassStartUtil opens the Polyv live room for a
 * channel, and the room screen then shows that channel with the user's nickname.
 */
package com.project.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.lzy.okgo.model.Response;
import com.project.base.activity.LaunchActivity;
import com.project.base.bean.VideoPlayAuthBean;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.jifu.AppTest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import app.session.PrefsManager;

/** Starting a video (its play credential from the server) and a live room (the Polyv screen). */
public class LiveStartTest extends AppTest {

    @Test
    public void videoPlayAuthComesFromTheServer() {
        // store.add returns the new record's id, which the request below uses as the video id.
        int video = store.add("videos", Map.of("aliyunVideoId", "vid-abc"));
        LaunchActivity activity = start(LaunchActivity.class);
        List<VideoPlayAuthBean> answers = new ArrayList<>();
        ClassInfoUtil.requestVideoPlayAuth(activity, video, new JsonCallback<LzyResponse<VideoPlayAuthBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<VideoPlayAuthBean>> response) {
                answers.add(response.body().data);
            }
        });
        // The request is asynchronous, so the test polls until the callback has run.
        waitFor("the play credential", () -> !answers.isEmpty());
        assertEquals("vid-abc", answers.get(0).getAliyunVideoId());
        assertNotNull(answers.get(0).getPlayAuth());

        // video + 1 names no stored record, and the server's refusal surfaces as the "记录不存在"
        // toast.
        ClassInfoUtil.requestVideoPlayAuth(activity, video + 1, new JsonCallback<LzyResponse<VideoPlayAuthBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<VideoPlayAuthBean>> response) {
                answers.add(response.body().data);
            }
        });
        waitFor("the refusal", () -> "记录不存在".equals(toast()));
    }

    @Test
    public void liveRoomOpensWithItsChannel() {
        // The nickname set here appears in the live room's text below.
        PrefsManager.setUserNickName("小李");
        LaunchActivity activity = start(LaunchActivity.class);
        new ClassStartUtil().startClass(activity, "2368001", "0", "12", 0);
        // The room intent carries the channel id and the live id that were passed to startClass.
        Intent room = started(activity, PolyvCloudClassHomeActivity.class);
        assertEquals("2368001", room.getStringExtra("channelId"));
        assertEquals("12", room.getStringExtra("liveId"));
        // Starting the room screen with that intent makes the content's first child read "直播", the
        // channel and the nickname.
        PolyvCloudClassHomeActivity screen = start(PolyvCloudClassHomeActivity.class, room);
        android.view.ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals("直播 2368001 小李", ((TextView) content.getChildAt(0)).getText().toString());
    }
}

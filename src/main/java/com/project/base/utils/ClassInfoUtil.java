/*
 * Requests playback authorization for a video: the id is wrapped in a one-field JSON body and
 * posted to the aliyunVideoPlayAuth endpoint through HttpManager, and the caller's callback
 * receives the response.
 */
package com.project.base.utils;

import android.content.Context;

import com.project.base.bean.VideoPlayAuthBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ClassInfoUtil {

    public static void requestVideoPlayAuth(Context context, int videoId,
                                            JsonCallback<LzyResponse<VideoPlayAuthBean>> callback) {
        Map<String, String> params = new HashMap<>();
        // The id travels as a string, so videoId 7 produces the body {"id":"7"}.
        params.put("id", String.valueOf(videoId));
        JSONObject jsonObject = new JSONObject(params);
        HttpManager.getInstance().postRequestUpJson(
                UrlPaths.aliyunVideoPlayAuth,
                context,
                jsonObject.toString(),
                callback
        );
    }
}

/*
 * Sends course-detail requests to the server through the shared HttpManager and passes each result
 * to the listener that the caller supplies. Most methods put their string arguments into a
 * HashMap, wrap it in a JSONObject and post its text as the request body. The live-course lookup
 * instead sends the map as GET parameters. Listeners are called only from onSuccess, so when a
 * request fails no listener call is made by this code.
 */
package com.project.courses.model.impl;

import com.lzy.okgo.model.Response;
import com.project.base.bean.VideoPlayAuthBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.ToastUtils;
import com.project.courses.bean.CourseDetailsBean;
import com.project.courses.bean.LiveDetailsBean;
import com.project.courses.model.CourseDetailsModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 说明：课程详情
 */

public class ICourseDetailsModelImpl implements CourseDetailsModel {


    /**
     * Posts the user, the course and the isrequired and sourceform values to addKcUserCourseJoin.
     * The reply body is typed Object and never read, so the listener only learns that the call
     * succeeded.
     */
    @Override
    public void loadBuyCourse(final BuyCourseListener listener, String userId, String courseId,
                              String isrequired, String sourceform) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("courseId", courseId);
        map.put("isrequired",isrequired);
        map.put("sourceform",sourceform);
        JSONObject jsonObject = new JSONObject(map);


        HttpManager.getInstance().postRequestUpJson(UrlPaths.addKcUserCourseJoin, this, jsonObject.toString(), new JsonCallback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {
                listener.onComplete();
            }
        });
    }


    /**
     * Posts id and userId to getCourseDetails and hands the response's data field to the listener
     * without a null check, so the listener must cope with a null bean.
     */
    @Override
    public void loadCourseDetailsData(final CourseDetailsLoadListener listener, String id,String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("userId",userId);
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.getCourseDetails, this, jsonObject.toString(), new JsonCallback<LzyResponse<CourseDetailsBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CourseDetailsBean>> response) {
                listener.onComplete(response.body().data);

            }
        });

    }

    @Override
    public void loadCourseLiveDetailsData(final CourseLiveDetailsLoadListener listener, String id,String userId) {
        // The user key here is lowercase "userid", unlike the "userId" used by the POST methods in
        // this class; the key has to match what the endpoint reads.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("userid", userId);
        // Unlike the other methods, this one passes the map itself to GetRequets instead of
        // building a JSON string.
        HttpManager.getInstance().GetRequets(UrlPaths.getLiveBroadcastCourseById, this, map, new JsonCallback<LzyResponse<LiveDetailsBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<LiveDetailsBean>> response) {

                listener.onComplete(response.body().data);

            }
        });
    }

    @Override
    public void loadVideoPlayAuth(final VideoPlayAuthListener listener, String videoId) {
        HashMap<String, String> map = new HashMap<>();
        // The video id is sent under the key "id", not "videoId".
        map.put("id", videoId);
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.aliyunVideoPlayAuth, this, jsonObject.toString(), new JsonCallback<LzyResponse<VideoPlayAuthBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<VideoPlayAuthBean>> response) {
                // When data is null, the listener is not called and only a toast appears.
                // Prefixing "" turns a null message into the text "null" instead of passing null
                // to the toast.
                if (response.body().data != null){
                    listener.onComplete(response.body().data);
                } else {
                    ToastUtils.show("" + response.body().message);
                }
            }
        });
    }

    /**
     * 上传视频播放百分比
     * @param listener
     * @param userId 用户ID
     * @param videoId 视频ID
     * @param courseId 课程ID
     * @param playper 播放百分比
     * @param completedNum 观看时干总时长
     */
    @Override
    public void loadshowupdateUserVP(final UpdateUserVPLoadListener listener, String userId, String videoId, String courseId, String playper, String completedNum) {
        // All five values are sent as the strings passed in; nothing here converts them or
        // range-checks playper or completedNum.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("videoId", videoId);
        map.put("courseId",courseId);
        map.put("playper",playper);
        map.put("completedNum",completedNum);
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.updateKcUserVideoPlayper, this, jsonObject.toString(), new JsonCallback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {
                listener.onComplete();

            }
        });
    }
}

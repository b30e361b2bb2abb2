/*
 * Loads a course's comments and posts new ones by building JSON bodies and sending them through
 * HttpManager with this instance as tag. The first-page and further-page calls share loadComments
 * and differ only in which listener gets the list. Posting uses an Object-typed response and
 * reports success without any data.
 */
package com.project.courses.model.impl;

import com.lzy.okgo.model.Response;
import com.project.base.bean.CourseAllBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.courses.model.CourseCommentModel;

import app.session.PrefsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 说明：课程评论，与资讯评论共用评论接口
 */
public class ICourseCommentModelImpl implements CourseCommentModel {

    @Override
    public void loadCourseCommentData(final CourseCommentLoadListener listener, String courseId, int page, int pageSize) {
        // Success forwards only body().data; failure forwards the whole response to the listener's
        // generic onError.
        loadComments(courseId, page, pageSize, new JsonCallback<LzyResponse<List<CourseAllBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<CourseAllBean>>> response) {
                listener.onComplete(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<List<CourseAllBean>>> response) {
                listener.onError(response);
            }
        });
    }

    @Override
    public void loadMoreCommentData(final MoreCommentLoadListener listener, String courseId, int page, int pageSize) {
        // Same request as loadCourseCommentData, kept apart so appended pages reach their own
        // listener.
        loadComments(courseId, page, pageSize, new JsonCallback<LzyResponse<List<CourseAllBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<CourseAllBean>>> response) {
                listener.onComplete(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<List<CourseAllBean>>> response) {
                listener.onError(response);
            }
        });
    }

    /**
     * Posts to kcCourseReviewList with page and num as strings; page 3 with pageSize 20 sends
     * "page":"3" and "num":"20".
     */
    private void loadComments(String courseId, int page, int pageSize, JsonCallback<LzyResponse<List<CourseAllBean>>> callback) {
        Map<String, String> map = new HashMap<>();
        // The user id is read from PrefsManager here, whereas posting a comment takes it as a
        // parameter.
        map.put("userId", PrefsManager.getUserId());
        map.put("courseId", courseId);
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(pageSize));
        HttpManager.getInstance().postRequestUpJson(UrlPaths.kcCourseReviewList, this, new JSONObject(map).toString(), callback);
    }

    /**
     * cryptonym 为 1 时匿名发表
     */
    @Override
    public void loadCourseAddCommentData(final CourseAddCommentLoadListener listener, String userId, String courseId, String content, int cryptonym) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("courseId", courseId);
        map.put("content", content);
        // cryptonym is stringified, so 1 is sent as "1" and 0 as "0".
        map.put("cryptonym", String.valueOf(cryptonym));
        // onComplete takes no arguments, so the Object-typed response body is never read.
        HttpManager.getInstance().postRequestUpJson(UrlPaths.addKcCourseReviewList, this, new JSONObject(map).toString(),
                new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        listener.onComplete();
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        // Errors pass the whole response to the listener's generic onError.
                        listener.onError(response);
                    }
                });
    }
}

/*
 * Builds JSON request bodies for the course and lecturer lists and posts them through HttpManager,
 * unwrapping the data field of each successful LzyResponse for the caller's listener. The
 * first-page and further-page course calls share loadCourses and differ only in which listener
 * receives the result. Each request reads the root company id from PrefsManager at call time, and
 * the model instance itself is passed as the request tag.
 */
package com.project.courses.model.impl;

import com.lzy.okgo.model.Response;
import com.project.base.bean.CourseAllBean;
import com.project.base.bean.TeacherInfoList;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.courses.model.CourseAllModel;

import app.session.PrefsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 说明：全部课程与讲师列表
 */
public class ICourseAllModelImpl implements CourseAllModel {

    @Override
    public void loadCourseAllListData(final CourseAllOnLoadListener listener, int page, int pageSize, int classType, String name, String status) {
        // Wraps the listener so success passes only body().data and failure forwards the whole
        // response.
        loadCourses(page, pageSize, classType, name, status, new JsonCallback<LzyResponse<List<CourseAllBean>>>() {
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
    public void loadCourseAllMoreData(final CourseAllMoreOnLoadListener listener, int page, int pageSize, int classType, String name, String status) {
        // Identical request to loadCourseAllListData; only the listener type differs, so callers
        // can handle appended pages separately.
        loadCourses(page, pageSize, classType, name, status, new JsonCallback<LzyResponse<List<CourseAllBean>>>() {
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
     * classType 为课程类型，name 为按名称搜索
     */
    private void loadCourses(int page, int pageSize, int classType, String name, String status,
                             JsonCallback<LzyResponse<List<CourseAllBean>>> callback) {
        // Every value is sent as a string: page 2 with pageSize 10 and classType 1 becomes
        // "page":"2", "num":"10", "courseType":"1".
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(pageSize));
        map.put("courseType", String.valueOf(classType));
        map.put("name", name);
        map.put("status", status);
        // Read from PrefsManager on every call rather than passed in, so the list follows
        // whichever company is stored at that moment.
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        HttpManager.getInstance().postRequestUpJson(UrlPaths.courseAllList, this, new JSONObject(map).toString(), callback);
    }

    @Override
    public void loadTeacherAllListData(final TeacherAllOnLoadListener listener, int page, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(pageSize));
        // Unlike the course list, the lecturer list also sends the stored user id.
        map.put("userId", PrefsManager.getUserId());
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        // Posts to teacherAllList rather than courseAllList; the paging keys page and num are the
        // same as for courses.
        HttpManager.getInstance().postRequestUpJson(UrlPaths.teacherAllList, this, new JSONObject(map).toString(),
                new JsonCallback<LzyResponse<List<TeacherInfoList>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<TeacherInfoList>>> response) {
                        listener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<TeacherInfoList>>> response) {
                        listener.onError(response);
                    }
                });
    }
}

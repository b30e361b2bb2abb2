/*
 * Loads a first-level column's sub-columns and a page of its courses, posting JSON bodies through
 * HttpManager and unwrapping each successful LzyResponse for the listener. loadSubColumns is
 * static and package-visible so the second-level model can reuse the same sub-column request with
 * its own tag and callbacks. Company and user ids are read from PrefsManager when each request is
 * built.
 */
package com.project.courses.model.impl;

import com.lzy.okgo.model.Response;
import com.project.base.config.Constant;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.courses.bean.ColmunSubBean;
import com.project.courses.bean.CourseListBean;
import com.project.courses.model.CourseColumnModel;

import app.session.PrefsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * 说明：一级栏目的二级栏目和课程
 */
public class ICourseColumnModelImpl implements CourseColumnModel {

    @Override
    public void loadCourseColumnData(final CourseColumnLoadListener listener, String columnId, String classType) {
        // Passes this instance as the tag and splits the listener into two method references for
        // the shared helper.
        loadSubColumns(this, listener::onComplete, listener::onError, columnId, classType);
    }

    @Override
    public void getColumnCourse(final GetColumnCourseListener listener, int secondaryId, String firstLevelId, String thirdLevelId,
                                int level, int page, String status, String classType) {
        Map<String, String> map = new HashMap<>();
        // Nested choice: level 3 sends thirdLevelId, level 2 sends secondaryId as text, so
        // secondaryId 7 becomes "7", and every other level falls back to firstLevelId.
        map.put("columnId", level == 3 ? thirdLevelId : level == 2 ? String.valueOf(secondaryId) : firstLevelId);
        map.put("columnType", classType);
        // status is sent as given; the second-level model's course request has no status key.
        map.put("status", status);
        map.put("page", String.valueOf(page));
        // Page size is always Constant.PageSize; page is the only paging value the caller
        // controls.
        map.put("num", String.valueOf(Constant.PageSize));
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        map.put("userId", PrefsManager.getUserId());
        HttpManager.getInstance().postRequestUpJson(UrlPaths.columnCourseList, this, new JSONObject(map).toString(),
                new JsonCallback<LzyResponse<List<CourseListBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<CourseListBean>>> response) {
                        listener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<CourseListBean>>> response) {
                        listener.onError(response);
                    }
                });
    }

    /**
     * 子栏目（各带自己的子栏目）
     */
    static void loadSubColumns(Object tag, Consumer<List<ColmunSubBean>> onComplete,
                               Consumer<Response<LzyResponse<List<ColmunSubBean>>>> onError, String columnId, String classType) {
        // No page or num key is sent here, unlike the course requests.
        Map<String, String> map = new HashMap<>();
        map.put("columnId", columnId);
        map.put("columnType", classType);
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        // tag is whatever the caller passes, so requests from either column model keep their own
        // tag.
        HttpManager.getInstance().postRequestUpJson(UrlPaths.courseColumnList, tag, new JSONObject(map).toString(),
                new JsonCallback<LzyResponse<List<ColmunSubBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ColmunSubBean>>> response) {
                        // Success hands only body().data to onComplete; failure passes the full
                        // response to onError.
                        onComplete.accept(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<ColmunSubBean>>> response) {
                        onError.accept(response);
                    }
                });
    }
}

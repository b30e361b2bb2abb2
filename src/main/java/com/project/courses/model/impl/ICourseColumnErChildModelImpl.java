/*
 * Posts one JSON request for a page of a column's courses, taking every field, including the
 * company and user ids, from the caller rather than from stored preferences, and hands the list or
 * the failed response to the listener.
 */
package com.project.courses.model.impl;

import com.lzy.okgo.model.Response;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.courses.bean.CourseListBean;
import com.project.courses.model.CourseColumnErChildModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 说明：三级栏目的课程列表
 */
public class ICourseColumnErChildModelImpl implements CourseColumnErChildModel {

    @Override
    public void getColumnCourse(final GetColumnCourseListener listener, String columnId, int sortType, int page, int pageSize,
                                String rootcompanyid, String userId, String sortOrder, String columnType) {
        Map<String, String> map = new HashMap<>();
        map.put("columnId", columnId);
        // sortType is stringified, while sortOrder is passed through exactly as given.
        map.put("sortType", String.valueOf(sortType));
        map.put("sortOrder", sortOrder);
        map.put("page", String.valueOf(page));
        // pageSize is sent under num, the same key the other list requests use.
        map.put("num", String.valueOf(pageSize));
        map.put("rootcompanyid", rootcompanyid);
        map.put("userId", userId);
        map.put("columnType", columnType);
        // The same columnCourseList endpoint serves the first- and second-level column models,
        // which fill the company and user ids themselves.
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
}

/*
 * Loads a second-level column's sub-columns through the shared helper in ICourseColumnModelImpl
 * and posts its own request for a page of courses in either the chosen sub-column or the whole
 * column.
 */
package com.project.courses.model.impl;

import com.lzy.okgo.model.Response;
import com.project.base.config.Constant;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.courses.bean.CourseListBean;
import com.project.courses.model.CourseColumnErModel;

import app.session.PrefsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 说明：二级栏目的子栏目和课程
 */
public class ICourseColumnErModelImpl implements CourseColumnErModel {

    @Override
    public void loadCourseColumnData(final CourseColumnLoadListener listener, String columnId, String classType) {
        // Method references adapt the listener to the helper's two Consumer parameters, and this
        // instance becomes the request tag.
        ICourseColumnModelImpl.loadSubColumns(this, listener::onComplete, listener::onError, columnId, classType);
    }

    @Override
    public void getColumnCourse(final GetColumnCourseListener listener, String columnId, String secondaryId, int level, int page, String classType) {
        Map<String, String> map = new HashMap<>();
        // Only level 3 picks the sub-column: level 3 with secondaryId "12" sends columnId "12",
        // while level 2 or any other value sends columnId.
        map.put("columnId", level == 3 ? secondaryId : columnId);
        map.put("columnType", classType);
        map.put("page", String.valueOf(page));
        // The page size is fixed at Constant.PageSize because this method takes no size argument.
        map.put("num", String.valueOf(Constant.PageSize));
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        // User and company ids come from PrefsManager when the request is built.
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
}

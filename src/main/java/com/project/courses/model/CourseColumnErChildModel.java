/*
 * Declares one call that loads a page of courses for a column, with sort type, sort order, paging,
 * company and user chosen by the caller, and a listener that gets the list or the failed response.
 */
package com.project.courses.model;

import com.lzy.okgo.model.Response;
import com.project.base.core.model.LzyResponse;
import com.project.courses.bean.CourseListBean;

import java.util.List;

/**
 * 说明：三级栏目的课程列表（综合、最新、最热）
 */
public interface CourseColumnErChildModel {

    void getColumnCourse(GetColumnCourseListener listener, String columnId, int sortType, int page, int pageSize,
                         String rootcompanyid, String userId, String sortOrder, String columnType);

    interface GetColumnCourseListener {
        void onComplete(List<CourseListBean> courseListBeans);

        void onError(Response<LzyResponse<List<CourseListBean>>> response);
    }
}

/*
 * Declares loading a column's sub-columns and a page of its courses, each answered by a listener
 * that gets the list or the failed response with its typed body.
 */
package com.project.courses.model;

import com.lzy.okgo.model.Response;
import com.project.base.core.model.LzyResponse;
import com.project.courses.bean.ColmunSubBean;
import com.project.courses.bean.CourseListBean;

import java.util.List;

/**
 * 说明：二级栏目：它的子栏目和所选子栏目的课程
 */
public interface CourseColumnErModel {

    void loadCourseColumnData(CourseColumnLoadListener listener, String columnId, String classType);

    /**
     * level 3 lists the courses of the chosen sub-column secondaryId, level 2 those of the whole
     * column columnId.
     */
    void getColumnCourse(GetColumnCourseListener listener, String columnId, String secondaryId, int level, int page, String classType);

    interface CourseColumnLoadListener {
        void onComplete(List<ColmunSubBean> colmunSubBeans);

        void onError(Response<LzyResponse<List<ColmunSubBean>>> response);
    }

    /**
     * Unlike the listeners in CourseAllModel, onError here takes the concrete response type rather
     * than a generic one.
     */
    interface GetColumnCourseListener {
        void onComplete(List<CourseListBean> courseListBeans);

        void onError(Response<LzyResponse<List<CourseListBean>>> response);
    }
}

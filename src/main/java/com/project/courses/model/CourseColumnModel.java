/*
 * Declares loading a column's sub-columns and a page of courses for one of three levels, each with
 * a listener that takes the list or the typed failed response.
 */
package com.project.courses.model;

import com.lzy.okgo.model.Response;
import com.project.base.core.model.LzyResponse;
import com.project.courses.bean.ColmunSubBean;
import com.project.courses.bean.CourseListBean;

import java.util.List;

/**
 * 说明：一级栏目：它的二级栏目和所选二级栏目的课程
 */
public interface CourseColumnModel {

    /**
     * Returns the sub-columns of columnId for the given classType; the implementation shares this
     * request with the second-level model.
     */
    void loadCourseColumnData(CourseColumnLoadListener listener, String columnId, String classType);

    /**
     * The deepest id given for the level is listed: level 3 thirdLevelId, level 2 secondaryId,
     * level 1 firstLevelId.
     */
    void getColumnCourse(GetColumnCourseListener listener, int secondaryId, String firstLevelId, String thirdLevelId,
                         int level, int page, String status, String classType);

    interface CourseColumnLoadListener {
        void onComplete(List<ColmunSubBean> colmunSubBeans);

        void onError(Response<LzyResponse<List<ColmunSubBean>>> response);
    }

    interface GetColumnCourseListener {
        void onComplete(List<CourseListBean> courseListBeans);

        void onError(Response<LzyResponse<List<CourseListBean>>> response);
    }
}

/*
 * Declares the calls that load a page of all courses, a further page of them, and a page of
 * lecturers, each reporting back through its own listener.
 */
package com.project.courses.model;

import com.lzy.okgo.model.Response;
import com.project.base.bean.CourseAllBean;
import com.project.base.bean.TeacherInfoList;

import java.util.List;

/**
 * 说明：全部课程与讲师列表
 */
public interface CourseAllModel {

    void loadCourseAllListData(CourseAllOnLoadListener listener, int page, int pageSize, int classType, String name, String status);

    void loadCourseAllMoreData(CourseAllMoreOnLoadListener listener, int page, int pageSize, int classType, String name, String status);

    void loadTeacherAllListData(TeacherAllOnLoadListener listener, int page, int pageSize);

    /**
     * Same shape as CourseAllMoreOnLoadListener; the two are kept apart so first-page and
     * further-page results reach different callbacks.
     */
    interface CourseAllOnLoadListener {
        void onComplete(List<CourseAllBean> courseAllBeans);

        <T> void onError(Response<T> response);
    }

    interface CourseAllMoreOnLoadListener {
        void onComplete(List<CourseAllBean> courseAllBeans);

        <T> void onError(Response<T> response);
    }

    interface TeacherAllOnLoadListener {
        void onComplete(List<TeacherInfoList> teacherInfoLists);

        <T> void onError(Response<T> response);
    }
}

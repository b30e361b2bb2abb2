/*
 * Declares loading a first page of a course's comments, loading further pages, and posting a new
 * comment; list calls hand back CourseAllBean rows, while posting reports only success or the
 * failed response.
 */
package com.project.courses.model;

import com.lzy.okgo.model.Response;
import com.project.base.bean.CourseAllBean;

import java.util.List;

/**
 * 说明：课程评论（列表、更多、发表）
 */
public interface CourseCommentModel {

    void loadCourseCommentData(CourseCommentLoadListener listener, String courseId, int page, int pageSize);

    void loadMoreCommentData(MoreCommentLoadListener listener, String courseId, int page, int pageSize);

    void loadCourseAddCommentData(CourseAddCommentLoadListener listener, String userId, String courseId, String content, int cryptonym);

    interface CourseCommentLoadListener {
        void onComplete(List<CourseAllBean> courseAllBeans);

        <T> void onError(Response<T> response);
    }

    interface MoreCommentLoadListener {
        void onComplete(List<CourseAllBean> courseAllBeans);

        <T> void onError(Response<T> response);
    }

    /**
     * onComplete takes no arguments because the implementation never reads the response body on
     * success.
     */
    interface CourseAddCommentLoadListener {
        void onComplete();

        <T> void onError(Response<T> response);
    }
}

/*
 * Declares the news detail screen's server calls: loading the article as a CourseDetailsBean,
 * paging its comments, recording a read and posting a comment. Every call reports through its own
 * listener with onComplete and a generic onError.
 */
package com.project.jifu.model;

import com.lzy.okgo.model.Response;
import com.project.base.bean.CourseAllBean;
import com.project.courses.bean.CourseDetailsBean;

import java.util.List;

public interface INewsDetailsModel {
    void loadNewsDetailsData(NewsDetailsOnLoadListener listener, int id);

    interface NewsDetailsOnLoadListener {
        void onComplete(CourseDetailsBean data);

        <T> void onError(Response<T> response);
    }

    void getNewsCommentListData(GetNewsCommentListListener listener, int page,int size,int id);

    interface GetNewsCommentListListener {
        void onComplete(List<CourseAllBean> data);

        <T> void onError(Response<T> response);
    }


    void addNewsReadRecord(AddNewsReadRecordListener listener, int id);

    interface AddNewsReadRecordListener {
        /**
         * The read-record and comment calls carry no typed payload, so onComplete receives a plain
         * Object.
         */
        void onComplete(Object o);

        <T> void onError(Response<T> response);
    }

    void addNewsComment(AddNewsCommentListener listener, int userId, String time,int newsId);

    interface AddNewsCommentListener {
        void onComplete(Object o);

        <T> void onError(Response<T> response);
    }
}

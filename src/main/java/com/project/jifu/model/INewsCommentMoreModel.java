/*
 * Declares two paged loads of news comments, a first list and further pages, each taking page, num
 * and the news id. Each load reports through its own listener, which delivers CourseAllBean lists.
 */
package com.project.jifu.model;

import com.lzy.okgo.model.Response;
import com.project.base.bean.CourseAllBean;

import java.util.List;

/**
 * Desc: 资讯评论更多
 */
public interface INewsCommentMoreModel {
    //加载资讯评论列表
    void loadNewsCommentListData(NewsCommentListOnLoadListener listener,int page, int num, int id);

    //加载资讯评论更多
    void loadNewsCommentMoreData(NewsCommentMoreOnLoadListener listener,int page, int num, int id);

    /**
     * 资讯评论列表回调
     */
    interface NewsCommentListOnLoadListener {
        void onComplete(List<CourseAllBean> data);

        <T> void onError(Response<T> response);
    }

    /**
     * 资讯评论更多回调
     */
    interface NewsCommentMoreOnLoadListener {
        void onComplete(List<CourseAllBean> data);

        <T> void onError(Response<T> response);
    }
}

/*
 * Declares paged news list loads for one news type: a first page and further pages. Each is
 * delivered as CourseAllBean items to its own listener, which has onComplete and onError.
 */
package com.project.jifu.model;

import com.lzy.okgo.model.Response;
import com.project.base.bean.CourseAllBean;

import java.util.List;

/*
 *Description:获取更多资讯列表接口
 */
public interface INewsMoreModel {

    /*
    加载资讯列表数据
     */
    void loadHomeNewsListData(HomeNewsListOnLoadListener listener, int page, int type);

    void loadHomeNewsMoreData(HomeNewsMoreOnLoadListener listener, int page, int type);

    /*
    资讯列表回调
     */
    interface HomeNewsListOnLoadListener {
        void onComplete(List<CourseAllBean> data);

        <T> void onError(Response<T> response);
    }

    interface HomeNewsMoreOnLoadListener {
        void onComplete(List<CourseAllBean> data);

        <T> void onError(Response<T> response);
    }
}

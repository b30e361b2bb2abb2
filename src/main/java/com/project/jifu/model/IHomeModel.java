/*
 * Declares the home screen's data loads: banners, the header banner, recommended icons,
 * recommended courses, news, live courses and the sign-in state. Each load method takes a listener
 * and reports through it rather than returning a value. Most listeners pair onComplete with a
 * generic onError that receives the raw response, while LoadisSignListener has only onComplete.
 */
package com.project.jifu.model;

import com.lzy.okgo.model.Response;
import com.project.base.bean.CourseAllBean;
import com.project.base.bean.HomeLiveBean;
import com.project.jifu.bean.HomeBean;
import com.project.jifu.bean.NewsDetailBean;

import java.util.List;

/*
 *Description:首页接口
 */
public interface IHomeModel {


    /*
    首页 right now 轮播图数据加载
     */
    void loadHomeRecommendIcon(HomeRecommendIconLoadListener listener, String id);

    /*
    加载 Header 首页轮播图
    */
    void loadHomeHeaderBanner(HomeHeaderBannerOnLoadListener listener);

    /*
        加载 首页轮播图
        */
    void loadHomeBanner(HomeBannerOnLoadListener listener);

    /*
    加载 right now 推荐课程内容
    1：精品推荐
    null：全部
     */
    void loadHomeRecommendCourse(HomeRecommendCourseLoadListener listener, String type, int times);

    /*
    加载 news 内容
     */
    void loadHomeNewsListData(HomeNewsListOnLoadListener listener);

    /*
    首页轮播图回调
     */
    interface HomeBannerOnLoadListener {
        /**
         * Receives the banner entries as a list of HomeBean items.
         */
        void onComplete(List<HomeBean> data);

        <T> void onError(Response<T> response);
    }

    /*
    头布局轮播图回调
     */
    interface HomeHeaderBannerOnLoadListener {
        void onComplete(List<HomeBean> data);

        <T> void onError(Response<T> response);
    }

    /**
     * Loads the sign-in state as a single HomeBean; its listener has no error callback, so
     * failures cannot be reported through it.
     */
    void loadisSignData(LoadisSignListener listener);

    interface LoadisSignListener {
        void onComplete(HomeBean data);
    }

    /*
    首页 right now 轮播图回调
     */
    interface HomeRecommendIconLoadListener {
        void onComplete(List<HomeBean> data);

        <T> void onError(Response<T> response);
    }

    /*
    更新 right now listview 的回调
     */
    interface HomeRecommendCourseLoadListener {
        /**
         * Receives the course list as CourseAllBean.CourseRecommend items, the same type the
         * course pages use.
         */
        void onComplete(List<CourseAllBean.CourseRecommend> data);

        <T> void onError(Response<T> response);
    }

    /*
    news 的回调
     */
    interface HomeNewsListOnLoadListener {
        void onComplete(List<NewsDetailBean> data);

        <T> void onError(Response<T> response);
    }

    /**
     * 直播课接口
     */
    void loadHomeLive(HomeLiveLoadListener listener);

    interface HomeLiveLoadListener {
        /**
         * Receives the live course list as HomeLiveBean items.
         */
        void onComplete(List<HomeLiveBean> data);
        <T>void onError(Response<T> response);
    }
}

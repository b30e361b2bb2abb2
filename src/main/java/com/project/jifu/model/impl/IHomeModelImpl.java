/*
 * Fetches each section of the home screen from the server and hands the result to a listener
 * supplied by the caller. Each method sends one asynchronous request, either an OkGo GET with
 * query parameters or a JSON POST through HttpManager. When the request succeeds, the callback
 * passes the response's data field to the listener's onComplete. On failure, every method except
 * the sign-in check passes the whole response to onError. Most requests carry the user id and/or
 * root company id, read from PrefsManager at call time, so those must be set before a call. The
 * class holds no state, so its methods are independent and can be called in any order.
 */
package com.project.jifu.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.bean.CourseAllBean;
import com.project.base.bean.HomeLiveBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.jifu.bean.HomeBean;
import com.project.jifu.bean.NewsDetailBean;
import com.project.jifu.model.IHomeModel;

import app.session.PrefsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述:首页 model 层实现类
 */
public class IHomeModelImpl implements IHomeModel {

    /**
     * 加载首页 banner 条 数据
     *
     * @param homeBannerOnLoadListener HomeBannerOnLoadListener
     */
    @Override
    public void loadHomeBanner(final HomeBannerOnLoadListener homeBannerOnLoadListener) {
        // A GET with no parameters. tag(this) labels the request with this model instance, so all
        // requests from this model can be cancelled together through OkGo's cancelTag.
        OkGo.<LzyResponse<List<HomeBean>>>get(UrlPaths.getRecommendActivityLecture)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<List<HomeBean>>>() {
                    // The listener receives only the data list from the LzyResponse wrapper, not
                    // the wrapper itself.
                    @Override
                    public void onSuccess(Response<LzyResponse<List<HomeBean>>> response) {
                        homeBannerOnLoadListener.onComplete(response.body().data);
                    }

                    // On failure the whole Response is passed on, so the listener can inspect it
                    // itself.
                    @Override
                    public void onError(Response<LzyResponse<List<HomeBean>>> response) {
                        homeBannerOnLoadListener.onError(response);
                    }
                });
    }

    /**
     * 加载 首页头部 banner 条 数据
     *
     * @param homeHeaderBannerOnLoadListener HomeHeaderBannerOnLoadListener
     */
    @Override
    public void loadHomeHeaderBanner(final HomeHeaderBannerOnLoadListener homeHeaderBannerOnLoadListener) {
        // Unlike the plain banner request, this one sends userId and rootcompanyid as query
        // parameters. They are read from PrefsManager each time the method runs, so a changed user
        // or company is picked up on the next call.
        OkGo.<LzyResponse<List<HomeBean>>>get(UrlPaths.getHomepageRolation)
                .tag(this)
                .params("userId", PrefsManager.getUserId())
                .params("rootcompanyid", PrefsManager.getRootCompanyId())
                .execute(new JsonCallback<LzyResponse<List<HomeBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<HomeBean>>> response) {
                        homeHeaderBannerOnLoadListener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<HomeBean>>> response) {
                        homeHeaderBannerOnLoadListener.onError(response);
                    }
                });
    }

    /**
     * 加载首页 热门直播 数据
     *
     * @param homeLiveLoadListener HomeLiveLoadListener
     */
    @Override
    public void loadHomeLive(final HomeLiveLoadListener homeLiveLoadListener) {
        // num is fixed at 3 here rather than supplied by the caller, and no user or company id is
        // sent.
        OkGo.<LzyResponse<List<HomeLiveBean>>>get(UrlPaths.getLiveBroadcastLater)
                .tag(this)
                .params("num", 3)
                .execute(new JsonCallback<LzyResponse<List<HomeLiveBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<HomeLiveBean>>> response) {
                        homeLiveLoadListener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<HomeLiveBean>>> response) {
                        homeLiveLoadListener.onError(response);
                    }
                });
    }

    /**
     * 加载首页 资讯列表 数据
     *
     * @param homeNewsListOnLoadListener HomeNewsListOnLoadListener
     */
    @Override
    public void loadHomeNewsListData(final HomeNewsListOnLoadListener homeNewsListOnLoadListener) {
        // Only rootcompanyid is sent, and the result is typed as a list of NewsDetailBean rather
        // than HomeBean.
        OkGo.<LzyResponse<List<NewsDetailBean>>>get(UrlPaths.courseByzixun)
                .tag(this)
                .params("rootcompanyid", PrefsManager.getRootCompanyId())
                .execute(new JsonCallback<LzyResponse<List<NewsDetailBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<NewsDetailBean>>> response) {
                        homeNewsListOnLoadListener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<NewsDetailBean>>> response) {
                        homeNewsListOnLoadListener.onError(response);
                    }
                });
    }

    /**
     * 加载首页 推荐课程 数据
     *
     * @param homeRecommendCourseLoadListener HomeRecommendCourseLoadListener
     * @param courseRecommend                 String
     * @param page                            int
     */
    @Override
    public void loadHomeRecommendCourse(final HomeRecommendCourseLoadListener homeRecommendCourseLoadListener,
                                        String courseRecommend, int page) {
        // Unlike the GET methods, this builds a map of string values and posts it as a JSON body.
        // page and num go through String.valueOf, so the JSON holds them as strings. For page 2
        // the body contains "page":"2" and "num":"8", alongside courseRecommend, userId and
        // rootcompanyid.
        Map<String, String> map = new HashMap<>();
        map.put("courseRecommend", courseRecommend);
        map.put("page", String.valueOf(page));
        // The page size is fixed at 8; the caller controls only the page number.
        map.put("num", String.valueOf(8));
        map.put("userId", PrefsManager.getUserId());
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        JSONObject jsonObject = new JSONObject(map);
        // HttpManager receives the endpoint, this model instance and the JSON text, and the
        // callback is typed for a list of CourseAllBean.CourseRecommend.
        HttpManager.getInstance().postRequestUpJson(UrlPaths.courseRecommend, this, jsonObject.toString(),
                new JsonCallback<LzyResponse<List<CourseAllBean.CourseRecommend>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<CourseAllBean.CourseRecommend>>> response) {
                        homeRecommendCourseLoadListener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<CourseAllBean.CourseRecommend>>> response) {
                        homeRecommendCourseLoadListener.onError(response);
                    }
                });
    }

    /**
     * 加载首页 推荐Icon 数据
     *
     * @param homeRecommendIconLoadListener HomeRecommendIconLoadListener
     * @param columnRecommendValue          String
     */
    @Override
    public void loadHomeRecommendIcon(final HomeRecommendIconLoadListener homeRecommendIconLoadListener, String columnRecommendValue) {
        // Posts columnRecommendValue and rootcompanyid as JSON of string values, in the same way
        // as the recommended-course request but without paging.
        Map<String, String> map = new HashMap<>();
        map.put("columnRecommendValue", columnRecommendValue);
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.columnRecommend, this, jsonObject.toString(),
                new JsonCallback<LzyResponse<List<HomeBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<HomeBean>>> response) {
                        homeRecommendIconLoadListener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<HomeBean>>> response) {
                        homeRecommendIconLoadListener.onError(response);
                    }
                });
    }

    /**
     * 当前用户是否签到
     *
     * @param loadListener LoadisSignListener
     */
    @Override
    public void loadisSignData(final LoadisSignListener loadListener) {
        // The parameter key here is userid in lower case, unlike userId in the other requests, and
        // the result is a single HomeBean rather than a list.
        OkGo.<LzyResponse<HomeBean>>get(UrlPaths.isTodaySign)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .execute(new JsonCallback<LzyResponse<HomeBean>>() {
                    // This callback overrides only onSuccess, so the listener is called only when
                    // the request succeeds.
                    @Override
                    public void onSuccess(Response<LzyResponse<HomeBean>> response) {
                        loadListener.onComplete(response.body().data);
                    }

                });
    }

}

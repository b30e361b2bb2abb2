/*
 * Loads pages of courses in one news column and reports them to a listener. Both methods post the
 * same JSON body to the same endpoint through HttpManager, taking the page size from
 * Constant.PageSize. They differ only in the listener type they report to. On success the listener
 * receives the data list; on failure it receives the whole response.
 */
package com.project.jifu.model.impl;

import com.lzy.okgo.model.Response;
import com.project.base.bean.CourseAllBean;
import com.project.base.config.Constant;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.jifu.model.INewsMoreModel;

import app.session.PrefsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述:资讯更多的列表 model 层实现类
 */
public class INewsMoreModelImpl implements INewsMoreModel {

    /**
     * 加载资讯栏目列表数据
     *
     * @param homeNewsListOnLoadListener HomeNewsListOnLoadListener
     */
    @Override
    public void loadHomeNewsListData(final HomeNewsListOnLoadListener homeNewsListOnLoadListener, int courseColumn, int page) {
        // All values go in as strings: for column 3 and page 2 the body holds "courseColumn":"3"
        // and "page":"2". num comes from Constant.PageSize, so the page size changes only through
        // that constant. userId and rootcompanyid are read from PrefsManager at call time.
        Map<String, String> map = new HashMap<>();
        map.put("courseColumn", String.valueOf(courseColumn));
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Constant.PageSize));
        map.put("userId", PrefsManager.getUserId());
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        JSONObject jsonObject = new JSONObject(map);
        // Results are typed as a list of CourseAllBean; on failure the whole response goes to
        // onError.
        HttpManager.getInstance().postRequestUpJson(UrlPaths.getErColumnCourse, this, jsonObject.toString(),
                new JsonCallback<LzyResponse<List<CourseAllBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<CourseAllBean>>> response) {
                        homeNewsListOnLoadListener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<CourseAllBean>>> response) {
                        homeNewsListOnLoadListener.onError(response);
                    }
                });
    }

    /**
     * 加载资讯栏目更多数据
     *
     * @param homeNewsMoreOnLoadListener HomeNewsMoreOnLoadListener
     */
    @Override
    public void loadHomeNewsMoreData(final HomeNewsMoreOnLoadListener homeNewsMoreOnLoadListener, int courseColumn, int page) {
        // Identical request to loadHomeNewsListData; the caller advances page to fetch later rows.
        Map<String, String> map = new HashMap<>();
        map.put("courseColumn", String.valueOf(courseColumn));
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Constant.PageSize));
        map.put("userId", PrefsManager.getUserId());
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.getErColumnCourse, this, jsonObject.toString(),
                new JsonCallback<LzyResponse<List<CourseAllBean>>>() {

                    // Only the data list reaches onComplete, not the surrounding LzyResponse
                    // wrapper.
                    @Override
                    public void onSuccess(Response<LzyResponse<List<CourseAllBean>>> response) {
                        homeNewsMoreOnLoadListener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<CourseAllBean>>> response) {
                        homeNewsMoreOnLoadListener.onError(response);
                    }
                });
    }
}

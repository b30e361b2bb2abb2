/*
 * Loads pages of comments for a course or news item and reports them to a listener. Both methods
 * post the same JSON body to the same review-list endpoint through HttpManager. They differ only
 * in the listener type they report to, so a caller picks one according to the listener it holds.
 * On success the listener receives the data list; on failure it receives the whole response.
 */
package com.project.jifu.model.impl;

import com.lzy.okgo.model.Response;
import com.project.base.bean.CourseAllBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.jifu.model.INewsCommentMoreModel;

import app.session.PrefsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述:资讯评论更多的 model 层实现类
 */
public class INewsCommentMoreModelImpl implements INewsCommentMoreModel {

    /**
     * 获取课程、资讯评论列表数据
     *
     * @param newsCommentListOnLoadListener NewsCommentListOnLoadListener
     * @param id                            id
     * @param page                          int
     */
    @Override
    public void loadNewsCommentListData(final NewsCommentListOnLoadListener newsCommentListOnLoadListener, int id,
                                        int page, int num) {
        // The item id goes under the key courseId and, like page and num, is converted to a
        // string. So id 15, page 1 and num 10 produce "courseId":"15", "page":"1" and "num":"10",
        // plus the user id read from PrefsManager.
        Map<String, String> map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        map.put("courseId", String.valueOf(id));
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(num));
        JSONObject jsonObject = new JSONObject(map);
        // Results are typed as a list of CourseAllBean, the same type the detail model's comment
        // request uses.
        HttpManager.getInstance().postRequestUpJson(UrlPaths.kcCourseReviewList, this, jsonObject.toString(),
                new JsonCallback<LzyResponse<List<CourseAllBean>>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<List<CourseAllBean>>> response) {
                        newsCommentListOnLoadListener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<CourseAllBean>>> response) {
                        newsCommentListOnLoadListener.onError(response);
                    }
                });
    }

    /**
     * 获取课程、资讯评论列表数据
     *
     * @param newsCommentMoreOnLoadListener NewsCommentMoreOnLoadListener
     * @param id                            int
     * @param page                          int
     * @param num                           int
     */
    @Override
    public void loadNewsCommentMoreData(final NewsCommentMoreOnLoadListener newsCommentMoreOnLoadListener, int id,
                                        int page, int num) {
        // Same body as the list request above. page and num come from the caller, so moving
        // forward means passing the next page number.
        Map<String, String> map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        map.put("courseId", String.valueOf(id));
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(num));
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.kcCourseReviewList, this, jsonObject.toString(),
                new JsonCallback<LzyResponse<List<CourseAllBean>>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<List<CourseAllBean>>> response) {
                        newsCommentMoreOnLoadListener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<CourseAllBean>>> response) {
                        newsCommentMoreOnLoadListener.onError(response);
                    }
                });
    }

}

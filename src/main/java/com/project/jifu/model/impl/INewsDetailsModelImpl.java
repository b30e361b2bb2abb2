/*
 * Serves the detail screen of a course or news item: it loads the item itself, loads a page of its
 * comments, posts a new comment and records that the user read it. Three methods post JSON bodies
 * built from string maps through HttpManager. The read-record call instead uses an OkGo POST with
 * form parameters. Each request includes the user id from PrefsManager, and the callback forwards
 * the response's data to onComplete, or the whole response to onError.
 */
package com.project.jifu.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.bean.CourseAllBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.courses.bean.CourseDetailsBean;
import com.project.jifu.model.INewsDetailsModel;

import app.session.PrefsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述:资讯详情的 model 层实现类
 */
public class INewsDetailsModelImpl implements INewsDetailsModel {

    /**
     * 获取课程、资讯信息
     *
     * @param newsDetailsOnLoadListener NewsDetailsOnLoadListener
     */
    @Override
    public void loadNewsDetailsData(final NewsDetailsOnLoadListener newsDetailsOnLoadListener, int id) {
        // The item is looked up under the key id, whereas the comment requests in this class name
        // the same value courseId.
        Map<String, String> map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        map.put("id", String.valueOf(id));
        JSONObject jsonObject = new JSONObject(map);
        // The result is a single CourseDetailsBean rather than a list.
        HttpManager.getInstance().postRequestUpJson(UrlPaths.getCourseDetails, this, jsonObject.toString(),
                new JsonCallback<LzyResponse<CourseDetailsBean>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<CourseDetailsBean>> response) {
                        newsDetailsOnLoadListener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<CourseDetailsBean>> response) {
                        newsDetailsOnLoadListener.onError(response);
                    }
                });
    }

    /**
     * 获取课程、资讯评论列表数据
     *
     * @param getNewsCommentListListener GetNewsCommentListListener
     */
    @Override
    public void getNewsCommentListData(final GetNewsCommentListListener getNewsCommentListListener, int id,
                                       int page, int num) {
        // Builds the same body and calls the same endpoint as the comment-more model's methods, so
        // any change to these parameters should be kept in step with that class.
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
                        getNewsCommentListListener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<CourseAllBean>>> response) {
                        getNewsCommentListListener.onError(response);
                    }
                });
    }

    /**
     * 添加-资讯评论-没有回复
     *
     * @param addNewsCommentListener AddNewsCommentListener
     * @param id                     id
     * @param content                String
     * @param anony                  int
     */
    @Override
    public void addNewsComment(final AddNewsCommentListener addNewsCommentListener, int id, String content,
                               int anony) {
        // The anonymity flag is sent under the key cryptonym as a string, so anony 1 becomes
        // "cryptonym":"1". content is passed unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        map.put("courseId", String.valueOf(id));
        map.put("content", content);
        map.put("cryptonym", String.valueOf(anony));
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.addKcCourseReviewList, this, jsonObject.toString(),
                new JsonCallback<LzyResponse<Object>>() {

                    // The callback is typed as Object, so whatever the data field holds is passed
                    // through without a fixed shape.
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        addNewsCommentListener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        addNewsCommentListener.onError(response);
                    }
                });
    }

    /**
     * 添加资讯阅读记录
     *
     * @param addNewsReadRecordListener AddNewsReadRecordListener
     */
    @Override
    public void addNewsReadRecord(final AddNewsReadRecordListener addNewsReadRecordListener, int courseId) {
        // Unlike the JSON posts, OkGo's params on a POST are sent as form fields. The id arrives
        // as courseId but is sent as newsid, and the user key is userid in lower case. tag(this)
        // groups this request with the model's others for cancellation.
        OkGo.<LzyResponse<Object>>post(UrlPaths.addNewsReadRecord)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("newsid", String.valueOf(courseId))
                .execute(new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        addNewsReadRecordListener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        addNewsReadRecordListener.onError(response);
                    }
                });
    }
}

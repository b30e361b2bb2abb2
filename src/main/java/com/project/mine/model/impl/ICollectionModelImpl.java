/*
 * Implements the collected-course contract over HTTP. Both list loads build the same JSON body and
 * post it to the collect course list endpoint, then forward the data list or the failed response
 * to the caller's listener. Batch delete sends form parameters through OkGo and leaves the reply
 * to the supplied callback. Every request is tagged with this instance.
 */
package com.project.mine.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.mine.bean.MineBean;
import com.project.mine.model.MyColModel;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ICollectionModelImpl implements MyColModel {


    /**
     * The interface's courseType, type and course_id slots arrive here as page, num and status,
     * and are sent as page, num and courseType. For example, userId u, 2, 10 and status 1 give
     * {"userId":"u","page":"2","num":"10","courseType":"1"}.
     */
    @Override
    public void loadColData(final ColOnLoadListener listener, String userId, int page, int num, String status) {
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("userId", userId);
        requestMap.put("page", String.valueOf(page));
        requestMap.put("num", String.valueOf(num));
        requestMap.put("courseType", status);
        // Numbers were stringified above, so the server receives text values. HashMap ordering
        // does not matter because JSON object keys are unordered.
        JSONObject jsonObject = new JSONObject(requestMap);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.collectCourseList, this,
                jsonObject.toString(), new JsonCallback<LzyResponse<List<MineBean>>>() {
                    @Override
                    public void onSuccess(
                            Response<LzyResponse<List<MineBean>>> response) {
                        listener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<MineBean>>> response) {
                        listener.onError(response);
                    }
                });
    }

    /**
     * Builds exactly the same request as loadColData. Only the listener type differs, so the
     * caller can tell a first load from a load-more by which listener fires.
     */
    @Override
    public void loadColMoreData(final ColMoreOnLoadListener listener, String userId, int page, int num, String status) {
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("userId", userId);
        requestMap.put("page", String.valueOf(page));
        requestMap.put("num", String.valueOf(num));
        requestMap.put("courseType", status);
        JSONObject jsonObject = new JSONObject(requestMap);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.collectCourseList, this,
                jsonObject.toString(), new JsonCallback<LzyResponse<List<MineBean>>>() {
                    @Override
                    public void onSuccess(
                            Response<LzyResponse<List<MineBean>>> response) {
                        listener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<MineBean>>> response) {
                        listener.onError(response);
                    }
                });
    }

    @Override
    public void batchDelUserCollectCourse(String userId, String courseId,
                                          JsonCallback<LzyResponse<Object>> callback) {
        // Sent as form parameters rather than a JSON body like the list calls, and the caller's
        // callback handles both success and error.
        OkGo.<LzyResponse<Object>>post(UrlPaths.batchDelUserCollectCourse)
                .tag(this)
                .params("userId", userId)
                .params("courseIds", courseId)
                .execute(callback);
    }


}

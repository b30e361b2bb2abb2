/*
 * Contract for a user's collected courses. A first-page load and a load-more request each report
 * to their own listener. A batch delete passes its raw callback straight through to the caller, so
 * the caller handles the reply.
 */
package com.project.mine.model;

import com.lzy.okgo.model.Response;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.mine.bean.MineBean;

import java.util.List;

public interface MyColModel {

    void loadColData(ColOnLoadListener listener, String userId, int courseType, int type , String course_id);
    interface ColOnLoadListener{
        void onComplete(List<MineBean> mlist);
        void onError(Response<LzyResponse<List<MineBean>>> response);
    }

    void loadColMoreData(ColMoreOnLoadListener listener, String userId, int courseType, int type , String course_id);
    interface ColMoreOnLoadListener{
        void onComplete(List<MineBean> mlist);
        void onError(Response<LzyResponse<List<MineBean>>> response);
    }

    /**
     * courseIds travels as one string value, and the callback receives the server reply for both
     * success and failure.
     */
    void batchDelUserCollectCourse(String userId, String courseIds , JsonCallback<LzyResponse<Object>> callback);


}

/*
 * Fetches pages of MineBean entries for a user from the getFollowMeInfo endpoint with GET
 * requests. Both methods send the same userid, page and num parameters and differ only in which
 * listener is told of the result. Requests are tagged with this instance so OkGo can cancel them
 * together.
 */
package com.project.mine.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.mine.bean.MineBean;
import com.project.mine.model.TeacherFollowModel;

import java.util.List;

public class ITeacherFollowModelImpl implements TeacherFollowModel {

    /**
     * page and num pass straight through as strings, so page 1 with num 20 sends page=1 and
     * num=20. The caller chooses the page size.
     */
    @Override
    public void loadTeacherAllListData(final TeacherAllOnLoadListener listener, String userid, int page, int num) {
        OkGo.<LzyResponse<List<MineBean>>>get(UrlPaths.getFollowMeInfo)
                .tag(this)
                .params("userid", userid)
                .params("page", String.valueOf(page))
                .params("num", String.valueOf(num))
                .execute(new JsonCallback<LzyResponse<List<MineBean>>>(){
                    @Override
                    public void onSuccess(Response<LzyResponse<List<MineBean>>> response) {
                        listener.onComplete(response.body().data);

                    }
                    @Override
                    public void onError(Response<LzyResponse<List<MineBean>>> response) {
                        // The listener's generic onError receives the response with its type
                        // inferred from this callback.
                        listener.onError(response);

                    }
                });
    }

    /**
     * Sends a request identical to loadTeacherAllListData. It stays separate so load-more results
     * reach a listener distinct from the first-page one.
     */
    @Override
    public void loadTeacherAllMoreData(final TeacherAllMoreOnLoadListener listener, String userid, int page, int num){
        OkGo.<LzyResponse<List<MineBean>>>get(UrlPaths.getFollowMeInfo)
                .tag(this)
                .params("userid", userid)
                .params("page", String.valueOf(page))
                .params("num", String.valueOf(num))
                .execute(new JsonCallback<LzyResponse<List<MineBean>>>(){
                    @Override
                    public void onSuccess(Response<LzyResponse<List<MineBean>>> response) {
                        listener.onComplete(response.body().data);

                    }
                    @Override
                    public void onError(Response<LzyResponse<List<MineBean>>> response) {
                        listener.onError(response);

                    }
                });
    }




}

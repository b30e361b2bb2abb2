/*
 * Implements TeacherAllModel with one tagged OkGo GET that pages through the follow list and turns
 * any failure into a message string. page and num are sent as strings, while type is passed as an
 * int to the params overload.
 */
package com.project.mine.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.bean.TeacherInfoList;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.mine.model.TeacherAllModel;

import java.util.List;

public class ITeacherAllModelImpl implements TeacherAllModel {

    @Override
    public void loadTeacherAllListData(final TeacherAllOnLoadListener listener, String userId, int page, int num, int type) {
        OkGo.<LzyResponse<List<TeacherInfoList>>>get(UrlPaths.getMyFollow)
                .tag(this)
                .params("userid", userId)
                .params("page", String.valueOf(page))
                .params("num", String.valueOf(num))
                .params("type", type)
                .execute(new JsonCallback<LzyResponse<List<TeacherInfoList>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<TeacherInfoList>>> response) {
                        listener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<TeacherInfoList>>> response) {
                        // super.onError runs first, so whatever JsonCallback does on error still
                        // happens before the listener is told.
                        super.onError(response);
                        // When the Response has no exception, the listener gets an empty string
                        // instead of a call to getMessage on null.
                        listener.onError(response.getException() == null ? "" : response.getException().getMessage());
                    }
                });
    }
}

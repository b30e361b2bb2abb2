/*
 * Loads a list of MineComPanyBean entries for the signed-in user with a GET request, filtered by
 * the status the caller passes. It forwards the list or the failed response to the listener.
 */
package com.project.mine.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.mine.bean.MineComPanyBean;
import com.project.mine.model.StudentPlatModel;

import app.session.PrefsManager;

import java.util.List;

public class IStudentPlatmodelImpl implements StudentPlatModel {

    @Override
    public void loadgetStudentPlat(final StudentPlatOnLoadListener listener, String status){
        // Company and user ids are read from PrefsManager when the call is made, so the request
        // follows whichever account is stored at that moment. Only status comes from the caller.
        OkGo.<LzyResponse<List<MineComPanyBean>>>get(UrlPaths.getUserPlatformCompulsuryCourse)
                .tag(this)
                .params("companyid", PrefsManager.getCompanyId())
                .params("userid", PrefsManager.getUserId())
                .params("status", status)
                .execute(new JsonCallback<LzyResponse<List<MineComPanyBean>>>(){
                    @Override
                    public void onSuccess(Response<LzyResponse<List<MineComPanyBean>>> response) {
                        listener.onComplete(response.body().data);
                    }
                    @Override
                    public void onError(Response<LzyResponse<List<MineComPanyBean>>> response) {
                        listener.onError(response);
                    }
                });

    }

}

/*
 * Implements PersonalMsgModel with three OkGo GET requests, each tagged with this model. Each
 * request uses a JsonCallback that hands the body's data field to the listener on success or
 * forwards the failed Response unchanged. The profile call sends the given user id. The department
 * and station calls both send only the root company id, read from PrefsManager at call time. The
 * calls run asynchronously and independently, so callers must not assume any order of completion.
 */
package com.project.mine.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.bean.NameIdBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.mine.bean.PersonalMsgBean;
import com.project.mine.model.PersonalMsgModel;

import app.session.PrefsManager;

import java.util.List;

public class IPersonalModelImpl implements PersonalMsgModel {

    @Override
    public void loadgetPersonalInfo(final PersonalMsgOnLoadListener listener, String userId) {
        // Tagging with this lets OkGo cancel all of this model's pending requests by the same tag.
        OkGo.<LzyResponse<PersonalMsgBean>>get(UrlPaths.getPersonalInfo)
                .tag(this)
                .params("userid", userId)
                .execute(new JsonCallback<LzyResponse<PersonalMsgBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<PersonalMsgBean>> response) {
                        // data is passed on as is, so a body whose data is null reaches onComplete
                        // as null.
                        listener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<PersonalMsgBean>> response) {
                        // The failed Response is passed out unchanged so the listener can read its
                        // code or exception.
                        listener.onError(response);
                    }
                });
    }

    /**
     * 当前用户所在企业的部门
     */
    @Override
    public void loadgetDepartments(final DepartmentOnLoadListener listener) {
        OkGo.<LzyResponse<List<NameIdBean>>>get(UrlPaths.getDepartments)
                .tag(this)
                .params("rootcompanyid", PrefsManager.getRootCompanyId())
                .execute(new JsonCallback<LzyResponse<List<NameIdBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<NameIdBean>>> response) {
                        listener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<NameIdBean>>> response) {
                        listener.onError(response);
                    }
                });
    }

    /**
     * 岗位
     */
    @Override
    public void loadgetStationByDepid(final StationOnLoadListener listener) {
        OkGo.<LzyResponse<List<NameIdBean>>>get(UrlPaths.getStationByDepid)
                .tag(this)
                .params("rootcompanyid", PrefsManager.getRootCompanyId())
                .execute(new JsonCallback<LzyResponse<List<NameIdBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<NameIdBean>>> response) {
                        // This uses the same handling as the department call; only the endpoint
                        // differs.
                        listener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<NameIdBean>>> response) {
                        listener.onError(response);
                    }
                });
    }
}

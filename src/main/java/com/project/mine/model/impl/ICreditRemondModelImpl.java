/*
 * Fetches one page of credit records with a GET request and forwards the MineBean list or the
 * failed response to the listener.
 */
package com.project.mine.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.config.Constant;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.mine.bean.MineBean;
import com.project.mine.model.CreditRemondModel;

import java.util.List;

public class ICreditRemondModelImpl implements CreditRemondModel {

    @Override
    public void loadRemondListData(final RemondOnLoadListener listener, String userid, int page) {
        OkGo.<LzyResponse<List<MineBean>>>get(UrlPaths.getUserCreditList)
                .tag(this)
                .params("userid", userid)
                .params("page", String.valueOf(page))
                .params("num", String.valueOf(Constant.PageSize))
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

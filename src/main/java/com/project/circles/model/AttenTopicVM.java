/*
 * ViewModel for the list of followed topics. It loads one page from getMyFollow and publishes it
 * in liveData. It unfollows through cancelQzKeepDtHt and publishes the server's data in
 * cancelData. Screens observe both through the getters and start paging with loadData. Every
 * request is tagged with this ViewModel instance.
 */
package com.project.circles.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseViewModel;
import com.project.base.bean.TeacherInfoList;
import com.project.base.config.Constant;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;

import app.session.PrefsManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Describe 关注话题
 */
public class AttenTopicVM extends BaseViewModel {

    /**
     * Holds only the latest page, because each successful load replaces the value. Combining pages
     * is left to the observer.
     */
    public MutableLiveData<List<TeacherInfoList>> liveData = new MutableLiveData<>();
    public MutableLiveData<Object> cancelData = new MutableLiveData<>();
    /**
     * Holds the caller's context weakly, so the ViewModel does not keep an Activity alive.
     */
    public WeakReference mView;

    public AttenTopicVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends page and PageSize as strings together with the stored user id, and the type parameter
     * as the integer 3.
     */
    private void loadRefresh(int page, Context context) {
        OkGo.<LzyResponse<List<TeacherInfoList>>>get(UrlPaths.getMyFollow)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("page", String.valueOf(page))
                .params("num", String.valueOf(Constant.PageSize))
                .params("type", 3)
                .execute(new JsonCallback<LzyResponse<List<TeacherInfoList>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<TeacherInfoList>>> response) {
                        // If the server returns a null data field, observers receive null.
                        List<TeacherInfoList> data = response.body().data;
                        liveData.setValue(data);
                    }
                });
    }

    public MutableLiveData<Object> getCancelData() {
        return cancelData;
    }

    public MutableLiveData<List<TeacherInfoList>> getLiveData() {
        return liveData;
    }

    /**
     * Sends a JSON body with string values; byId 42 becomes {"userId":…, "byId":"42"}.
     */
    public void loadCancelAttention(int byId) {
        Map map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        map.put("byId", String.valueOf(byId));
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance()
                .postRequestUpJson(UrlPaths.cancelQzKeepDtHt, this, jsonObject.toString(),
                        new JsonCallback<LzyResponse<Object>>() {
                            @Override
                            public void onSuccess(Response<LzyResponse<Object>> response) {
                                // Observers get whatever the server put in data, which may be
                                // null.
                                cancelData.setValue(response.body().data);
                            }
                        });
    }

    /**
     * Stores the context weakly before starting the request for the given page.
     */
    public void loadData(int page, Context context) {
        mView = new WeakReference(context);
        loadRefresh(page,context);
    }
}

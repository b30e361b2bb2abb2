/*
 * ViewModel for a feed of dynamic posts whose endpoints are chosen by the caller. loadData posts a
 * JSON page request and publishes the resulting list in liveData. loadAttention posts form
 * parameters to another caller-given URL and publishes the Integer result in attentionData. Both
 * use the user id stored in PrefsManager.
 */
package com.project.circles.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseViewModel;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.circles.bean.DynamicDataItem;

import app.session.PrefsManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CircleDynamicModel extends BaseViewModel {

    public MutableLiveData<List<DynamicDataItem>> liveData = new MutableLiveData<>();
    public MutableLiveData<Integer> attentionData = new MutableLiveData<>();
    /**
     * Holds the context weakly, so the ViewModel does not keep an Activity alive.
     */
    public WeakReference mView;

    public CircleDynamicModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Every value goes into the JSON as a string: page 2 and num 10 become
     * {"page":"2","num":"10","userId":…}.
     */
    private void loadRefresh(String url,int page, int num) {
        Map map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(num));
        map.put("userId", PrefsManager.getUserId());
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance()
                .postRequestUpJson(url, this, jsonObject.toString(), new JsonCallback<LzyResponse<List<DynamicDataItem>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<DynamicDataItem>>> response) {
                        // Each success replaces the list with the newest page, so appending pages
                        // is up to the observer.
                        liveData.setValue(response.body().data);
                    }
                });
    }

    public MutableLiveData<Integer> getAttentionData() {
        return attentionData;
    }

    public MutableLiveData<List<DynamicDataItem>> getLiveData() {
        return liveData;
    }

    /**
     * Unlike the feed request, this sends form parameters, not a JSON body, and the caller
     * supplies the endpoint.
     */
    public void loadAttention(String url,String followUserid) {
        OkGo.<LzyResponse<Integer>>post(url)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("followUserid", followUserid)
                .execute(new JsonCallback<LzyResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Integer>> response) {
                        // The server's Integer is published as it is, including null.
                        attentionData.setValue(response.body().data);
                    }
                });
    }

    /**
     * The URL is the last argument here but the first in loadRefresh; the context is stored weakly
     * before the request starts.
     */
    public void loadData(Context context, int page, int num,String url) {
        mView = new WeakReference(context);
        loadRefresh(url,page, num);
    }
}

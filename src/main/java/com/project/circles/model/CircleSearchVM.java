/*
 * ViewModel for circle search. loadData runs a fuzzy search on getCircleVagueSearch, stamps each
 * result with the caller's clickType and publishes the list in liveData. loadResult runs a paged
 * search of one result type on getCircleSearch and publishes it in searchList. loadAttention posts
 * a follow request to a caller-given URL and publishes the Integer result in attentionData. Both
 * searches are GET requests that send the search text, the user id and the root company id.
 */
package com.project.circles.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseViewModel;
import com.project.base.config.Constant;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.circles.bean.CircleSearchBean;

import app.session.PrefsManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Describe 圈子搜索相关
 */
public class CircleSearchVM extends BaseViewModel {

    /**
     * Fuzzy-search results, each carrying the clickType passed to loadData.
     */
    public MutableLiveData<List<CircleSearchBean.CircleSearchBeanItem>> liveData = new MutableLiveData<>();
    /**
     * One page of full-search results for the requested type.
     */
    public MutableLiveData<List<CircleSearchBean>> searchList = new MutableLiveData<>();
    /**
     * Integer returned by the follow endpoint.
     */
    public MutableLiveData<Integer> attentionData = new MutableLiveData<>();
    /**
     * Holds the context weakly, so the ViewModel does not keep an Activity alive.
     */
    public WeakReference mView;

    public CircleSearchVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Query parameters are search, userid and rootcompanyid; unlike loadResult, no page or type is
     * sent.
     */
    private void loadRefresh(String inputText, Context context, int clickType) {
        Map<String, String> map = new HashMap<>();
        map.put("search", inputText);
        map.put("userid", PrefsManager.getUserId());
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        HttpManager.getInstance()
                .GetRequets(UrlPaths.getCircleVagueSearch, this, map,
                        new JsonCallback<LzyResponse<List<CircleSearchBean.CircleSearchBeanItem>>>(context) {
                            @Override
                            public void onSuccess(Response<LzyResponse<List<CircleSearchBean.CircleSearchBeanItem>>> response) {
                                // A null result list skips the stamping loop but is still
                                // published as null below.
                                if (response.body().data != null) {
                                    for (int i = 0; i < response.body().data.size(); i++) {
                                        // The caller's clickType is written into every item, so it
                                        // travels with the results to the observer.
                                        response.body().data.get(i).setClickType(clickType);
                                    }
                                }
                                liveData.setValue(response.body().data);
                            }
                        });
    }

    public MutableLiveData<Integer> getAttentionData() {
        return attentionData;
    }

    public MutableLiveData<List<CircleSearchBean.CircleSearchBeanItem>> getLiveData() {
        return liveData;
    }

    public MutableLiveData<List<CircleSearchBean>> getSearchList() {
        return searchList;
    }

    /**
     * Sends userid and followUserid as form parameters to an endpoint chosen by the caller.
     */
    public void loadAttention(String url,String followUserid) {
        OkGo.<LzyResponse<Integer>>post(url)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("followUserid", followUserid)
                .execute(new JsonCallback<LzyResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Integer>> response) {
                        attentionData.setValue(response.body().data);
                    }
                });
    }

    /**
     * Stores the context weakly, then starts the fuzzy search.
     */
    public void loadData(String inputText, Context context, int clickType) {
        mView = new WeakReference(context);
        loadRefresh(inputText, context, clickType);
    }

    /**
     * Each call fetches one page of PageSize items for one result type and replaces searchList's
     * value.
     */
    public void loadResult(String inputText, int type, int page, Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("search", inputText);
        // The caller's type is shifted up by one before sending: 0 is sent as "1" and 2 as "3".
        map.put("type", String.valueOf(type + 1));
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Constant.PageSize));
        map.put("userid", PrefsManager.getUserId());
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        HttpManager.getInstance()
                .GetRequets(UrlPaths.getCircleSearch, this, map,
                        new JsonCallback<LzyResponse<List<CircleSearchBean>>>(context) {
                            @Override
                            public void onSuccess(Response<LzyResponse<List<CircleSearchBean>>> response) {
                                searchList.setValue(response.body().data);
                            }
                        });
    }
}

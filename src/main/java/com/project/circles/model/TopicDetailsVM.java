/*
 * ViewModel for the topic details screen. loadData fetches one page of a topic's details from
 * htDetails into liveData. Following and unfollowing set attentionData to 1 or 0 on success
 * without reading the response body. Deleting sets deletedData to 1. A failed detail load calls
 * refreshErrorUI on the stored screen, so loadData expects a CircleTopicDetailsActivity as its
 * context.
 */
package com.project.circles.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lzy.okgo.model.Response;
import com.project.base.base.BaseViewModel;
import com.project.base.config.Constant;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.circles.bean.TopDetailsBean;
import com.project.circles.topic.activity.CircleTopicDetailsActivity;

import app.session.PrefsManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Describe 话题详情
 */
public class TopicDetailsVM extends BaseViewModel {

    /**
     * Latest details page; each successful load replaces it.
     */
    public MutableLiveData<TopDetailsBean> liveData = new MutableLiveData<>();
    /**
     * Set to 1 after a successful delete.
     */
    public MutableLiveData<Object> deletedData = new MutableLiveData<>();
    /**
     * Set to 1 after following and 0 after unfollowing, so observers can read the new state
     * directly.
     */
    public MutableLiveData<Object> attentionData = new MutableLiveData<>();
    /**
     * Set in loadData; onError casts what it holds to CircleTopicDetailsActivity, so any other
     * context type throws ClassCastException there.
     */
    public WeakReference mView;

    public TopicDetailsVM(@NonNull Application application) {
        super(application);
    }

    /**
     * All values are sent as JSON strings; page 1, id 7 and orderBy 0 become
     * {"page":"1","num":…,"userId":…,"id":"7","orderBy":"0"}.
     */
    private void loadDeatils(int page, int id, int orderBy, Context context) {
        Map map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Constant.PageSize));
        map.put("userId", PrefsManager.getUserId());
        map.put("id", String.valueOf(id));
        map.put("orderBy", String.valueOf(orderBy));
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance()
                .postRequestUpJson(UrlPaths.htDetails, this, jsonObject.toString(),
                        new JsonCallback<LzyResponse<TopDetailsBean>>() {
                            @Override
                            public void onError(Response<LzyResponse<TopDetailsBean>> response) {
                                // The base callback's error handling runs first, then the screen
                                // refreshes its error UI.
                                super.onError(response);
                                // If the Activity has already been collected, get returns null and
                                // the screen's error UI is not refreshed.
                                Object view = mView.get();
                                if (view != null) {
                                    ((CircleTopicDetailsActivity) view).refreshErrorUI(false, response);
                                }
                            }
                            @Override
                            public void onSuccess(Response<LzyResponse<TopDetailsBean>> response) {
                                liveData.setValue(response.body().data);
                            }
                        });
    }

    public MutableLiveData<Object> getAttentionData() {
        return attentionData;
    }

    public MutableLiveData<Object> getDeletedData() {
        return deletedData;
    }

    public MutableLiveData<TopDetailsBean> getLiveData() {
        return liveData;
    }

    public void loadAttention(int byId) {
        Map map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        map.put("byId", String.valueOf(byId));
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance()
                .postRequestUpJson(UrlPaths.addQzKeepDtHt, this, jsonObject.toString(),
                        new JsonCallback<LzyResponse<Object>>() {
                            @Override
                            public void onSuccess(Response<LzyResponse<Object>> response) {
                                // Sets 1 on any success without reading the response data.
                                attentionData.setValue(1);
                            }
                        });
    }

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
                                // Sets 0 on any success, so attentionData always reflects the last
                                // completed follow or unfollow call.
                                attentionData.setValue(0);
                            }
                        });
    }

    /**
     * mView must be set before the request starts, because the error callback reads it.
     */
    public void loadData(int page, int id, int orderBy, Context context) {
        mView = new WeakReference(context);
        loadDeatils(page, id, orderBy,context);
    }

    /**
     * The body carries only the topic id, as {"id":"7"} for id 7; no user id is sent.
     */
    public void loadDeleted(int id) {
        Map map = new HashMap<>();
        map.put("id", String.valueOf(id));
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance()
                .postRequestUpJson(UrlPaths.deleteHt, this, jsonObject.toString(),
                        new JsonCallback<LzyResponse<Object>>() {
                            @Override
                            public void onSuccess(Response<LzyResponse<Object>> response) {
                                // Sets 1 on any success without reading the response data.
                                deletedData.setValue(1);
                            }
                        });
    }

}

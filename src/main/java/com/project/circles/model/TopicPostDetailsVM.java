/*
 * Backs the topic post detail screen: each public load method posts one request and, on success,
 * pushes the unwrapped data field of the response into its own MutableLiveData, which the screen
 * observes through the matching getter. loadData has to run before the detail callbacks fire,
 * because it stores the context in mView and both callbacks read mView to reach
 * TopicPostDetailsActivity.refreshErrorUI when the request fails or returns no data. Most requests
 * send their parameters as a JSON string through HttpManager, while the two follow requests use
 * OkGo form parameters instead.
 */
package com.project.circles.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseViewModel;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.circles.bean.TopicPostBean;
import com.project.circles.topic.activity.TopicPostDetailsActivity;

import app.session.PrefsManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TopicPostDetailsVM extends BaseViewModel {

    /**
     * Weak so a pending request does not keep the screen alive; get() returns null once the
     * context is collected, and the callbacks then skip the error UI.
     */
    public WeakReference mView;

    /**
     * Holds the latest post detail page; set only when the response carries non-null data.
     */
    public MutableLiveData<TopicPostBean> liveData = new MutableLiveData();
    /**
     * Receives the Integer data returned by loadPrise.
     */
    public MutableLiveData<Integer> isZanData = new MutableLiveData();
    public MutableLiveData<Object> isCancelAttentionData = new MutableLiveData();
    public MutableLiveData<Object> isAttentionData = new MutableLiveData();
    public MutableLiveData<Object> addCommentData = new MutableLiveData();
    public MutableLiveData<Object> deletedData = new MutableLiveData();

    public TopicPostDetailsVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The context must be a TopicPostDetailsActivity, since the callbacks cast it to that type to
     * show the error state; each call replaces mView with the newest context.
     */
    public void loadData(int id, int page, int num, int refreshType, Context context) {
        mView=new WeakReference(context);
        loadTopicPostData(id, page, num, refreshType,context);
    }

    private void loadTopicPostData(int id, int page, int num, int refreshType,final Context context) {
        // Every value is put as a string, so for id 7, page 2 and num 10 the body carries "7", "2"
        // and "10" next to the stored user id.
        Map paramsMap = new HashMap();
        paramsMap.put("id", String.valueOf(id));
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("num", String.valueOf(num));
        paramsMap.put("userId", PrefsManager.getUserId());
        JSONObject paramsJsonObject = new JSONObject( paramsMap);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.selectQzHtCommentPl, this, paramsJsonObject.toString(), new JsonCallback<LzyResponse<TopicPostBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<TopicPostBean>> response) {
                TopicPostBean data=response.body().data;
                // A successful response with a null data field is treated like a failure: the
                // error UI is shown and nothing is posted to liveData.
                if(data==null){
                    Object view=mView.get();
                    if(view!=null){
                        ((TopicPostDetailsActivity)view).refreshErrorUI(false, response);
                    }
                    return;
                }
                // The refresh type is stored on the bean so observers of liveData can tell which
                // kind of load produced it.
                data.setRefreshType(refreshType);
                liveData.setValue(data);
            }
            @Override
            public void onError(Response<LzyResponse<TopicPostBean>> response) {
                super.onError(response);
                Object view=mView.get();
                if(view!=null){
                    ((TopicPostDetailsActivity)view).refreshErrorUI(false, response);
                }
            }
        });
    }

    /**
     * Sends the user id, byId and actionType, and passes the Integer in the response's data field
     * to isZanData; no onError is overridden here, so this method posts nothing on failure.
     */
    public void loadPrise(int byId, int actionType) {
        Map paramsMap = new HashMap();
        paramsMap.put("userId", PrefsManager.getUserId());
        paramsMap.put("byId", String.valueOf(byId));
        paramsMap.put("actionType", String.valueOf(actionType));
        JSONObject paramsJsonObject = new JSONObject( paramsMap);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.thumbCancelQzDtHtPlDz, this, paramsJsonObject.toString(), new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                isZanData.setValue(response.body().data);
            }
        });
    }

    public void loadCancelAttention(int followUserId) {
        // Unlike the JSON requests, this one sends form parameters keyed userid and followUserid,
        // and tags the request with this view model in OkGo.
        OkGo.<LzyResponse<Object>>post(UrlPaths.deleteMyFollowLecturer)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("followUserid", String.valueOf(followUserId)).execute(new JsonCallback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {
                isCancelAttentionData.setValue(response.body().data);
            }
        });

    }

    /**
     * Same request shape as loadCancelAttention but against the add-follow path; the result lands
     * in isAttentionData.
     */
    public void loadAttention(int followUserId) {
        OkGo.<LzyResponse<Object>>post(UrlPaths.addMyFollowLecturer)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("followUserid", String.valueOf(followUserId)).execute(new JsonCallback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {
                isAttentionData.setValue(response.body().data);
            }
        });
    }

    /**
     * cryptonym is sent as its decimal string, so 1 becomes "1"; dtHtPlDesc goes into the map
     * unchanged.
     */
    public void loadAddComment(int id, String dtHtPlDesc, int cryptonym) {
        Map paramsMap = new HashMap();
        paramsMap.put("id", String.valueOf(id));
        paramsMap.put("userId", PrefsManager.getUserId());
        paramsMap.put("dtHtPlDesc", dtHtPlDesc);
        paramsMap.put("cryptonym", String.valueOf(cryptonym));
        JSONObject paramsJsonObject = new JSONObject( paramsMap);
        // The callback is typed for an Integer result, which is then stored in the Object-typed
        // addCommentData.
        HttpManager.getInstance().postRequestUpJson(UrlPaths.addQzHtCommentPl, this, paramsJsonObject.toString(), new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                addCommentData.setValue(response.body().data);
            }
        });

    }

    public void loadDeleted(int id) {
        Map paramsMap = new HashMap();
        // Only the id is sent here; unlike the other requests, no user id is added.
        paramsMap.put("id", String.valueOf(id));
        JSONObject paramsJsonObject = new JSONObject( paramsMap);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.deleteHtCommentPl, this, paramsJsonObject.toString(), new JsonCallback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {
                deletedData.setValue(response.body().data);
            }
        });
    }

    /**
     * The getters return the same public LiveData fields, so observing through a getter or the
     * field reaches one instance.
     */
    public MutableLiveData<TopicPostBean> getTopicPostData() {
        return liveData;
    }

    public MutableLiveData<Integer> getIsZanData() {
        return isZanData;
    }

    public MutableLiveData<Object> getIsCancelAttentionData() {
        return isCancelAttentionData;
    }

    public MutableLiveData<Object> getIsAttentionData() {
        return isAttentionData;
    }

    public MutableLiveData<Object> getAddCommentData() {
        return addCommentData;
    }

    public MutableLiveData<Object> getDeletedData() {
        return deletedData;
    }
}

/*
 * Backs a profile screen that shows another user. loadData keeps the screen in a weak reference
 * and requests the viewed user's info, which is published in liveData. isPrise and loadAttention
 * post a like or follow request. On success they publish the list position they were given through
 * isZanData or isAenData, so observers know which item changed. Failures of those two go to
 * StudentPersonActivity.refreshErrorUI through mView, so loadData must run before either of them.
 */
package com.project.mine.model;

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
import com.project.mine.bean.MineOtherUserBean;
import com.project.mine.student.activity.StudentPersonActivity;

import app.session.PrefsManager;

import java.lang.ref.WeakReference;

public class StudentpersonVM extends BaseViewModel {

    /**
     * Weak so a pending request does not keep the screen in memory. Once the screen is collected,
     * get() returns null, and the instanceof checks below then skip the call.
     */
    public WeakReference mView;

    public MutableLiveData<MineOtherUserBean> liveData= new MutableLiveData<>();

    /**
     * Receives the position passed to isPrise, not server data, and only after a successful
     * request.
     */
    public MutableLiveData<Object> isZanData = new MutableLiveData<>();

    public MutableLiveData<Object> getIsZanData() {
        return isZanData;
    }

    public MutableLiveData<MineOtherUserBean> getLiveData() {
        return liveData;
    }

    public StudentpersonVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Integer> getIsAenData() {
        return isAenData;
    }

    public void setIsAenData(MutableLiveData<Integer> isAenData) {
        this.isAenData = isAenData;
    }

    /**
     * Receives the position passed to loadAttention after a successful follow request. The setter
     * above can swap in another instance, and observers of the old one then stop hearing updates.
     */
    public MutableLiveData<Integer> isAenData = new MutableLiveData<>();

    /**
     * The viewer's own id and root company come from PrefsManager. seeId names the profile being
     * viewed and t is sent as source. Only success is handled here, so a failed load leaves
     * liveData unchanged.
     */
    public void getSeeInfoByUserid(String seeId,String t){
        OkGo.<LzyResponse<MineOtherUserBean>>get(UrlPaths.getSeeUserInfoByUserid)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("rootcompanyid", PrefsManager.getRootCompanyId())
                .params("seeUserid", seeId)
                .params("source", t)
                .execute(new JsonCallback<LzyResponse<MineOtherUserBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<MineOtherUserBean>> response) {
                        liveData.setValue(response.body().data);
                    }
                });
    }

    /**
     * The caller supplies url, so the same method can hit any endpoint that takes userid and
     * seeUserid. Tagging with this lets OkGo cancel the request together with the model's other
     * calls.
     */
    public void isPrise(String url, int position,String seeUserid) {
        OkGo.<LzyResponse<Object>>post(url)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("seeUserid", seeUserid)
                .execute(new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        isZanData.setValue(position);
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        if (mView.get() instanceof StudentPersonActivity) ((StudentPersonActivity) mView.get()).refreshErrorUI(false ,response);
                    }
                });
    }

    public void loadAttention(String url, int position, String followUserid) {
        OkGo.<LzyResponse<Object>>post(url)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("followUserid", followUserid)
                .execute(new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        // The position echoes the caller's argument; for example, calling with
                        // position 4 makes observers see 4 once the server accepts the follow.
                        isAenData.setValue(position);
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        if (mView.get() instanceof StudentPersonActivity) ((StudentPersonActivity) mView.get()).refreshErrorUI(false ,response);

                    }
                });

    }

    public void loadData(String seeUserid, String sourceType, Context context) {
        // Replaced on every loadData call. It is the only place mView is set, so error handlers of
        // later like or follow calls reach the most recently passed screen.
        mView = new WeakReference(context);
        getSeeInfoByUserid(seeUserid,sourceType);

    }
}

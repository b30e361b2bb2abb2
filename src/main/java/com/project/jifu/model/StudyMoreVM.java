/*
 * Loads the user's study statistics for the last seven days into a cached LiveData.
 * getStudyMoreData creates the LiveData and sends the GET only on its first call, so later calls,
 * even with another context, return the same instance without reloading. A successful non-null
 * payload is pushed to observers, and a failure goes to the StudyingMoreActivity held weakly in
 * mView.
 */
package com.project.jifu.model;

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
import com.project.jifu.activity.StudyingMoreActivity;
import com.project.jifu.bean.StudyingBean;

import app.session.PrefsManager;

import java.lang.ref.WeakReference;

/**
 * @Action 更多近七天学习时长
 */

public class StudyMoreVM extends BaseViewModel {

    public WeakReference mView;
    /**
     * Null until getStudyMoreData runs; loadStudyMoreData writes to it, so it must exist before
     * any request starts.
     */
    public MutableLiveData<StudyingBean> liveData;



    public StudyMoreVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Reloads the same seven-day statistics through loadStudyMoreData, which replaces the LiveData
     * value on success.
     */
    private void changeMoreData(Context context) {
        StudyingBean value = liveData.getValue();
        loadStudyMoreData(context);
    }

    private void loadStudyMoreData(Context context) {
        // tag(this) ties the request to this view model so OkGo can cancel it by tag; days is
        // fixed at 7.
        OkGo.<LzyResponse<StudyingBean>>get(UrlPaths.getUserStudyStatistics).tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("days", "7")
                .execute(new JsonCallback<LzyResponse<StudyingBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<StudyingBean>> response) {
                        // A null payload leaves the current value in place, so observers see no
                        // update.
                        if (response.body().data != null) {
                            StudyingBean studyingBean = response.body().data;
                            liveData.setValue(studyingBean);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<StudyingBean>> response) {
                        // The base callback handles the error first, then the activity refreshes
                        // its error UI.
                        super.onError(response);
                        // The weakly held context is cast, so it must be a StudyingMoreActivity.
                        Object view = mView.get();
                        if (view != null) {
                            ((StudyingMoreActivity) view).refreshErrorUI(false, response);
                        }
                    }
                });
    }


    public MutableLiveData<StudyingBean> getStudyMoreData(Context context) {
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            // mView is set only here, so it keeps the first caller's context for the life of the
            // view model.
            mView = new WeakReference(context);
            loadStudyMoreData(context);
        }
        return liveData;
    }
}

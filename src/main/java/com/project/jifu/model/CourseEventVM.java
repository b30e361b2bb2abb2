/*
 * Requests one page of activity lectures for the user's root company and returns the result
 * through a MutableLiveData created per call. The caller observes that LiveData. On a failed
 * request, the callback reads the context stored most recently and, if it is a BaseActivity, calls
 * refreshErrorUI(false, response).
 */
package com.project.jifu.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.base.BaseViewModel;
import com.project.base.bean.EventBean;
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

/**
 * @Description 活动讲座
 */
public class CourseEventVM extends BaseViewModel {

    /**
     * A WeakReference does not keep the context alive. Each call overwrites it, so an earlier
     * request's error is reported to the newest context.
     */
    public WeakReference<Context> mView;

    public CourseEventVM(@NonNull Application application) {
        super(application);
    }

    /*
    加载活动讲座数据：每次调用返回新的 LiveData
     */
    public MutableLiveData<List<EventBean>> loadCourseMoreData(Context context, int page) {
        // A new LiveData per call means each page's observer sees only its own response. A
        // successful response whose data is null sets null.
        MutableLiveData<List<EventBean>> liveData = new MutableLiveData<>();
        mView = new WeakReference<>(context);
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Constant.PageSize));
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        HttpManager.getInstance().GetRequets(UrlPaths.getActivityLectureList, this, map, new JsonCallback<LzyResponse<List<EventBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<EventBean>>> response) {
                liveData.setValue(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<List<EventBean>>> response) {
                // get() returns null once the context is collected, and instanceof is false for
                // null, so no error UI is shown in that case.
                if (mView.get() instanceof BaseActivity) {
                    ((BaseActivity<?>) mView.get()).refreshErrorUI(false, response);
                }
            }
        });
        return liveData;
    }
}

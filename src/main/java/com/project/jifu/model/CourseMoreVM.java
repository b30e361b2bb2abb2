/*
 * Fetches one page of recommended courses for a ReCourseMoreActivity. loadCourseMoreData keeps the
 * caller in a weak view reference, creates a new LiveData and starts a JSON POST through
 * loadCourseMore. The course list reaches observers through that LiveData, while a failed request
 * goes straight to the activity's refreshErrorUI. Each call returns a new LiveData, so the caller
 * must observe the one it has just received.
 */
package com.project.jifu.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lzy.okgo.model.Response;
import com.project.base.base.BaseViewModel;
import com.project.base.bean.CourseAllBean;
import com.project.base.config.Constant;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.jifu.activity.ReCourseMoreActivity;

import app.session.PrefsManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description 更多精品课程
 */

public class CourseMoreVM extends BaseViewModel {
    
    /**
     * Weak reference to the latest caller, so the request does not keep the activity alive;
     * onError reads it and drops the error if the activity is gone.
     */
    public WeakReference mView;

    
    public CourseMoreVM(@NonNull Application application) {
        super(application);
    }

    /*
    加载更多精品课程数据
     */
    private void loadCourseMore(ReCourseMoreActivity activity, int page, MutableLiveData<List<CourseAllBean.CourseRecommend>> liveData) {
        Map<String, String> map = new HashMap<>();
        map.put("courseRecommend", "1");//精品课程
        map.put("page", String.valueOf(page));
        // page and num are sent as strings because the body is built from a Map<String, String>
        // and serialized with JSONObject.
        map.put("num", String.valueOf(Constant.PageSize));
        map.put("userId", PrefsManager.getUserId());
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.courseRecommend, this, jsonObject.toString(), new JsonCallback<LzyResponse<List<CourseAllBean.CourseRecommend>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<CourseAllBean.CourseRecommend>>> response) {
                // Hands the body's data list to observers unchanged, with no null or empty check.
                liveData.setValue(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<List<CourseAllBean.CourseRecommend>>> response) {
                Object view = mView.get();
                if (view != null) {
                    ((ReCourseMoreActivity) view).refreshErrorUI(false, response);
                }
            }
        });
    }

    public MutableLiveData<List<CourseAllBean.CourseRecommend>> loadCourseMoreData(Context context, int page){
        MutableLiveData<List<CourseAllBean.CourseRecommend>> liveData =new MutableLiveData<>();
        // Must be set before the request starts, because onError reads mView; the cast on the next
        // line requires context to be a ReCourseMoreActivity.
        mView = new WeakReference<>(context);
        loadCourseMore((ReCourseMoreActivity) context, page, liveData);
        return  liveData;
    }
}

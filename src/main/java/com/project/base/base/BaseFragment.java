/*
 * Supplies a base for fragments that builds the page view, obtains a view model and runs subclass
 * setup hooks, then offers shared server calls. onCreateView either wraps the layout in a
 * ContentPage or inflates it directly, binds ButterKnife, and then calls initView, initViewModel,
 * initData and addListener in that order. onResume asks the server to confirm the login state
 * whenever the stored session says the user is logged in. The helper methods send OkGo requests
 * tagged with this fragment; most ignore the reply, and two report success through the nested
 * Callback. handleError turns a failed response into toasts.
 */
package com.project.base.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.bean.IsUsLoginBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClassUtil;
import com.project.base.utils.ToastUtils;
import com.project.base.widgets.ContentPage;

import app.session.PrefsManager;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * VM is the view model type found for the subclass; subclasses implement the four abstract hooks
 * and may override useContentPage and shouldCheckLogin to change page wrapping and the login
 * check.
 */
public abstract class BaseFragment<VM extends BaseViewModel> extends Fragment {
    /**
     * Set only when useContentPage() returns true and null otherwise, which is why setLoading
     * tests the same flag before using it.
     */
    public ContentPage contentPage;
    /**
     * Holds the view returned by onCreateView; in plain mode a non-null value is returned again
     * without inflating or running the setup hooks.
     */
    public View rootView = null;
    /**
     * Null until initViewModel runs, so it is not yet available inside initView; it stays null
     * when no view model class is found.
     */
    public VM viewModel;

    /**
     * Asks ClassUtil for the view model class of this subclass and gets the instance from a
     * ViewModelProvider scoped to this fragment.
     */
    private void initViewModel() {
        //自动获取viewModel的子类,通过反射构建
        Class viewModelClass = ClassUtil.getViewModelClass(this);

        if (viewModelClass != null)
            viewModel = (VM) new ViewModelProvider(this).get(viewModelClass);
    }

    /**
     * 开始/关闭 Loading动画
     *
     * @param isVisible 是否开始显示
     */
    public void setLoading(boolean isVisible) {
        // Does nothing in plain mode, where contentPage is never created.
        if (useContentPage())
            contentPage.showLoading(isVisible);
    }

    /**
     * Marks a message read on the server by its id; the reply body is not used.
     */
    public void updateReadStatus(String msgId) {
        OkGo.<LzyResponse<Object>>post(UrlPaths.updateReadStatus)
                .tag(this)
                .params("id", msgId)
                .execute(new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {

                    }
                });
    }
    //是否显示页面管理页面
    public boolean useContentPage() {
        // The default of true wraps every subclass layout in a ContentPage; return false to
        // inflate the layout directly.
        return true;
    }

    //获取页面布局Id
    public abstract int getLayoutId();

    //初始化控件(FindViewById)
    public abstract void initView(View rootView);

    //初始化数据
    public abstract void initData();

    //添加监听器
    public abstract void addListener();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Content-page mode builds a new ContentPage on every call, so an earlier page view and
        // its bindings are not reused.
        if (useContentPage()) {
            contentPage = new ContentPage(getActivity());
            contentPage.setContentLayout(getLayoutId());

            // A reload runs only initData and addListener again; initView and initViewModel keep
            // their earlier results.
            contentPage.setOnReloadListener(() -> {
                initData();
                addListener();
            });

            rootView = contentPage;
        } else {
            // Plain mode caches the inflated view, and this early return skips binding and all
            // setup hooks, so they run once per cached view.
            if (rootView != null) {
                return rootView;
            }
            // Inflated without attaching to the container, because the fragment manager attaches
            // the returned view itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        //绑定View
        ButterKnife.bind(this, rootView);
        //初始化控件
        initView(rootView);
        //初始化ViewModel
        initViewModel();
        //初始化数据
        initData();
        //添加监听器
        addListener();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 检测是否登录
     *
     * @return true，检测；false ,无需检测
     */
    public boolean shouldCheckLogin() {
        // The default of true lets onResume query the server; return false on pages that should
        // skip the check.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取登录状态
        if (PrefsManager.isLoginState() && shouldCheckLogin()) {
            // Runs on every resume while the stored session is logged in and shouldCheckLogin
            // allows it, sending the stored user id and token.
            OkGo.<LzyResponse<IsUsLoginBean>>get(UrlPaths.isUsLogin)
                    .tag(this)
                    .params("userid", PrefsManager.getUserId())
                    .params("token", PrefsManager.getToken())
                    .execute(new JsonCallback<LzyResponse<IsUsLoginBean>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<IsUsLoginBean>> response) {
                            // A reply with no data is ignored.
                            if (response.body().data != null) {
                                IsUsLoginBean us = response.body().data;
                                // Either flag being 0 passes the result to
                                // AppUtil.handleLoginStatus; for example isUsLogin 1 with
                                // mustLogout 0 still triggers it, and only two non-zero flags skip
                                // it.
                                if (us.isUsLogin() == 0 || us.getMustLogout() == 0) {
                                    AppUtil.handleLoginStatus(us, getActivity());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * pullToRefresh goes straight to setLoading as the loading visibility, so false hides the
     * loading view and true shows it.
     */
    public <T> void handleError(boolean pullToRefresh, @NonNull Response<T> response) {
        setLoading(pullToRefresh);
        final int code = response.code();
        final String msg = response.getException().getMessage();
        // Status 500 shows a fixed toast, while 404 and other codes show nothing here; the
        // exception checks below run regardless, so one failure can raise two toasts.
        if (code == 404) {
        } else if (code == 500) {
            ToastUtils.show("网络中断,请稍后重试。");
        }

        // A timeout shows its own toast, other socket errors stay silent, and any other exception
        // message is parsed as JSON with "Code" and "Msg" keys.
        if (response.getException() instanceof SocketTimeoutException) {
            ToastUtils.show("网络中断");
        } else if (response.getException() instanceof SocketException) {

        } else {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                String Code = jsonObject.getString("Code");
                String Msg = jsonObject.getString("Msg");
                // Msg is shown whether Code is "400" or not.
                if (Code.equals("400")) {
                    ToastUtils.show(Msg);
                }else{
                    ToastUtils.show(Msg);
                }
            } catch (Exception e) {
                // A message that is not JSON or lacks either key lands here and only prints a
                // stack trace, so no toast appears.
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加用户积分
     *
     * @param userId   用户Id
     * @param name     积分名称
     * @param credit   积分
     * @param callback 回调
     */
    public void addUserCredit(String userId, String name, String credit, Callback callback) {
        // Sends the credit fields as form parameters; callback may be null, and onComplete runs
        // only after a successful reply.
        OkGo.<LzyResponse<Object>>post(UrlPaths.addUserCredit)
                .tag(this)
                .params("userid", userId)
                .params("name", name)
                .params("credit", credit)
                .execute(new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
    }

    /**
     * 添加用户热搜表
     *
     * @param id      主键
     * @param hotType 类型
     */
    public void addUserHotSearch(String id, String hotType) {
        // Records a hot-search entry by id and type; the reply is not used.
        OkGo.<LzyResponse<Object>>post(UrlPaths.addUserHotSearch)
                .tag(this)
                .params("id", id)
                .params("type", hotType)
                .execute(new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {

                    }
                });
    }

    //状态变更
    public void updateKcUserVideoIsdownload(String userId, String videoId, String courseId) {
        // These fields go out as a JSON body through HttpManager rather than as form parameters,
        // with isdownload always set to "1".
        Map<String,String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("videoId",videoId);
        map.put("courseId",courseId);
        map.put("isdownload","1");

        JSONObject jsonObject = new JSONObject(map);

        HttpManager.getInstance().postRequestUpJson(UrlPaths.updateKcUserVideoIsdownload, this, jsonObject.toString(), new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {

            }
        });
    }

    /**
     * @param userId              userid消息发给谁
     * @param messageTemplateName 消息模板
     * @param type                类型
     * @param courseId            课程Id
     * @param coursewareId        课件Id
     * @param livebroadcastId     直播Id
     * @param circleId            圈子Id
     * @param followUserId        关注用户Id
     * @param isAnonymous         是否匿名
     * @param bmStatus            报名状态
     */
    public void sendUMengMessage(String userId, String messageTemplateName, String type, String courseId, String coursewareId, String livebroadcastId, String circleId, String followUserId, String isAnonymous, String bmStatus) {
        // Skips the request when userId is null, empty or the literal text "null".
        if(!TextUtils.isEmpty(userId) && !TextUtils.equals("null",userId)){
            //发送UM消息
            OkGo.<LzyResponse<Object>>post(UrlPaths.sendUMengMessage)
                    .tag(this)
                    .params("userid",userId)
                    .params("messageTemplateName", messageTemplateName)
                    .params("type", type)
                    .params("courseid", courseId)
                    .params("coursewareId", coursewareId)
                    .params("livebroadcastId", livebroadcastId)
                    .params("circleId", circleId)
                    .params("followUserId", followUserId)
                    .params("isAnonymous", isAnonymous)
                    .params("bmStatus", bmStatus)
                    .execute(new JsonCallback<LzyResponse<Object>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<Object>> response) {

                        }
                    });
        }

    }

    /**
     * @param messageAppId   消息应用Id
     */
    public void addUserMessageAppTrigger(String messageAppId) {
        // The user id comes from the stored session, not from a parameter, and the reply is parsed
        // as a plain Object rather than an LzyResponse.
        Map<String,String> map = new HashMap<>();
        map.put("userid", PrefsManager.getUserId());
        map.put("messageAppId", messageAppId);

        //记录被触发状态
        OkGo.<Object>post(UrlPaths.addUserMessageAppTrigger)
                .tag(this)
                .params(map)
                .execute(new JsonCallback<Object>() {
                    @Override
                    public void onSuccess(Response<Object> response) {

                    }
                });
    }

    //检查内容合规性
    public void checkContentScan(String content,Callback callback) {
        // The callback runs on any successful reply, and onComplete receives nothing from the
        // reply body.
        OkGo.<LzyResponse<Object>>post(UrlPaths.getContentAliyunScanResult)
                .tag(this)
                .params("content", content)
                .execute(new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        if (callback != null)
                            callback.onComplete();
                    }
                });
    }

    /**
     * A no-argument notice that addUserCredit and checkContentScan fire after a successful
     * request.
     */
    public interface Callback {
        void onComplete();
    }
}

/*
 * A singleton that starts OkGo GET and POST requests, tags each with the caller's tag so OkGo can
 * cancel them by that tag, and hands results to a JsonCallback.
 */
package com.project.base.core.utils;

import com.lzy.okgo.OkGo;
import com.project.base.core.callback.JsonCallback;

import java.util.Map;

/**
 * 网络请求管理
 */
public class HttpManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final HttpManager instance = new HttpManager();

    public static HttpManager getInstance() {
        return instance;
    }

    /** POST，Json 请求体 */
    public <T> void postRequestUpJson(String url, Object tag, String json, JsonCallback<T> callback) {
        OkGo.<T>post(url).tag(tag).upJson(json).execute(callback);
    }

    /** GET，参数拼在地址上 */
    public <T> void GetRequets(String url, Object tag, Map<String, String> params, JsonCallback<T> callback) {
        OkGo.<T>get(url).tag(tag).params(params).execute(callback);
    }

    /** POST，表单参数 */
    public <T> void PostRequets(String url, Object tag, Map<String, String> params, JsonCallback<T> callback) {
        OkGo.<T>post(url).tag(tag).params(params).execute(callback);
    }

}

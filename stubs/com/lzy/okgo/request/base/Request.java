// Stand-in for OkGo 3.x com.lzy.okgo.request.base.Request: the chained request builder that runs the call on OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;
    protected int retryCount;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** How many more times a call that failed with an IOException is sent again. */
    public R retryCount(int retryCount) {
        this.retryCount = Math.max(retryCount, 0);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                this.params.put(entry.getKey(), entry.getValue());
            }
        }
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, String.valueOf(value), isReplace);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /** The OkHttp request to send; the callback is there for upload progress. */
    protected abstract okhttp3.Request generateRequest(AbsCallback<T> callback) throws IOException;

    /** The url with the params added to its query string. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return builder.build();
    }

    /**
     * onStart on the main thread, then the call on OkHttp's threads; convertResponse on OkHttp's thread;
     * then onSuccess or onError, and onFinish, on the main thread. A cancelled call reports nothing more.
     */
    public void execute(AbsCallback<T> callback) {
        runOnMainThread(() -> callback.onStart(this));
        okhttp3.Request request;
        try {
            request = generateRequest(callback);
        } catch (Throwable e) {
            deliver(Response.error(null, e), callback);
            return;
        }
        enqueue(OkGo.getInstance().getOkHttpClient().newCall(request), callback, retryCount);
    }

    private void enqueue(Call call, AbsCallback<T> callback, int retriesLeft) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failedCall, IOException e) {
                if (failedCall.isCanceled()) {
                    return;
                }
                if (retriesLeft > 0) {
                    enqueue(failedCall.clone(), callback, retriesLeft - 1);
                    return;
                }
                deliver(Response.error(null, e), callback);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                Response<T> response;
                try {
                    response = Response.success(callback.convertResponse(rawResponse), rawResponse);
                } catch (Throwable e) {
                    response = Response.error(rawResponse, e);
                } finally {
                    rawResponse.close();
                }
                if (!call.isCanceled()) {
                    deliver(response, callback);
                }
            }
        });
    }

    private void deliver(Response<T> response, AbsCallback<T> callback) {
        runOnMainThread(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }

    /** Runs at once when already on the main thread, else posts to the main Looper. */
    protected static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}

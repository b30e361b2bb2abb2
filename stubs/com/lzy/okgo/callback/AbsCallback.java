// Stand-in for OkGo 3.x com.lzy.okgo.callback.AbsCallback: what a request reports to, and how its body is converted.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    /** Main thread, before the call is sent. */
    public void onStart(Request<T, ? extends Request> request) {}

    /** OkHttp's thread: turns the HTTP response, whatever its code, into the body; a throw makes the call fail. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    /** Main thread. */
    public abstract void onSuccess(Response<T> response);

    /** Main thread; response.getException() is never null here. */
    public void onError(Response<T> response) {}

    /** Main thread, after onSuccess or onError. */
    public void onFinish() {}

    /** Main thread, while a multipart body is being sent. */
    public void uploadProgress(Progress progress) {}
}

/*
 * Turns an OkGo response into the callback's type argument using Gson, and shows a toast on error.
 * convertResponse reads the body, then either throws with the body as the exception message or
 * parses it. onError later pulls Msg back out of that message.
 */
package com.project.base.core.callback;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.project.base.utils.ToastUtils;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 解析服务器返回的 Json: the body is parsed by Gson into the callback's type argument. An answer
 * that is not 2xx becomes an error whose exception message is the body, {"Code","Msg"}.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    public Context context;

    public JsonCallback() {
    }

    public JsonCallback(Context context) {
        this.context = context;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        String json = body == null ? "" : body.string();
        // The body has already been read into a string, so the response is closed before either
        // branch returns or throws.
        response.close();
        if (!response.isSuccessful()) {
            throw new IllegalStateException(json);
        }
        // T comes from the runtime class's generic superclass. For example, new
        // JsonCallback<VipBean>(){} yields VipBean, while a raw superclass makes this return null.
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        return new Gson().fromJson(json, ((ParameterizedType) type).getActualTypeArguments()[0]);
    }

    /**
     * 默认提示服务器返回的错误信息
     */
    @Override
    public void onError(Response<T> response) {
        Throwable exception = response.getException();
        if (exception == null) return;
        try {
            ToastUtils.show(new JSONObject(exception.getMessage()).getString("Msg"));
        } catch (Exception e) {
            // Reached when the message is not JSON or has no Msg key.
            ToastUtils.show("网络中断,请稍后重试。");
        }
    }
}

package com.draralio.sdk.net;

import com.draralio.sdk.common.net.Request;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求回调：把应答 JSON 按子类声明的类型参数 T 解析后交给 onNext，失败交给 onError。
 */
public abstract class NSubscriber<T> implements Request.Callback {

    private final Type type;

    public NSubscriber() {
        Type sup = getClass().getGenericSuperclass();
        type = sup instanceof ParameterizedType ? ((ParameterizedType) sup).getActualTypeArguments()[0] : Object.class;
    }

    @Override
    public void success(String json) {
        T t;
        try {
            t = new Gson().fromJson(json, type);
        } catch (Exception e) {
            onError(e);
            return;
        }
        onNext(t);
    }

    @Override
    public void error(int code, String msg) {
        onError(new Exception(code + ":" + msg));
    }

    public void onNext(T t) {
    }

    public void onError(Throwable t) {
    }
}

package com.draralio.sdk.common.ui.mvp;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * MVP 中的 Presenter：弱引用持有界面，模型按泛型参数 M 创建。
 */
public abstract class YLPresenter<UI extends YLBaseUI, M extends YLModel> {

    protected WeakReference<UI> ui;
    protected M model;

    @SuppressWarnings("unchecked")
    void attach(UI view) {
        ui = new WeakReference<>(view);
        model = (M) YLPresenter.create(getClass(), 1);
        if (model != null) model.attach(this);
        initIntentData();
    }

    /** 读取界面的启动参数（Intent / arguments） */
    protected void initIntentData() {
    }

    /** 界面创建完成后加载数据 */
    protected void initData() {
    }

    protected void onDestroy() {
    }

    /** 按子类声明的第 index 个泛型参数创建实例 */
    static Object create(Class<?> cls, int index) {
        Type type = cls.getGenericSuperclass();
        while (!(type instanceof ParameterizedType) && cls.getSuperclass() != null) {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        if (!(type instanceof ParameterizedType)) return null;
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
        if (!(arg instanceof Class)) return null;
        try {
            return ((Class<?>) arg).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + arg, e);
        }
    }
}

package com.draralio.sdk.common.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 标记 YLEventEngine 的订阅方法（一个参数：事件） */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface YLSubscribe {
    ThreadMode threadMode() default ThreadMode.POSTING;
}

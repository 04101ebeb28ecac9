package com.draralio.sdk.ui.web;

import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.net.NSubscriber2;

/** 取一个地址的原始应答文本（如广点通下载广告的跳转信息） */
public class CommonRequest extends Request {

    private static final CommonRequest INSTANCE = new CommonRequest();

    public static CommonRequest instance() {
        return INSTANCE;
    }

    public void sendRequest(String url, final NSubscriber2<String> subscriber) {
        request(url, null, new Callback() {
            @Override
            public void error(int code, String msg) {
                subscriber.error(code, msg);
            }

            @Override
            public void success(String json) {
                subscriber.onNext(json);
            }
        });
    }
}

package com.draralio.sdk.report;

import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.common.util.FSLogcat;
import com.google.gson.Gson;

/** 把上报信封以 JSON POST 到上报服务 */
public class ReportRequest extends Request {

    public void sendReport(String url, ReportEntity entity) {
        post(url, new Gson().toJson(entity), new Callback() {
            @Override
            public void error(int code, String msg) {
                FSLogcat.e("YLReport", "send report error " + code + " " + msg);
            }

            @Override
            public void success(String json) {
            }
        });
    }
}

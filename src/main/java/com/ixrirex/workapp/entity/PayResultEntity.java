package com.ixrirex.workapp.entity;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果(PayTask.payV2 返回的 Map)
 * resultStatus 为 "9000" 表示支付成功
 */
public class PayResultEntity {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResultEntity(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(key, "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(key, "memo")) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}

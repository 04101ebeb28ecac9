package com.draralio.sdk.entity.comment;

import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSDigest;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.user.YLUser;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** 评论接口的公共参数与签名 */
public class CommentParams {

    /** 接入方、设备、用户与时间戳 */
    public static Map<String, String> getBaseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("access_key", FSDevice.Client.getAccessKey());
        params.put("udid", FSUdid.getInstance().get());
        params.put("user_hash", YLUser.getInstance().getUserHash());
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    /** 加上 sign：按参数名排序的 name=value&... 再接 accessToken 的 md5 */
    public static Map<String, String> getSignedMap(Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) params).entrySet()) {
            sorted.put(String.valueOf(e.getKey()), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sorted.put("sign", FSDigest.md5(sb.append(FSDevice.Client.getAccessToken()).toString()));
        return sorted;
    }
}

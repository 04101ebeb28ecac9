package com.draralio.sdk.common.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class YLHttpClient {

    public static final YLHttpClient instance = new YLHttpClient();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public OkHttpClient getClient() {
        return client;
    }
}

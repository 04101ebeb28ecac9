/*
 * Sends HTTP requests through a shared OkHttp client and delivers every result to a Callback on
 * the main handler. The GET overloads append params as query parameters and can replace the URL's
 * host and add headers. post sends a JSON string body. An HTTP status other than 200 is reported
 * as an error carrying that status. Transport failures and unparseable URLs are reported with code
 * 100, and an empty URL is only logged, with no callback.
 */
package com.draralio.sdk.common.net;

import android.text.TextUtils;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.MainHandler;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public abstract class Request {

    public static final String TAG = "YLSDK.Request";

    /**
     * Null-tolerant; the message passed on is the exception's getMessage(), which may itself be
     * null.
     */
    private void sendFail(final String url, final int code, final Exception e, final Callback callback) {
        if (callback == null)
            return;
        FSLogcat.e(TAG, "request " + url + " cause error: code:" + code + ", errormsg:" + e.getMessage());
        callback.error(code, e.getMessage());
    }

    private void sendSuccess(final String json, final Callback callback) {
        if (callback == null)
            return;
        callback.success(json);
    }

    /**
     * Shorthand for a GET with no host override and no headers.
     */
    protected void request(String url, Map<String, String> params, Callback callback) {
        request(url, null, params, callback);
    }

    protected void request(String url, Map<String, String> params, Callback callback, Map<String, String> header) {
        request(url, null, params, callback, header);
    }

    /**
     * GET without headers; it differs from the header overload only in not adding request headers.
     */
    protected void request(String url, String host, Map<String, String> params, Callback callback) {
        if (TextUtils.isEmpty(url)) {
            FSLogcat.e(TAG, "request url is empty");
            return;
        }
        OkHttpClient httpClient = YLHttpClient.instance.getClient();

        // An unparseable URL is not thrown back to the caller; the failure is posted with code 100
        // so the callback still runs on the main handler.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (null == httpUrl) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    sendFail(url, 100, new Exception("url illegal"), callback);
                }
            });
            return;
        }

        HttpUrl.Builder builder = httpUrl.newBuilder();

        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                Object value = params.get(key);
                // Null values become an empty parameter, so params {"page": "2", "q": null} add
                // "page=2&q=" to any query already in the URL.
                builder.addQueryParameter(key, value == null ? "" : value.toString());
            }
        }

        // Replaces only the host; the scheme, path and query of url are kept.
        if (!TextUtils.isEmpty(host))
            builder.host(host);

        okhttp3.Request request = new okhttp3.Request.Builder().url(builder.build()).build();
        // The request is asynchronous and this method returns at once; both outcomes are posted
        // back to the main handler before the callback is called.
        httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, final IOException e) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        sendFail(url, 100, e, callback);
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
                // The body is read here on OkHttp's callback thread, before posting; string()
                // consumes the body, so it is read once and only the text is handed on.
                final String responseData = response.body().string();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) { // 状态码不等于此状态的都是网络出错、服务不可用。
                            sendFail(url, response.code(), new Exception("net not avaialbe"), callback);
                        } else {
                            sendSuccess(responseData, callback);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as the overload without headers, plus the header map.
     */
    protected void request(String url, String host, Map<String, String> params, Callback callback, Map<String, String> header) {
        if (TextUtils.isEmpty(url)) {
            FSLogcat.e(TAG, "request url is empty");
            return;
        }
        OkHttpClient httpClient = YLHttpClient.instance.getClient();

        HttpUrl httpUrl = HttpUrl.parse(url);
        if (null == httpUrl) {
            MainHandler.getInstance().post(new Runnable(){
                @Override
                public void run(){
                    sendFail(url, 100, new Exception("url illegal"), callback);
                }
            });
            return;
        }

        HttpUrl.Builder builder = httpUrl.newBuilder();

        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                Object value = params.get(key);
                builder.addQueryParameter(key, value == null ? "" : value.toString());
            }
        }

        if (!TextUtils.isEmpty(host))
            builder.host(host);

        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(builder.build());

        if (header != null && !header.isEmpty()) {
            Set<Map.Entry<String, String>> entries = header.entrySet();
            for (Map.Entry<String, String> entry: entries){
                // Headers with an empty or null name or value are skipped, not sent empty.
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    request.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        httpClient.newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        sendFail(url, 100, e, callback);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                final String responseData = response.body().string();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) { // 状态码不等于此状态的都是网络出错、服务不可用。
                            sendFail(url, response.code(), new Exception("net not avaialbe"), callback);
                        } else {
                            sendSuccess(responseData, callback);
                        }
                    }
                });
            }
        });
    }

    /**
     * params is sent as the raw JSON body, not as query parameters, and url is not checked with
     * HttpUrl.parse first.
     */
    protected void post(String url, String params, Callback callback) {
        if (TextUtils.isEmpty(url)) {
            FSLogcat.e(TAG, "request url is empty");
            return;
        }

        OkHttpClient httpClient = YLHttpClient.instance.getClient();

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        // OkHttp's Builder.url(String) throws IllegalArgumentException for a malformed URL, so in
        // this method that case is not reported through the callback.
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).post(requestBody).build();
        httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        sendFail(url, 100, e, callback);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                // Read before posting, as in the GET paths; a non-200 response still has its body
                // read, but only the status reaches the callback.
                final String responseData = response.body().string();

                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) { // 状态码不等于此状态的都是网络出错、服务不可用。
                            sendFail(url, response.code(), new Exception("net not avaialbe"), callback);
                        } else {
                            sendSuccess(responseData, callback);
                        }
                    }
                });
            }
        });

    }

    /**
     * Both methods are called on the main handler; error receives either an HTTP status or 100 for
     * local and transport failures.
     */
    public interface Callback {
        void error(int code, String msg);

        void success(String json);
    }
}

/*
 * Builds and sends one HTTP GET or POST through HttpURLConnection and returns the response body as
 * a string. The static factories fix the URL and method, the fluent setters adjust the body and
 * timeouts, and execute dispatches to sendGet or sendPost. Each send records the response code,
 * headers and body in instance fields in its finally block, whether it succeeded or failed. A
 * failure can trigger one retry over https when httpsFallback is set. Errors during the exchange
 * are logged and turned into a return value, while an empty URL or POST body fails the assertion
 * before any connection opens.
 */
package com.pw.inner.base.util;

import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLException;

public class HttpRequest {
    private String body;
    /**
     * Held in milliseconds, 60 seconds by default; the public setters take seconds.
     */
    private int readTimeout = 60 * 1000;
    private int connectTimeout = 60 * 1000;
    private boolean followRedirects;
    private String url;
    private boolean isPost;
    private boolean httpsFallback;
    private int responseCode;
    private Map<String, List<String>> responseHeaders;
    private String responseBody;
    /**
     * Shared by all instances and filled lazily from the http.agent system property.
     */
    private static volatile String userAgent;

    private HttpRequest(String url, boolean isPost) {
        this.url = url;
        this.isPost = isPost;
    }

    /**
     * Needs a non-empty URL and body and sends the body as JSON. Returns the response lines joined
     * together, or "" when the send fails and no retry runs.
     */
    private String sendPost() {
        String result = "";
        CommonUtil.assertNotEmpty2(this.url);
        CommonUtil.assertNotEmpty2(this.body);
        BufferedReader in = null;
        PrintWriter out = null;
        HttpURLConnection connection = null;
        try {
            if (isHttps(this.url))
                TlsSupport.enableTls();
            URL realUrl = new URL(this.url);
            connection = (HttpURLConnection) realUrl.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("charset", "utf-8");
            connection.setRequestProperty("User-agent", defaultUserAgent());

            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setReadTimeout(readTimeout);
            connection.setConnectTimeout(connectTimeout);

            if (readTimeout > 0) connection.setReadTimeout(readTimeout);
            if (connectTimeout > 0) connection.setConnectTimeout(connectTimeout);

            // A body made only of whitespace passes the assertion but is not written.
            if (this.body != null && !this.body.trim().equals("")) {
                out = new PrintWriter(connection.getOutputStream());
                out.print(body);
                out.flush();
            }
            in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                // readLine drops line terminators, so a multi-line response comes back as one
                // line.
                result += line;
            }
            return result;
        } catch (Throwable e) {
            Logger.traceException(e);
            // Unlike sendGet, the fallback here runs for any failure, not only SSL or cleartext
            // errors.
            if (this.httpsFallback) {
                this.url = this.url.replaceAll("http://", "https://");
                this.httpsFallback = false;
                result = sendPost();
            }
            return result;
        } finally {
            try {
                // Runs on success and on failure, so the response fields reflect this attempt. Any
                // exception while reading them or closing is only logged.
                this.responseCode = connection.getResponseCode();
                this.responseHeaders = connection.getHeaderFields();
                this.responseBody = result;
                StreamCloser.close(out);
                StreamCloser.close(in);
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e) {
                Logger.traceException(e);
            }
        }
    }

    /**
     * Returns the joined body only for a 200 status and null for any other status. On failure it
     * also returns null, unless the https retry succeeds. Redirects are followed only when
     * followRedirects is set.
     */
    private String sendGet() {
        CommonUtil.assertNotEmpty2(this.url);
        String strResult = "";
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        try {
            if (isHttps(this.url))
                TlsSupport.enableTls();
            URL uRl = new URL(this.url);
            connection = (HttpURLConnection) uRl.openConnection();
            connection.setRequestMethod("GET");
            connection.setUseCaches(false);
            connection.setReadTimeout(readTimeout);
            connection.setConnectTimeout(connectTimeout);
            connection.setRequestProperty("User-agent", defaultUserAgent());
            connection.setInstanceFollowRedirects(followRedirects);
            inputStream = connection.getInputStream();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    strResult = strResult + line;
                }
                return strResult;
            }
            return null;
        } catch (Exception e) {
            Logger.traceException(e);
            strResult = null;
            // Retries only on an SSLException, or on an IOException whose text mentions cleartext
            // HTTP traffic, which Android raises when plain HTTP is blocked.
            if ((e instanceof SSLException || e instanceof IOException && e.toString().contains("Cleartext HTTP traffic")) && this.httpsFallback) {
                this.url = this.url.replaceAll("http://", "https://");
                this.httpsFallback = false;
                strResult = sendGet();
            }
            return strResult;
        } finally {
            try {
                this.responseCode = connection.getResponseCode();
                this.responseHeaders = connection.getHeaderFields();
                this.responseBody = strResult;
                if (inputStream != null)
                    inputStream.close();
                if (connection != null)
                    connection.disconnect();
            } catch (Exception e) {
                Logger.traceException(e);
            }
        }
    }

    /**
     * Caches the first non-empty value; while the property is empty or missing, the lookup repeats
     * on each call.
     */
    private static String defaultUserAgent() {
        if (StringUtils2.isEmpty(userAgent)) {
            userAgent = System.getProperty("http.agent");
        }
        return userAgent;
    }

    public static boolean isHttps(String url) {
        return url.startsWith("https://");
    }

    /**
     * From API 28, where Android blocks cleartext HTTP by default, the URL is rewritten to https;
     * older versions get it unchanged.
     */
    public static String upgradeUrlIfNeeded(String url) {
        if (Build.VERSION.SDK_INT < 28) return url;
        else return toHttps(url);
    }

    public static String toHttps(String url) {
        if (StringUtils2.isEmpty(url)) return url;
        return url.replaceAll("http://", "https://");
    }

    public static HttpRequest createGet(String url) {
        return new HttpRequest(url, false);
    }

    public static HttpRequest createPost(String url) {
        return new HttpRequest(url, true);
    }

    /**
     * Fire-and-forget GET on a background thread; the response is discarded.
     */
    public static void getAsync(final String url) {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                HttpRequest.get(url);
            }
        });
    }

    public static String get(String url) {
        return createGet(url).execute();
    }

    public static String post(String url, String body) {
        return createPost(url).setBody(body).execute();
    }

    public HttpRequest setConnectTimeout(int connectTimeout) {
        // Takes seconds, so 15 becomes 15000 ms; zero or a negative value keeps the current
        // timeout.
        if (connectTimeout > 0)
            this.connectTimeout = connectTimeout * 1000;
        return this;
    }

    public HttpRequest setBody(String body) {
        this.body = body;
        return this;
    }

    public String execute() {
        if (this.isPost) return sendPost();
        else return sendGet();
    }

    /**
     * One value in seconds sets both the read and the connect timeout.
     */
    public HttpRequest setTimeout(int timeout) {
        if (timeout > 0)
            this.readTimeout = this.connectTimeout = timeout * 1000;
        return this;
    }

    public HttpRequest setReadTimeout(int readTimeout) {
        if (readTimeout > 0)
            this.readTimeout = readTimeout * 1000;
        return this;
    }
}

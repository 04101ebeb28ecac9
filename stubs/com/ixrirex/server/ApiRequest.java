// One request to the local workapp server: method, path, parameters (query string and JSON body
// members, as text) and the "token" header, with typed parameter accessors that answer code 400.
package com.ixrirex.server;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiRequest {

    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final String token;
    /** "http://host:port" as the client addressed the server (for links to the server's own pages). */
    public final String baseUrl;
    /** Headers to add to the answer (e.g. "token" on login). */
    public final Map<String, String> responseHeaders = new LinkedHashMap<>();
    /** The body as sent and its Content-Type (multipart uploads). */
    public byte[] rawBody;
    public String contentType;
    /** Set by endpoints of outside services: the answer is written as it is, without the {code,msg,data} envelope. */
    public boolean raw;

    public ApiRequest(String method, String path, Map<String, String> params, String token, String baseUrl) {
        this.method = method;
        this.baseUrl = baseUrl;
        this.path = path;
        this.params = Collections.unmodifiableMap(params);
        this.token = token == null || token.trim().isEmpty() ? null : token.trim();
    }

    /** A seed link starting with "/" made absolute on this server; other links as they are. */
    public String link(String url) {
        return url != null && url.startsWith("/") ? baseUrl + url : url;
    }

    /** The parameter, or null when absent or empty. */
    public String str(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    public String str(String name, String def) {
        String v = str(name);
        return v == null ? def : v;
    }

    public String required(String name) {
        String v = str(name);
        if (v == null) {
            throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "缺少参数 " + name);
        }
        return v;
    }

    public int integer(String name, int def) {
        String v = str(name);
        if (v == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "参数 " + name + " 不是数字: " + v);
        }
    }

    public long lng(String name, long def) {
        String v = str(name);
        if (v == null) {
            return def;
        }
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "参数 " + name + " 不是整数: " + v);
        }
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params;
    }
}

// Picture upload (utils/ImageUploader): a multipart form with one file part; the file is kept in
// ServerState.uploads and its URL on this server is answered as UploadResult {url}.
package com.ixrirex.server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

class UploadApi {
    static final String FILES = "/upload/files/";

    private final ServerState s;
    private final WorkappApi api;

    UploadApi(ServerState s, WorkappApi api) {
        this.s = s;
        this.api = api;
    }

    void register(Map<String, WorkappApi.Route> routes) {
        routes.put("/upload/image", new WorkappApi.Route("POST", this::upload));
    }

    private Object upload(ApiRequest r) {
        if (api.userOf(r) == null) {
            throw new ApiError(WorkappServer.CODE_NOT_LOGGED_IN, "请先登录");
        }
        String type = r.contentType == null ? "" : r.contentType;
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || b < 0) {
            throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "需要 multipart 表单");
        }
        byte[] body = r.rawBody;
        byte[] delimiter = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int headStart = at + delimiter.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, delimiter, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int f = head.indexOf("filename=\"");
            if (f >= 0) {
                String fileName = head.substring(f + 10, head.indexOf('"', f + 10));
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                if (data.length == 0) {
                    throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "文件为空");
                }
                String name = (s.uploads.size() + 1) + "_" + fileName.replaceAll("[^\\w.]", "_");
                s.uploads.put(name, data);
                return WorkappApi.obj("url", r.baseUrl + FILES + name);
            }
            at = next;
        }
        throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "缺少上传文件");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

// Endpoints of the video SDK's ads, downloads and event reports (com.draralio.sdk report.*, ui.ad.*,
// ui.download.*): signed event reports (YLReport → REPORT_URL/log), ad monitor hits, and the app
// files that download ads point at. Registered from WorkappApi by one line; state in ServerState.videoAd.
package com.ixrirex.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoAdApi {

    /** One event report as received: envelope event, device udid and the body JSON. */
    public static class Report {
        public String event;
        public String udid;
        public String body;
    }

    /** One monitor URL hit (AdReport.reportUrls): event name and the ad it belongs to. */
    public static class Hit {
        public String ev;
        public String ad;
    }

    /** Server state of the SDK's ads and reports. */
    public static class AdState {
        public final List<Report> reports = new ArrayList<>();
        public final List<Hit> hits = new ArrayList<>();
    }

    /** Constants of the SDK's report signature (ReportParam.getM). */
    private static final String SIGN_START = "13149876";
    private static final String SIGN_END = "98761314";

    private final AdState a;

    private VideoAdApi(ServerState s) {
        this.a = s.videoAd;
    }

    static void register(ServerState s, Map<String, WorkappApi.Route> routes) {
        VideoAdApi api = new VideoAdApi(s);
        routes.put("/log", new WorkappApi.Route("POST", api::report));
    }

    /** Records a report whose signature m = md5(start + ts + access_key + udid + end) matches; answers the count recorded. */
    private Object report(ApiRequest r) {
        String ts = r.required("ts");
        String m = md5(SIGN_START + ts + r.required("access_key") + r.required("udid") + SIGN_END);
        if (!m.equals(r.required("m"))) {
            throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "签名错误");
        }
        if (!ts.equals(r.str("sn"))) {
            throw new ApiError(WorkappServer.CODE_BAD_REQUEST, "sn 与 ts 不一致");
        }
        Report report = new Report();
        report.event = r.required("event");
        report.udid = r.str("udid");
        report.body = r.str("body", "{}");
        a.reports.add(report);
        return WorkappApi.obj("count", a.reports.size());
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

// Endpoints of the video SDK's ads, downloads and event reports (com.draralio.sdk report.*, ui.ad.*,
// ui.download.*): signed event reports (YLReport → REPORT_URL/log), the ad configuration and own-ad
// answers computed from the stored ads (seed "videoAds", "videoAdPositions"), ad monitor hits, the
// landing pages and the app files that download ads point at. Registered from WorkappApi by one
// line; state in ServerState.videoAd.
package com.ixrirex.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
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

    /** A stored own ad (seed "videoAds"): its slot (pid) and position, texts, landing page, video, app file. */
    public static class Ad {
        public String id;
        public String pid;
        public String position;
        public String title;
        public String subtitle;
        public String img;
        public String land;
        /** The ad's video (pre-/post-roll material), or null for a picture ad. */
        public String video;
        /** File name of the app a download ad installs (null: not a download ad), and its package. */
        public String apk;
        public String pkg;
        /** Render style of its slot's own source (SDK AdSource.style, e.g. "9" text box), or null. */
        public String style;
        /** Window of a floating image ad (ExtraData.Cool: x, y, w, h in dp, p corner), or null. */
        public Map<String, Integer> cool;
        /** Id of the stored video a video ad promotes (ExtraData.video), or null. */
        public String promotes;
    }

    /** Where a position's ads go in a list (seed "videoAdPositions"; MTAdConfig.PageConfig). */
    public static class Position {
        public String position;
        public int first_pos;
        public int interval_num;
    }

    /** Server state of the SDK's ads and reports. */
    public static class AdState {
        public final List<Ad> ads;
        public final List<Position> positions;
        public final List<Report> reports = new ArrayList<>();
        public final List<Hit> hits = new ArrayList<>();
        /** Ads served per slot (rotation) and app files downloaded per ad id. */
        public final Map<String, Integer> served = new HashMap<>();
        public final Map<String, Integer> downloads = new HashMap<>();

        AdState(List<Ad> ads, List<Position> positions) {
            this.ads = ads == null ? new ArrayList<Ad>() : ads;
            this.positions = positions == null ? new ArrayList<Position>() : positions;
        }

        Ad find(String id) {
            for (Ad ad : ads) {
                if (ad.id.equals(id)) {
                    return ad;
                }
            }
            throw new ApiError(404, "广告不存在");
        }
    }

    /** Constants of the SDK's report signature (ReportParam.getM). */
    private static final String SIGN_START = "13149876";
    private static final String SIGN_END = "98761314";

    private final AdState a;
    private final VideoApi.VideoState videos;

    private VideoAdApi(ServerState s) {
        this.a = s.videoAd;
        this.videos = s.video;
    }

    static void register(ServerState s, Map<String, WorkappApi.Route> routes) {
        VideoAdApi api = new VideoAdApi(s);
        routes.put("/log", new WorkappApi.Route("POST", api::report));
        routes.put("/ad/config", new WorkappApi.Route("GET", api::config));
        routes.put("/ad/get", new WorkappApi.Route("GET", api::ad));
        routes.put("/ad/track", new WorkappApi.Route("GET", api::track));
        routes.put("/ad/apk", new WorkappApi.Route("GET", api::apk));
        routes.put("/ad/land", new WorkappApi.Route("GET", api::land));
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

    /** MTAdConfig (no envelope data): one PageConfig per position of the stored ads, ad_ids = its slots in order, sdk_bottom = the own source of styled slots. */
    private Object config(ApiRequest r) {
        r.required("ak");
        r.raw = true;
        List<Object> pages = new ArrayList<>();
        for (Position p : a.positions) {
            List<String> slots = new ArrayList<>();
            Map<String, Object> sources = new LinkedHashMap<>();
            for (Ad ad : a.ads) {
                if (!p.position.equals(ad.position)) {
                    continue;
                }
                if (!slots.contains(ad.pid)) {
                    slots.add(ad.pid);
                }
                if (ad.style != null) {
                    sources.put(ad.pid, Collections.singletonList(WorkappApi.obj("alli", 202, "psid", ad.pid, "style", ad.style)));
                }
            }
            if (!slots.isEmpty()) {
                pages.add(WorkappApi.obj("position", p.position, "first_pos", p.first_pos, "interval_num", p.interval_num,
                        "ad_ids", slots, "repeated_id", slots.get(slots.size() - 1), "is_loop", "1",
                        "sdk_bottom", sources.isEmpty() ? null : WorkappServer.toJson(sources)));
            }
        }
        return WorkappApi.obj("retcode", "0", "retmsg", "ok", "data", WorkappApi.obj("feed_play", 1, "ad_list", pages));
    }

    /** MTAdEntity (no envelope data) of slot pid: its stored ads in turn, with monitor URLs on this server. */
    private Object ad(ApiRequest r) {
        String pid = r.required("pid");
        List<Ad> slot = new ArrayList<>();
        for (Ad ad : a.ads) {
            if (ad.pid.equals(pid)) {
                slot.add(ad);
            }
        }
        if (slot.isEmpty()) {
            throw new ApiError(404, "该广告位无广告");
        }
        r.raw = true;
        int n = a.served.merge(pid, 1, Integer::sum);
        Ad ad = slot.get((n - 1) % slot.size());
        Map<String, Object> mtl = new LinkedHashMap<>();
        mtl.put("p0", ad.title);
        mtl.put("p1", ad.subtitle);
        mtl.put("p6", r.link(ad.img));
        mtl.put("p9", r.link(ad.land));
        mtl.put("p16", r.link(ad.video));
        Map<String, Object> ext = WorkappApi.obj("conf", WorkappApi.obj("pkg", ad.pkg == null ? "" : ad.pkg, "down_hash", ad.id));
        ext.put("cool", ad.cool);
        ext.put("video", ad.promotes == null ? null : VideoApi.media(videos, videos.find(ad.promotes), ""));
        if (ad.apk != null) {
            mtl.put("p11", r.baseUrl + "/ad/apk?id=" + ad.id);
            ext.put("down", WorkappApi.obj("begin", track(r, "begin", ad), "finish", track(r, "finish", ad),
                    "ready_install", track(r, "ready_install", ad), "install", track(r, "install", ad), "active", track(r, "active", ad)));
        }
        List<Object> mtls = new ArrayList<>();
        mtls.add(mtl);
        return WorkappApi.obj("msg", "ok", "pid", pid, "ctype", 4, "mtls", mtls,
                "monitor_url", track(r, "show", ad), "click_m_url", track(r, "click", ad),
                "ext_data", WorkappServer.toJson(ext));
    }

    private static List<String> track(ApiRequest r, String ev, Ad ad) {
        List<String> urls = new ArrayList<>();
        urls.add(r.baseUrl + "/ad/track?ev=" + ev + "&ad=" + ad.id + "&ts=_TIMESTAMP_");
        return urls;
    }

    /** Records a monitor hit; the SDK replaces the _TIMESTAMP_ macro with a number. */
    private Object track(ApiRequest r) {
        Hit hit = new Hit();
        hit.ev = r.required("ev");
        hit.ad = a.find(r.required("ad")).id;
        r.lng("ts", 0);
        a.hits.add(hit);
        return WorkappApi.obj("count", a.hits.size());
    }

    /** The app file of a download ad (a small text file standing for the package); counts the download. */
    private Object apk(ApiRequest r) {
        Ad ad = a.find(r.required("id"));
        if (ad.apk == null) {
            throw new ApiError(404, "没有这个应用文件", 404);
        }
        a.downloads.merge(ad.id, 1, Integer::sum);
        return new WebPages.Html(apkContent(ad));
    }

    /** The ad's landing page (WebAdActivity): its texts and a close button on the SDK's JS bridge. */
    private Object land(ApiRequest r) {
        Ad ad = a.find(r.required("id"));
        return new WebPages.Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + ad.title + "</title></head><body>"
                + "<h1>" + ad.title + "</h1><p>" + ad.subtitle + "</p>"
                + "<button onclick=\"YlJsBridge.close()\">关闭</button></body></html>");
    }

    /** Contents served for the app file of ad. */
    public static String apkContent(Ad ad) {
        return "package=" + ad.pkg + "\nfile=" + ad.apk + "\n";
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

/*
 * Entry point for sending analytics reports: each report method builds an event-specific
 * ReportBody, and report wraps it in the common ReportEntity from ReportParam and hands it with a
 * signed URL to ReportRequest. init must run first so ReportParam holds a context. One seconds
 * timestamp per call feeds the entity's sn, the URL's ts and the signature m, so the three agree.
 * Send failures are logged and swallowed, and a null event or body makes report do nothing.
 */
package com.draralio.sdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.player.entity.PlayData;

public class YLReport {


    private static final String TAG = "YLReport";
    private static YLReport instance;


    /**
     * Created once in the private constructor and reused for every report sent through this
     * instance.
     */
    private ReportRequest mRequest;

    private static final String BASE_PATH = "/log?";

    private YLReport() {
        mRequest = new ReportRequest();
    }


    private String getReportUrl(long ts) {
        // ts must be the same value passed as sn to getBaseEntity, since m is derived from it and
        // the query repeats it.
        String m = ReportParam.instance().getM(ts);
        // After the base report address the query carries ts, access_key, udid and m in that
        // order, then the fixed mth=2; ts 12345 starts it with "ts=12345".
        return Urls.getReportUrl(BASE_PATH) + "ts=" + ts + "&access_key=" + FSDevice.Client.getAccessKey()
                + "&udid=" + FSUdid.getInstance().get() + "&m=" + m + "&mth=2";
    }

    public static YLReport instance() {
        if (null == instance) {
            instance = new YLReport();
        }
        return instance;
    }

    public void init(Context context) {
        ReportParam.instance().init(context);
        // Each init call replaces the load id with a fresh random UUID.
        ReportParam.instance().newLoadId();
    }

    /**
     * Each constant carries the name stored in the entity's event field; VIDEO_PLAY and
     * VIDEO_CLICK both carry click reports below, and USER_EVENT carries user, album and web ad
     * actions.
     */
    public enum EVENT {
        ACTION("event/action"), // 推荐结果事件（包括点击或曝光）
        VIDEO_SHOW("videoshow"), // 视频在页面曝光事件
        VIDEO_CLICK("videoclick"), // 视频被点击事件
        VIDEO_PLAY("videoplay"), // 视频开始播放
        VIDEO_BUFFER("videobuffer"), // 用户每次缓存视频关闭时，进行播放信息的反馈
        VIDEO_STUCK("videostuck"), // 视频卡顿次数及卡顿时长信息
        VIDEO_VIDEODRAG("videodrag"), // 用户拖动视频时，进行拖动信息的反馈
        VIDEO_PLAY_TM("videoplaytm"),
        VIDEO_PAUSE("videopause"), // 视频暂停播放
        AD_REPORT("adreport"), // 上报广告的加载情况
        AD_SHOW("adshow"), // 广告在页面曝光事件
        AD_CLICK("adclick"), // 广告在页面被点击事件
        VIDEO_LIKE("videofeedback"), // 用户视频喜爱反馈
        USER_EVENT("userevent"), // 专用于记录一些用户操作类型
        LOCATION("geolocation"), // 基带与地理位置
        APP_INFO("appinfo"), // 应用环境信息收集
        CRASH("crash"), // 错误捕捉
        API_STATE("apistatus"); // 服务器错误状态信息

        private String eventName;

        EVENT(String eventName) {
            this.eventName = eventName;
        }

        public String getEventName() {
            return eventName;
        }
    }

    /**
     * 以秒级时间戳组装公共参数并发送上报，事件或内容为空时忽略
     */
    public void report(EVENT eventName, ReportBody body) {

        if (eventName == null || body == null) {
            return;
        }
        // Dividing by 1000 gives whole seconds, e.g. 12345678 ms becomes 12345; body timestamps
        // set elsewhere in this class stay in milliseconds.
        long ts = System.currentTimeMillis() / 1000;
        ReportEntity entity = ReportParam.instance().getBaseEntity(eventName.getEventName(), ts);
        entity.setBody(body);
        // Catches Throwable so any failure while building the URL or sending, runtime errors
        // included, never reaches the caller; the report is logged and not retried here.
        try {
            mRequest.sendReport(getReportUrl(ts), entity);
        } catch (Throwable e) {
            FSLogcat.e(TAG, "report cause error:" + eventName.eventName + " : " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void reportAdAction(EVENT eventName, String reqID) {
//        按照 body={req_id: “xxxx”} 上报，reqID 为空时不上报
        if (TextUtils.isEmpty(reqID)){
            return;
        }
        AdReportBody adReportBody = new AdReportBody();
        adReportBody.setReq_id(reqID);
        report(eventName, adReportBody);
    }

    public void reportAlbumEvent(UserPage userPage, UserEvent event, String albumId, String videoID, int order) {
//        专辑相关的用户事件，以 userevent 上报
        AlbumReportBody eny = new AlbumReportBody();
        // userPage and event must be non-null, since their names are read here before report's own
        // null check runs.
        eny.setTs(System.currentTimeMillis());
        eny.setEvent(event.getEventName());
        eny.setPage(userPage.getPageName());
        eny.setVideo_id(videoID);
        eny.setAlbum_id(albumId);
        eny.setOrder(order);
        report(EVENT.USER_EVENT, eny);
    }

    public void reportUserEvent(UserPage userPage, UserEvent event, String taskID, String cpId, String videoID, int swiperNum) {
//        用户主动行为，以 userevent 上报
        UserReportBody eny = new UserReportBody();
        eny.setTaskid(taskID);
        eny.setTs(System.currentTimeMillis());
        eny.setEvent(event.getEventName());
        eny.setPage(userPage.getPageName());
        eny.setCpid(cpId);
        eny.setVideoid(videoID);
        eny.setSwipe_num(swiperNum);
        report(EVENT.USER_EVENT, eny);
    }

    public void reportUserEventAd(UserEvent event, String taskId, String landUrl, String jumpUrl) {
        WebAdReportBody eny = new WebAdReportBody();
        eny.setTs(System.currentTimeMillis());
        eny.setEvent(event.getEventName());
        // The page is fixed, so callers cannot choose it, and position keeps its 0.0 default in
        // this overload.
        eny.setPage("ad_webview");
        eny.setJump_url(jumpUrl);
        eny.setLand_url(landUrl);
        eny.setTaskid(taskId);
        report(EVENT.USER_EVENT, eny);
    }

    public void reportVideoClick(MediaInfo mInfo, String taskId) {
//     视频被点击时发送，封装于videoplay
        if (mInfo == null) {
            FSLogcat.w(TAG, "report video click , media info is null ");
            return;
        }

        VideoClickReportBody eny = new VideoClickReportBody();
        eny.setVideoid(mInfo.getVideo_id());
        eny.setLogid(mInfo.getLog_id());
        eny.setReferpage(mInfo.getReferpage());
        eny.setTaskid(taskId);
        // prid is copied only when non-empty; otherwise the body's prid is left as it was.
        if (!TextUtils.isEmpty(mInfo.getPrid())) {
            eny.setPrid(mInfo.getPrid());
        }
        report(EVENT.VIDEO_PLAY, eny);
    }

    public void reportVideoShow(MediaInfo mInfo) {
//        视频出现在屏幕上之后上报 videoshow，每个视频只上报一次
        if (mInfo == null) {
            FSLogcat.w(TAG, "report video show , media info is null ");
            return;
        }

        if (mInfo.isReported()) {
            FSLogcat.w(TAG, "report video show , media info has reported ");
            return;
        }
        // The flag is set before sending, so a send that fails still marks the item and later
        // calls skip it.
        mInfo.setReported(true);

        VideoShowReportBody eny = new VideoShowReportBody();
        eny.setLogid(mInfo.getLog_id());
        eny.setVideoid(mInfo.getVideo_id());
        eny.setReferpage(mInfo.getReferpage());
        if (!TextUtils.isEmpty(mInfo.getPrid())) {
            eny.setPrid(mInfo.getPrid());
        }
        report(EVENT.VIDEO_SHOW, eny);
    }

    /**
     * Same as the four-argument overload but also records the tap position.
     */
    public void reportUserEventAd(UserEvent event, String taskId, String landUrl, String jumpUrl, float position) {
        WebAdReportBody eny = new WebAdReportBody();
        eny.setTs(System.currentTimeMillis());
        eny.setEvent(event.getEventName());
        eny.setPage("ad_webview");
        eny.setJump_url(jumpUrl);
        eny.setLand_url(landUrl);
        eny.setTaskid(taskId);
        eny.setPosition(position);
        report(EVENT.USER_EVENT, eny);
    }


    /**
     * Mirrors the MediaInfo overload but reads the ids through PlayData's getters.
     */
    public void reportVideoClick(PlayData mInfo, String taskId) {
//     视频被点击时发送，封装于videoplay
        if (mInfo == null) {
            FSLogcat.w(TAG, "report video click , media info is null ");
            return;
        }

        VideoClickReportBody eny = new VideoClickReportBody();
        eny.setVideoid(mInfo.getVideoId());
        eny.setLogid(mInfo.getLogId());
        eny.setReferpage(mInfo.getReferPage());
        eny.setTaskid(taskId);
        if (!TextUtils.isEmpty(mInfo.getPrid())) {
            eny.setPrid(mInfo.getPrid());
        }
        report(EVENT.VIDEO_PLAY, eny);
    }

    public void reportVideoClick(String page, MediaInfo mInfo) {
//        视频被点击， 封装于videoclick
        if (mInfo == null) {
            FSLogcat.w(TAG, "report video show , media info is null ");
            return;
        }

        VideoShowReportBody eny = new VideoShowReportBody();
        eny.setLogid(mInfo.getLog_id());
        eny.setVideoid(mInfo.getVideo_id());
        // referpage comes from the page argument instead of the MediaInfo.
        eny.setReferpage(page);
        if (!TextUtils.isEmpty(mInfo.getPrid())) {
            eny.setPrid(mInfo.getPrid());
        }
        report(EVENT.VIDEO_CLICK, eny);
    }

    /**
     * Same as the overload above but takes referpage from the MediaInfo.
     */
    public void reportVideoClick(MediaInfo mInfo) {
//        视频被点击， 封装于videoclick
        if (mInfo == null) {
            FSLogcat.w(TAG, "report video show , media info is null ");
            return;
        }

        VideoShowReportBody eny = new VideoShowReportBody();
        eny.setLogid(mInfo.getLog_id());
        eny.setVideoid(mInfo.getVideo_id());
        eny.setReferpage(mInfo.getReferpage());
        if (!TextUtils.isEmpty(mInfo.getPrid())) {
            eny.setPrid(mInfo.getPrid());
        }
        report(EVENT.VIDEO_CLICK, eny);
    }
}

/*
 * Models one ad placement's request and display state: where it sits in a list, the candidate
 * sources it can be requested from, the materials and report URLs it carries, and the SDK object
 * that was loaded for it. On first use, getAdSource takes the head of sources through
 * getNextSource. getNextSource does not store what it picks, so moving to another source needs
 * setAdSource with its result. Each pick also updates a per-psid counter in AdConfig against the
 * weight for the source's alli. Exposure and click events go to listeners set on the entity, and
 * destroy releases the loaded SDK object.
 */
package com.draralio.sdk.ui.ad.entity;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.draralio.sdk.adlib.GDTAdRequestUtil;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.entity.mt.ExtraData;
import com.draralio.sdk.ui.ad.ylad.entity.AdReportParams;
import com.draralio.sdk.ui.ad.ylad.report.ReportEvent;
import com.draralio.sdk.uibase.util.JumpType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * Serializable so an ad can be passed between components; the view, listeners and loaded SDK
 * object are transient and are not carried. The lazy getters below never
 * return null: getExtraData, getAdReportParams, getReportEvent, getAdSource once sources is
 * non-empty, getChannelID and getAdSlotId.
 */
public class AdEntity implements Serializable {


    private String adPos;
    private transient AbsAdView adView;
    private boolean isReported;
    public boolean isClick = false;
    private transient OnExposeListener onExposeListener;
    private transient OnClickListener onClickListener;
    public int reportState = 0;//上报状态


    private String adSlotId;//对应的广告代码中的：Pos
    private AdSource adSource;//来源
    private List<Material> materials;//广告素材列表

    /**
     * The list order is the rotation order that getNextSource walks; setSources keeps the caller's
     * list by reference, so later edits to that list are seen here.
     */
    private LinkedList<AdSource> sources;//来源列表，切换来源时使用

    private int idx;//处于当前播放列表中的第几项
    private int position;//处于列表的第几个item
    private int index;//处于临近广告中的第几项
    private int viewstyle;//广告模版id
    private int duration;//浏览时长,不为0 则表示播放时长
    private String goods_id;//商品ID
    private int ad_effect;//广告效果 0是无效；1是有效
    private String reqId;//本次请求的唯一标示
    /**
     * Starts as an empty string rather than null, so getChannelID falls back to "0" only after
     * setChannelID(null).
     */
    private String channelID = "";
    /**
     * Transient, so a deserialized copy has no loaded object, and destroy on that copy does
     * nothing.
     */
    private transient Object load;//广告对象值
    private float with = 640;//宽
    private float height = 360;//高
    private List<AdReportEntity> clickReport;//点击上报协议
    private List<AdReportEntity> showReports;//展示上报协议
    private AdReportParams adReportParams;//广告上报扩展字段
    private ReportEvent reportEvent;
    private ExtraData extraData;


    /**
     * Written only inside getAdSource's lazy branch, which runs while adSource is null;
     * setAdSource does not touch it, so after a switch it still names the source picked lazily.
     */
    private AdSource fSource;//首次取得的来源
    private boolean isAdShow;//是否已展示
    private boolean isSuccess;//本次广告请求是否成功
    private boolean isRequesting;//是否正在请求
    public boolean isLike = false;//是否喜欢

    private String is_loop = "1";//是否循环播放 1是循环播放；0 是不循环播放
    private long videoDuration;//视频播放时常
    private long currentTime;//当前播放进度

    public int getReportState() {
        return reportState;
    }

    public void setReportState(int reportState) {
        this.reportState = reportState;
    }

    public String getIs_loop() {
        return is_loop;
    }

    public void setIs_loop(String is_loop) {
        this.is_loop = is_loop;
    }


    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }


    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public AdEntity() {
    }

    public String getAdPos() {
        return adPos;
    }

    public void setAdPos(String adPos) {
        this.adPos = adPos;
    }

    /**
     * Created on first read and kept, so callers can fill in the returned object directly;
     * getAdReportParams and getReportEvent follow the same pattern.
     */
    public ExtraData getExtraData() {
        if (extraData == null) {
            extraData = new ExtraData();
        }
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }


    public float getWith() {
        return with;
    }

    public void setWith(float with) {
        this.with = with;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public boolean isReported() {
        return isReported;
    }

    public void setReported(boolean reported) {
        isReported = reported;
    }

    public List<Material> getMaterials() {
        return materials;
    }

    public void setMaterials(List<Material> materials) {
        this.materials = materials;
    }

    public AbsAdView getAdView() {
        return adView;
    }

    public void setAdView(AbsAdView adView) {
        this.adView = adView;
    }


    public Object getLoad() {
        return load;
    }

    public void setLoad(Object load) {
        this.load = load;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public LinkedList<AdSource> getSources() {
        return sources;
    }

    public void setSources(LinkedList<AdSource> sources) {
        this.sources = sources;
    }

    public boolean isAdShow() {
        return isAdShow;
    }

    public void setAdShow(boolean adShow) {
        isAdShow = adShow;
    }

    /**
     * While adSource is null, each call runs getNextSource, which returns the head of sources and
     * counts that pick in AdConfig; the pick is recorded in fSource as well. With a null or empty
     * sources list the result stays null and the next call tries again.
     */
    public AdSource getAdSource() {
        if (adSource == null) {
            adSource = getNextSource();
            fSource = adSource;
        }
        return adSource;
    }

    public AdSource getFSource() {
        return fSource;
    }

    public void setAdSource(AdSource adSource) {
        this.adSource = adSource;
    }


    public List<AdReportEntity> getShowReports() {
        return showReports;
    }

    public void setShowReports(List<AdReportEntity> showReports) {
        this.showReports = showReports;
    }


    public String getChannelID() {
        if (channelID == null) {
            channelID = "0";
        }
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setAdSlotId(String adSlotId) {
        this.adSlotId = adSlotId;
    }

    @Override
    public String toString() {
        return "AdEntity{" +
                "adSlotId='" + adSlotId + '\'' +
                ", adSource=" + adSource +
                ", materials=" + materials +
                ", idx=" + idx +
                ", position=" + position +
                ", index=" + index +
                '}';
    }

    /**
     * A null slot id is replaced by "" and stored, so later reads, and toString, show the empty
     * string.
     */
    public String getAdSlotId() {
        if (adSlotId == null) {
            adSlotId = "";
        }
        return adSlotId;
    }


    public int getAd_effect() {
        return ad_effect;
    }

    public void setAd_effect(int ad_effect) {
        this.ad_effect = ad_effect;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    /**
     * Returns the source that follows the current adSource in sources, wrapping from the last back
     * to the first, or the first when no source is current. Example with sources [A, B, C]:
     * current B gives C, current C gives A, current null gives A. The call is synchronized on this
     * entity.
     */
    public synchronized AdSource getNextSource() {
        AdSource adSource = null;
        // ① 取广告源
        try {
            // With sources null or empty nothing is picked, and null comes back without any
            // AdConfig call.
            if (sources != null && !sources.isEmpty()) {
                if (this.adSource == null) {
                    adSource = sources.getFirst();
                } else if (this.adSource != sources.getLast()) {
                    // s turns to 1 once the current source has been passed, and the element after
                    // it is taken. If the current source is not in the list, the loop ends with
                    // adSource still null.
                    int s = 0;
                    Iterator<AdSource> i = sources.iterator();
                    while (i.hasNext()) {
                        AdSource is = i.next();
                        if (is == this.adSource) {
                            s = 1;
                        } else if (s == 1) {
                            adSource = is;
                            break;
                        }
                    }
                } else {
                    // The current source is the last element, so the pick wraps to the head.
                    adSource = sources.getFirst();
                }
            }

            // ② 设置广告源权重
            if (adSource != null) {
                // Counts one more pick for this psid. The weight is looked up by the source's
                // alli, so sources sharing an alli share a weight while each psid keeps its own
                // count.
                int nowC = AdConfig.getInstance().getAdCount(adSource.getPsid()) + 1;
                int weight = AdConfig.getInstance().getAdWeight(adSource.getAlli());
                // Once the count reaches the weight, the counter is reset and removeToLast is
                // called for the psid. For example, weight 3 with a stored count of 2 gives nowC
                // 3, and the count goes back to 0. A weight of 0 or below never triggers this, so
                // the count keeps rising.
                if (nowC >= weight && weight > 0) {
                    AdConfig.getInstance().setAdCount(adSource.getPsid(), 0);
                    AdConfig.getInstance().removeToLast(adSource.getPsid());
                } else {
                    AdConfig.getInstance().setAdCount(adSource.getPsid(), nowC);
                }
            }
            return adSource;
        } catch (Exception e) {
            FSLogcat.e("AD_SOURCE:", "异常警告：获取配置发生异常");
            e.printStackTrace();
        }
        return adSource;
    }

    /**
     * Reads the field directly, so unlike getAdSource it never triggers a pick or touches
     * AdConfig; 202 is returned while no source is set, the same value as AdSource's default alli.
     */
    public int getAdAlli() {
        return adSource == null ? 202 : adSource.getAlli();
    }

    /**
     * 广告曝光
     */
    public void onExpose(View view) {
        // The listeners are transient and optional; with none set, the event is dropped without
        // notice.
        if (onExposeListener != null) {
            onExposeListener.onExpose(view);
        }
    }

    public void onClick(View view) {
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    public AdReportParams getAdReportParams() {
        if (adReportParams == null) {
            adReportParams = new AdReportParams();
        }
        return adReportParams;
    }

    public List<AdReportEntity> getClickReport() {
        return clickReport;
    }


    public ReportEvent getReportEvent() {
        if (reportEvent == null) {
            reportEvent = new ReportEvent();
        }
        return reportEvent;
    }

    public void setOnExposeListener(OnExposeListener exposeListener) {
        this.onExposeListener = exposeListener;
    }

    public void setOnClickListener(OnClickListener clickListener) {
        this.onClickListener = clickListener;
    }

    public void setClickReport(List<AdReportEntity> clickReport) {
        this.clickReport = clickReport;
    }

    public OnExposeListener getOnExposeListener() {
        return onExposeListener;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }


    public boolean isRequesting() {
        return isRequesting;
    }

    public void setRequesting(boolean requesting) {
        isRequesting = requesting;
    }

    public int getViewstyle() {
        return viewstyle;
    }

    public void setViewstyle(int viewstyle) {
        this.viewstyle = viewstyle;
    }


    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }


    public long getVideoDuration() {
        return videoDuration;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }


    public long getCurrentTime() {
        return currentTime;
    }

    /**
     * Frees the SDK-held native ad stored in load. The match is on the runtime class's simple
     * name: an object whose own class is named TTNativeExpressAd is destroyed directly, and any
     * other non-null object is handed to GDTAdRequestUtil. The field is not cleared afterwards.
     */
    public void destroy() {
        Object adObject = getLoad();
        if (adObject != null && adObject.getClass().getSimpleName().equals("TTNativeExpressAd")) {
            ((TTNativeExpressAd) adObject).destroy();
        } else if (adObject != null) {
            try {
                // Class.forName throws when the class cannot be found, and the catch takes that
                // along with anything thrown by destroyNativeGDT, so this branch does not throw
                // out of destroy.
                Class.forName("com.draralio.sdk.adlib.GDTAdRequestUtil");
                GDTAdRequestUtil.destroyNativeGDT(this);
            } catch (Throwable e) {
                FSLogcat.e("GDTAdRequestUtil", "没有ad sdk");
            }
        }
    }

    //广告曝光接口
    public interface OnExposeListener {
        void onExpose(View view);
    }

    //广告点击接口
    public interface OnClickListener {
        void onClick(View view);
    }

    /**
     * 广告素材
     * <p>
     * title         广告标题
     * subTitle      广告副标题/张贴信息
     * icon          广告图标
     * author        广告作者/品牌/号
     * img           广告大图
     * video         广告视频
     */
    public static class Material implements Serializable {

        private String title;
        private String subTitle;
        private String icon;
        private String author;
        private String img;
        private String video;
        private String deeplink;
        private String jumpParam;
        private JumpType jumpType;

        private String downloadUrl;
        private String land;
        private ExtraData.Download download;
        /**
         * Defaults to an empty string, unlike the other String fields, so getLocalDownloadUrl
         * returns "" until it is set.
         */
        private String localDownloadUrl = "";
        private String memoryID;//app 内部标识

        private String creativeId;// 创意id

        private HashMap<String, String> header;

        public String getAuthor() {
            return author;
        }

        public String getCreativeId() {
            return creativeId;
        }

        public String getDeeplink() {
            return deeplink;
        }


        /**
         * Creates and stores an empty Download on first read, so the result is never null and
         * changes made to it stay with this material.
         */
        public ExtraData.Download getDownload() {
            if (download == null)
                download = new ExtraData.Download();
            return download;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }


        public String getIcon() {
            return icon;
        }

        public String getImg() {
            return img;
        }

        public String getJumpParam() {
            return jumpParam;
        }

        public JumpType getJumpType() {
            return jumpType;
        }


        public String getLocalDownloadUrl() {
            return localDownloadUrl;
        }

        /**
         * A null or empty id is replaced by a random UUID and stored, so repeated reads agree; as
         * a serialized field, the id travels with the material. Setting it back to "" makes the
         * next read generate a new one.
         */
        public String getMemoryID() {
            if (TextUtils.isEmpty(memoryID)) {
                memoryID = UUID.randomUUID().toString();
            }
            return memoryID;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo() {
            return video;
        }

        /**
         * Lazily created and stored like the download, so entries put into the returned map are
         * kept.
         */
        public HashMap<String, String> getHeader() {
            if (header == null)
                header = new HashMap<>();
            return header;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setCreativeId(String creativeId) {
            this.creativeId = creativeId;
        }

        public void setDeeplink(String deeplink) {
            this.deeplink = deeplink;
        }

        public void setDownload(ExtraData.Download download) {
            this.download = download;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setJumpParam(String jumpParam) {
            this.jumpParam = jumpParam;
        }

        public void setJumpType(JumpType jumpType) {
            this.jumpType = jumpType;
        }


        public void setLocalDownloadUrl(String localDownloadUrl) {
            this.localDownloadUrl = localDownloadUrl;
        }

        public void setMemoryID(String memoryID) {
            this.memoryID = memoryID;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        @Override
        public String toString() {
            return "Material{" +
                    "title='" + title + '\'' +
                    '}';
        }

        public String getLand() {
            return land;
        }

        public void setLand(String land) {
            this.land = land;
        }
    }


    public enum ReportSDk {
        http;

        /**
         * Matches the exact, case-sensitive enum name: "http" gives http, while "HTTP", any
         * unknown name, null or "" give null.
         */
        public static ReportSDk getSdk(String change) {
            if (TextUtils.isEmpty(change)) {
                return null;
            }
            for (ReportSDk item : ReportSDk.values()) {
                if (TextUtils.equals(item.name(), change)) {
                    return item;
                }
            }
            return null;
        }
    }

    /**
     * 上报信息
     * url      当前链接
     * sdk      上报类型
     * delay    延时
     */
    public static class AdReportEntity implements Serializable {
        private String url;
        private ReportSDk sdk;
        private int delay;

        public int getDelay() {
            return delay;
        }

        public ReportSDk getSdk() {
            return sdk;
        }

        public String getUrl() {
            return url;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        public void setSdk(ReportSDk sdk) {
            this.sdk = sdk;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

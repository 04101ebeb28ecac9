/*
 * Holds an ad's extension data as a tree of plain holders. parse builds the tree in one step from
 * JSON using a default Gson, which fills fields by their exact names, so each field name here is
 * also a JSON key. Callers then read configuration, tracking URL lists and a few flags from the
 * holders. The getters for conf, cool, dp and report create and keep an empty holder when the
 * field is unset, so calls chained on them never meet null. Buffer, down, play and video can come
 * back null. The reported flags change only when the JSON carries them or a caller uses a setter.
 */
package com.draralio.sdk.ui.ad.entity.mt;

import com.google.gson.Gson;
import com.draralio.sdk.entity.MediaInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Root holder of the tree. Unlike the nested Download and Dp, it does not implement Serializable.
 */
public class ExtraData {
    private List<Buffer> buffer;
    private Conf conf;
    private Download down;
    private Play play;
    private Report report;
    private Dp dp;
    private boolean reported;
    private Cool cool;
    private MediaInfo video;
    /**
     * The class has a no-arg constructor, so Gson keeps this initializer and a JSON without
     * clktype reads as 0.
     */
    private int clktype = 0;

    /**
     * Each call builds a new, independent tree from the text. Malformed JSON makes Gson throw
     * JsonSyntaxException instead of returning a partial object.
     */
    public static ExtraData parse(String extraData){
        return new Gson().fromJson(extraData, ExtraData.class);
    }

    /**
     * Returns null when the JSON has no buffer array, because no empty list is substituted here as
     * getConf does for its holder.
     */
    public List<Buffer> getBuffer() {
        return buffer;
    }

    public int getClktype() {
        return clktype;
    }

    public Conf getConf() {
        // Creates a Conf with its field defaults (empty thumbnail, 0 for front_skip and
        // video_total) and stores it. Later calls return the same instance, so edits made through
        // it persist.
        if(conf == null){
            conf = new Conf();
        }
        return conf;
    }

    public Cool getCool() {
        // Follows the same pattern as getConf. A Cool created here has all five ints at 0.
        if(cool == null){
            cool = new Cool();
        }
        return cool;
    }

    /**
     * May return null, so check it before reading the stage URL lists or the header map.
     */
    public Download getDown() {
        return down;
    }

    public Dp getDp() {
        // Creates and keeps an empty Dp, whose isReport starts false and whose begin and fail
        // lists are still null.
        if(dp == null){
            dp = new Dp();
        }
        return dp;
    }

    /**
     * May return null when the JSON has no play object.
     */
    public Play getPlay() {
        return play;
    }

    public Report getReport() {
        // A Report created here still has null close and skip lists, so only the holder itself is
        // guaranteed.
        if(report == null){
            report = new Report();
        }
        return report;
    }

    /**
     * May return null when the JSON has no video object.
     */
    public MediaInfo getVideo() {
        return video;
    }

    /**
     * False unless the JSON carries reported=true or a caller has set it.
     */
    public boolean isReported() {
        return reported;
    }

    public void setBuffer(List<Buffer> buffer) {
        this.buffer = buffer;
    }

    public void setClktype(int clktype) {
        this.clktype = clktype;
    }

    public void setConf(Conf conf) {
        this.conf = conf;
    }

    public void setCool(Cool cool) {
        this.cool = cool;
    }

    public void setDown(Download down) {
        this.down = down;
    }

    public void setDp(Dp dp) {
        this.dp = dp;
    }

    public void setPlay(Play play) {
        this.play = play;
    }

    public void setReport(Report report) {
        this.report = report;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public void setVideo(MediaInfo video) {
        this.video = video;
    }

    /**
     * One buffer entry: a URL list with its own time value and its own reported flag, so each
     * entry is marked separately from the root flag.
     */
    public static class Buffer{
        private List<String> url;
        private boolean reported;
        /**
         * Reads 0 when the JSON omits time.
         */
        private int time;

        public int getTime() {
            return time;
        }

        public List<String> getUrl() {
            return url;
        }

        public boolean isReported() {
            return reported;
        }

        public void setReported(boolean reported) {
            this.reported = reported;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setUrl(List<String> url) {
            this.url = url;
        }
    }

    /**
     * 广告物料 - 运营配置
     */
    public static class Conf{
        /**
         * These fields have no access modifier, so code in this package can read them directly and
         * bypass guards such as the one in getButton_text.
         */
        String thumbnail = "";//广告封面
        int front_skip = 0;//跳过按钮配置
        int video_total = 0;//视频总时长
        /**
         * The goods fields, goods_btn_gif and html_cover have no initializer, so they stay null
         * unless set. The other string fields start as "".
         */
        String goods_price;//商品价格
        String goods_sales;//商品销量
        int goods_duration;//商品广告时长
        String goods_btn_gif;//商品按钮gif
        String storeid = "";
        String pkg = "";

        String down_hash = "";
        String cp_head = "";
        String button_text = "";// 按钮文字
        float app_score = 0;// 应用评分
        String html_cover;

        public void setApp_score(float app_score) {
            this.app_score = app_score;
        }

        public void setButton_text(String button_text) {
            this.button_text = button_text;
        }

        public String getGoods_btn_gif() {
            return goods_btn_gif;
        }

        public float getApp_score() {
            return app_score;
        }

        public String getButton_text() {
            // A null from the JSON or from setButton_text(null) is replaced with "" and written
            // back, so this getter never returns null.
            if(button_text == null){
                button_text = "";
            }
            return button_text;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getFront_skip() {
            return front_skip;
        }

        public int getVideo_total() {
            return video_total;
        }

        public String getStoreid() {
            return storeid;
        }

        public String getCp_head() {
            return cp_head;
        }

        public String getDown_hash() {
            return down_hash;
        }

        public String getPkg() {
            return pkg;
        }

        public int getGoods_duration() {
            return goods_duration;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_sales() {
            return goods_sales;
        }

        public String getHtml_cover() {
            return html_cover;
        }

        public void setHtml_cover(String html_cover) {
            this.html_cover = html_cover;
        }

        public void setGoods_btn_gif(String goods_btn_gif) {
            this.goods_btn_gif = goods_btn_gif;
        }

        public void setCp_head(String cp_head) {
            this.cp_head = cp_head;
        }

        public void setDown_hash(String down_hash) {
            this.down_hash = down_hash;
        }

        public void setStoreid(String storeid) {
            this.storeid = storeid;
        }

        public void setPkg(String pkg) {
            this.pkg = pkg;
        }

        public void setFront_skip(int front_skip) {
            this.front_skip = front_skip;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setVideo_total(int video_total) {
            this.video_total = video_total;
        }

        public void setGoods_duration(int goods_duration) {
            this.goods_duration = goods_duration;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setGoods_sales(String goods_sales) {
            this.goods_sales = goods_sales;
        }
    }

    /**
     * 下载信息
     */
    public static class Download implements Serializable{
        /**
         * Starts as "" rather than null when the JSON has no materialID.
         */
        private String materialID = "";
        private Map<String,String> header;
        /**
         * 开始下载
         */
        private List<String> begin;
        /**
         * 完成下载
         */
        private List<String> finish;
        /**
         * 安装激活
         */
        private List<String> active;
        /**
         * 开始安装
         */
        private List<String> install;
        /**
         * 准备安装
         */
        private List<String> ready_install;

        /**
         * Each flag pairs with the URL list of the same stage. All start false and change only
         * through a setIs setter or a JSON key with the field's exact name, such as isBegin.
         */
        private boolean isBegin = false;
        private boolean isFinish = false;
        private boolean isActive = false;
        private boolean isInstall = false;
        private boolean isReady_install = false;

        public List<String> getActive() {
            return active;
        }

        public List<String> getBegin() {
            return begin;
        }

        public List<String> getFinish() {
            return finish;
        }

        public Map<String,String> getHeader() {
            // Creates and stores an empty HashMap, so headers a caller puts into the returned map
            // persist on this instance.
            if(header == null){
                header = new HashMap<>();
            }
            return header;
        }

        public List<String> getInstall() {
            return install;
        }

        public String getMaterialID() {
            return materialID;
        }

        public List<String> getReady_install() {
            return ready_install;
        }

        public boolean isActive() {
            return isActive;
        }

        public boolean isBegin() {
            return isBegin;
        }

        public boolean isFinish() {
            return isFinish;
        }

        public boolean isInstall() {
            return isInstall;
        }

        public boolean isReady_install() {
            return isReady_install;
        }

        public void setActive(List<String> active) {
            this.active = active;
        }

        public void setBegin(List<String> begin) {
            this.begin = begin;
        }

        public void setFinish(List<String> finish) {
            this.finish = finish;
        }

        public void setHeader(Map<String,String> header) {
            this.header = header;
        }

        public void setInstall(List<String> install) {
            this.install = install;
        }

        public void setIsActive(boolean active) {
            isActive = active;
        }

        public void setIsBegin(boolean begin) {
            isBegin = begin;
        }

        public void setIsFinish(boolean finish) {
            isFinish = finish;
        }

        public void setIsInstall(boolean install) {
            isInstall = install;
        }

        public void setIsReady_install(boolean ready_install) {
            isReady_install = ready_install;
        }

        public void setMaterialID(String materialID) {
            this.materialID = materialID;
        }

        public void setReady_install(List<String> ready_install) {
            this.ready_install = ready_install;
        }
    }

    /**
     * getReport guarantees this holder but not its lists, so both getters may return null.
     */
    public static class Report{
        /**
         * 关闭广告
         */
        private List<String> close;
        /**
         * 跳过广告
         */
        private List<String> skip;

        public List<String> getClose() {
            return close;
        }

        public List<String> getSkip() {
            return skip;
        }

        public void setClose(List<String> close) {
            this.close = close;
        }

        public void setSkip(List<String> skip) {
            this.skip = skip;
        }
    }
    /**
     * The three URL lists share one reported flag for the whole group rather than one flag per
     * list.
     */
    public static class Dp implements Serializable{
        private List<String> begin;
        private List<String> finish;
        private List<String> fail;

        /**
         * isReport() and setReport read and write this same public field, so direct access and the
         * accessors always agree.
         */
        public boolean isReport = false ; // 是否已上报

        public boolean isReport(){
            return isReport;
        }

        public void setReport(boolean report) {
            isReport = report;
        }

        public List<String> getBegin() {
            return begin;
        }

        public List<String> getFail() {
            return fail;
        }

        public List<String> getFinish() {
            // Creates and stores an empty ArrayList so callers can iterate or add without a null
            // check. begin and fail get no such default.
            if(finish == null){
                finish = new ArrayList<>();
            }
            return finish;
        }

        public void setBegin(List<String> begin) {
            this.begin = begin;
        }

        public void setFail(List<String> fail) {
            this.fail = fail;
        }

        public void setFinish(List<String> finish) {
            this.finish = finish;
        }
    }
    /**
     * None of the five lists is substituted when absent, so each getter can return null.
     */
    public static class Play{
        private List<String> begin;
        private List<String> finish;
        private List<String> fail;
        private List<String> pause;
        private List<String> resume;

        public List<String> getBegin() {
            return begin;
        }

        public List<String> getFail() {
            return fail;
        }

        public List<String> getFinish() {
            return finish;
        }

        public List<String> getPause() {
            return pause;
        }

        public List<String> getResume() {
            return resume;
        }

        public void setBegin(List<String> begin) {
            this.begin = begin;
        }

        public void setFail(List<String> fail) {
            this.fail = fail;
        }

        public void setFinish(List<String> finish) {
            this.finish = finish;
        }

        public void setPause(List<String> pause) {
            this.pause = pause;
        }

        public void setResume(List<String> resume) {
            this.resume = resume;
        }
    }

    /**
     * 冷启动视窗信息
     */
    public static class Cool{
        /**
         * The ints default to 0 and are public fields without accessors, so callers read and write
         * them directly.
         */
        public int x;
        public int y;
        public int w;
        public int h;
        public int p;
    }
}

/*
 * Models a configuration response: a return code and message wrapping a Config that holds a list
 * of PageConfig entries. Callers go from getData to getAd_list and then read each PageConfig's
 * values. getData, getAd_list and getMark_pos can return null. Several PageConfig getters replace
 * null with a default and write it back: "0" for channel_id, "" for position, and an empty HashMap
 * for bottomAds.
 */
package com.draralio.sdk.ui.ad.entity.mt;

import com.draralio.sdk.ui.ad.entity.AdSource;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MTAdConfig {

    /**
     * Kept as plain strings; nothing in this class checks or interprets them.
     */
    private String retcode;
    private String retmsg;
    private Config data;

    public static class Config{

        private String alli_weight;
        /**
         * Starts at 1, not 0, so an unset value reads as 1.
         */
        private int feed_play = 1;
        private List<PageConfig> ad_list;

        public String getAlli_weight() {
            return alli_weight;
        }

        /**
         * May be null; no empty list is substituted.
         */
        public List<PageConfig> getAd_list() {
            return ad_list;
        }

        public void setAlli_weight(String alli_weight) {
            this.alli_weight = alli_weight;
        }

        public void setAd_list(List<PageConfig> ad_list) {
            this.ad_list = ad_list;
        }

        public int getFeed_play() {
            return feed_play;
        }

        public void setFeed_play(int feed_play) {
            this.feed_play = feed_play;
        }

        @Override
        public String toString() {
            // Prints only ad_list, leaving out alli_weight and feed_play.
            return "Config{" +
                    "ad_list=" + ad_list +
                    '}';
        }

    }

    public static class PageConfig {

        private String position;
        private int first_pos;
        private int interval_num;
        private String repeated_id;
        private String sdk_bottom; // 广告底图
        /**
         * A string whose default is "1", so compare it as text, for example
         * "1".equals(getIs_loop()).
         */
        private String is_loop = "1";
        private int ad_effect = 0; // 广告效果
        /**
         * Defaults to -1, which stays distinct from any zero or positive value set later.
         */
        private int show_time = -1;

        private List<String> ad_ids;
        private String mark_pos;
        /**
         * 有序的bottom广告列表
         */
        private Map<String,LinkedList<AdSource>>  bottomAds;



        /**
         * This accessor pair is named ad_bottom but reads and writes the sdk_bottom field.
         * toString also labels the value ad_bottom.
         */
        public String getAd_bottom() {
            return sdk_bottom;
        }

        public int getAd_effect() {
            return ad_effect;
        }

        public List<String> getAd_ids() {
            return ad_ids;
        }


        public Map<String, LinkedList<AdSource>> getBottomAds() {
            // Creates and stores an empty HashMap, so entries a caller adds persist. Each value is
            // a LinkedList, which keeps insertion order per key.
            if(bottomAds == null){
                bottomAds = new HashMap<>();
            }
            return bottomAds;
        }

        private String channel_id ;

        public String getChannel_id() {
            // setChannel_id(null) or an absent value reads as "0", and that "0" is written back
            // into the field.
            if(channel_id == null){
                channel_id = "0";
            }
            return channel_id;
        }

        /**
         * @return 有可能返回null
         */
        public String getMark_pos() {
            return mark_pos;
        }

        public int getFirst_pos() {
            return first_pos;
        }

        public int getInterval_num() {
            return interval_num;
        }

        public String getIs_loop() {
            return is_loop;
        }

        public String getPosition() {
            // A null position becomes "" and is stored, so this getter never returns null.
            if(position == null){
                position = "";
            }
            return position;
        }

        public String getRepeated_id() {
            return repeated_id;
        }

        public int getShow_time() {
            return show_time;
        }

        public void setAd_bottom(String sdk_bottom) {
            this.sdk_bottom = sdk_bottom;
        }

        public void setAd_effect(int ad_effect) {
            this.ad_effect = ad_effect;
        }

        public void setAd_ids(List<String> ad_ids) {
            this.ad_ids = ad_ids;
        }


        public void setBottomAds(Map<String, LinkedList<AdSource>> bottomAds) {
            this.bottomAds = bottomAds;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public void setFirst_pos(int first_pos) {
            this.first_pos = first_pos;
        }

        public void setInterval_num(int interval_num) {
            this.interval_num = interval_num;
        }

        public void setIs_loop(String is_loop) {
            this.is_loop = is_loop;
        }

        public void setMark_pos(String mark_pos) {
            this.mark_pos = mark_pos;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setRepeated_id(String repeated_id) {
            this.repeated_id = repeated_id;
        }

        public void setShow_time(int show_time) {
            this.show_time = show_time;
        }

        @Override
        public String toString() {
            // Reads the position field directly, so it can print null even though getPosition
            // never returns null. It leaves out is_loop, ad_effect, show_time, mark_pos and
            // channel_id.
            return "PageConfig{" +
                    "position='" + position + '\'' +
                    ", first_pos=" + first_pos +
                    ", interval_num=" + interval_num +
                    ", ad_ids=" + ad_ids +
                    ", repeated_id='" + repeated_id + '\'' +
                    ", ad_bottom='" + sdk_bottom + '\'' +
                    ", bottomAds=" + bottomAds +
                    '}';
        }


    }

    public String getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public Config getData() {
        return data;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public void setData(Config data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The data part comes from Config.toString, which shows only ad_list.
        return "MTAdConfig{" +
                "retcode='" + retcode + '\'' +
                ", retmsg='" + retmsg + '\'' +
                ", data=" + data +
                '}';
    }


}

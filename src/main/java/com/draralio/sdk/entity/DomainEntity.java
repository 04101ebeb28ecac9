/*
 * Holds the host lists returned by the server: an ad host, several startup hosts, a reporting host
 * and a nested group of per-service hosts.
 */
package com.draralio.sdk.entity;

import com.google.gson.annotations.SerializedName;

/*
    这是host文件的实体类
 */
public class DomainEntity extends BaseEntity {

    /**
     * Field names use the server's snake_case keys, so Gson maps them without annotations.
     */
    private String ad_domain;

    /**
     * An array of hosts; it is null when the response omits the key.
     */
    private String[] init_domain;

    //上报信息的domain
    private String report_domain;

    /**
     * Per-service host group; it is null if absent, so callers must check before using its
     * getters.
     */
    private ServiceDomain service_domain;

    public ServiceDomain getService_domain() {
        return service_domain;
    }

    /**
     * Static nested class, so Gson can build it without an outer DomainEntity instance.
     */
    public static class ServiceDomain {

        private String adconf; // 广告域名
        private String comment; // 评论域名
        private String common;
        private String core;
        private String play; // 视频播放域名
        /**
         * Needed because static is a Java keyword and cannot be a field name; the JSON key static
         * is stored in stati.
         */
        @SerializedName("static")
        private String stati; // 静态资源域名

        public String getAdconf() {
            return adconf;
        }

        public String getComment() {
            return comment;
        }

        public String getCommon() {
            return common;
        }

        public String getCore() {
            return core;
        }

        public String getPlay() {
            return play;
        }

        public String getStati() {
            return stati;
        }

        public void setAdconf(String adconf) {
            this.adconf = adconf;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCommon(String common) {
            this.common = common;
        }

        public void setCore(String core) {
            this.core = core;
        }

        public void setPlay(String play) {
            this.play = play;
        }

        public void setStati(String stati) {
            this.stati = stati;
        }
    }

    /**
     * Returns the array itself, so changes made by the caller are visible in this entity.
     */
    public String[] getInit_domain() {
        return init_domain;
    }

    public String getAd_domain() {
        return ad_domain;
    }

    public String getReport_domain() {
        return report_domain;
    }

    public void setAd_domain(String ad_domain) {
        this.ad_domain = ad_domain;
    }

    public void setInit_domain(String[] init_domain) {
        this.init_domain = init_domain;
    }

    public void setReport_domain(String report_domain) {
        this.report_domain = report_domain;
    }

    public void setService_domain(ServiceDomain service_domain) {
        this.service_domain = service_domain;
    }
}

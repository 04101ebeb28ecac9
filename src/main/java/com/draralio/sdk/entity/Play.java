/*
 * Holds the metadata for one playable media item: name, URI, size as a long, a code, watermark
 * text with a flag for showing it, plus host, resolved URI, log id and CDN IP. Instances are
 * Serializable, so they can be passed or stored whole. All state is set through setters after
 * construction.
 */
package com.draralio.sdk.entity;

import java.io.Serializable;

public class Play implements Serializable {
    private String name;
    private String uri;
    private long size;
    private String code;
    private String watermark;
    /**
     * Defaults to true, so a Play whose setShowWater is never called reports that the watermark
     * should be shown.
     */
    private boolean showWater = true;
    private String host;
    private String realUri;
    private String logid;
    private String cdnIp;

    public String getCdnIp() {
        return cdnIp;
    }

    public void setCdnIp(String cdnIp) {
        this.cdnIp = cdnIp;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getRealUri() {
        return realUri;
    }

    public void setRealUri(String realUri) {
        this.realUri = realUri;
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getUri() {
        return uri;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWatermark() {
        return watermark;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean isShowWater() {
        return showWater;
    }

    public void setShowWater(boolean showWater) {
        this.showWater = showWater;
    }

    /**
     * Prints only name, uri, size, code and watermark; host, realUri, logid, cdnIp and showWater
     * are never in the output.
     */
    @Override
    public String toString() {
        return "Play{" +
                "name='" + name + '\'' +
                ", uri='" + uri + '\'' +
                ", size=" + size +
                ", code='" + code + '\'' +
                ", watermark='" + watermark + '\'' +
                '}';
    }
}

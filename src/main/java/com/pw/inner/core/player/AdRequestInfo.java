package com.pw.inner.core.player;

/**
 * Where a served ad came from: its click url and the source that served it.
 */
public class AdRequestInfo {
    private String clickUrl;
    private String sourceName;
    private String sourceId;
    private String sourceTag;
    private String extraInfo;
    private String reportTag;

    public AdRequestInfo(String clickUrl, String sourceName, String sourceId, String sourceTag, String extraInfo, String reportTag) {
        this.clickUrl = clickUrl;
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        this.sourceTag = sourceTag;
        this.extraInfo = extraInfo;
        this.reportTag = reportTag;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getReportTag() {
        return reportTag;
    }
}

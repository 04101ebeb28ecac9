package com.ixrirex.workapp.entity;

/**
 * 图片上传结果
 */
public class UploadResult {

    /**
     * 上传后的图片地址
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Holds two URL strings, exampleUrl and url, with plain getters and setters and no check of their
 * form.
 */
package com.ixrirex.workapp.entity;

public class PicExampleEntity {

    private String exampleUrl;
    private String url;

    public String getExampleUrl() {
        return exampleUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setExampleUrl(String exampleUrl) {
        this.exampleUrl = exampleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}

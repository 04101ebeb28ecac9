package com.ixrirex.workapp.entity;

import android.graphics.Bitmap;

/**
 * 分享内容，用 Share.Builder 创建
 * type：1 网页链接(title、url、summary)，4 文字(summary)，5 图片(bitmap)
 */
public class Share {

    public static final int TYPE_WEB = 1;
    public static final int TYPE_TEXT = 4;
    public static final int TYPE_IMAGE = 5;

    private final String title;
    private final String url;
    private final String summary;
    private final int type;
    private final Bitmap bitmap;

    private Share(Builder builder) {
        this.title = builder.title;
        this.url = builder.url;
        this.summary = builder.summary;
        this.type = builder.type;
        this.bitmap = builder.bitmap;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSummary() {
        return summary;
    }

    public int getType() {
        return type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private String title;
        private String url;
        private String summary;
        private int type = TYPE_WEB;
        private Bitmap bitmap;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder summary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder bitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Share build() {
            return new Share(this);
        }
    }
}

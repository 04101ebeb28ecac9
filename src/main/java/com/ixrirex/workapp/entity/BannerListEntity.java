package com.ixrirex.workapp.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图列表(/carousel/getBanner)
 */
public class BannerListEntity {

    /**
     * Never null through the getter: an absent list reads as an empty list.
     */
    private List<BannerBean> bannerList;

    public List<BannerBean> getBannerList() {
        if (bannerList == null) {
            bannerList = new ArrayList<>();
        }
        return bannerList;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public static class BannerBean {

        private int id;
        private String title;
        /**
         * 图片地址
         */
        private String image;
        /**
         * 1内部链接 2外部链接
         */
        private int jumpType;
        /**
         * 内部链接时是商品 / 分类 id，外部链接时是网址
         */
        private String url;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getUrl() {
            return url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

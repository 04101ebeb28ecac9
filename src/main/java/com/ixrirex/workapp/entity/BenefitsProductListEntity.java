package com.ixrirex.workapp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员特惠商品列表(分页)
 */
public class BenefitsProductListEntity {

    /**
     * 服务端字段名是 pruductDOList(拼写如此)，也接受 productDOList。
     * Never null through the getter: an absent list reads as an empty list.
     */
    @SerializedName(value = "pruductDOList", alternate = {"productDOList"})
    private List<BenefitsProductBean> pruductDOList;

    public List<BenefitsProductBean> getPruductDOList() {
        if (pruductDOList == null) {
            pruductDOList = new ArrayList<>();
        }
        return pruductDOList;
    }

    public void setPruductDOList(List<BenefitsProductBean> pruductDOList) {
        this.pruductDOList = pruductDOList;
    }

    /**
     * 一个商品：id 传给充值页，url 是商品图片
     */
    public static class BenefitsProductBean {

        private int id;
        private String productName;
        private String url;

        public int getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

        public String getUrl() {
            return url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

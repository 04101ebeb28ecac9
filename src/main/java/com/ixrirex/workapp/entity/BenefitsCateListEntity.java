package com.ixrirex.workapp.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员特惠分类列表
 */
public class BenefitsCateListEntity {

    /**
     * Never null through the getter: an absent list reads as an empty list.
     */
    private List<BenefitsCateBean> classifyDOList;

    public List<BenefitsCateBean> getClassifyDOList() {
        if (classifyDOList == null) {
            classifyDOList = new ArrayList<>();
        }
        return classifyDOList;
    }

    public void setClassifyDOList(List<BenefitsCateBean> classifyDOList) {
        this.classifyDOList = classifyDOList;
    }

    /**
     * 一个分类：id 用于查询商品，name 显示在标签上
     */
    public static class BenefitsCateBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

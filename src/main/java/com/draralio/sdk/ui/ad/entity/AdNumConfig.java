/*
 * Holds a min/max ad count pair whose getters repair it on each read: a negative value resets both
 * to 1, and a max below min is raised to min, so afterwards max >= min >= 0.
 */
package com.draralio.sdk.ui.ad.entity;

/**
 * 广告数量配置
 * max: 广告数量上限
 * min: 广告数量下限
 */
public class AdNumConfig {
    int max;
    int min;

    public int getMax() {
        if (max < 0 || min < 0) {
            max = 1;
            min = 1;
        }
        if (max < min) {
            max = min;
        }
        return max;
    }

    public int getMin() {
        if (max < 0 || min < 0) {
            max = 1;
            min = 1;
        }
        if (max < min) {
            max = min;
        }
        return min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }
}

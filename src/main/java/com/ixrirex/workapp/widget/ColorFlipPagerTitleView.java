/*
 * Pager title that switches between the normal and selected text colours at a swipe threshold
 * instead of blending them. onSelected and onDeselected do nothing, so only onEnter and onLeave
 * set the colour, each comparing its percent with changePercent.
 */
package com.ixrirex.workapp.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * <pre>
 *     desc   : 滑动比例超过阈值时切换文字颜色的标题View
 * </pre>
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    /**
     * Default 0.5: a title that is 60% entered shows the selected colour, and one that is only 40%
     * left still shows it.
     */
    private float changePercent = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // At or past the threshold the entering title takes the selected colour, before it the normal colour; the
        // leave method mirrors this.
        if (enterPercent >= changePercent) {
            setTextColor(mSelectedColor);
        } else {
            setTextColor(mNormalColor);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (leavePercent >= changePercent) {
            setTextColor(mNormalColor);
        } else {
            setTextColor(mSelectedColor);
        }
    }

    public float getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(float changePercent) {
        // No range check is made; the value is compared as given against the enter and leave
        // percents.
        this.changePercent = changePercent;
    }
}

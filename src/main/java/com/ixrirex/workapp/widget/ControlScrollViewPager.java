package com.ixrirex.workapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * <pre>
 *     desc   : 控制滑动的ViewPager
 * </pre>
 */
public class ControlScrollViewPager extends ViewPager {
    boolean scrollhorizontally = true;
    boolean scrollable = true;

    public ControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 控制是否可以水平滚动
     *
     * @param direction 方向
     * @return 是否可以滑动
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reporting a fixed value for every direction lets outer scrolling containers treat the
        // pager as scrollable or not regardless of its page.
        return scrollhorizontally;
    }

    /**
     * 是否拦截触屏事件
     *
     * @param ev 触屏事件
     * @return 是否进行处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrollable is false the pager neither intercepts nor consumes touches, so swipes
        // pass on to parents and children while setCurrentItem still works.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    /**
     * 是否处理触屏事件
     *
     * @param event 触屏事件
     * @return 是否进行处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollable && super.onTouchEvent(event);
    }

    /**
     * 设置是否可以左右滑动
     *
     * @param s 是否可以左右滑动
     */
    public void setScrollHorizontally(boolean s) {
        this.scrollhorizontally = s;
    }

    /**
     * 设置是否可以touch viewPager
     * 是否能滑动
     *
     * @param s 是否可以触摸滑动
     */
    public void setScrollable(boolean s) {
        this.scrollable = s;
    }

}

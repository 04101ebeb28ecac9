/*
 * Relative-layout container that tracks where and when its latest touch started and ended,
 * exposing the values through the AdContainerView getters. dispatchTouchEvent records the press or
 * release, including taps that fall on child views, then leaves dispatch to RelativeLayout
 * unchanged. State persists between gestures and is only overwritten by the next press or release;
 * before any touch all values are 0.
 */
package com.draralio.sdk.ui.ad.ylad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

public class AdRelativeLayout extends RelativeLayout implements AdContainerView {
    /**
     * d is the press and u the release; Screen values use raw screen coordinates, View values are
     * measured from this layout's top-left corner.
     */
    float dScreenX;
    float dScreenY;
    float dViewX;
    float dViewY;
    float uScreenX;
    float uScreenY;
    float uViewX;
    float uViewY;

    @Override
    public float getDScreenX() {
        return dScreenX;
    }

    @Override
    public float getDScreenY() {
        return dScreenY;
    }

    @Override
    public float getDViewX() {
        return dViewX;
    }

    @Override
    public float getDViewY() {
        return dViewY;
    }

    @Override
    public float getUScreenX() {
        return uScreenX;
    }

    @Override
    public float getUScreenY() {
        return uScreenY;
    }

    @Override
    public float getUViewX() {
        return uViewX;
    }

    @Override
    public float getUViewY() {
        return uViewY;
    }

    @Override
    public long getUpTime() {
        return upTime;
    }

    @Override
    public long getDownTime() {
        return downTime;
    }

    /**
     * Wall-clock milliseconds from System.currentTimeMillis at dispatch time.
     */
    long upTime;
    long downTime;

    @Override
    public int getAdHeight() {
        // 0 until the layout has been measured and placed.
        return this.getHeight();
    }

    @Override
    public int getAdWith() {
        return this.getWidth();
    }

    public AdRelativeLayout(Context context) {
        super(context);
    }

    public AdRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @CallSuper
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Moves and cancels are ignored, so after a cancelled gesture the up values still describe
        // the previous release.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dScreenX = ev.getRawX();
                dScreenY = ev.getRawY();
                dViewX = ev.getX();
                dViewY = ev.getY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                uScreenX = ev.getRawX();
                uScreenY = ev.getRawY();
                uViewX = ev.getX();
                uViewY = ev.getY();
                upTime = System.currentTimeMillis();
                break;
        }
        // The fields are updated before children and listeners see the event.
        return super.dispatchTouchEvent(ev);
    }
}

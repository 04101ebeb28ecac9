/*
 * Frame container that remembers where and when the latest touch on it went down and came up, and
 * exposes those values through the AdContainerView getters. dispatchTouchEvent copies coordinates
 * and a timestamp into fields on each press and release, then lets FrameLayout dispatch as usual,
 * so children still get every event. Nothing resets the fields, so readers see the latest gesture,
 * and every value is 0 before the first touch.
 */
package com.draralio.sdk.ui.ad.ylad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;

public class AdFrameLayout extends FrameLayout implements AdContainerView {
    /**
     * A d prefix means press and u means release; Screen values come from getRawX/getRawY in
     * screen coordinates, View values from getX/getY relative to this view's top-left.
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

    long upTime;
    long downTime;

    @Override
    public int getAdHeight() {
        // Returns 0 until the view has been laid out.
        return this.getHeight();
    }

    @Override
    public int getAdWith() {
        return this.getWidth();
    }

    public AdFrameLayout(Context context) {
        super(context);
    }

    public AdFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @CallSuper
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only press and release are stored; moves and ACTION_CANCEL change nothing, so a
        // cancelled gesture leaves the previous release values in place.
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
        // The fields are written before super dispatches, so a click fired by this release already
        // reads the new values.
        return super.dispatchTouchEvent(ev);
    }
}

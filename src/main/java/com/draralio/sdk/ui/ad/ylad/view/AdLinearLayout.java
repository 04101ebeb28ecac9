/*
 * Vertical or horizontal container that keeps the coordinates and times of the latest press and
 * release anywhere inside it, read through the AdContainerView getters. Because the event is
 * recorded in dispatchTouchEvent before LinearLayout passes it to its children, taps that land on
 * a child are recorded as well. Fields are overwritten on each press or release and are 0 before
 * any touch.
 */
package com.draralio.sdk.ui.ad.ylad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

public class AdLinearLayout extends LinearLayout implements AdContainerView {
    /**
     * d fields hold the press and u fields the release; Screen pairs use getRawX/getRawY in device
     * screen coordinates, View pairs use getX/getY in this layout's own coordinates.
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
     * Set from System.currentTimeMillis when the event passes through dispatchTouchEvent.
     */
    long upTime;
    long downTime;

    @Override
    public int getAdHeight() {
        return this.getHeight();
    }

    @Override
    public int getAdWith() {
        return this.getWidth();
    }

    public AdLinearLayout(Context context) {
        super(context);
    }

    public AdLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @CallSuper
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN and ACTION_UP update state; move and cancel events leave the fields
        // unchanged.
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
        // Storing before super means listeners run by this dispatch already see the updated
        // fields.
        return super.dispatchTouchEvent(ev);
    }
}

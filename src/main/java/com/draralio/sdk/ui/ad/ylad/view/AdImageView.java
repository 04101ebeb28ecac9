/*
 * Image view that records the position and wall-clock time of the latest press and release on
 * itself, for the AdContainerView getters. dispatchTouchEvent fills the fields and then hands the
 * event to the normal ImageView handling, so touch and click listeners behave as usual. The fields
 * are never cleared: each new press or release overwrites them, and until the first touch every
 * getter returns 0.
 */
package com.draralio.sdk.ui.ad.ylad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class AdImageView extends AppCompatImageView implements AdContainerView {
    /**
     * Fields starting with d describe the press and those with u the release; Screen values are
     * raw screen coordinates, View values are relative to this image's top-left corner.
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
     * Taken from System.currentTimeMillis, not from the event's own timestamp, so these are
     * wall-clock milliseconds.
     */
    long upTime;
    long downTime;

    @Override
    public int getAdHeight() {
        // Both size getters return 0 before the first layout pass.
        return this.getHeight();
    }

    @Override
    public int getAdWith() {
        return this.getWidth();
    }

    public AdImageView(Context context) {
        super(context);
    }

    public AdImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @CallSuper
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A cancelled gesture is not recorded, so after ACTION_CANCEL the up fields still belong
        // to the previous gesture.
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
        // Recording happens first, so a click listener run during this dispatch sees the up values
        // of the current release.
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Draws the cells of the calendar library's month grid. onPreviewHook sizes a circle from the cell
 * size. onDrawScheme fills that circle behind each day that has a scheme, red in the current month
 * and white otherwise, and onDrawText writes the day number over it. The selected state adds no
 * drawing.
 */
package com.ixrirex.workapp.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.ixrirex.workapp.R;

public class SimpleMonthView extends MonthView {

    /**
     * Fill paint for scheme circles. onDrawScheme resets its colour for every cell, so the white
     * set in the constructor is only a starting value.
     */
    private Paint paint = new Paint();
    private int radius;

    public SimpleMonthView(Context context) {
        super(context);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs first: with 100x80 cells, 80/5 = 16, and 16*2 gives a radius of
        // 32. Until this hook runs, radius is 0 and onDrawScheme draws nothing visible.
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Centre of the cell whose top-left corner is (x, y).
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        if(calendar.isCurrentMonth()){
            paint.setColor(getResources().getColor(R.color.red3));
        } else {
            paint.setColor(getResources().getColor(R.color.white));
        }
        canvas.drawCircle(cx, cy, radius, paint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The selected state gets no drawing; the method only returns true.
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Text baseline is the cell's top plus mTextBaseLine, and centre alignment comes from the paint.
        final float cy = y + mTextBaseLine;
        int cx = x + mItemWidth / 2;
        if (hasScheme) {
            // Other-month days use the other-month paint in both branches; only current-month days
            // switch between the scheme text paint and the current-month paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    /**
     * No per-loop setup is needed for these cells.
     */
    @Override
    protected void onLoopStart(int x, int y) {

    }
}

/*
 * Draws a single week row for the calendar's week view. A circle in the library's scheme paint
 * goes behind days that have a scheme, and each day number is centred in its cell. The circle
 * radius comes from onPreviewHook, and selection adds no drawing.
 */
package com.ixrirex.workapp.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class SimpleWeekView extends WeekView {

    private int radius;

    public SimpleWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Same sizing as the month view: two fifths of the smaller side after integer division, so
        // 90x70 gives 70/5*2 = 28.
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int cx = x + mItemWidth / 2;
        // The row is one cell tall, so the vertical centre needs no y offset.
        int cy = mItemHeight / 2;
        canvas.drawCircle(cx, cy, radius, mSchemePaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Nothing is drawn for the selected state.
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // Baseline is taken from mTextBaseLine alone, since the week row has no y offset.
        float cy = this.mTextBaseLine;
        int cx = x + mItemWidth / 2;
        // Today's number takes the current-day paint; every other day falls through to the
        // current-month paint.
        canvas.drawText(String.valueOf(calendar.getDay()),
                cx,
                cy,
                calendar.isCurrentDay() ? this.mCurDayTextPaint :
                        calendar.isCurrentMonth() ? this.mCurMonthTextPaint : this.mCurMonthTextPaint
        );
    }
}

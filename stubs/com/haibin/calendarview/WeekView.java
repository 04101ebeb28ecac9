// Stand-in for CalendarView (com.haibin.calendarview, not served): one week row whose subclass draws each day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        measureCells(1);
        onPreviewHook();
        for (int i = 0; i < mItems.size() && i < 7; i++) {
            Calendar c = mItems.get(i);
            int x = i * mItemWidth;
            boolean hasScheme = c.hasScheme();
            boolean selected = isSelected(c);
            if (selected) {
                boolean drawScheme = onDrawSelected(canvas, c, x, hasScheme);
                if (drawScheme && hasScheme) {
                    onDrawScheme(canvas, c, x);
                }
            } else if (hasScheme) {
                onDrawScheme(canvas, c, x);
            }
            onDrawText(canvas, c, x, hasScheme, selected);
        }
    }
}

// Stand-in for CalendarView (com.haibin.calendarview, not served): month grid whose subclass draws each day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    protected void onLoopStart(int x, int y) {
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        int rows = (mItems.size() + 6) / 7;
        measureCells(rows);
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar c = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            onLoopStart(x, y);
            boolean hasScheme = c.hasScheme();
            boolean selected = isSelected(c);
            if (selected) {
                boolean drawScheme = onDrawSelected(canvas, c, x, y, hasScheme);
                if (drawScheme && hasScheme) {
                    onDrawScheme(canvas, c, x, y);
                }
            } else if (hasScheme) {
                onDrawScheme(canvas, c, x, y);
            }
            onDrawText(canvas, c, x, y, hasScheme, selected);
        }
    }
}

// Stand-in for CalendarView (com.haibin.calendarview, not served): common part of the month and week views (paints, cell size, days).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = textPaint(0xFF111111);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFE1E1E1);
    protected Paint mSchemeTextPaint = textPaint(Color.WHITE);
    protected Paint mCurDayTextPaint = textPaint(Color.RED);
    protected Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected Paint mSchemePaint = fillPaint(0xFFEFEFEF);
    protected Paint mSelectedPaint = fillPaint(0x80CFCFCF);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    /** Days drawn, row by row. */
    protected List<Calendar> mItems = new ArrayList<>();
    Calendar mSelected;

    public BaseView(Context context) {
        super(context);
    }

    private static Paint textPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        p.setColor(color);
        p.setTextSize(36);
        return p;
    }

    private static Paint fillPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);
        p.setColor(color);
        return p;
    }

    protected void onPreviewHook() {
    }

    void setItems(List<Calendar> items, Calendar selected, int rows) {
        mItems = items;
        mSelected = selected;
        setMinimumHeight(rows * 120);
        invalidate();
    }

    void measureCells(int rows) {
        mItemWidth = getWidth() / 7;
        mItemHeight = rows == 0 ? 0 : getHeight() / rows;
        Paint.FontMetrics m = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - m.descent + (m.bottom - m.top) / 2;
    }

    boolean isSelected(Calendar c) {
        return mSelected != null && mSelected.toString().equals(c.toString());
    }
}

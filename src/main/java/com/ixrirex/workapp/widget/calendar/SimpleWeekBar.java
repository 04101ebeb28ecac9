/*
 * Provides the weekday header row for the calendar widget. It inflates its layout and labels each
 * child TextView with a day name, rotated to match the chosen week start. It also highlights the
 * child that matches the selected date. onWeekStartChange relies on getWeekName to rotate a
 * seven-entry name array, and onDateSelected uses selectedIndex so that only one child is marked
 * at a time.
 */
package com.ixrirex.workapp.widget.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;
import com.ixrirex.workapp.R;

public class SimpleWeekBar extends WeekBar {

    /**
     * Index of the child that is highlighted now. It starts at 0, so the first selection clears
     * child 0.
     */
    private int selectedIndex;

    public SimpleWeekBar(Context context) {
        super(context);
        // The inflated layout's children must all be TextViews, because the loop in onWeekStartChange(int) casts
        // every child.
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
        setBackgroundColor(0xFFFFFFFF);
    }

    /**
     * 切换周起始，重新设置周顺序，更改此方法，注意{@link #getWeekName(int, int)}
     *
     * @param weekStart 周起始
     */
    @Override
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setText(getWeekName(i, weekStart));
        }
    }

    /**
     * 更改周顺序 注意点
     *
     * @param viewIndex 视图顺序
     * @param weekMode  周起始
     */
    private String getWeekName(int viewIndex, int weekMode) {
        // Read from resources on every call. Every branch below indexes 0..6, so the array needs
        // seven entries.
        String[] weekArray = getContext().getResources().getStringArray(R.array.chinese_week_string_array);
        switch (weekMode) {
            // Mode 1 keeps the array order unchanged.
            case 1:
                return weekArray[viewIndex];
            // Mode 2 shifts left by one: view 0 shows weekArray[1], and view 6 wraps round to
            // weekArray[0].
            case 2:
                if (viewIndex == 6) {
                    return weekArray[0];
                } else {
                    return weekArray[viewIndex + 1];
                }
            // Any other mode shifts right by one: view 0 shows weekArray[6], and view 3 shows
            // weekArray[2].
            default:
                return viewIndex == 0 ? weekArray[6] : weekArray[viewIndex - 1];
        }
    }

    @Override
    protected void onDateSelected(Calendar calendar, int nowCurrentMonthWeeks, boolean isClick) {
        // The old child is cleared before the new one is set, so exactly one child stays selected,
        // even when both indices are the same.
        getChildAt(selectedIndex).setSelected(false); //取消上一个选中
        int temp = getViewIndexByCalendar(calendar, nowCurrentMonthWeeks);
        getChildAt(temp).setSelected(true); //点击视图选中
        selectedIndex = temp;
    }
}

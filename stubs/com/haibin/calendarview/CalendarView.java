// Stand-in for CalendarView (com.haibin.calendarview, not served): a month calendar that starts on today's month,
// pages by month and draws marked (scheme) days. The week bar, month view and week view classes come from the
// layout attributes week_bar_view, month_view and week_view, as in the library.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public static final int WEEK_START_WITH_SUN = 1;
    public static final int WEEK_START_WITH_MON = 2;
    public static final int WEEK_START_WITH_SAT = 7;
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int year;
    private int month;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnMonthChangeListener monthChangeListener;
    private WeekBar weekBar;
    private MonthView monthView;
    private WeekView weekView;
    private final Calendar today = new Calendar();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        year = curYear;
        month = curMonth;
        today.setYear(curYear);
        today.setMonth(curMonth);
        today.setDay(curDay);
        today.setWeek(now.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        today.setCurrentDay(true);
        today.setCurrentMonth(true);
        if (attrs != null) {
            weekBar = (WeekBar) create(context, attrs.getAttributeValue(APP_NS, "week_bar_view"));
            monthView = (MonthView) create(context, attrs.getAttributeValue(APP_NS, "month_view"));
            weekView = (WeekView) create(context, attrs.getAttributeValue(APP_NS, "week_view"));
        }
        if (weekBar != null) {
            addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            weekBar.onWeekStartChange(WEEK_START_WITH_SUN);
            weekBar.onDateSelected(today, WEEK_START_WITH_SUN, false);
        }
        if (monthView != null) {
            addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, 6 * 120));
        }
        if (weekView != null) {
            // the week view is only shown when the calendar is shrunk to one row, which this stand-in does not do
            weekView.setVisibility(View.GONE);
            addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, 120));
        }
        refresh();
    }

    private static View create(Context context, String className) {
        if (className == null || className.isEmpty()) {
            return null;
        }
        try {
            return (View) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("calendar view class " + className, e);
        }
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void scrollToPre(boolean smoothScroll) {
        moveMonth(-1);
    }

    public void scrollToNext(boolean smoothScroll) {
        moveMonth(1);
    }

    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        schemes.clear();
        if (mSchemeDates != null) {
            schemes.putAll(mSchemeDates);
        }
        refresh();
    }

    private void moveMonth(int delta) {
        int index = year * 12 + (month - 1) + delta;
        year = index / 12;
        month = index % 12 + 1;
        refresh();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    /** Six weeks from the Sunday on or before the 1st of the shown month. */
    private void refresh() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        List<Calendar> items = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            Calendar d = new Calendar();
            d.setYear(c.get(java.util.Calendar.YEAR));
            d.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            d.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            d.setWeek(c.get(java.util.Calendar.DAY_OF_WEEK) - 1);
            d.setCurrentMonth(d.getYear() == year && d.getMonth() == month);
            d.setCurrentDay(d.toString().equals(today.toString()));
            d.mergeScheme(schemes.get(d.toString()));
            items.add(d);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        if (monthView != null) {
            monthView.setItems(items, today, 6);
        }
        if (weekView != null) {
            int row = 0;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isCurrentDay()) {
                    row = i / 7;
                }
            }
            weekView.setItems(new ArrayList<>(items.subList(row * 7, row * 7 + 7)), today, 1);
        }
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}

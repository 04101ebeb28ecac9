// Stand-in for CalendarView (com.haibin.calendarview, not served): one day of the calendar with its schemes (marks).
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private int week;
    private boolean currentMonth;
    private boolean currentDay;
    private int schemeColor;
    private String scheme;
    private List<Scheme> schemes;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    /** Day of the week, 0 = Sunday. */
    public int getWeek() { return week; }
    public void setWeek(int week) { this.week = week; }
    public boolean isCurrentMonth() { return currentMonth; }
    public void setCurrentMonth(boolean currentMonth) { this.currentMonth = currentMonth; }
    public boolean isCurrentDay() { return currentDay; }
    public void setCurrentDay(boolean currentDay) { this.currentDay = currentDay; }
    public String getScheme() { return scheme; }
    public int getSchemeColor() { return schemeColor; }
    public List<Scheme> getSchemes() { return schemes; }

    public boolean hasScheme() {
        return (schemes != null && !schemes.isEmpty()) || (scheme != null && !scheme.isEmpty());
    }

    public void addScheme(Scheme s) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(s);
    }

    public void addScheme(int schemeColor, String scheme) {
        addScheme(new Scheme(schemeColor, scheme));
        this.schemeColor = schemeColor;
        this.scheme = scheme;
    }

    /** Copies the marks of a scheme calendar (CalendarView.setSchemeDate). */
    void mergeScheme(Calendar c) {
        if (c == null) {
            schemes = null;
            scheme = null;
            schemeColor = 0;
            return;
        }
        schemes = c.schemes == null ? null : new ArrayList<>(c.schemes);
        scheme = c.scheme;
        schemeColor = c.schemeColor;
    }

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + "" + (day < 10 ? "0" + day : day);
    }

    public static final class Scheme implements Serializable {
        private int shcemeColor;
        private String scheme;

        public Scheme() {
        }

        public Scheme(int shcemeColor, String scheme) {
            this.shcemeColor = shcemeColor;
            this.scheme = scheme;
        }

        public int getShcemeColor() { return shcemeColor; }
        public String getScheme() { return scheme; }
    }
}

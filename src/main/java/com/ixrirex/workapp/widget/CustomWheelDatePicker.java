package com.ixrirex.workapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * <pre>
 *     desc   : 年 / 月 / 日 滚轮选择器(用系统 NumberPicker 实现)
 * </pre>
 * 年份范围 1900 到今年，月份 1-12，日期随年月变化。默认 2000-1-1。
 * 用户滚动后回调 OnDateSelectedListener，日期格式不补零，例如 "2000-1-5"；
 * 代码调用 setSelectedYear/Month/Day 不回调。
 */
public class CustomWheelDatePicker extends LinearLayout {

    private static final int MIN_YEAR = 1900;
    private static final int DEFAULT_YEAR = 2000;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private OnDateSelectedListener listener;

    public CustomWheelDatePicker(Context context) {
        this(context, null);
    }

    public CustomWheelDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomWheelDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        int maxYear = Math.max(Calendar.getInstance().get(Calendar.YEAR), DEFAULT_YEAR);
        yearPicker = createPicker(context, MIN_YEAR, maxYear, DEFAULT_YEAR);
        monthPicker = createPicker(context, 1, 12, 1);
        dayPicker = createPicker(context, 1, 31, 1);
        yearPicker.setWrapSelectorWheel(false);

        addPicker(context, yearPicker, "年");
        addPicker(context, monthPicker, "月");
        addPicker(context, dayPicker, "日");

        NumberPicker.OnValueChangeListener changeListener = (picker, oldVal, newVal) -> {
            updateDayRange();
            notifyDateChanged();
        };
        yearPicker.setOnValueChangedListener(changeListener);
        monthPicker.setOnValueChangedListener(changeListener);
        dayPicker.setOnValueChangedListener(changeListener);
        updateDayRange();
    }

    private NumberPicker createPicker(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // 不弹出输入法
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private void addPicker(Context context, NumberPicker picker, String unit) {
        addView(picker, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvUnit = new TextView(context);
        tvUnit.setText(unit);
        tvUnit.setTextColor(Color.parseColor("#333333"));
        tvUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(tvUnit, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 根据当前年月调整日期的最大值(例如 2 月最多 28 或 29 天)
     */
    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, yearPicker.getValue());
        calendar.set(Calendar.MONTH, monthPicker.getValue() - 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(dayPicker.getValue(), maxDay);
        dayPicker.setMaxValue(maxDay);
        dayPicker.setValue(day);
    }

    private void notifyDateChanged() {
        if (listener != null) {
            listener.onDateChanged(this, getCurrentYear() + "-" + getCurrentMonth() + "-" + getCurrentDay());
        }
    }

    /**
     * 超出范围的年份会被限制在 1900 到今年之间
     */
    public void setSelectedYear(int year) {
        yearPicker.setValue(clamp(year, yearPicker.getMinValue(), yearPicker.getMaxValue()));
        updateDayRange();
    }

    /**
     * @param month 1-12
     */
    public void setSelectedMonth(int month) {
        monthPicker.setValue(clamp(month, 1, 12));
        updateDayRange();
    }

    public void setSelectedDay(int day) {
        dayPicker.setValue(clamp(day, 1, dayPicker.getMaxValue()));
    }

    public int getCurrentYear() {
        return yearPicker.getValue();
    }

    /**
     * @return 1-12
     */
    public int getCurrentMonth() {
        return monthPicker.getValue();
    }

    public int getCurrentDay() {
        return dayPicker.getValue();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public interface OnDateSelectedListener {
        /**
         * @param date 例如 "2000-1-5"(不补零)
         */
        void onDateChanged(CustomWheelDatePicker picker, String date);
    }
}

/*
 * Bottom popup with a date wheel for picking a birthday. After binding, it registers for the
 * picker's date changes, builds the animated TransparentPopupWindow and records the picker's
 * starting date in selectedDate. onDateChanged and setDate keep selectedDate current after that.
 * OK closes the popup and, if a listener is set, either shows a toast and stops or passes the date
 * to OnBirthdaySelectListener as year-MM-dd, zero-padded.
 */
package com.ixrirex.workapp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.utils.SystemUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * <pre>
 *     desc   : 选择生日
 * </pre>
 */
public class BirthdayPop implements TransparentPopupWindow.ContentAttacher, CustomWheelDatePicker.OnDateSelectedListener {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.wheel_picker)
    CustomWheelDatePicker wheelPicker;


    private Context context;
    private TransparentPopupWindow popup;
    private View contentView;


    public BirthdayPop(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_birthday_pop, new LinearLayout(context), false);
        ButterKnife.bind(this, contentView);
        wheelPicker.setOnDateSelectedListener(this);
        popup = new TransparentPopupWindow(context, this);
        Animation showAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
        Animation hideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
        popup.setShowAnimation(showAnimation);
        popup.setHideAnimation(hideAnimation);
        popup.bindClickToDismiss();
        // Seeded from the picker so OK works even when no wheel is moved; the parts are not
        // padded, e.g. month 3 and day 7 give Y-3-7.
        selectedDate = wheelPicker.getCurrentYear() + "-" + wheelPicker.getCurrentMonth() + "-" + wheelPicker.getCurrentDay();
        bindListeners();
    }

    private void bindListeners() {
        tvCancel.setOnClickListener(v -> dismiss());
        tvOk.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH counts from 0, hence the +1; the parts are left unpadded, in the same
            // form as selectedDate.
            String nowStr = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
            // The popup closes before the date check, so a rejected date still dismisses it.
            popup.dismissWithAnimation(true);
            if (listener != null) {
                // When SystemUtils.isDateNotAfter(nowStr, selectedDate) returns true, a toast is
                // shown and the listener is not called.
                if (SystemUtils.isDateNotAfter(nowStr, selectedDate)) {
                    ToastUtils.showShort(R.string.msg_now_after);
                    return;
                }
                // selectedDate must split into three dash-separated parts with a numeric month and
                // day; month 3 and day 7 become 03 and 07.
                String[] birthArray = selectedDate.split("-");
                String date = birthArray[0] + "-" +
                        twoDigit(Integer.parseInt(birthArray[1])) + "-" +
                        twoDigit(Integer.parseInt(birthArray[2]));
                listener.onBirthdaySelected(date);
            }
        });
    }

    public void setDate(String birthday) {
        // Null or empty input leaves the picker and selectedDate unchanged, as does text that does
        // not parse as yyyy-MM-dd.
        if (TextUtils.isEmpty(birthday)) return;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = sdf.parse(birthday);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            wheelPicker.setSelectedYear(calendar.get(Calendar.YEAR));
            wheelPicker.setSelectedMonth(calendar.get(Calendar.MONTH) + 1);
            wheelPicker.setSelectedDay(calendar.get(Calendar.DAY_OF_MONTH));
            // Rebuilt from the picker's current values rather than the parsed ones, so
            // selectedDate matches what the wheels actually show.
            selectedDate = wheelPicker.getCurrentYear() + "-" + wheelPicker.getCurrentMonth() + "-" + wheelPicker.getCurrentDay();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void showAt(View anchor) {
        popup.showAnimated(anchor, true);
    }

    private String twoDigit(int data) {
        // Pads 0 to 9 with a leading zero: 7 gives 07, while 12 stays 12.
        return data < 10 ? "0" + data : String.valueOf(data);
    }

    public void dismiss() {
        if (popup != null) popup.dismissWithAnimation(true);
    }

    //ContentAttacher implement
    @Override
    public void attach(LinearLayout contentRoot) {
        contentRoot.setGravity(Gravity.BOTTOM);
        contentRoot.addView(contentView);
    }

    //OnDateSelectedListener implement
    private String selectedDate;

    @Override
    public void onDateChanged(CustomWheelDatePicker picker, String date) {
        // The picker calls this on every date change; the string is stored as given and parsed
        // only when OK is pressed.
        this.selectedDate = date;
    }

    public interface OnBirthdaySelectListener {
        void onBirthdaySelected(String date);
    }

    private OnBirthdaySelectListener listener;

    public void setListener(OnBirthdaySelectListener listener) {
        this.listener = listener;
    }
}

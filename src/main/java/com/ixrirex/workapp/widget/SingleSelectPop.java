/*
 * A popup that slides up from the bottom with a wheel picker of strings plus cancel and OK
 * buttons. Each constructor inflates and binds the content, wraps it in a TransparentPopupWindow
 * with slide animations, then loads the items and preselects index 0. The picker's selection
 * callback keeps selectedIndex and selectedValue in step; OK dismisses and reports that pair to
 * the listener, while cancel only dismisses.
 */
package com.ixrirex.workapp.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ixrirex.workapp.R;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectPop implements TransparentPopupWindow.ContentAttacher, WheelPicker.OnItemSelectedListener {
    private TransparentPopupWindow popup;
    private Context context;
    private View contentView;


    private List<String> items;
    private int selectedIndex;
    private String selectedValue;
    private OnValueSelectedListener valueListener;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.wheel_picker)
    WheelPicker wheelPicker;

    /**
     * initView has to run before setItems, since setItems uses wheelPicker, which is bound in
     * initView.
     */
    public SingleSelectPop(Context context, String[] data) {
        this.context = context;
        initView();
        setItems(data);
    }

    public SingleSelectPop(Context context, List<String> data) {
        this.context = context;
        initView();
        setItems(data);
    }

    private void setItems(String[] data) {
        List<String> strings = new ArrayList<String>();
        for (String datum : data
        ) {
            strings.add(datum);
        }
        this.items = strings;
        wheelPicker.setData(items);
        selectedIndex = 0;
        // The data must have at least one element: with an empty array or list, get(0) throws.
        selectedValue = items.get(selectedIndex);
    }

    private void setItems(List<String> items) {
        // The caller's list itself is kept, so later changes to it affect the values looked up in
        // onItemSelected.
        this.items = items;
        wheelPicker.setData(items);
        selectedIndex = 0;
        selectedValue = items.get(selectedIndex);
    }

    public void showAt(View parent) {
        popup.showAnimated(parent, true);
    }

    public void setSelectedPosition(int position) {
        // Positions outside the picker's data are ignored.
        if (position >= 0 && position < wheelPicker.getData().size()) {
            wheelPicker.setSelectedItemPosition(position);
        }
    }

    private void bindListeners() {
        wheelPicker.setOnItemSelectedListener(this);
        tvCancel.setOnClickListener(v -> dismiss());
        tvOk.setOnClickListener(v -> {
            // The popup is dismissed before the listener is told the value, and the listener is
            // optional.
            popup.dismissWithAnimation(true);
            if (valueListener != null) {
                valueListener.onValueSelected(selectedIndex, selectedValue);
            }
        });
    }

    @Override
    public void attach(LinearLayout container) {
        // The popup window receives this object as its attacher in initView; bottom gravity keeps
        // the content at the bottom of the container.
        container.setGravity(Gravity.BOTTOM);
        container.addView(contentView);
    }

    private void initView() {
        // Inflating against a throwaway parent with attachToRoot false gives the root its XML
        // layout params without adding it anywhere; attach adds it later.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_single_select_pop, new LinearLayout(context), false);
        ButterKnife.bind(this, contentView);
        popup = new TransparentPopupWindow(context, this);
        Animation bottomIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
        Animation bottomOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
        popup.setShowAnimation(bottomIn);
        popup.setHideAnimation(bottomOut);
        popup.bindClickToDismiss();
        bindListeners();
    }


    public void dismiss() {
        if (popup != null) {
            popup.dismissWithAnimation(true);
        }
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // The picker position indexes items directly, so items must match the data given to the
        // picker.
        selectedIndex = position;
        selectedValue = items.get(selectedIndex);
    }


    public interface OnValueSelectedListener {
        void onValueSelected(int index, String value);
    }

    public void setValueListener(OnValueSelectedListener valueListener) {
        this.valueListener = valueListener;
    }
}

/*
 * Field binding for AddressPop: the constructor assigns its cancel and OK text views and its
 * province, city and district wheels from the inflated layout; unbind clears them again.
 */
package com.ixrirex.workapp.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ixrirex.workapp.R;

/**
 * <pre>
 *     desc   : 选择地址
 * </pre>
 */
public class AddressPop_ViewBinding implements Unbinder {
    private AddressPop target;

    @UiThread
    public AddressPop_ViewBinding(AddressPop target, View source) {
        this.target = target;

        //取消
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        //确定
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, so the layout must hold all three wheels as WheelPicker.
        target.pWheelPicker = Utils.findRequiredViewAsType(source, R.id.pWheelPicker, "field 'pWheelPicker'", WheelPicker.class);
        target.cWheelPicker = Utils.findRequiredViewAsType(source, R.id.cWheelPicker, "field 'cWheelPicker'", WheelPicker.class);
        target.dWheelPicker = Utils.findRequiredViewAsType(source, R.id.dWheelPicker, "field 'dWheelPicker'", WheelPicker.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressPop target = this.target;
        // A second unbind throws because target is nulled here; the popup's fields are cleared
        // through the local copy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tvOk = null;
        target.pWheelPicker = null;
        target.cWheelPicker = null;
        target.dWheelPicker = null;
    }
}

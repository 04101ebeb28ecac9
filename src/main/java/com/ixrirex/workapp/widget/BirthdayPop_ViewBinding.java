/*
 * Field binding for BirthdayPop: the constructor fills its cancel and OK text views and its
 * CustomWheelDatePicker from the inflated layout; unbind sets them back to null.
 */
package com.ixrirex.workapp.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

/**
 * <pre>
 *     desc   : 选择生日
 * </pre>
 */
public class BirthdayPop_ViewBinding implements Unbinder {
    private BirthdayPop target;

    @UiThread
    public BirthdayPop_ViewBinding(BirthdayPop target, View source) {
        this.target = target;

        //取消
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        //确定
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        // Throws if the layout lacks wheel_picker or that view is not a CustomWheelDatePicker.
        target.wheelPicker = Utils.findRequiredViewAsType(source, R.id.wheel_picker, "field 'wheelPicker'", CustomWheelDatePicker.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BirthdayPop target = this.target;
        // Unbinding a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tvOk = null;
        target.wheelPicker = null;
    }
}

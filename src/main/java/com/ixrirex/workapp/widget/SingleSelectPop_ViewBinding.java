/*
 * Finds the popup's three views in its inflated content by id and assigns them to its fields,
 * failing at once if any is missing or of another type. unbind clears the fields and may be called
 * only once.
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

public class SingleSelectPop_ViewBinding implements Unbinder {
  private SingleSelectPop target;

  @UiThread
  public SingleSelectPop_ViewBinding(SingleSelectPop target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.wheelPicker = Utils.findRequiredViewAsType(source, R.id.wheel_picker, "field 'wheelPicker'", WheelPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleSelectPop target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvOk = null;
    target.wheelPicker = null;
  }
}

/*
 * Binds the adapter's tvText field to the tv_text view inside the given source, throwing an
 * IllegalStateException if that view is absent. unbind clears the field once, and a second unbind
 * throws.
 */
package com.ixrirex.workapp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class InviteCenterMarqueeAdapter_ViewBinding implements Unbinder {
  private InviteCenterMarqueeAdapter target;

  @UiThread
  public InviteCenterMarqueeAdapter_ViewBinding(InviteCenterMarqueeAdapter target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteCenterMarqueeAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}

/*
 * Connects UnBindTaobaotActivity's fields and click handler to its layout. Three views are found
 * and assigned. The get-code and OK buttons both route debounced clicks to onViewClicked, which
 * tells them apart by view id. The buttons are kept in fields so that unbind can detach their
 * listeners as well as null the activity's fields.
 */
package com.ixrirex.workapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class UnBindTaobaotActivity_ViewBinding implements Unbinder {
  private UnBindTaobaotActivity target;

  /**
   * These references are kept only so that unbind can remove the click listeners it set.
   */
  private View btnGetCodeView;

  private View btnOkView;

  @UiThread
  public UnBindTaobaotActivity_ViewBinding(UnBindTaobaotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindTaobaotActivity_ViewBinding(final UnBindTaobaotActivity target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The get-code button is found once and used both as the btnGetCode field (after the cast) and
    // as a click source.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
    btnGetCodeView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // next main-thread post, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The OK button has no field on the activity, only the click binding.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnBindTaobaotActivity target = this.target;
    // Target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.btnGetCode = null;
    target.tvDesc = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}

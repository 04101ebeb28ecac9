/*
 * Connects LoginActivity's fields and click handling to its layout. The constructor looks up six
 * view fields and attaches a debouncing click listener to seven views. Every one of those
 * listeners forwards to onViewClicked, which branches on the view id. References to the clicked
 * views are kept only so unbind can remove their listeners. unbind also nulls the activity's
 * fields and may run only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnGetCodeView;

  private View serverHostView;

  private View loginButtonView;

  private View contentView;

  private View serviceProtocolView;

  private View privacyProtocolView;

  private View backView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // findRequiredView throws with this description if the id is absent, and castView then checks
    // the type, so one view serves as both field and click source.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // debounced, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // topView gets no listener; LoginActivity passes it to ImmersionBar as the status-bar view.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.tv_server_host, "field 'tvChangeServerHost' and method 'onViewClicked'");
    target.tvChangeServerHost = Utils.castView(view, R.id.tv_server_host, "field 'tvChangeServerHost'", TextView.class);
    serverHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'tvBtnLogin' and method 'onViewClicked'");
    target.tvBtnLogin = Utils.castView(view, R.id.btn_login, "field 'tvBtnLogin'", TextView.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The content, protocol and back views are click-only: no activity field is set, only the
    // listener and its stored reference.
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'onViewClicked'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_protocol, "method 'onViewClicked'");
    serviceProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onViewClicked'");
    privacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.topView = null;
    target.tvChangeServerHost = null;
    target.tvBtnLogin = null;

    // Listeners are detached before the references are dropped, so these views no longer call into
    // the activity.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    serverHostView.setOnClickListener(null);
    serverHostView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    serviceProtocolView.setOnClickListener(null);
    serviceProtocolView = null;
    privacyProtocolView.setOnClickListener(null);
    privacyProtocolView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

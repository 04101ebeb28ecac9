/*
 * Connects LoginWechatActivity to its layout. Each annotated view is looked up by id in the source
 * view, and the TextViews and topView are stored into the activity's fields. Six clickable views
 * get debouncing listeners that all forward to the single onViewClicked switch. Those views are
 * kept in private fields so that unbind can detach their listeners and clear every reference,
 * which makes unbind callable only once.
 */
package com.ixrirex.workapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;

public class LoginWechatActivity_ViewBinding implements Unbinder {
  private LoginWechatActivity target;

  private View viewWechatButton;
  private View viewUsePhone;
  private View viewUseCode;

  private View viewServiceProtocol;

  private View viewPrivacyProtocol;

  private View viewBack;

  @UiThread
  public LoginWechatActivity_ViewBinding(LoginWechatActivity target) {
    // Without an explicit source, the views are looked up from the window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWechatActivity_ViewBinding(final LoginWechatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the message names both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_login_wechat_button, "field 'tvLoginWechatButton' and method 'onViewClicked'");
    target.tvLoginWechatButton = Utils.castView(view, R.id.tv_login_wechat_button, "field 'tvLoginWechatButton'", TextView.class);
    viewWechatButton = view;
    // The debouncing listener drops taps that come in quick succession, so one tap triggers one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_use_phone, "field 'tvLoginUsePhone' and method 'onViewClicked'");
    target.tvLoginUsePhone = Utils.castView(view, R.id.tv_login_use_phone, "field 'tvLoginUsePhone'", TextView.class);
    viewUsePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_use_code, "field 'tvLoginUseCode' and method 'onViewClicked'");
    target.tvLoginUseCode = Utils.castView(view, R.id.tv_login_use_code, "field 'tvLoginUseCode'", TextView.class);
    viewUseCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // topView is bound as a plain View with no listener and no cast.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The protocol and back views have no activity fields; they are kept here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_service_protocol, "method 'onViewClicked'");
    viewServiceProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onViewClicked'");
    viewPrivacyProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_back, "method 'onViewClicked'");
    viewBack = view;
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
    LoginWechatActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginWechatButton = null;
    target.tvLoginUsePhone = null;
    target.tvLoginUseCode = null;
    target.topView = null;

    // Listeners are cleared before the references are dropped, so the views no longer call into
    // the activity after unbinding.
    viewWechatButton.setOnClickListener(null);
    viewWechatButton = null;
    viewUsePhone.setOnClickListener(null);
    viewUsePhone = null;
    viewUseCode.setOnClickListener(null);
    viewUseCode = null;
    viewServiceProtocol.setOnClickListener(null);
    viewServiceProtocol = null;
    viewPrivacyProtocol.setOnClickListener(null);
    viewPrivacyProtocol = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

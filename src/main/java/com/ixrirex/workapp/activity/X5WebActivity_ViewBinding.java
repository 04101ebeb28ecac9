/*
 * Binds X5WebActivity's mWebView to the X5 WebView with id xwebview, searched in the decor view by
 * default or under a given root. unbind clears the field and the target, so calling it twice
 * throws IllegalStateException.
 */
package com.ixrirex.workapp.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrirex.workapp.R;
import com.tencent.smtt.sdk.WebView;

public class X5WebActivity_ViewBinding implements Unbinder {
  private X5WebActivity target;

  @UiThread
  public X5WebActivity_ViewBinding(X5WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X5WebActivity_ViewBinding(X5WebActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.xwebview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    X5WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}

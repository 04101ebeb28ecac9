/*
 * Binds a WeChatDrawActivity's views to its fields and sends clicks on three views to its
 * onViewClicked method. unbind later undoes all of it. The constructor looks up each required view
 * under the source root and casts it where the field needs a typed view. It keeps the three
 * clickable views in its own fields so unbind can detach their listeners. unbind may run only
 * once, because it clears target before anything else.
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

public class WeChatDrawActivity_ViewBinding implements Unbinder {
  private WeChatDrawActivity target;

  private View viewBtnConfirm;

  private View viewTvEdit;

  private View viewLlContainer;

  @UiThread
  public WeChatDrawActivity_ViewBinding(WeChatDrawActivity target) {
    // Uses the window's decor view as the root, so each id may sit anywhere in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChatDrawActivity_ViewBinding(WeChatDrawActivity target, View source) {
    this.target = target;

    target.tvWechatNickname = Utils.findRequiredViewAsType(source, R.id.tv_wechat_nickname, "field 'tvWechatNickname'", TextView.class);
    target.etDrawMoney = Utils.findRequiredViewAsType(source, R.id.et_draw_money, "field 'etDrawMoney'", EditText.class);
    target.tvAvailMoney = Utils.findRequiredViewAsType(source, R.id.tv_avail_money, "field 'tvAvailMoney'", TextView.class);
    // Kept as a plain View so unbind can still remove its listener after the target field has been
    // nulled.
    viewBtnConfirm = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(viewBtnConfirm, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    // The debouncing listener filters out repeated taps in quick succession, so a double tap
    // reaches onViewClicked once.
    viewBtnConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTvEdit = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(viewTvEdit, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewTvEdit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDrawMoneyTime = Utils.findRequiredViewAsType(source, R.id.tv_draw_money_time, "field 'tvDrawMoneyTime'", TextView.class);
    target.tvDrawMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_draw_money_tip, "field 'tvDrawMoneyTip'", TextView.class);
    // This view is only a click target with no field, so its description names just the method.
    viewLlContainer = Utils.findRequiredView(source, R.id.ll_container, "method 'onViewClicked'");
    viewLlContainer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatDrawActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWechatNickname = null;
    target.etDrawMoney = null;
    target.tvAvailMoney = null;
    target.btnConfirm = null;
    target.tvEdit = null;
    target.tvDrawMoneyTime = null;
    target.tvDrawMoneyTip = null;

    // The listeners capture the target activity, so removing them keeps these views from holding
    // on to it.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewLlContainer.setOnClickListener(null);
    viewLlContainer = null;
  }
}

/*
 * Fills the @Autowired fields of WeChatDrawActivity from its launching intent. The three double
 * extras fall back to the field's current value when missing, while the two string extras are read
 * with getStringExtra and become null when absent.
 */
package com.ixrirex.workapp.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WeChatDrawActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WeChatDrawActivity substitute = (WeChatDrawActivity)target;
    // Passing the field's own value as the default keeps its initial 0, or any preset value, when
    // the extra is missing.
    substitute.availMoney = substitute.getIntent().getDoubleExtra("availMoney", substitute.availMoney);
    substitute.wxNickname = substitute.getIntent().getStringExtra("wxNickname");
    substitute.openid = substitute.getIntent().getStringExtra("openid");
    substitute.withdrawLimit = substitute.getIntent().getDoubleExtra("withdrawLimit", substitute.withdrawLimit);
    substitute.minCash = substitute.getIntent().getDoubleExtra("minCash", substitute.minCash);
  }
}

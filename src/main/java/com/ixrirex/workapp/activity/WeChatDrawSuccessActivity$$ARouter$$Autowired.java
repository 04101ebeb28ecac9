/*
 * Fills WeChatDrawSuccessActivity's isImmediate and withdrawType from int extras of the same names
 * on its launching intent. Each field's current value is passed as the default, so a missing extra
 * leaves the field as it was, which is 0 since neither field has an initializer.
 */
package com.ixrirex.workapp.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WeChatDrawSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WeChatDrawSuccessActivity substitute = (WeChatDrawSuccessActivity)target;
    substitute.isImmediate = substitute.getIntent().getIntExtra("isImmediate", substitute.isImmediate);
    substitute.withdrawType = substitute.getIntent().getIntExtra("withdrawType", substitute.withdrawType);
  }
}

/*
 * Fills BindPhoneActivity's fromPageType from the launching intent's int extra of the same name.
 */
package com.ixrirex.workapp.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class BindPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindPhoneActivity substitute = (BindPhoneActivity)target;
    // The field's current value is the fallback, so a missing extra leaves it unchanged.
    substitute.fromPageType = substitute.getIntent().getIntExtra("fromPageType", substitute.fromPageType);
  }
}

/*
 * Copies the withdrawal limit and the screen type from the launching intent into a
 * SuccessTipActivity; each getter falls back to the field's current value, so a missing extra
 * leaves that field unchanged.
 */
package com.ixrirex.workapp.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuccessTipActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuccessTipActivity substitute = (SuccessTipActivity)target;
    substitute.withdrawLimit = substitute.getIntent().getDoubleExtra("withdrawLimit", substitute.withdrawLimit);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}

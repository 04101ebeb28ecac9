/*
 * Fills X5WebActivity's url field from the "url" string extra of the Intent that started it;
 * getStringExtra yields null when the extra is absent.
 */
package com.ixrirex.workapp.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * <p>Title: X5WebActivity$$ARouter$$Autowired</p>
 * <p>Description:
 * 从Intent中注入url参数
 * </p>
 */


public class X5WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an X5WebActivity, or this cast throws ClassCastException.
    X5WebActivity substitute = (X5WebActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}

/*
 * Fills InviteListMoreActivity's @Autowired field from its launch Intent: inject casts the target
 * to that activity and copies the "userId" string extra into userId, which stays null when the
 * extra is absent.
 */
package com.ixrirex.workapp.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InviteListMoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InviteListMoreActivity substitute = (InviteListMoreActivity)target;
    substitute.userId = substitute.getIntent().getStringExtra("userId");
  }
}

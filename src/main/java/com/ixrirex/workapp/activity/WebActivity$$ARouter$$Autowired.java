/*
 * Copies five string extras from the launching intent into the WebActivity fields with the same
 * names. No default is passed, so a missing extra sets its field to null. That also replaces
 * afterAuthorizedAction's initial empty string.
 */
package com.ixrirex.workapp.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebActivity substitute = (WebActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.userId = substitute.getIntent().getStringExtra("userId");
    substitute.invitationCode = substitute.getIntent().getStringExtra("invitationCode");
    substitute.afterAuthorizedAction = substitute.getIntent().getStringExtra("afterAuthorizedAction");
    substitute.statuBarTheme = substitute.getIntent().getStringExtra("statuBarTheme");
  }
}

/*
 * Copies the int argument "flag" from the fragment's arguments Bundle into startTab, which reads 0
 * when the key is absent. The fragment's arguments must already be set when inject runs.
 */
package com.ixrirex.workapp.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class BottomBarFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BottomBarFragment substitute = (BottomBarFragment)target;
    substitute.startTab = substitute.getArguments().getInt("flag");
  }
}

/*
 * Fills MyShareTaskActivity's fields from its launch intent: the "taskNo" extra becomes taskNo,
 * null if absent, and the "id" extra becomes shareId, which keeps its current value, 0 by default,
 * when absent.
 */
package com.ixrirex.workapp.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyShareTaskActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyShareTaskActivity substitute = (MyShareTaskActivity)target;
    substitute.taskNo = substitute.getIntent().getStringExtra("taskNo");
    substitute.shareId = substitute.getIntent().getIntExtra("id", substitute.shareId);
  }
}

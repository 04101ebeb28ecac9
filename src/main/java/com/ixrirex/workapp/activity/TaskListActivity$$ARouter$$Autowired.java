/*
 * Fills TaskListActivity's taskType from the launching Intent's "type" int extra; when that extra
 * is absent, getIntExtra hands back the field's current value, so the field keeps it.
 */
package com.ixrirex.workapp.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TaskListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaskListActivity substitute = (TaskListActivity)target;
    substitute.taskType = substitute.getIntent().getIntExtra("type", substitute.taskType);
  }
}

/*
 * Fills TaskProgressCancelSuccessActivity from its launching Intent. type takes the "type" int
 * extra and keeps its current value when that extra is missing. taskProgressEntity takes the
 * "taskProgressEntity" serializable extra and is null when it is absent.
 */
package com.ixrirex.workapp.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrirex.workapp.entity.TaskProgressListEntity;

public class TaskProgressCancelSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaskProgressCancelSuccessActivity substitute = (TaskProgressCancelSuccessActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.taskProgressEntity = (TaskProgressListEntity.TaskProgressEntity) substitute.getIntent().getSerializableExtra("taskProgressEntity");
  }
}

/*
 * Fills TaskProgressDetailActivity.taskProgress from the launching Intent's "taskProgressEntity"
 * serializable extra, leaving it null when that extra is missing. Unlike the other injectors here,
 * it reads no "type" extra.
 */
package com.ixrirex.workapp.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrirex.workapp.entity.TaskProgressListEntity;

public class TaskProgressDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaskProgressDetailActivity substitute = (TaskProgressDetailActivity)target;
    substitute.taskProgress = (TaskProgressListEntity.TaskProgressEntity) substitute.getIntent().getSerializableExtra("taskProgressEntity");
  }
}

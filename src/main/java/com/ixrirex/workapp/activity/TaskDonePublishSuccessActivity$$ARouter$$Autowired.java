/*
 * Fills TaskDonePublishSuccessActivity's task list from the serializable intent extra
 * userRewardTaskList. The cast is unchecked, so element types are not verified here, and a missing
 * extra leaves the field null.
 */
package com.ixrirex.workapp.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class TaskDonePublishSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaskDonePublishSuccessActivity substitute = (TaskDonePublishSuccessActivity)target;
    substitute.userRewardTaskList = (ArrayList) substitute.getIntent().getSerializableExtra("userRewardTaskList");
  }
}

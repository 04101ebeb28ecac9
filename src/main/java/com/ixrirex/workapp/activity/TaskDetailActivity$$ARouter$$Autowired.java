/*
 * Fills a TaskDetailActivity's routing fields from its launching intent. Number and boolean extras
 * default to the field's current value when they are absent. taskNo and activityId are read with
 * no default, so either one becomes null when its extra is missing, even if it held a value
 * before. The share type arrives under the key isShareTask and the resubmit flag under recommit.
 */
package com.ixrirex.workapp.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TaskDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaskDetailActivity substitute = (TaskDetailActivity)target;
    substitute.shareType = substitute.getIntent().getIntExtra("isShareTask", substitute.shareType);
    substitute.needRecommit = substitute.getIntent().getBooleanExtra("recommit", substitute.needRecommit);
    substitute.autoEnd = substitute.getIntent().getBooleanExtra("isAutoEnd", substitute.autoEnd);
    substitute.taskNo = substitute.getIntent().getStringExtra("taskNo");
    substitute.awardType = substitute.getIntent().getIntExtra("awardType", substitute.awardType);
    substitute.taskPublishType = substitute.getIntent().getIntExtra("taskPublishType", substitute.taskPublishType);
    substitute.taskStatus = substitute.getIntent().getIntExtra("taskStatus", substitute.taskStatus);
    substitute.tsStatus = substitute.getIntent().getIntExtra("tsStatus", substitute.tsStatus);
    substitute.activityId = substitute.getIntent().getStringExtra("activityId");
  }
}

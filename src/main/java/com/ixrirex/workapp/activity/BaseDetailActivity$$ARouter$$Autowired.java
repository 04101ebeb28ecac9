package com.ixrirex.workapp.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaseDetailActivity substitute = (BaseDetailActivity)target;
    substitute.taskNo = substitute.getIntent().getStringExtra("taskNo");
    substitute.isAutoEnd = substitute.getIntent().getBooleanExtra("isAutoEnd", substitute.isAutoEnd);
    substitute.awardType = substitute.getIntent().getIntExtra("awardType", substitute.awardType);
    substitute.taskPublishType = substitute.getIntent().getIntExtra("taskPublishType", substitute.taskPublishType);
  }
}

/*
 * Copies MainActivity's launch extras into its fields: "flag" into pendingPosition and
 * "isfromSplash" into fromSplash, each keeping its current value when the extra is absent, and
 * "taskId" into taskId.
 */
package com.ixrirex.workapp.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.pendingPosition = substitute.getIntent().getIntExtra("flag", substitute.pendingPosition);
    // getStringExtra has no default here, so without the extra taskId becomes null, not "-1".
    substitute.taskId = substitute.getIntent().getStringExtra("taskId");
    substitute.fromSplash = substitute.getIntent().getBooleanExtra("isfromSplash", substitute.fromSplash);
  }
}

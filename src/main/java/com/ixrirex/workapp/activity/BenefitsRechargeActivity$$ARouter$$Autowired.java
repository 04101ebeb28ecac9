/*
 * Reads the int extra productId into a BenefitsRechargeActivity. The field's current value is the
 * default, so without the extra the field stays 0 unless it was set earlier.
 */
package com.ixrirex.workapp.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BenefitsRechargeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BenefitsRechargeActivity substitute = (BenefitsRechargeActivity)target;
    substitute.productId = substitute.getIntent().getIntExtra("productId", substitute.productId);
  }
}

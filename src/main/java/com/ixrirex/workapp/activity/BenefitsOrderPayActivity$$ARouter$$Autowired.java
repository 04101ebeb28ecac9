/*
 * Copies launch extras into a BenefitsOrderPayActivity passed as Object. The three strings are
 * read by key and are null when absent. It also looks up ARouter's SerializationService.
 */
package com.ixrirex.workapp.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BenefitsOrderPayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target type.
    BenefitsOrderPayActivity substitute = (BenefitsOrderPayActivity)target;
    substitute.mAmount = substitute.getIntent().getStringExtra("mAmount");
    substitute.mOutTradeNo = substitute.getIntent().getStringExtra("mOutTradeNo");
    // The field's current value is the default, so without the extra mLeftTime stays at its
    // initial -1.
    substitute.mLeftTime = substitute.getIntent().getLongExtra("mLeftTime", substitute.mLeftTime);
    substitute.mProductName = substitute.getIntent().getStringExtra("mProductName");
  }
}

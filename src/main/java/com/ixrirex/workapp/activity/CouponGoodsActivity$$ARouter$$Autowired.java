package com.ixrirex.workapp.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the route extras into the activity's fields; it must run before onCreate reads them.
 */
public class CouponGoodsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponGoodsActivity substitute = (CouponGoodsActivity)target;
    substitute.mCouponType = substitute.getIntent().getIntExtra("mCouponType", substitute.mCouponType);
    substitute.mCategoryId = substitute.getIntent().getIntExtra("mCategoryId", substitute.mCategoryId);
    substitute.tbAuthorization = substitute.getIntent().getIntExtra("tbAuthorization", substitute.tbAuthorization);
  }
}

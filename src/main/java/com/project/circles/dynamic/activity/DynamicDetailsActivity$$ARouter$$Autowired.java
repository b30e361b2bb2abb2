/*
 * Fills the two autowired fields of DynamicDetailsActivity from its launching Intent: the int
 * extras "id" and "userId" go to dynamicId and authorUserId, each keeping its current value when
 * the extra is absent, after looking up ARouter's serialization service.
 */
package com.project.circles.dynamic.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DynamicDetailsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DynamicDetailsActivity substitute = (DynamicDetailsActivity)target;
    substitute.dynamicId = substitute.getIntent().getIntExtra("id", substitute.dynamicId);
    substitute.authorUserId = substitute.getIntent().getIntExtra("userId", substitute.authorUserId);
  }
}

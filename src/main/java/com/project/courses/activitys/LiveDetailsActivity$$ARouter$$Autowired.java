/*
 * Sets LiveDetailsActivity's courseId from the launching intent's "courseId" int extra, keeping
 * the field's current value when that extra is absent, after looking up a SerializationService
 * through ARouter.
 */
package com.project.courses.activitys;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveDetailsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveDetailsActivity substitute = (LiveDetailsActivity)target;
    substitute.courseId = substitute.getIntent().getIntExtra("courseId", substitute.courseId);
  }
}

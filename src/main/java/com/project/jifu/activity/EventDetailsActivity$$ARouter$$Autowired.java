/*
 * Copies the launching intent's "eventId" int extra into EventDetailsActivity.eventId. If the
 * extra is missing, the field keeps its current value. It also looks up the router's
 * SerializationService.
 */
package com.project.jifu.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EventDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EventDetailsActivity substitute = (EventDetailsActivity)target;
    substitute.eventId = substitute.getIntent().getIntExtra("eventId", substitute.eventId);
  }
}

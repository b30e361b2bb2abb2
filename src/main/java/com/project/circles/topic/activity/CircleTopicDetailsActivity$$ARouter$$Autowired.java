/*
 * Copies the launch intent's "id" and "name" extras into the activity's topicId and topicName
 * fields when ARouter injects it. topicId keeps its current value when "id" is absent, while
 * topicName becomes null.
 */
package com.project.circles.topic.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CircleTopicDetailsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CircleTopicDetailsActivity substitute = (CircleTopicDetailsActivity)target;
    substitute.topicId = substitute.getIntent().getIntExtra("id", substitute.topicId);
    substitute.topicName = substitute.getIntent().getStringExtra("name");
  }
}

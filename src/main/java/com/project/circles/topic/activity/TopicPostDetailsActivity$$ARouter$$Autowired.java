/*
 * Copies the int "id" intent extra into TopicPostDetailsActivity's topicId during ARouter
 * injection, after looking up the SerializationService.
 */
package com.project.circles.topic.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TopicPostDetailsActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        TopicPostDetailsActivity substitute = (TopicPostDetailsActivity)target;
        // If the intent has no "id" extra, topicId keeps its current value.
        substitute.topicId = substitute.getIntent().getIntExtra("id", substitute.topicId);
    }
}

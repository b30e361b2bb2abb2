/*
 * Fills NewsDetailsActivity's newsId from the launching Intent's "newsId" extra when ARouter
 * injects the target, keeping the field's current value if the extra is absent, and fetches
 * ARouter's serialization service.
 */
package com.project.jifu.activity.news;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewsDetailsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewsDetailsActivity substitute = (NewsDetailsActivity)target;
    substitute.newsId = substitute.getIntent().getIntExtra("newsId", substitute.newsId);
  }
}

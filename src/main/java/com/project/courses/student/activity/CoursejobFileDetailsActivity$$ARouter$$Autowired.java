/*
 * Copies the jobId, type and url extras from the launching Intent onto the
 * CoursejobFileDetailsActivity passed in as target, casting target to that class.
 */
package com.project.courses.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CoursejobFileDetailsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CoursejobFileDetailsActivity substitute = (CoursejobFileDetailsActivity)target;
    // If the extra is absent, jobId keeps its current value, while type and url become null.
    substitute.jobId = substitute.getIntent().getIntExtra("jobId", substitute.jobId);
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}

/*
 * Copies the intent extras "jobId", "type" and "name" into the matching fields of the
 * CoursejobVideoDetailsActivity passed to inject, keeping the current jobId when that extra is
 * absent. It also fetches and stores ARouter's SerializationService.
 */
package com.project.courses.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CoursejobVideoDetailsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CoursejobVideoDetailsActivity c = (CoursejobVideoDetailsActivity) target;
    c.jobId= c.getIntent().getIntExtra("jobId", c.jobId);
    c.jobType = c.getIntent().getStringExtra("type");
    c.jobName = c.getIntent().getStringExtra("name");
  }
}

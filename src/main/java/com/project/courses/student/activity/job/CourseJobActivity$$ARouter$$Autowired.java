/*
 * Copies intent extras into a CourseJobActivity through ARouter's ISyringe hook: inject looks up
 * the SerializationService, casts the target and fills courseId, coursewareId and isMap from the
 * extras courseId, id and isMap.
 */
package com.project.courses.student.activity.job;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseJobActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseJobActivity substitute = (CourseJobActivity)target;
    // Each field's current value is the fallback, so a missing extra leaves the field as it was.
    substitute.courseId = substitute.getIntent().getIntExtra("courseId", substitute.courseId);
    substitute.coursewareId = substitute.getIntent().getIntExtra("id", substitute.coursewareId);
    substitute.isMap = substitute.getIntent().getIntExtra("isMap", substitute.isMap);
  }
}

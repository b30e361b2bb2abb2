/*
 * Fills the activity's courseColumnId and name fields from the intent's String extras
 * "courseColumnEr" and "name" when ARouter injects it, after fetching a SerializationService
 * through ARouter navigation.
 */
package com.project.courses.activitys;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseColumnChildActivity$$ARouter$$Autowired implements ISyringe {

  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseColumnChildActivity substitute = (CourseColumnChildActivity)target;
    // Both fields become null when their extras are missing.
    substitute.courseColumnId = substitute.getIntent().getStringExtra("courseColumnEr");
    substitute.name = substitute.getIntent().getStringExtra("name");
  }
}

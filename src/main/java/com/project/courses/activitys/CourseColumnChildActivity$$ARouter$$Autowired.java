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
    // The field's current value is kept as the default when the extra is absent. name becomes null
    // when its extra is missing.
    substitute.courseColumnId = substitute.getIntent().getIntExtra("courseColumnId", substitute.courseColumnId);
    substitute.name = substitute.getIntent().getStringExtra("name");
  }
}

package com.project.mine.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills lecturerId from the same "lecturerid" extra that initView reads, so both paths
 * give the same value.
 */
public class ExternalTeacherActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExternalTeacherActivity substitute = (ExternalTeacherActivity)target;
    substitute.lecturerId = substitute.getIntent().getStringExtra("lecturerid");
  }
}

package com.project.mine.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter injector. It copies the "userId" extra into userId and the "source" extra into
 * source.
 */
public class StudentPersonActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudentPersonActivity substitute = (StudentPersonActivity)target;
    substitute.userId = substitute.getIntent().getStringExtra("userId");
    substitute.source = substitute.getIntent().getStringExtra("source");
  }
}

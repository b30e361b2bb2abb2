package com.project.mine.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter injector. It copies the "otheruserId" extra into userId and the "source" extra into
 * source.
 */
public class StudentPersonActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudentPersonActivity substitute = (StudentPersonActivity)target;
    // This key differs from the "userId" key that initView reads.
    substitute.userId = substitute.getIntent().getStringExtra("otheruserId");
    substitute.source = substitute.getIntent().getStringExtra("source");
  }
}

/*
 * Fills TeacherFollowActivity's userId and userName from the "userId" and "userName" string extras
 * of its launching intent during ARouter injection.
 */
package com.project.mine.teacher.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherFollowActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a TeacherFollowActivity, or this cast throws.
    TeacherFollowActivity substitute = (TeacherFollowActivity)target;
    substitute.userId = substitute.getIntent().getStringExtra("userId");
    substitute.userName = substitute.getIntent().getStringExtra("userName");
  }
}

/*
 * Copies intent extras into the activity's @Autowired fields. Int fields keep their current value
 * when an extra is missing, while coursewareType becomes null. Some extra keys differ from the
 * field names: "speakId" fills speakerId, "courseid" fills courseId and "userId" fills
 * commentUserId.
 */
package com.project.courses.student.activity.file;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudentFileCommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudentFileCommentActivity substitute = (StudentFileCommentActivity)target;
    substitute.coursewareId = substitute.getIntent().getIntExtra("coursewareId", substitute.coursewareId);
    substitute.coursewareType = substitute.getIntent().getStringExtra("coursewareType");
    substitute.speakerId = substitute.getIntent().getIntExtra("speakId", substitute.speakerId);
    substitute.courseId = substitute.getIntent().getIntExtra("courseid", substitute.courseId);
    substitute.commentUserId = substitute.getIntent().getIntExtra("userId", substitute.commentUserId);
  }
}

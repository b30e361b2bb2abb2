package com.project.courses.teacher.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.project.courses.student.activity.CourseMapDetailsActivity;

/**
 * 讲师的知识地图详情：与学员的地图详情同一页面，课件按讲师身份打开，不需要加入自己的地图
 */
@Route(path = "/courses/teacher/activity/TeacherMapDetailsActivity")
public class TeacherMapDetailsActivity extends CourseMapDetailsActivity {

    public TeacherMapDetailsActivity() {
        userRole = 1;
    }

    /**
     * Runs after the details response has set the join button, so the speaker never sees it.
     */
    @Override
    protected void setupTabs() {
        tv_join.setVisibility(View.GONE);
        super.setupTabs();
    }
}

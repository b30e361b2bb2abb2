/*
 * The teacher's page for one homework courseware. initView reads the course and courseware ids
 * from the Intent. initData posts them as JSON, with the logged-in user id, to the
 * homework-details endpoint. The success callback fills the title, name and learner count, then
 * attaches a TeacherCourseJobFragment that lists the submissions. The fragment is created only
 * after the details arrive, because it needs the homework type.
 */
package com.project.courses.teacher.activity.job;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.student.bean.CourseGroupBean;
import com.project.courses.teacher.fragment.TeacherCourseJobFragment;

import app.session.PrefsManager;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 讲师的作业课件：作业名称、学习人数，以及学员提交的作业（点开评分）
 */
@Route(path = "/courses/teacher/activity/job/CourseTeacherJobActivity")
public class CourseTeacherJobActivity extends BaseActivity {
    @BindView(R2.id.tv_name)
    public TextView tvName;
    @BindView(R2.id.tv_people)
    public TextView tvPeople;
    public int courseId;
    public int coursewareId;
    public CourseGroupBean homeworkDetail;
    public TeacherCourseJobFragment jobFragment;

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_teacher_job;
    }

    @Override
    public void initView() {
        // A missing extra defaults to 0, which is still sent to the server as "0".
        courseId = getIntent().getIntExtra("courseId", 0);
        coursewareId = getIntent().getIntExtra("id", 0);
        setTitleText("作业");
    }

    @Override
    public void initData() {
        // Every value is a string, so the JSON body carries the ids as quoted text, e.g.
        // {"courseid":"7", ...}.
        HashMap<String, String> map = new HashMap<>();
        map.put("courseid", String.valueOf(courseId));
        map.put("id", String.valueOf(coursewareId));
        map.put("loginUserId", PrefsManager.getUserId());
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareHomeworkDetails, this, jsonObject.toString(), new JsonCallback<LzyResponse<CourseGroupBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CourseGroupBean>> response) {
                refreshUI(true);
                if (response.body().data != null) {
                    homeworkDetail = response.body().data;
                    // "1-1" gives the title 视频作业; any other type, including "1-2", gives 文件作业.
                    setTitleText(homeworkDetail.getHomeworkType().equals("1-1") ? "视频作业" : "文件作业");
                    tvName.setText(homeworkDetail.getName());
                    tvPeople.setText(homeworkDetail.getLearningNum() + "人学习");
                    // The list opens each submission as a grader ("type" 1).
                    jobFragment = new TeacherCourseJobFragment(coursewareId, homeworkDetail.getHomeworkType());
                    // commitAllowingStateLoss lets the replace go through even when the response
                    // arrives after the activity has saved its state, and replace discards any
                    // earlier fragment in fl_job_list.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_job_list, jobFragment).commitAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public void initListener() {
    }
}

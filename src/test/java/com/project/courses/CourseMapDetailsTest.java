package com.project.courses;

import static com.project.courses.CourseDetailsTest.row;
import static com.project.courses.CourseDetailsTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.project.courses.activitys.StudyDataActivity;
import com.project.courses.student.activity.CourseMapDetailsActivity;
import com.project.jifu.AppTest;
import com.project.jifu.R;

import java.util.Map;

import org.junit.Test;

import app.session.PrefsManager;

/** The knowledge map's details: progress, continue learning, join, praise, collect, tabs and study data. */
public class CourseMapDetailsTest extends AppTest {

    @Test
    public void progressJoinPraiseCollectAndStudyData() {
        PrefsManager.setUserId("7");
        PrefsManager.setLogin("1");
        store.add("users", Map.of("id", 7, "nickname", "小李"));
        store.add("users", Map.of("id", 8, "nickname", "小张"));
        store.add("lecturers", Map.of("id", 3, "userid", 9, "nickname", "王老师"));
        store.add("courses", Map.of("id", 41, "courseType", 6, "courseName", "管理地图", "courseImg", "http://localhost/map.png",
                "courseDesc", "<p>地图</p>", "speakerId", 3));
        for (int id = 1; id <= 4; id++) {
            store.add("coursewares", Map.of("id", id, "courseid", 41, "name", "第" + id + "节", "coursewareTypeAll", "4-"));
        }
        store.add("coursewareStudies", Map.of("userId", 7, "courseid", 41, "coursewareId", 2));
        store.add("courseJoins", Map.of("userId", 8, "courseId", 41));
        store.add("credits", Map.of("userid", 8, "name", "评论课程", "credit", 5));

        CourseMapDetailsActivity activity = start(CourseMapDetailsActivity.class,
                new Intent(app(), CourseMapDetailsActivity.class).putExtra("courseId", 41));
        waitFor("the course", () -> activity.liveDetails != null);
        assertEquals("管理地图", text(activity, R.id.course_name));
        assertEquals("王老师", text(activity, R.id.tvTeacherName));
        waitFor("the progress", () -> {
            idleFor(10); // the bar counts up 1% every 10 ms
            return "25%".equals(text(activity, R.id.tv_line_progress));
        });
        assertEquals("继续学习", text(activity, R.id.tv_studyed));
        assertEquals(3, activity.viewPager.getAdapter().getCount());

        click(activity, R.id.tv_join);
        waitFor("the join", () -> "加入成功".equals(toast()));
        assertFalse(visible(activity, R.id.tv_join));
        click(activity, R.id.iv_prise);
        waitFor("the praise", () -> "1".equals(text(activity, R.id.tv_prise_count)));
        click(activity, R.id.toobar_small_more);
        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.ll_1).performClick();
        waitFor("the collect", () -> "已收藏".equals(textOf(menu.getContentView(), R.id.tv_collection)));

        click(activity, R.id.tv_study_data);
        StudyDataActivity data = start(StudyDataActivity.class, started(activity, StudyDataActivity.class));
        waitFor("the learners", () -> data.adapter.getItemCount() == 2);
        assertEquals("小张", textOf(row(data.recyclerView, 0), R.id.tv_mine_name));
        assertEquals("5", textOf(row(data.recyclerView, 0), R.id.tv_mine_fenshu));
        assertEquals("小李", textOf(row(data.recyclerView, 1), R.id.tv_mine_name));
    }
}

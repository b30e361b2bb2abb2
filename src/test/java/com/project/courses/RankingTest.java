/*
 * One Robolectric test of RankingActivity's three pages, each a RankingCourseFragment, ranking
 * courses by joins, lecturers by followers and learners by credit. The seed gives each ranking a
 * clear leader: course 62 has one join and 61 none, lecturer 4 has one follower and lecturer 3
 * none, and user 8 has a credit of 3 while user 7 has none. The test then checks that each leading
 * row shows its count and starts a screen with the right id extra.
 */
package com.project.courses;

import static com.project.courses.CourseDetailsTest.row;
import static com.project.courses.CourseDetailsTest.textOf;
import static org.junit.Assert.assertEquals;

import com.project.courses.Fragment.RankingCourseFragment;
import com.project.courses.activitys.RankingActivity;
import com.project.jifu.AppTest;
import com.project.jifu.R;

import java.util.Map;

import org.junit.Test;

import app.session.PrefsManager;

/** The rankings: courses by learners, lecturers by followers, learners by credit; each row opens its screen. */
public class RankingTest extends AppTest {

    @Test
    public void threeRankingsEachRowToItsScreen() {
        PrefsManager.setUserId("7");
        probe("/mine/student/activity/ExternalTeacherActivity",
                "/mine/student/activity/StudentPersonActivity");
        store.add("users", Map.of("id", 7, "nickname", "小李"));
        store.add("users", Map.of("id", 8, "nickname", "小张"));
        store.add("credits", Map.of("userid", 8, "name", "签到", "credit", 3));
        store.add("lecturers", Map.of("id", 3, "userid", 9, "nickname", "王老师", "lecturerType", 2));
        store.add("lecturers", Map.of("id", 4, "userid", 10, "nickname", "赵老师", "lecturerType", 2));
        store.add("follows", Map.of("userid", 7, "followUserid", 10));
        store.add("courses", Map.of("id", 61, "courseType", 1, "courseName", "冷门课", "speakerId", 3));
        store.add("courses", Map.of("id", 62, "courseType", 1, "courseName", "热门课", "speakerId", 4));
        // A single join by user 8 puts course 62 ahead of course 61, shown as "1人学习".
        store.add("courseJoins", Map.of("userId", 8, "courseId", 62));

        RankingActivity activity = start(RankingActivity.class);
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        RankingCourseFragment[] tabs = new RankingCourseFragment[3];
        for (int i = 0; i < 3; i++) {
            // The fragments are taken by position, which relies on the fragment manager listing
            // them in tab order.
            tabs[i] = (RankingCourseFragment) activity.getSupportFragmentManager().getFragments().get(i);
        }
        waitFor("the rankings", () -> tabs[0].courseList.size() == 2 && tabs[1].teacherList.size() == 2 && tabs[2].studentList.size() == 2);

        assertEquals("热门课", textOf(row(tabs[0].recyclerView, 0), R.id.tv_name));
        assertEquals("1人学习", textOf(row(tabs[0].recyclerView, 0), R.id.tv_count_people));
        row(tabs[0].recyclerView, 0).performClick();
        // The course row passes courseId as an int.
        assertEquals(62, nextStarted().getIntExtra("courseId", 0));

        assertEquals("赵老师", textOf(row(tabs[1].recyclerView, 0), R.id.tv_name));
        idleFor(1000);
        row(tabs[1].recyclerView, 0).performClick();
        // The lecturer row passes the lecturers id "4" as a string, not that lecturer's user id
        // 10.
        assertEquals("4", nextStarted().getStringExtra("lecturerid"));

        assertEquals("小张", textOf(row(tabs[2].recyclerView, 0), R.id.tv_mine_name));
        assertEquals("3", textOf(row(tabs[2].recyclerView, 0), R.id.tv_mine_fenshu));
        row(tabs[2].recyclerView, 0).performClick();
        // The learner row passes the user id as a string.
        assertEquals("8", nextStarted().getStringExtra("userId"));
    }
}

/*
 * Tests the knowledge map lists: MineKnowMapActivity shows the maps user 7 joined, and
 * MineTeacherMapActivity shows one lecturer's maps. Maps are courses with courseType 6. The seed
 * joins user 7 to three maps and one ordinary course, and gives lecturer 45 the userid 7, so one
 * map is user 7's own and opens the teacher's detail screen.
 */
package com.project.mine.student.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.project.courses.teacher.activity.TeacherMapDetailsActivity;
import com.project.mine.MineTest;
import com.project.mine.teacher.activity.MineTeacherMapActivity;

import org.junit.Before;
import org.junit.Test;

/** My knowledge maps (open as student or as their speaker, delete) and a lecturer's maps. */
public class KnowledgeMapsTest extends MineTest {

    @Before
    public void maps() {
        store.add("lecturers", record("id", 44, "userid", 10, "nickname", "李老师"));
        // Lecturer 45 is user 7, so map 402, whose speaker is 45, opens TeacherMapDetailsActivity
        // rather than the student route.
        store.add("lecturers", record("id", 45, "userid", 7, "nickname", "我"));
        store.add("courses", record("id", 401, "courseType", 6, "courseName", "财务地图", "speakerId", 44));
        store.add("courses", record("id", 402, "courseType", 6, "courseName", "我讲的地图", "speakerId", 45));
        store.add("courses", record("id", 403, "courseType", 6, "courseName", "审计地图", "speakerId", 44));
        // Course 404 has courseType 1, so it is left out of both lists even though user 7 joined
        // it.
        store.add("courses", record("id", 404, "courseType", 1, "courseName", "不是地图", "speakerId", 44));
        for (int map = 401; map <= 404; map++) {
            store.add("courseJoins", record("userId", 7, "courseId", map));
        }
        probe("/courses/student/activity/CourseMapDetailsActivity");
    }

    @Test
    public void myMapsOpenByRoleAndDeleteTheOnesSelected() {
        MineKnowMapActivity page = start(MineKnowMapActivity.class, new Intent(app(), MineKnowMapActivity.class));
        waitFor("the maps", () -> page.knowMapList.size() == 3);
        tapRow(page.recycler, 0);
        assertEquals(401, nextStarted().getIntExtra("courseId", 0));
        tapRow(page.recycler, 1);
        Intent mine = nextStarted();
        assertEquals(402, mine.getIntExtra("courseId", 0));
        assertEquals(TeacherMapDetailsActivity.class.getName(), mine.getComponent().getClassName());

        // In edit mode, taps select rows; with rows 0 and 1 (maps 401 and 402) selected, the
        // counter reads 2.
        page.tvRight.performClick();
        tapRow(page.recycler, 0);
        tapRow(page.recycler, 1);
        assertEquals("2", page.deleteCountText.getText().toString());
        page.findViewById(com.project.base.R.id.delete_button).performClick();
        waitFor("both deleted", () -> page.knowMapList.size() == 1);
        assertEquals("the one left is the one not selected", "审计地图", page.knowMapList.get(0).getCourseName());
        // Only the two selected joins go; the join for 403 and the non-map join for 404 remain,
        // with 403 listed first.
        assertEquals(2, store.count("courseJoins"));
        assertEquals(403, store.list("courseJoins").get(0).get("courseId").getAsInt());
    }

    @Test
    public void aLecturersMapsOpenTheirTeacherPage() {
        MineTeacherMapActivity page = start(MineTeacherMapActivity.class,
                new Intent(app(), MineTeacherMapActivity.class).putExtra("speakId", "44"));
        // Speaker 44 has maps 401 and 403; course 404 is not a map and 402 belongs to lecturer 45,
        // so row 1 is 403.
        waitFor("the maps", () -> page.mapList.size() == 2);
        tapRow(page.recyclerView, 1);
        assertEquals(403, nextStarted().getIntExtra("courseId", 0));
    }
}

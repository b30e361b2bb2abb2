/*
 * Tests the external lecturer page, ExternalTeacherActivity, which is opened through
 * ClassCommentUtils.openPersonOrTeacher and then picked up with follow. The seed has an active
 * lecturer 44 with one live course and one recorded course, a lecturer 45 with status 0, and a
 * course of another speaker. One test toggles follow, praises, and then reads the live, recorded
 * and introduction fragments, tapping courses to check their routes. The other test checks that a
 * deregistered lecturer gets a toast and no header.
 */
package com.project.mine.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.project.base.utils.ClassCommentUtils;
import com.project.mine.MineTest;
import com.project.mine.R;
import com.project.mine.student.fragment.MineTeacherCourseLiveFragment;
import com.project.mine.student.fragment.MineTeacherInfoFragment;
import com.project.mine.student.fragment.TeacherVideoFragment;

import org.junit.Before;
import org.junit.Test;

/** An external lecturer's page and its teaching tabs: live courses, recorded courses, introduction. */
public class ExternalTeacherTest extends MineTest {

    @Before
    public void lecturer() {
        // lGradeRuleName is shown as the teacher level, and content is expected back unchanged as
        // raw HTML.
        store.add("lecturers", record("id", 44, "nickname", "王老师", "status", 1, "labelName", "财务",
                "content", "<p>讲课十年</p>", "lGradeRuleName", "金牌讲师"));
        store.add("lecturers", record("id", 45, "nickname", "已走", "status", 0));
        // courseType 5 puts course 61 in the live tab and courseType 1 puts course 71 among the
        // recorded courses; course 72 belongs to speaker 46 and must stay off this page.
        store.add("courses", record("id", 61, "courseType", 5, "speakerId", 44, "courseName", "直播：预算", "liveBroadcastStatus", "2"));
        store.add("courses", record("id", 71, "courseType", 1, "speakerId", 44, "courseName", "录播：报表"));
        store.add("courses", record("id", 72, "courseType", 1, "speakerId", 46, "courseName", "别人的课"));
        probe("/courses/activitys/LiveDetailsActivity", "/courses/activitys/CourseDetailsActivity");
    }

    /**
     * Waits a second before routing, then takes the activity that the route launched.
     */
    private ExternalTeacherActivity open(int lecturerId) {
        idleFor(1000);
        ClassCommentUtils.openPersonOrTeacher(2, 0, "2", lecturerId);
        ExternalTeacherActivity page = follow(ExternalTeacherActivity.class);
        idleFor(0);
        return page;
    }

    @Test
    public void followPraiseAndTeachingTabsLeadToTheCourses() {
        ExternalTeacherActivity page = open(44);
        waitFor("the lecturer", () -> "王老师".equals(text(page, R.id.tv_name)));
        assertEquals("金牌讲师", text(page, R.id.tv_teacher_level));
        assertEquals("关注", text(page, R.id.tv_edit));
        // The follow button toggles: the like count goes from 0 to 1 with the label 已关注, and then
        // back to 0.
        click(page, R.id.tv_edit);
        waitFor("the follow", () -> "1".equals(text(page, R.id.tv_like_count)));
        assertEquals("已关注", text(page, R.id.tv_edit));
        click(page, R.id.tv_edit);
        waitFor("the unfollow", () -> "0".equals(text(page, R.id.tv_like_count)));
        // The praise count is shown in tv_course_count, and one userPraises record is stored for
        // lecturer 44.
        click(page, R.id.iv_prise);
        waitFor("the praise", () -> "1".equals(text(page, R.id.tv_course_count)));
        assertEquals(1, store.count("userPraises", p -> p.get("lecturerid").getAsInt() == 44));

        MineTeacherCourseLiveFragment live = fragment(page, MineTeacherCourseLiveFragment.class);
        waitFor("the live courses", () -> live.liveList.size() == 1);
        tapRow(live.recyclerView, 0);
        assertEquals(61, nextStarted().getIntExtra("courseId", 0));
        TeacherVideoFragment videos = fragment(page, TeacherVideoFragment.class);
        waitFor("the recorded courses", () -> videos.videoList.size() == 1);
        assertEquals("录播：报表", videos.videoList.get(0).getCourseName());
        tapRow(videos.recyclerView, 0);
        assertEquals(71, nextStarted().getIntExtra("courseId", 0));
        MineTeacherInfoFragment info = fragment(page, MineTeacherInfoFragment.class);
        // The introduction tab shows the 讲师资料 heading and keeps the lecturer content as it was
        // stored.
        assertEquals("讲师资料", info.tv_status.getText().toString());
        assertEquals("<p>讲课十年</p>", info.content);
    }

    @Test
    public void aDeregisteredLecturerIsToldSo() {
        ExternalTeacherActivity page = open(45);
        // Status 0 gives the toast 该外部讲师已注销 and keeps the header hidden.
        waitFor("the answer", () -> "该外部讲师已注销".equals(toast()));
        assertFalse(visible(page, R.id.ll_header));
    }
}

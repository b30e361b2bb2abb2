/*
 * Drives the homework screen, MineJobActivity, by starting it with a jobType extra and waiting for
 * its grouped list to load from the courses, homeworkCommits and homeworks records seeded before
 * each test. Each group is one course, and it holds that course's items in a nested list that is
 * reached through the children helper. The student run (jobType 0) opens items and then takes edit
 * mode from selection through deletion to the empty state. The teacher run (jobType 1) checks that
 * no edit button is offered and that a tap reaches the correction route.
 */
package com.project.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.mine.MineTest;
import com.project.mine.R;

import org.junit.Before;
import org.junit.Test;

/** My homework by course, each to its detail screen; the teacher's view; the list's edit mode. */
public class HomeworkTest extends MineTest {

    @Before
    public void homework() {
        // Course 12 gets two of user 7's submissions and course 13 gets one, so the student view
        // shows two groups; course 13 alone has a teacher homework, so the teacher view shows one.
        store.add("courses", record("id", 12, "courseName", "会计"));
        store.add("courses", record("id", 13, "courseName", "税务"));
        // The two submissions of course 12 differ in homeworkType (1-1 versus 2-1); the first is
        // checked below by its jobId extra, the second by its name extra.
        store.add("homeworkCommits", record("id", 201, "userId", 7, "courseid", 12, "name", "记账视频", "homeworkType", "1-1", "homeworkTypeAlias", "视频"));
        store.add("homeworkCommits", record("id", 202, "userId", 7, "courseid", 12, "name", "报表", "homeworkType", "2-1", "homeworkTypeAlias", "文档"));
        store.add("homeworkCommits", record("id", 203, "userId", 7, "courseid", 13, "name", "申报", "homeworkType", "2-1", "homeworkTypeAlias", "文档"));
        // speakerId 44 matches the speakId extra the teacher test passes.
        store.add("homeworks", record("id", 301, "speakerId", 44, "courseid", 13, "name", "批改申报", "homeworkType", "2-1"));
        probe("/courses/student/activity/CoursejobVideoDetailsActivity", "/courses/student/activity/CoursejobFileDetailsActivity",
                "/courses/teacher/activity/job/CourseTeacherJobActivity");
    }

    /**
     * Taps the group row first, then reads the nested list R.id.rv_child from that same row's view
     * holder; later taps on child rows go to the returned list.
     */
    private static RecyclerView children(MineJobActivity page, int group) {
        tapRow(page.recyclerView, group);
        return page.recyclerView.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.rv_child);
    }

    @Test
    public void groupsOpenTheirSubmissionsAndEditModeSelectsAndDeletes() {
        // jobType 0 gives the student's own submissions under the title 我的作业.
        MineJobActivity page = start(MineJobActivity.class, new Intent(app(), MineJobActivity.class).putExtra("jobType", 0));
        waitFor("the groups", () -> page.list.size() == 2);
        assertEquals("我的作业", page.tvTitle.getText().toString());
        RecyclerView first = children(page, 0);
        tapRow(first, 0);
        // Child labels are numbered from 1, so submission 201 reads 1.记账视频.
        assertEquals("1.记账视频", ((TextView) first.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_child_name)).getText().toString());
        Intent video = nextStarted();
        assertEquals(201, video.getIntExtra("jobId", 0));
        tapRow(first, 1);
        assertEquals("报表", nextStarted().getStringExtra("name"));

        // The right-hand button enters edit mode and becomes 取消. The counter counts groups, not
        // submissions, so select all gives 2 here even though there are 3 submissions.
        page.tvRight.performClick();
        assertEquals("取消", page.tvRight.getText().toString());
        page.selectAllButton.performClick();
        assertEquals("2", page.delete_count.getText().toString());
        assertEquals("取消全选", page.selectAllButton.getText().toString());
        // A second click deselects everything and restores the 全选 label.
        page.selectAllButton.performClick();
        assertEquals("0", page.delete_count.getText().toString());
        assertEquals("全选", page.selectAllButton.getText().toString());
        // In edit mode a group tap selects the row instead of opening it, so the count becomes 1
        // for the 税务 group.
        tapRow(page.recyclerView, 1);
        assertEquals("1", page.delete_count.getText().toString());
        page.delete_button.performClick();
        assertEquals(1, page.list.size());
        assertEquals("会计", page.list.get(0).getCourseName());
        // Deleting the last group shows the empty view and also ends edit mode.
        page.selectAllButton.performClick();
        page.delete_button.performClick();
        assertTrue(visible(page, R.id.empty_view));
        assertEquals("deleting the last leaves edit mode", "管理", page.tvRight.getText().toString());
        assertFalse(page.isEditing());
    }

    @Test
    public void theTeacherCorrectsHomeworkWithoutEditMode() {
        // speakId is passed as a String; the teacher view is titled 批改作业 and hides the edit
        // button.
        MineJobActivity page = start(MineJobActivity.class, new Intent(app(), MineJobActivity.class)
                .putExtra("jobType", 1).putExtra("speakId", "44"));
        waitFor("the groups", () -> page.list.size() == 1);
        assertEquals("批改作业", page.tvTitle.getText().toString());
        assertEquals(View.GONE, page.tvRight.getVisibility());
        tapRow(children(page, 0), 0);
        Intent correct = nextStarted();
        // The correction screen gets the group's course id (13) and the homework id (301), not a
        // submission id.
        assertEquals(13, correct.getIntExtra("courseId", 0));
        assertEquals(301, correct.getIntExtra("id", 0));
    }
}

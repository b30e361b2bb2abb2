/*
 * Tests drive the course tab fragment and the teacher list against the in-JVM backend. Each test
 * seeds store tables, hosts or starts a screen, and runs the main looper until the network answers
 * fill the lists. It then taps rows, tags or icons and checks the Intent that was started. Columns
 * form a tree through parentId: 0 marks a top-level column, and a child holds the id that
 * store.add returned for its parent.
 */
package com.project.jifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.courses.activitys.CourseColumnChildActivity;
import com.project.courses.activitys.CourseColumnErActivity;
import com.project.jifu.activity.CourseEventActivity;
import com.project.jifu.activity.MainActivity;
import com.project.jifu.activity.TeacherListActivity;
import com.project.jifu.activity.search.SearchActivity;
import com.project.jifu.fragment.NewCourseFragment;
import com.project.mine.student.activity.StudentPersonActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;

/** The course tab (the column tree, a child column to its list) and the teacher list. */
public class CourseTabTest extends JifuTest {

    /**
     * Reads a column row's name, the text the tests compare against the seeded columnName.
     */
    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_item_name)).getText().toString();
    }

    @Test
    public void theColumnTreeShowsAChildColumnsTagsAndOpensItsList() {
        signIn("小李");
        // store.add returns the new record's id, which the next rows use as parentId. This builds
        // 职场 → 沟通 → (演讲, 谈判) and 职场 → 管理.
        int work = store.add("columns", record("columnName", "职场", "columnType", 1, "parentId", 0));
        int talk = store.add("columns", record("columnName", "沟通", "columnType", 1, "parentId", work));
        store.add("columns", record("columnName", "演讲", "columnType", 1, "parentId", talk));
        store.add("columns", record("columnName", "谈判", "columnType", 1, "parentId", talk));
        store.add("columns", record("columnName", "管理", "columnType", 1, "parentId", work));
        // A second top-level column of type 5 with one child. The type-2 column 资讯 below is also
        // top-level, but the left list is expected to show only two rows, so it is kept out of the
        // tree.
        int lives = store.add("columns", record("columnName", "直播课", "columnType", 5, "parentId", 0));
        store.add("columns", record("columnName", "直播A", "columnType", 5, "parentId", lives));
        store.add("columns", record("columnName", "资讯", "columnType", 2, "parentId", 0));

        NewCourseFragment tab = host(new NewCourseFragment());
        assertEquals("课程分类", tab.txtBarTitle.getText().toString());
        // a skeleton stands in for the columns until they arrive
        assertNotNull(tab.skeletonScreen);
        // The adapter check waits until classAdapter has replaced the skeleton, not just until
        // some rows exist.
        waitFor("the columns", () -> tab.rvCourse.getAdapter() == tab.classAdapter && rows(tab.rvCourse) == 2);
        // The first top-level column starts selected, so the right list shows its two children
        // (沟通, 管理). 沟通's flow layout holds one tag per grandchild, here 演讲 and 谈判.
        assertTrue(row(tab.rvCourse, 0).isSelected());
        assertEquals(2, rows(tab.rlvErClassification));
        assertEquals("沟通", name(row(tab.rlvErClassification, 0)));
        assertEquals(2, ((TagFlowLayout) row(tab.rlvErClassification, 0).findViewById(R.id.flv_flowlayout)).getChildCount());

        // Selecting 直播课 moves the selection and swaps the right list to its single child.
        clickRow(tab.rvCourse, 1);
        assertTrue(row(tab.rvCourse, 1).isSelected());
        assertFalse(row(tab.rvCourse, 0).isSelected());
        assertEquals(1, rows(tab.rlvErClassification));
        assertEquals("直播A", name(row(tab.rlvErClassification, 0)));

        // Tapping a child's name opens its list screen with the name and the column type passed as
        // a string ("5", not 5). The screen is started from the application context, so
        // nextStarted finds it.
        row(tab.rlvErClassification, 0).findViewById(R.id.tv_item_name).performClick();
        Intent list = nextStarted();
        assertEquals(CourseColumnErActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("直播A", list.getStringExtra("name"));
        assertEquals("5", list.getStringExtra("columnType"));

        // choosing the tab again reloads the columns
        store.add("columns", record("columnName", "技术", "columnType", 1, "parentId", 0));
        // Calling initViewModel directly stands for choosing the tab again. The extra top-level
        // column 技术 raises the left list from 2 to 3 rows.
        tab.initViewModel();
        waitFor("the new column", () -> rows(tab.rvCourse) == 3);

        // The search screen is started from the fragment's activity, so it is read from that
        // activity's shadow.
        tab.imgBarSearch.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTagUnderAChildColumnOpensItsCourses() {
        // The session is stored here because MainActivity is started for real rather than a
        // fragment being hosted.
        keepSession(signIn("小李"));
        int work = store.add("columns", record("columnName", "职场", "columnType", 1, "parentId", 0));
        int talk = store.add("columns", record("columnName", "沟通", "columnType", 1, "parentId", work));
        store.add("columns", record("columnName", "演讲", "columnType", 1, "parentId", talk));
        int deal = store.add("columns", record("columnName", "谈判", "columnType", 1, "parentId", talk));
        store.add("courses", record("courseName", "谈判课", "courseType", 1, "courseColumn", deal));
        MainActivity main = start(MainActivity.class);
        // Clicking the course radio button and idling lets MainActivity show courseFragment before
        // it is read.
        main.findViewById(R.id.rb_course).performClick();
        idleFor(0);
        NewCourseFragment tab = main.courseFragment;
        // One top-level column (职场) with one child (沟通), whose two tags are 演讲 then 谈判.
        waitFor("the columns", () -> rows(tab.rvCourse) == 1 && rows(tab.rlvErClassification) == 1);
        ((TagFlowLayout) row(tab.rlvErClassification, 0).findViewById(R.id.flv_flowlayout)).getChildAt(1).performClick();
        // Tag index 1 is 谈判, the second one added. Its id travels as the string extra
        // courseColumnEr.
        Intent opened = nextStarted();
        assertEquals(CourseColumnChildActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(deal), opened.getStringExtra("courseColumnEr"));
        assertEquals("1", opened.getStringExtra("columnType"));
        assertEquals("谈判", opened.getStringExtra("name"));
        // The child screen is started from the captured Intent and loads the course whose
        // courseColumn is that id.
        CourseColumnChildActivity child = start(CourseColumnChildActivity.class, opened);
        waitFor("its courses", () -> child.courseList.size() == 1 && "谈判课".equals(child.courseList.get(0).getCourseName()));
    }

    @Test
    public void eventAndTeacherColumnsOpenTheirScreens() {
        signIn("小李");
        int work = store.add("columns", record("columnName", "职场", "columnType", 1, "parentId", 0));
        // Column types 100 and 101 route a child column to the activity list and the teacher list
        // instead of a course list.
        store.add("columns", record("columnName", "活动", "columnType", 100, "parentId", work));
        store.add("columns", record("columnName", "讲师", "columnType", 101, "parentId", work));
        NewCourseFragment tab = host(new NewCourseFragment());
        waitFor("the columns", () -> rows(tab.rlvErClassification) == 2);
        // Advancing the clock a second lets delayed main-looper messages, such as the click
        // debouncer's, run before the next tap.
        idleFor(1000);
        row(tab.rlvErClassification, 0).findViewById(R.id.tv_item_name).performClick();
        assertEquals(CourseEventActivity.class.getName(), shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
        idleFor(1000);
        row(tab.rlvErClassification, 1).findViewById(R.id.tv_item_name).performClick();
        assertEquals(TeacherListActivity.class.getName(), shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTeacherListOpensATeachersPage() {
        signIn("小李");
        // Twelve lecturers with userid 100 to 111. A page holds 10, so the list shows 10 and then
        // 12 after loading more.
        for (int i = 0; i < 12; i++) {
            store.add("lecturers", record("nickname", "讲师" + i, "userid", 100 + i, "remark", "资深", "labelName", "金牌"));
        }
        TeacherListActivity screen = start(TeacherListActivity.class);
        assertEquals("讲师", screen.tvTitle.getText().toString());
        RecyclerView list = find(screen, R.id.recycler_view);
        waitFor("the teachers", () -> rows(list) == 10);
        // A row's tv_count_1 shows the lecturer's labelName.
        assertEquals("金牌", ((TextView) row(list, 0).findViewById(R.id.tv_count_1)).getText().toString());
        ((com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) find(screen, R.id.refreshLayout)).startLoadMore();
        waitFor("the second page", () -> rows(list) == 12);
        // Row 11 is the twelfth lecturer, userid 100 + 11 = 111, passed on as the string "111".
        clickRow(list, 11);
        assertEquals("111", started(screen, StudentPersonActivity.class).getStringExtra("userId"));
    }
}

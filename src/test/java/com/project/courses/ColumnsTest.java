/*
 * Tests the course column screens against a seeded store. seed builds a column tree (1 职场 over 2
 * 沟通 and 3 管理, with 4 演讲 under 2) and four courses of types 1, 2, 5 and 6, placed in columns 4 and
 * 3. Each test opens a screen through an ARouter path and then starts the activity from the routed
 * intent with opened. It checks sub-columns, course rows, paging, hot and new sorting, back-to-top
 * and the screen each row starts.
 */
package com.project.courses;

import static com.project.courses.CourseDetailsTest.row;
import static com.project.courses.CourseDetailsTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.project.courses.activitys.CourseColumnActivity;
import com.project.courses.activitys.CourseColumnChildActivity;
import com.project.courses.activitys.CourseColumnErActivity;
import com.project.courses.activitys.CourseDetailsActivity;
import com.project.courses.activitys.LiveDetailsActivity;
import com.project.jifu.AppTest;
import com.project.jifu.R;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import app.session.PrefsManager;

/** The column screens: sub-columns, their courses, sorting, paging, back to top, each row to its screen. */
public class ColumnsTest extends AppTest {

    @Before
    public void seed() {
        // Sets the current user id before any screen loads.
        PrefsManager.setUserId("7");
        store.add("columns", Map.of("id", 1, "columnName", "职场", "parentId", 0));
        store.add("columns", Map.of("id", 2, "columnName", "沟通", "parentId", 1));
        store.add("columns", Map.of("id", 3, "columnName", "管理", "parentId", 1));
        store.add("columns", Map.of("id", 4, "columnName", "演讲", "parentId", 2));
        // clickCount and updateTime set the later orders: 52 has the most clicks (9) and the
        // latest time (300), and 51 follows it by time (100).
        store.add("courses", Map.of("id", 51, "courseType", 1, "courseName", "演讲课", "courseColumn", 4, "clickCount", 3, "updateTime", 100));
        store.add("courses", Map.of("id", 52, "courseType", 2, "courseName", "演讲资讯", "courseColumn", 4, "clickCount", 9, "updateTime", 300));
        store.add("courses", Map.of("id", 53, "courseType", 5, "courseName", "管理直播", "courseColumn", 3, "clickCount", 1, "updateTime", 200));
        store.add("courses", Map.of("id", 54, "courseType", 6, "courseName", "管理地图", "courseColumn", 3, "clickCount", 1, "updateTime", 200));
    }

    /** The screen the route opened, started with the extras it was sent. */
    private static <T extends android.app.Activity> T opened(Class<T> type) {
        // Takes the next started intent, checks that it targets the expected class, and starts
        // that class with the same intent so the route's extras reach it.
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static String name(RecyclerView list, int position) {
        return textOf(row(list, position), R.id.tv_name);
    }

    @Test
    public void aColumnListsTheCoursesOfTheChosenSubColumn() {
        ARouter.getInstance().build("/courses/activitys/CourseColumnActivity").withInt("id", 1).withString("name", "职场").navigation();
        CourseColumnActivity column = opened(CourseColumnActivity.class);
        // Column 1's first sub-column, 沟通, starts selected; it holds no courses directly, yet the
        // list shows 51 and 52 from its child 演讲.
        waitFor("the courses", () -> column.adapter.getItemCount() == 2);
        assertEquals(2, column.columnAdapter.getItemCount());
        assertTrue(column.columnList.get(0).isClick());
        assertEquals("演讲课", name(column.recyclerView, 0));

        // Choosing 管理 swaps the list to its own courses, 53 first and then 54.
        row(column.rvColumn, 1).performClick();
        waitFor("the other sub-column", () -> column.courseList.get(0).getId() == 53);
        assertEquals(2, column.adapter.getItemCount());
        // Course 53, of type 5, opens the live details screen.
        row(column.recyclerView, 0).performClick();
        started(column, LiveDetailsActivity.class);
        idleFor(1000);
        probe("/courses/student/activity/CourseMapDetailsActivity");
        // Course 54, of type 6, goes to the map route probed just before, with courseId 54.
        row(column.recyclerView, 1).performClick();
        assertEquals(54, nextStarted().getIntExtra("courseId", 0));

        // a sub-column started as the course category sends it
        ARouter.getInstance().build("/courses/activitys/CourseColumnErActivity").withString("courseColumnEr", "2")
                .withString("columnType", "1").withString("name", "沟通").navigation();
        // Opening column 2 directly lists its single sub-column, 演讲, and that sub-column's two
        // courses.
        CourseColumnErActivity er = opened(CourseColumnErActivity.class);
        waitFor("the sub-column's courses", () -> er.adapter.getItemCount() == 2);
        assertEquals(1, er.columnAdapter.getItemCount());
        assertEquals("演讲课", name(er.recyclerView, 0));
    }

    @Test
    public void theThirdLevelSortsPagesAndOpensEachType() {
        // Ten more type-1 courses in column 4, with no clicks and time 0, bring it to 12, which is
        // a page of 10 plus a page of 2.
        for (int i = 0; i < 10; i++) {
            store.add("courses", Map.of("courseType", 1, "courseName", "课" + i, "courseColumn", 4, "clickCount", 0, "updateTime", 0));
        }
        // Probes the news route that the type-2 row opens later.
        probe("/activity/news/NewsDetailsActivity");
        ARouter.getInstance().build("/courses/activitys/CourseColumnErChildActivity").withString("courseColumnEr", "4")
                .withString("columnType", "1").withString("name", "演讲").navigation();
        CourseColumnChildActivity child = opened(CourseColumnChildActivity.class);
        waitFor("the first page", () -> child.courseList.size() == 10);
        assertTrue(visible(child, R.id.ll_tab_type));
        assertEquals("演讲课", textOf(row(child.recyclerView, 0), R.id.tv_name));

        child.refreshLayout.startLoadMore();
        waitFor("the second page", () -> child.courseList.size() == 12);
        // back to top shows from the fifth row on
        LinearLayoutManager rows = (LinearLayoutManager) child.recyclerView.getLayoutManager();
        // Scrolls to row 8 and forces a 1080x400 measure and layout so the scroll takes effect and
        // the back-to-top button's visibility updates.
        rows.scrollToPositionWithOffset(8, 0);
        child.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        child.recyclerView.layout(0, 0, 1080, 400);
        assertTrue(visible(child, R.id.iv_top));
        click(child, R.id.iv_top);
        // Gives the scroll back to the top time to finish before checking the first visible row.
        idleFor(2000);
        assertEquals(0, rows.findFirstVisibleItemPosition());

        // Hot sorting reloads a first page of 10 with 52 (9 clicks) on top; its type-2 row uses
        // course_tv_name and opens news with newsId 52.
        click(child, R.id.tv_hot);
        waitFor("the hottest first", () -> child.courseList.size() == 10 && child.courseList.get(0).getId() == 52);
        assertEquals("演讲资讯", textOf(row(child.recyclerView, 0), R.id.course_tv_name));
        row(child.recyclerView, 0).performClick();
        assertEquals(52, nextStarted().getIntExtra("newsId", 0));
        click(child, R.id.tv_new);
        // New sorting puts 52 (time 300) first and 51 (time 100) second, ahead of the time-0
        // courses, and row 1 opens course details for 51.
        waitFor("the newest first", () -> child.courseList.get(1).getId() == 51);
        row(child.recyclerView, 1).performClick();
        assertEquals(51, started(child, CourseDetailsActivity.class).getIntExtra("courseId", 0));
        // The column id from the route extra is kept as the string "4" after the sort changes.
        assertEquals("4", child.courseColumnId);
    }
}

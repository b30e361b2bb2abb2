/*
 * Drives the live-by-column screen on seeded store records: the children of a root live column
 * become a tab strip, the activated tab picks which live courses the second list shows, a live row
 * starts its details with the course id, and the right-hand icon opens search. The second case
 * expects no tabs for a root column without children.
 */
package com.project.jifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.jifu.activity.CourseLiveMoreActivity;
import com.project.jifu.activity.search.SearchActivity;

import org.junit.Test;

/** Lives by column: the live columns as tabs, a tab's live courses, a row to its details, search. */
public class LiveColumnTest extends JifuTest {

    @Test
    public void eachColumnTabListsItsLiveCourses() {
        signIn("小李");
        probe("/courses/activitys/LiveDetailsActivity");
        // All three share columnType 5 and the children point at the root through parentId, so the
        // strip below holds two tabs and the title is the root's name.
        int top = store.add("columns", record("columnName", "直播", "columnType", 5, "parentId", 0));
        int work = store.add("columns", record("columnName", "职场直播", "columnType", 5, "parentId", top));
        int tech = store.add("columns", record("columnName", "技术直播", "columnType", 5, "parentId", top));
        store.add("courses", record("courseName", "沟通直播", "courseType", 5, "courseColumn", work, "liveBroadcastStatus", "2", "lecturerName", "王老师"));
        int java = store.add("courses", record("courseName", "Java直播", "courseType", 5, "courseColumn", tech, "liveBroadcastStatus", "1"));
        // With courseType 1 this course is left out, so the second column still lists one live.
        store.add("courses", record("courseName", "录播课", "courseType", 1, "courseColumn", tech));

        CourseLiveMoreActivity screen = start(CourseLiveMoreActivity.class);
        assertEquals("直播", screen.tvTitle.getText().toString());
        RecyclerView tabs = find(screen, R.id.recycler_text);
        RecyclerView lives = find(screen, R.id.recycler_view);
        waitFor("the columns", () -> rows(tabs) == 2);
        assertTrue(row(tabs, 0).findViewById(R.id.tv_text).isActivated());
        waitFor("the first column's lives", () -> rows(lives) == 1);
        assertEquals("正在直播", ((TextView) row(lives, 0).findViewById(R.id.tv_live)).getText().toString());
        assertEquals("讲师：王老师", ((TextView) row(lives, 0).findViewById(R.id.tv_people)).getText().toString());

        clickRow(tabs, 1);
        assertTrue(row(tabs, 1).findViewById(R.id.tv_text).isActivated());
        assertFalse(row(tabs, 0).findViewById(R.id.tv_text).isActivated());
        // The count stays at one across the switch, so the name tells the second column's answer
        // from the first.
        waitFor("the second column's lives", () -> rows(lives) == 1
                && "Java直播".equals(((TextView) row(lives, 0).findViewById(R.id.tv_name)).getText().toString()));
        clickRow(lives, 0);
        assertEquals(java, nextStarted().getIntExtra("courseId", 0));

        screen.ivRight.performClick();
        started(screen, SearchActivity.class);
    }

    @Test
    public void aLiveColumnWithoutChildrenShowsNoTabs() {
        signIn("小李");
        store.add("columns", record("columnName", "直播", "columnType", 5, "parentId", 0));
        CourseLiveMoreActivity screen = start(CourseLiveMoreActivity.class);
        // Idling after the answer lets the empty reply reach the list before the zero is read.
        waitFor("the columns' answer", AppTest::requestsAnswered);
        idleFor(0);
        assertEquals(0, rows(find(screen, R.id.recycler_text)));
    }
}

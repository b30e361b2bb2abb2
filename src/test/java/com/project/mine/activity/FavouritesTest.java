/*
 * Tests the favourites screen's recorded and live tabs. Setup gives user 7 twelve recorded
 * favourites: course 81 listed, 82 with state 0, 83 with visibleState 0, and 84 to 92 listed. It
 * also seeds one favourite of user 8, two live courses, and an iscollect-0 record for course 81.
 * The main test pages the recorded tab, checks the toasts for a delisted or a hidden course, then
 * batch-deletes in edit mode on both tabs. The others check the toggle after recreation and the
 * reload after coming back.
 */
package com.project.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.project.mine.MineTest;
import com.project.mine.R;
import com.project.mine.student.fragment.CollectionLiveFragment;
import com.project.mine.student.fragment.MyCollectionFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** My favourites: recorded and live tabs, paging, the course gate, 管理 with batch delete. */
public class FavouritesTest extends MineTest {

    @Before
    public void favourites() {
        // Course 81 is listed, 82 has state 0 and 83 has visibleState 0. Rows 1 and 2 below rely
        // on this seeding order.
        store.add("courses", record("id", 81, "courseName", "会计基础", "state", 1, "visibleState", 1));
        store.add("courses", record("id", 82, "courseName", "已下架的课", "state", 0, "visibleState", 1));
        store.add("courses", record("id", 83, "courseName", "隐藏的课", "state", 1, "visibleState", 0));
        for (int id = 84; id <= 92; id++) {
            store.add("courses", record("id", id, "courseName", "课" + id, "state", 1, "visibleState", 1));
        }
        for (int id = 81; id <= 92; id++) {
            store.add("courseCollects", record("userId", 7, "courseId", id, "iscollect", 1));
        }
        store.add("courseCollects", record("userId", 8, "courseId", 81, "iscollect", 1));
        store.add("courses", record("id", 61, "courseType", 5, "courseName", "直播一", "liveBroadcastStatus", "2"));
        store.add("courses", record("id", 62, "courseType", 5, "courseName", "直播二", "liveBroadcastStatus", "4"));
        store.add("courseCollects", record("userId", 7, "courseId", 61, "iscollect", 1));
        store.add("courseCollects", record("userId", 7, "courseId", 62, "iscollect", 1));
        // This iscollect-0 record adds no row, since the recorded list tops out at 12.
        store.add("courseCollects", record("userId", 7, "courseId", 81, "iscollect", 0));
        probe("/courses/activitys/CourseDetailsActivity", "/courses/activitys/LiveDetailsActivity");
    }

    @Test
    public void recordedAndLiveTabsPageGateAndDeleteInEditMode() {
        // Navigates by route path, and follow starts the recorded Intent as MyCollectionActivity.
        ARouter.getInstance().build("/mine/activity/MyCollectionActivity").navigation();
        MyCollectionActivity page = follow(MyCollectionActivity.class);
        MyCollectionFragment recorded = fragment(page, MyCollectionFragment.class);
        // The first page holds 10 rows, and loading more brings the total to 12.
        waitFor("the first page", () -> recorded.collectionList.size() == 10);
        recorded.refreshLayout.startLoadMore();
        waitFor("the second page", () -> recorded.collectionList.size() == 12);

        // Row 1 is course 82 and row 2 is course 83, so each tap gives its toast. Row 0 opens
        // course 81.
        tapRow(recorded.recyclerView, 1);
        assertEquals("该课程已下架", toast());
        tapRow(recorded.recyclerView, 2);
        assertEquals("该课程已隐藏", toast());
        tapRow(recorded.recyclerView, 0);
        assertEquals(81, nextStarted().getIntExtra("courseId", 0));

        // The toggle view id is spelled txt_operatiion. It switches the page into edit mode,
        // labelled 保存.
        click(page, R.id.txt_operatiion);
        assertEquals("保存", text(page, R.id.txt_operatiion));
        // Selecting all selects the 12 loaded rows and changes the button text. A second press
        // clears the selection back to 0.
        recorded.select_all_button.performClick();
        assertEquals("12", recorded.delete_count.getText().toString());
        assertEquals("取消全选", recorded.select_all_button.getText().toString());
        recorded.select_all_button.performClick();
        assertEquals("0", recorded.delete_count.getText().toString());
        // In edit mode these taps select courses 81 and 82 instead of opening them.
        tapRow(recorded.recyclerView, 0);
        tapRow(recorded.recyclerView, 1);
        assertEquals("2", recorded.delete_count.getText().toString());
        // After the delete toast the list is down to 10. No user-7 record for 81 or 82 remains,
        // including the iscollect-0 one, while user 8's record stays.
        recorded.delete_button.performClick();
        waitFor("the delete", () -> "删除成功".equals(toast()));
        assertEquals(10, recorded.collectionList.size());
        assertEquals(0, store.count("courseCollects", c -> c.get("userId").getAsInt() == 7
                && (c.get("courseId").getAsInt() == 81 || c.get("courseId").getAsInt() == 82)));
        assertEquals("someone else's favourite stays", 1, store.count("courseCollects", c -> c.get("userId").getAsInt() == 8));
        click(page, R.id.txt_operatiion);
        assertEquals("管理", text(page, R.id.txt_operatiion));

        // The live tab's fragment is read from the page's liveFragment field.
        page.viewPager.setCurrentItem(1);
        CollectionLiveFragment live = page.liveFragment;
        waitFor("the live courses", () -> live.liveList.size() == 2);
        // Row 1 is live course 62, which opens with courseId 62.
        tapRow(live.recyclerView, 1);
        assertEquals(62, nextStarted().getIntExtra("courseId", 0));
        click(page, R.id.txt_operatiion);
        live.delete_button.performClick();
        assertEquals("nothing selected deletes nothing", 2, live.liveList.size());
        // Selecting all and deleting empties the list and shows the empty view. No favourite of
        // course 61 or 62, the only ids below 80, is left.
        live.select_all_button.performClick();
        live.delete_button.performClick();
        waitFor("the live delete", () -> live.liveList.isEmpty());
        assertEquals(android.view.View.VISIBLE, live.empty_view.getVisibility());
        assertEquals(0, store.count("courseCollects", c -> c.get("courseId").getAsInt() < 80));
    }

    @Test
    public void aRecreatedScreenManagesTheShownTab() {
        ActivityController<MyCollectionActivity> screen = Robolectric.buildActivity(MyCollectionActivity.class,
                new Intent(app(), MyCollectionActivity.class)).setup();
        waitFor("the first page", () -> fragment(screen.get(), MyCollectionFragment.class).collectionList.size() == 10);

        // Recreation rebuilds the fragments, so the lookup must be repeated on screen.get(). The
        // edit layout shows only if the toggle reaches the restored fragment.
        screen.recreate();
        MyCollectionFragment recorded = fragment(screen.get(), MyCollectionFragment.class);
        waitFor("the restored page", () -> recorded.collectionList.size() == 10);
        click(screen.get(), R.id.txt_operatiion);
        assertEquals("保存", text(screen.get(), R.id.txt_operatiion));
        assertEquals(android.view.View.VISIBLE, recorded.getEditLayout().getVisibility());
    }

    @Test
    public void comingBackAfterTheSecondPageShowsNoRowTwice() {
        ActivityController<MyCollectionActivity> screen = Robolectric.buildActivity(MyCollectionActivity.class,
                new Intent(app(), MyCollectionActivity.class)).setup();
        MyCollectionFragment recorded = fragment(screen.get(), MyCollectionFragment.class);
        waitFor("the first page", () -> recorded.collectionList.size() == 10);
        recorded.refreshLayout.startLoadMore();
        waitFor("the second page", () -> recorded.collectionList.size() == 12);
        // Simulates leaving the screen and returning to it. The fragment then reloads from page 1.
        screen.pause().stop().restart().start().resume();
        // Waits for any change from 12 and then expects exactly 10. A reload that appended to the
        // old rows would give more than 12.
        waitFor("the reload", () -> recorded.collectionList.size() != 12);
        assertEquals(10, recorded.collectionList.size());
    }
}

/*
 * Tests the my-events screen's lecture tab and circle tab with MineTest's user 7. Setup signs the
 * user up for two lectures, one of them with status 0. It also seeds the user's own circle event
 * and another user's event that the user joined. The first test opens and deletes rows in each tab
 * through the action-bar toggle. The second recreates the screen and checks that the toggle still
 * reaches the restored lecture fragment.
 */
package com.project.mine.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.project.mine.MineTest;
import com.project.mine.R;
import com.project.mine.fragment.MineCircleEventFragment;
import com.project.mine.fragment.MineEventFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** My events: lecture events and circle events, open and delete. */
public class EventsTest extends MineTest {

    @Before
    public void events() {
        store.add("activities", record("id", 91, "title", "财务讲座", "status", 1));
        store.add("activities", record("id", 92, "title", "取消的讲座", "status", 0));
        store.add("activityUsers", record("userid", 7, "lectureid", 91));
        store.add("activityUsers", record("userid", 7, "lectureid", 92));
        store.add("circleEvents", record("id", 51, "userId", 7, "title", "读书会"));
        store.add("circleEvents", record("id", 52, "userId", 8, "title", "跑步"));
        store.add("eventJoins", record("id", 5, "qzHdId", 52, "userId", 7));
        probe("/activity/EventDetailsActivity", "/circles/event/activity/EventDetailsActivity");
    }

    @Test
    public void lectureAndCircleEventsOpenAndDelete() {
        MyEventTopicActivity page = start(MyEventTopicActivity.class, new Intent(app(), MyEventTopicActivity.class));
        // fragment also searches child fragment managers, which is how the tab's fragment is
        // found.
        MineEventFragment lectures = fragment(page, MineEventFragment.class);
        waitFor("the lectures", () -> lectures.items.size() == 2);
        // The status-1 lecture opens with eventId 91. The status-0 one gives the toast instead.
        tapRow(lectures.recyclerView, 0);
        assertEquals(91, nextStarted().getIntExtra("eventId", 0));
        tapRow(lectures.recyclerView, 1);
        assertEquals("该活动已不存在", toast());

        // The toggle switches to 保存. In this mode, tapping a row selects it for deletion, which
        // raises the count to 1.
        click(page, R.id.txt_actionbar_operation);
        assertEquals("保存", text(page, R.id.txt_actionbar_operation));
        tapRow(lectures.recyclerView, 1);
        assertEquals("1", lectures.delete_count.getText().toString());
        // Only the sign-up row for lecture 92 is removed from activityUsers, leaving the one for
        // 91.
        lectures.delete_button.performClick();
        waitFor("the delete", () -> lectures.items.size() == 1);
        assertEquals(1, store.count("activityUsers"));
        assertEquals(91, store.list("activityUsers").get(0).get("lectureid").getAsInt());
        click(page, R.id.txt_actionbar_operation);

        ((ViewPager) page.findViewById(R.id.pager)).setCurrentItem(1);
        // On the circle tab the toggle reads 管理.
        assertEquals("管理", text(page, R.id.txt_actionbar_operation));
        MineCircleEventFragment circle = fragment(page, MineCircleEventFragment.class);
        waitFor("the circle events", () -> circle.items.size() == 2);
        // Row 1 is joined event 52, which opens with the "id" extra.
        tapRow(circle.recyclerView, 1);
        assertEquals(52, nextStarted().getIntExtra("id", 0));
        click(page, R.id.txt_actionbar_operation);
        // Deleting all removes the user's own event 51 and the join to 52, while event 52 itself
        // stays in the store.
        circle.select_all_button.performClick();
        circle.delete_button.performClick();
        waitFor("both deleted", () -> circle.items.isEmpty() && circle.empty_view.getVisibility() == View.VISIBLE);
        assertEquals("the event one joined stays, the joining goes", 1, store.count("circleEvents"));
        assertEquals(52, store.list("circleEvents").get(0).get("id").getAsInt());
        assertEquals(0, store.count("eventJoins"));
    }

    @Test
    public void aRecreatedScreenManagesTheShownTab() {
        // setup drives the activity through create, start and resume.
        ActivityController<MyEventTopicActivity> screen = Robolectric.buildActivity(MyEventTopicActivity.class,
                new Intent(app(), MyEventTopicActivity.class)).setup();
        waitFor("the lectures", () -> fragment(screen.get(), MineEventFragment.class).items.size() == 2);

        // Recreation rebuilds the activity and its fragments, so the fragment lookup must be
        // repeated on screen.get().
        screen.recreate();
        MineEventFragment lectures = fragment(screen.get(), MineEventFragment.class);
        waitFor("the restored lectures", () -> lectures.items.size() == 2);
        click(screen.get(), R.id.txt_actionbar_operation);
        assertEquals("保存", text(screen.get(), R.id.txt_actionbar_operation));
        assertEquals(View.VISIBLE, lectures.getEditLayout().getVisibility());
    }
}

/*
 * Exercises the message centre, MineMsgActivity, whose ViewPager pages are MineMsgFragment
 * instances reached by index through page.fragments. The seed gives user 7 twenty-one unread
 * category-1 messages and one category-3 message, and it gives user 8 one message that must never
 * show for user 7. Tests wait on the unread counts and on adapter sizes, then tap rows and check
 * the started intent and the store. The right-hand title button clears only the tab that is
 * currently shown, and the last two tests check that tabs refill after the screen restarts or is
 * recreated.
 */
package com.project.mine.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.project.mine.MineTest;
import com.project.mine.R;
import com.project.mine.fragment.MineMsgFragment;
import com.project.mine.student.activity.StudentPersonActivity;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Messages by tab: list and paging, a tap marks it read and opens its target, clearing a tab. */
public class MessagesTest extends MineTest {

    @Before
    public void messages() {
        // Twenty-one messages are one more than the first page of 20 that the first test waits
        // for, so load-more brings exactly one row.
        for (int i = 0; i < 21; i++) {
            store.add("userMessages", record("toUserid", 7, "category", 1, "isRead", 0, "content", "课程更新" + i,
                    "type", "1", "courseId", "81", "createTime", 0));
        }
        store.add("userMessages", record("toUserid", 7, "category", 3, "isRead", 0, "content", "小王关注了你", "type", "15", "userid", "8", "createTime", 0));
        // This message is addressed to user 8, so it stays out of user 7's counts and survives the
        // clear, which leaves the final store count at 2.
        store.add("userMessages", record("toUserid", 8, "category", 1, "isRead", 0, "content", "别人的", "type", "1", "courseId", "82"));
        probe("/courses/activitys/CourseDetailsActivity");
    }

    /**
     * Looks the RecyclerView up in the fragment at a tab index, which requires that fragment's
     * view to exist. The page is a parameter, so the helper also works on the activity that
     * screen.get() returns after a restart.
     */
    private static RecyclerView list(MineMsgActivity page, int index) {
        return page.fragments.get(index).getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void tabsPageMarkReadOpenTargetsAndClear() {
        MineMsgActivity page = start(MineMsgActivity.class, new Intent(app(), MineMsgActivity.class));
        // Category 1 is counted at index 0 and category 3 at index 2.
        waitFor("the unread counts", () -> page.unreadCounts[0] == 21 && page.unreadCounts[2] == 1);
        RecyclerView course = list(page, 0);
        waitFor("the first page", () -> course.getAdapter().getItemCount() == 20);
        ((TwinklingRefreshLayout) page.fragments.get(0).getView().findViewById(R.id.refreshLayout)).startLoadMore();
        waitFor("the second page", () -> course.getAdapter().getItemCount() == 21);

        idleFor(1000);
        tapRow(course, 0);
        // The course message stores courseId as the string 81, but the started intent carries it
        // as an int.
        assertEquals(81, nextStarted().getIntExtra("courseId", 0));
        // Opening a message also sets isRead to 1 in the store; the wait allows that write to land
        // after the tap.
        waitFor("marked read", () -> store.get("userMessages", 1).get("isRead").getAsInt() == 1);

        page.viewPager.setCurrentItem(2);
        RecyclerView system = list(page, 2);
        waitFor("the third tab", () -> system.getAdapter().getItemCount() == 1);
        idleFor(1000);
        tapRow(system, 0);
        Intent person = nextStarted();
        assertEquals(StudentPersonActivity.class.getName(), person.getComponent().getClassName());
        // The type 15 message opens the sender's profile, passing the sender's userid 8 as a
        // String extra.
        assertEquals("8", person.getStringExtra("userId"));

        page.viewPager.setCurrentItem(0);
        // Clearing tab 0 removes user 7's category-1 messages, drops that unread count to 0 and
        // hides the emptied tab's refresh layout.
        page.tvRight.performClick();
        waitFor("the cleared tab", () -> page.unreadCounts[0] == 0
                && page.fragments.get(0).getView().findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
        assertEquals(0, store.count("userMessages", m -> m.get("toUserid").getAsInt() == 7 && m.get("category").getAsInt() == 1));
        // Of the 23 seeded messages, the 21 cleared ones leave user 7's category-3 message and
        // user 8's message.
        assertEquals("other tabs and users keep theirs", 2, store.count("userMessages"));
    }

    @Test
    public void aTabEmptyAtFirstShowsMessagesThatCameLater() {
        // User 9 has no messages, so tab 0 starts empty with its refresh layout hidden.
        app.session.PrefsManager.setUserId("9");
        ActivityController<MineMsgActivity> screen = Robolectric.buildActivity(MineMsgActivity.class,
                new Intent(app(), MineMsgActivity.class)).setup();
        // This View named list is the refresh layout, not the RecyclerView that the list(...)
        // helper returns.
        View list = screen.get().fragments.get(0).getView().findViewById(R.id.refreshLayout);
        waitFor("the empty tab", () -> list.getVisibility() == View.GONE);
        store.add("userMessages", record("toUserid", 9, "category", 1, "isRead", 0, "content", "新课", "type", "1", "courseId", "81", "createTime", 0));
        // After a message arrives, stopping and restarting the activity must make the empty tab
        // load it and show its refresh layout again.
        screen.pause().stop().restart().start().resume();
        waitFor("the new message", () -> list(screen.get(), 0).getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void aRecreatedScreenKeepsEachTabsKindOfMessage() {
        ActivityController<MineMsgActivity> screen = Robolectric.buildActivity(MineMsgActivity.class,
                new Intent(app(), MineMsgActivity.class)).setup();
        waitFor("the first page", () -> list(screen.get(), 0).getAdapter().getItemCount() == 20);

        // After recreate, the fragment manager holds the restored fragments, so the loop expects
        // exactly one MineMsgFragment of type 3: it must be neither duplicated nor given another
        // type.
        screen.recreate();
        List<MineMsgFragment> system = new ArrayList<>();
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineMsgFragment && ((MineMsgFragment) fragment).getType() == 3) system.add((MineMsgFragment) fragment);
        }
        assertEquals(1, system.size());
        RecyclerView rows = system.get(0).getView().findViewById(R.id.recycler_view);
        waitFor("the restored system tab", () -> rows.getAdapter().getItemCount() == 1);
        // Index 2 is the type-3 tab, so clearing it must empty the restored fragment's rows found
        // above and delete every category-3 message.
        screen.get().viewPager.setCurrentItem(2);
        screen.get().tvRight.performClick();
        waitFor("the cleared system tab", () -> rows.getAdapter().getItemCount() == 0);
        assertEquals(0, store.count("userMessages", m -> m.get("category").getAsInt() == 3));
    }
}

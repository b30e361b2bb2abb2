/*
 * Opens the home screen's two more-lists against seeded records. Recommended courses load in pages
 * of ten, pulled on by a load-more gesture, and a row starts course details with its id; lives are
 * split by status between a dated first page and a replay page, and a row on either starts the
 * watch screen with the channel and a playback flag.
 */
package com.project.jifu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.jifu.activity.LiveingMoreActivity;
import com.project.jifu.activity.ReCourseMoreActivity;

import org.junit.Test;

/** The home screen's "more" lists: recommended courses, and lives by day with their replays. */
public class MoreListsTest extends JifuTest {
    private static final long HOUR = 3600_000L;

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void recommendedCoursesPageOnAndOpenTheirDetails() {
        signIn("小李");
        probe("/courses/activitys/CourseDetailsActivity");
        for (int i = 0; i < 12; i++) {
            // Each course's clickCount equals its loop index and ids follow insertion, so row 3
            // shows 3 learners and row 11 is the twelfth course, id 12.
            store.add("courses", record("courseName", "好课" + i, "courseType", 1, "courseRecommend", 1, "clickCount", i,
                    "labelName", "职场,沟通", "nickname", "王老师"));
        }
        // Not recommended, so twelve rows are expected in all, not thirteen.
        store.add("courses", record("courseName", "普通课", "courseType", 1, "courseRecommend", 0));
        ReCourseMoreActivity screen = start(ReCourseMoreActivity.class);
        assertEquals("课程推荐", screen.tvTitle.getText().toString());
        RecyclerView list = find(screen, R.id.recycler_view);
        waitFor("the first page", () -> rows(list) == 10);
        // The comma-separated labels are shown joined by a bar.
        assertEquals("职场 | 沟通", text(row(list, 3), R.id.tv_level));
        assertEquals("3人学习", text(row(list, 3), R.id.tv_count_people));
        assertEquals("讲师:王老师", text(row(list, 3), R.id.tv_people));
        ((TwinklingRefreshLayout) find(screen, R.id.refreshLayout)).startLoadMore();
        waitFor("the second page", () -> rows(list) == 12);
        clickRow(list, 11);
        assertEquals(12, nextStarted().getIntExtra("courseId", 0));
    }

    @Test
    public void livesGoByDayAndReplaysNewestFirst() {
        signIn("小李");
        long now = System.currentTimeMillis();
        // Statuses 1 and 2 are expected on the first page and 3 and 4 on the replay page; the
        // start times put the first two today and tomorrow and the others one and two days back.
        store.add("lives", record("name", "正在讲", "liveBroadcastStatus", "2", "starttime", now, "channelid", 301, "lecturer", "王老师"));
        store.add("lives", record("name", "明天讲", "liveBroadcastStatus", "1", "starttime", now + 24 * HOUR, "channelid", 302));
        store.add("lives", record("name", "讲完了", "liveBroadcastStatus", "3", "starttime", now - 48 * HOUR, "channelid", 303));
        store.add("lives", record("name", "可回放", "liveBroadcastStatus", "4", "starttime", now - 24 * HOUR, "channelid", 304));

        LiveingMoreActivity screen = start(LiveingMoreActivity.class);
        assertEquals("最近直播", screen.tvTitle.getText().toString());
        ViewPager pager = find(screen, R.id.pager);
        assertEquals("回放", pager.getAdapter().getPageTitle(1));
        RecyclerView lives = pagerList(screen, pager, 0);
        // Four rows hold only two lives, so the list mixes in other rows: row 0 is the today text,
        // row 1 the running live, row 3 tomorrow's live.
        waitFor("the lives", () -> rows(lives) == 4);
        assertEquals("今天", ((TextView) row(lives, 0)).getText().toString());
        assertEquals(View.VISIBLE, row(lives, 1).findViewById(R.id.tv_live).getVisibility());
        assertEquals("讲师：王老师", text(row(lives, 1), R.id.tv_teacher));
        assertEquals("明天讲", text(row(lives, 3), R.id.item_tv_course));
        clickRow(lives, 1);
        Intent room = nextStarted();
        assertEquals(PolyvCloudClassHomeActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("301", room.getStringExtra("channelId"));
        // A running live opens with playback 0; the replay below opens with 1.
        assertEquals(0, room.getIntExtra("playback", -1));

        pager.setCurrentItem(1);
        idleFor(0);
        RecyclerView replays = pagerList(screen, pager, 1);
        waitFor("the replays", () -> rows(replays) == 2);
        // The replay from a day ago comes before the one from two days ago.
        assertEquals("可回放", text(row(replays, 0), R.id.item_tv_course));
        assertEquals("讲完了", text(row(replays, 1), R.id.item_tv_course));
        clickRow(replays, 0);
        Intent replay = nextStarted();
        assertEquals("304", replay.getStringExtra("channelId"));
        assertEquals(1, replay.getIntExtra("playback", -1));
    }

    private static RecyclerView pagerList(LiveingMoreActivity screen, ViewPager pager, int page) {
        // Reads the list from the page's fragment as the FragmentPagerAdapter returns it; that
        // fragment must already have a view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.recyclerView);
    }
}

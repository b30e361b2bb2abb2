/*
 * Exercises the screens reached from the study tab against the in-memory store: the seven-day
 * study record, and a news page that logs itself as read when closed. It also covers the recycling
 * of day rows while scrolling, the studied-course pager split by finish state and course type, and
 * which page a knowledge map opens depending on whether the signed-in user is its lecturer. Each
 * test signs in, seeds store tables, starts the activity and then polls with waitFor, because the
 * lists fill asynchronously.
 */
package com.project.jifu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.project.courses.student.activity.CourseMapDetailsActivity;
import com.project.jifu.activity.StudyMapActivity;
import com.project.jifu.activity.StudyingCourseActivity;
import com.project.jifu.activity.StudyingMoreActivity;
import com.project.jifu.activity.news.NewsDetailsActivity;
import com.project.jifu.fragment.StudyChildFragment;
import com.project.jifu.fragment.StudyLiveFragment;
import com.project.jifu.fragment.StudyVideoFragment;

import org.junit.Test;

/** The study tab's screens: the study record by day, the courses being studied (recorded and live), the knowledge maps. */
public class StudyTest extends JifuTest {
    /**
     * One day in milliseconds, used to date records relative to the current time.
     */
    private static final long DAY = 24 * 3600_000L;

    /**
     * Reads the text of a descendant TextView; the id must name a TextView or the cast fails.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theStudyRecordShowsTheLastSevenDaysWithWhatWasRead() {
        int me = signIn("小李");
        // Dated one day back, so this record belongs in the second day row.
        store.add("watchRecords", record("userid", me, "pname", "Java入门", "cname", "第2讲", "createTime", System.currentTimeMillis() - DAY));
        int news = store.add("courses", record("courseName", "新规发布", "courseDesc", "<p>正文</p>"));
        // closing a news page records it as read today
        NewsDetailsActivity page = start(NewsDetailsActivity.class, new Intent(app(), NewsDetailsActivity.class).putExtra("newsId", news));
        waitFor("the news", () -> "新规发布".equals(text(page, R.id.item_tv_title)));
        // The back key-down is what makes the page write its read record, which brings the store
        // to two watch records.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor("the watch record", () -> store.count("watchRecords") == 2);

        StudyingMoreActivity screen = start(StudyingMoreActivity.class);
        assertEquals("学习记录", screen.tvTitle.getText().toString());
        RecyclerView days = find(screen, R.id.recyclerView);
        // Seven day rows appear even though only two days have records.
        waitFor("the days", () -> rows(days) == 7);
        assertEquals("今天", text(row(days, 0), R.id.tv_title));
        // Each day row holds its own nested RecyclerView of entries.
        RecyclerView today = row(days, 0).findViewById(R.id.rv);
        assertEquals(1, rows(today));
        assertEquals("新规发布", text(row(today, 0), R.id.accept_station_tv));
        RecyclerView yesterday = row(days, 1).findViewById(R.id.rv);
        assertEquals("Java入门", text(row(yesterday, 0), R.id.accept_station_tv));
        assertEquals("第2讲", text(row(yesterday, 0), R.id.accept_station_tv2));
    }

    @Test
    public void aDayWithoutEntriesShowsNoneAfterScrollingTheWeek() {
        int me = signIn("小李");
        // five entries today and five three days ago
        for (int i = 0; i < 10; i++) {
            // i % 2 * 3 * DAY evaluates as ((i % 2) * 3) * DAY, so even i (0, 2, 4, 6, 8) fall
            // today and odd i (1, 3, 5, 7, 9) fall three days ago.
            store.add("watchRecords", record("userid", me, "pname", "课" + i, "cname", "第" + i + "讲", "createTime", System.currentTimeMillis() - i % 2 * 3 * DAY));
        }
        StudyingMoreActivity screen = start(StudyingMoreActivity.class);
        RecyclerView days = find(screen, R.id.recyclerView);
        // Polls the adapter's item count, not rows().
        waitFor("the days", () -> days.getAdapter().getItemCount() == 7);
        // Runs pending looper work so the first rows are bound before scrolling starts.
        idleFor(0);
        // dragging down the week binds four days ago to a row that showed another day's entries
        for (int i = 0; i < 9; i++) days.scrollBy(0, 80);
        RecyclerView fourDaysAgo = days.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.rv);
        // A nested list without an adapter counts as zero entries, the same as an empty adapter;
        // any entries carried over from the row's previous day make this fail.
        assertEquals(0, fourDaysAgo.getAdapter() == null ? 0 : fourDaysAgo.getAdapter().getItemCount());
    }

    @Test
    public void studiedCoursesSplitIntoFinishedUnfinishedAndLive() {
        int me = signIn("小李");
        // Routes these two paths to a probe activity, so a row click produces an intent that
        // nextStarted can read.
        probe("/courses/activitys/CourseDetailsActivity", "/courses/activitys/LiveDetailsActivity");
        int done = store.add("courses", record("courseName", "学完的课", "courseType", 1, "labelName", "职场,沟通", "nickname", "王老师"));
        int doing = store.add("courses", record("courseName", "在学的课", "courseType", 1));
        // courseType 5 with liveBroadcastStatus "2" is the course expected on the live tab,
        // labelled 正在直播.
        int live = store.add("courses", record("courseName", "在学的直播", "courseType", 5, "liveBroadcastStatus", "2"));
        // Never joined, so this course must appear on no list.
        store.add("courses", record("courseName", "没报的课", "courseType", 1));
        store.add("courseJoins", record("userId", me, "courseId", done, "isfinish", 1));
        store.add("courseJoins", record("userId", me, "courseId", doing, "isfinish", 0));
        store.add("courseJoins", record("userId", me, "courseId", live, "isfinish", 0));
        // Another user marks the finished course as unfinished; the unfinished list still holding
        // exactly one row shows that joins are filtered by userId.
        store.add("courseJoins", record("userId", me + 1, "courseId", done, "isfinish", 0));

        StudyingCourseActivity screen = start(StudyingCourseActivity.class);
        assertEquals("在学课程", screen.tvTitle.getText().toString());
        assertEquals("直播课程", screen.viewPager.getAdapter().getPageTitle(1));
        StudyVideoFragment recorded = (StudyVideoFragment) screen.fragments.get(0);
        assertEquals("未完成", recorded.viewPager.getAdapter().getPageTitle(1));
        // Page 0 is finished courses and page 1 unfinished, matching the 未完成 title at position 1.
        RecyclerView finished = ((StudyChildFragment) page(recorded.viewPager, 0)).recycler;
        RecyclerView unfinished = ((StudyChildFragment) page(recorded.viewPager, 1)).recycler;
        waitFor("the finished courses", () -> rows(finished) == 1);
        assertEquals("学完的课", text(row(finished, 0), R.id.tv_name));
        // The comma in labelName "职场,沟通" is shown as " | ", and the nickname is prefixed with 讲师：.
        assertEquals("职场 | 沟通", text(row(finished, 0), R.id.tv_level));
        assertEquals("讲师：王老师", text(row(finished, 0), R.id.tv_people));
        waitFor("the unfinished recorded courses", () -> rows(unfinished) == 1);
        clickRow(unfinished, 0);
        // The click carries the clicked course's id as the courseId extra.
        assertEquals(doing, nextStarted().getIntExtra("courseId", 0));

        RecyclerView lives = ((StudyLiveFragment) screen.fragments.get(1)).recyclerView;
        waitFor("the live courses", () -> rows(lives) == 1);
        assertEquals("正在直播", text(row(lives, 0), R.id.tv_live));
        clickRow(lives, 0);
        assertEquals(live, nextStarted().getIntExtra("courseId", 0));
    }

    @Test
    public void knowledgeMapsOpenTheTeachersOrTheStudentsPage() {
        int me = signIn("小李");
        int myLecturer = store.add("lecturers", record("nickname", "小李", "userid", me));
        int otherLecturer = store.add("lecturers", record("nickname", "王老师", "userid", 99));
        // courseType 6 marks a knowledge map, and speakerId points at a lecturers row whose userid
        // decides whose map it is.
        int mine = store.add("courses", record("courseName", "我讲的地图", "courseType", 6, "speakerId", myLecturer, "updateTime", 0));
        int other = store.add("courses", record("courseName", "别人的地图", "courseType", 6, "speakerId", otherLecturer, "updateTime", 0));
        store.add("courseJoins", record("userId", me, "courseId", mine));
        store.add("courseJoins", record("userId", me, "courseId", other));
        StudyMapActivity screen = start(StudyMapActivity.class);
        assertEquals("知识地图", screen.tvTitle.getText().toString());
        RecyclerView maps = find(screen, R.id.recycler);
        waitFor("the maps", () -> rows(maps) == 2);
        // the speaker's own map opens the teacher's page, any other the student's
        clickRow(maps, 0);
        // Only the id is checked here; the other map's target class is checked below.
        assertEquals(mine, nextStarted().getIntExtra("courseId", 0));
        // A second of idle clock passes between the two row clicks.
        idleFor(1000);
        clickRow(maps, 1);
        Intent student = nextStarted();
        assertEquals(CourseMapDetailsActivity.class.getName(), student.getComponent().getClassName());
        assertEquals(other, student.getIntExtra("courseId", 0));
    }

    /**
     * Returns the adapter's fragment at a position; the adapter must be a FragmentPagerAdapter or
     * the cast fails.
     */
    private static Fragment page(ViewPager pager, int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }
}

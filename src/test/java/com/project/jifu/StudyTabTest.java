/*
 * Drives the study tab fragment against the in-memory store. It seeds watch records for the
 * signed-in user, hosts the fragment and waits for its figures to fill in. It then calls
 * initViewModel again to check the refresh, and clicks each of the four entries, reading every
 * started intent from the hosting activity's shadow. All expected texts come from the seeded
 * studytime milliseconds, so changing those numbers changes every figure asserted.
 */
package com.project.jifu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.jifu.activity.StudyMapActivity;
import com.project.jifu.activity.StudyingCourseActivity;
import com.project.jifu.activity.StudyingMoreActivity;
import com.project.jifu.fragment.StudyFragment;
import com.project.mine.activity.MineJobActivity;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/** The study tab: today's minutes, days and hours, the last three days, and its four entries. */
public class StudyTabTest extends JifuTest {

    @Test
    public void figuresLastThreeDaysAndEntries() {
        int me = signIn("小李");
        long now = System.currentTimeMillis();
        // 1_800_000 ms is 30 minutes, so today reads 30分钟. Adding the 7_200_000 ms (two hours)
        // record from a day earlier gives 2.5 hours over two separate days.
        store.add("watchRecords", record("userid", me, "pname", "Java入门", "cname", "第1讲", "createTime", now, "studytime", 1_800_000));
        store.add("watchRecords", record("userid", me, "pname", "Java入门", "cname", "第2讲", "createTime", now - 24 * 3600_000L, "studytime", 7_200_000));
        StudyFragment tab = host(new StudyFragment());
        // The figures arrive asynchronously, so the test polls for today's minutes before
        // asserting the other figures.
        waitFor("the figures", () -> "30分钟".equals(tab.tv1.getText().toString()));
        assertEquals("我的学习", tab.txt_bar_title.getText().toString());
        assertEquals("2天", tab.tv2.getText().toString());
        assertEquals("2.5小时", tab.tv3.getText().toString());
        // Three rows appear even though only two days have records: the list covers three days,
        // with today first.
        assertEquals(3, rows(tab.recyclerView));
        assertEquals("今天", ((TextView) row(tab.recyclerView, 0).findViewById(R.id.tv_title)).getText().toString());

        // choosing the tab again refreshes it
        store.add("watchRecords", record("userid", me, "pname", "Python", "createTime", now, "studytime", 600_000));
        // Adding 600_000 ms (ten minutes) today and calling initViewModel directly plays the part
        // of reselecting the tab, so today's total becomes 40 minutes.
        tab.initViewModel();
        waitFor("the refresh", () -> "40分钟".equals(tab.tv1.getText().toString()));

        tab.imgStudying.performClick();
        // Lets a second of clock pass between clicks; the final click on llMore is checked without
        // this pause.
        idleFor(1000);
        assertEquals(StudyingCourseActivity.class.getName(), next(tab).getComponent().getClassName());
        tab.imgJob.performClick();
        idleFor(1000);
        Intent job = next(tab);
        assertEquals(MineJobActivity.class.getName(), job.getComponent().getClassName());
        // The -1 defaults make a missing extra fail the assertion instead of passing by accident.
        assertEquals(0, job.getIntExtra("jobType", -1));
        assertEquals(1, job.getIntExtra("isStudy", -1));
        tab.imgMap.performClick();
        idleFor(1000);
        assertEquals(StudyMapActivity.class.getName(), next(tab).getComponent().getClassName());
        tab.llMore.performClick();
        assertEquals(StudyingMoreActivity.class.getName(), next(tab).getComponent().getClassName());
    }

    /**
     * Pops the next intent the hosting activity started, so each call consumes one; a click that
     * started nothing yields null and fails at getComponent.
     */
    private static Intent next(StudyFragment tab) {
        return shadowOf(tab.getActivity()).getNextStartedActivity();
    }
}

/*
 * Hosts the Me tab for a signed-in user and taps its entries, reading each started intent from
 * wherever it was recorded. Route entries pass when their path was asked for or their screen
 * started; class entries expect their screen when the class loads and no start when it does not. A
 * second case signs in a lecturer, which shows the grading and map entries, and drives the screens
 * they open.
 */
package com.project.jifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.project.jifu.fragment.MineFragment;
import com.project.mine.activity.MineJobActivity;
import com.project.mine.teacher.activity.MineTeacherMapActivity;

import org.junit.Test;

import app.session.PrefsManager;

/** The Me tab: the user and their credit, and each entry opening its screen by route or by class name. */
public class MineTabTest extends JifuTest {

    /** The screen the tap started, from the application (ARouter) or from the hosting activity. */
    private static Intent opened(MineFragment tab) {
        // nextStarted is read first; only when it returns null is the hosting activity's shadow
        // consulted.
        Intent intent = nextStarted();
        if (intent == null) intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        // Moves the clock a second after each tap so taps in one test do not share an instant.
        idleFor(1000);
        return intent;
    }

    /** A route opens its screen, or, while that screen is not built, ARouter is asked for the path. */
    private static void assertRoute(MineFragment tab, int entry, String path, String screen) {
        tab.getView().findViewById(entry).performClick();
        Intent intent = opened(tab);
        // && binds tighter than ||: either the path was asked for, or an intent started whose
        // component is the expected class.
        assertTrue(path, asked(path) || intent != null && screen.equals(intent.getComponent().getClassName()));
    }

    /** A screen without a route is started by its class name when it is built. */
    private static void assertClass(MineFragment tab, int entry, String screen) {
        tab.getView().findViewById(entry).performClick();
        Intent intent = opened(tab);
        try {
            // Loading the class on the test classpath picks the outcome: found means the intent
            // must name it, missing means nothing may have started.
            Class.forName(screen);
            assertEquals(screen, intent.getComponent().getClassName());
        } catch (ClassNotFoundException notBuilt) {
            assertNull(intent);
        }
    }

    @Test
    public void theUserTheirCreditAndEveryEntry() {
        int me = signIn("小李");
        PrefsManager.setUserNickName("小李");
        // Credits of 5 and 3 for this user sum to 8, shown on the tab with a suffix and handed to
        // the shop entry as myXueFen.
        store.add("credits", record("userid", me, "name", "每日签到", "credit", "5"));
        store.add("credits", record("userid", me, "name", "发布动态", "credit", "3"));
        MineFragment tab = host(new MineFragment());
        assertEquals("小李", tab.tvName.getText().toString());
        assertEquals("no lecturer, no grading", View.GONE, tab.llCorrect.getVisibility());
        assertEquals(View.GONE, tab.llTeacherMap.getVisibility());
        waitFor("the credit", () -> "8积分".equals(tab.tvCredit.getText().toString()));

        tab.getView().findViewById(R.id.ll_person).performClick();
        Intent person = opened(tab);
        assertEquals(String.valueOf(me), person.getStringExtra("userId"));
        tab.getView().findViewById(R.id.ll_shop).performClick();
        assertEquals(8, opened(tab).getIntExtra("myXueFen", 0));
        tab.getView().findViewById(R.id.ll_learn_point).performClick();
        assertEquals("mine", opened(tab).getStringExtra("from"));

        assertRoute(tab, R.id.ll_order, "/mine/activity/MyOrderActivity", "com.project.mine.activity.MyOrderActivity");
        assertRoute(tab, R.id.ll_vip, "/mine/activity/MyVipActivity", "com.project.mine.activity.MyVipActivity");
        assertRoute(tab, R.id.ll_collect, "/mine/activity/MyCollectionActivity", "com.project.mine.activity.MyCollectionActivity");
        assertRoute(tab, R.id.ll_credit, "/mine/activity/MineCreditActivity", "com.project.mine.activity.MineCreditActivity");
        assertRoute(tab, R.id.tv_credit, "/mine/activity/MineCreditActivity", "com.project.mine.activity.MineCreditActivity");
        assertRoute(tab, R.id.ll_coupon, "/mine/activity/MyCouponsActivity", "com.project.mine.activity.MyCouponsActivity");
        assertClass(tab, R.id.ll_event, "com.project.mine.activity.MyEventTopicActivity");
        assertClass(tab, R.id.ll_download, "com.project.courses.activitys.MyDownloadActivity");
        assertClass(tab, R.id.ll_map, "com.project.mine.student.activity.MineKnowMapActivity");
        assertClass(tab, R.id.ll_release, "com.project.circles.mine.MineReleaseActivity");
        assertClass(tab, R.id.ll_msg, "com.project.mine.activity.MineMsgActivity");
        assertClass(tab, R.id.ll_invite, "com.project.mine.activity.MineShareActivity");
    }

    @Test
    public void myHomeworkAndTheLecturersGradingAndMaps() {
        int me = signIn("王老师");
        // A lecturer id is what this case adds; the grading entry shows below, and the homework
        // and map records use the same speakerId 44.
        PrefsManager.setLecturerId("44");
        store.add("courses", record("id", 12, "courseName", "会计"));
        store.add("courses", record("id", 13, "courseType", 6, "courseName", "财务地图", "speakerId", 44));
        // The commit is the user's and the homework the lecturer's, so each list below gets one
        // item.
        store.add("homeworkCommits", record("userId", me, "courseid", 12, "name", "报表", "homeworkType", "2-1"));
        store.add("homeworks", record("speakerId", 44, "courseid", 12, "name", "批改报表", "homeworkType", "2-1"));
        MineFragment tab = host(new MineFragment());

        tab.getView().findViewById(R.id.ll_job).performClick();
        // The captured intent is replayed into a started MineJobActivity so its extras decide what
        // that screen loads.
        MineJobActivity mine = start(MineJobActivity.class, opened(tab));
        waitFor("my homework", () -> mine.list.size() == 1);
        mine.tvRight.performClick();
        // Select-all in edit mode counts the one item, a second tap clears it, and the right-hand
        // text then leaves edit mode.
        mine.selectAllButton.performClick();
        assertEquals("1", mine.delete_count.getText().toString());
        mine.selectAllButton.performClick();
        assertEquals("0", mine.delete_count.getText().toString());
        mine.tvRight.performClick();
        assertFalse(mine.isEditing());

        assertEquals(View.VISIBLE, tab.llCorrect.getVisibility());
        tab.getView().findViewById(R.id.ll_correct).performClick();
        MineJobActivity grading = start(MineJobActivity.class, opened(tab));
        waitFor("the homework to grade", () -> grading.list.size() == 1);
        assertEquals("批改作业", grading.tvTitle.getText().toString());
        tab.getView().findViewById(R.id.ll_teacher_map).performClick();
        // Course 13, with courseType 6 and speakerId 44, is the one map expected.
        MineTeacherMapActivity maps = start(MineTeacherMapActivity.class, opened(tab));
        waitFor("the lecturer's maps", () -> maps.mapList.size() == 1);
    }
}

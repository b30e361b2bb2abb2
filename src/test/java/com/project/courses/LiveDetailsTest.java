/*
 * Robolectric tests of LiveDetailsActivity for live course 31, seeded before each test with a
 * logged-in user 7, lecturer 3, one live broadcast and one courseware. open() starts the page with
 * a msgType extra and returns once liveDetails has loaded, so header assertions can run at once.
 * The tests check that the catalogue and courseware rows only show a toast until circle_button
 * joins the course, and that afterwards they start the next screen. They also cover a replay
 * download, praise and collect, fragments and comments that survive recreation, and how msgType
 * picks the starting tab.
 */
package com.project.courses;

import static com.project.courses.CourseDetailsTest.fragment;
import static com.project.courses.CourseDetailsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.google.gson.Gson;
import com.project.base.view.CircleProgressBar;
import com.project.courses.Fragment.CourseCommentFragment;
import com.project.courses.Fragment.CourseFileFragment;
import com.project.courses.Fragment.CourseLiveDetailsFragment;
import com.project.courses.activitys.LiveDetailsActivity;
import com.project.courses.bean.LiveDetailsBean;
import com.project.jifu.AppTest;
import com.project.jifu.R;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.session.PrefsManager;

/** The live course's details: header, join, praise, collect, catalogue, replays, courseware, starting tab. */
public class LiveDetailsTest extends AppTest {

    @Before
    public void seed() {
        // User id 7 matches the seeded users row, which is the account that joins, praises and
        // comments in these tests.
        PrefsManager.setUserId("7");
        PrefsManager.setLogin("1");
        store.add("users", Map.of("id", 7, "nickname", "小李"));
        store.add("lecturers", Map.of("id", 3, "userid", 9, "nickname", "王老师", "lecturerType", 2));
        // speakerId 3 points at the lecturers row with id 3, whose nickname the header shows; the
        // integer courseScore 4 is shown as "4.0积分".
        store.add("courses", Map.of("id", 31, "courseType", 5, "courseName", "直播课", "courseImg", "http://localhost/live.png", "courseDesc", "<p>每周二</p>",
                "labelName", "直播", "courseScore", 4, "speakerId", 3));
        // This is the only broadcast, so the catalogue has exactly one row; its channelid is the
        // channelId extra expected after joining, and its id 5 becomes the key "5" in downloadSet.
        store.add("liveBroadcasts", Map.of("id", 5, "courseId", 31, "name", "第一讲", "liveBroadcastStatus", 4,
                "isDownload", 1, "channelid", "2368001", "videoId", "replay-1"));
        // The courseware belongs to course 31 through "courseid", and its id 8 is the id extra the
        // file screen gets.
        store.add("coursewares", Map.of("id", 8, "courseid", 31, "name", "讲义", "coursewareTypeAll", "4-"));
    }

    private static LiveDetailsActivity open(int msgType) {
        LiveDetailsActivity activity = start(LiveDetailsActivity.class,
                new Intent(app(), LiveDetailsActivity.class).putExtra("courseId", 31).putExtra("msgType", msgType));
        // Waiting here means every caller gets a page whose course has already loaded.
        waitFor("the course", () -> activity.liveDetails != null);
        return activity;
    }

    @Test
    public void headerJoinPraiseCollectCatalogueAndCourseware() {
        // The permissions are granted before the page opens, because the later clicks that start
        // the live screen and the download run with them held.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        LiveDetailsActivity activity = open(1);
        assertEquals("直播课", text(activity, R.id.tv_name));
        assertEquals("王老师", text(activity, R.id.tvTeacherName));
        assertEquals("4.0积分", text(activity, R.id.tv_fenshu));
        // msgType 1 opens the pager on page 1.
        assertEquals(1, activity.viewPager.getCurrentItem());

        CourseLiveDetailsFragment catalogue = fragment(activity, CourseLiveDetailsFragment.class);
        waitFor("the catalogue", () -> catalogue.mAdapter.getItemCount() == 1);
        View live = row(catalogue.recyclerView, 0);
        // The row number is 1-based and is written before the broadcast name, as "1 . " plus the
        // name.
        assertEquals("1 . 第一讲", ((TextView) live.findViewById(R.id.tv_num)).getText().toString());
        // Before joining, a catalogue click only shows a toast and starts nothing; the courseware
        // click below shows the same text.
        live.performClick();
        assertEquals("请先加入课程", toast());
        CourseFileFragment courseware = fragment(activity, CourseFileFragment.class);
        waitFor("the courseware", () -> courseware.adapter.getItemCount() == 1);
        row(courseware.recyclerView, 0).performClick();
        assertEquals("请先加入课程", toast());

        click(activity, R.id.circle_button);
        waitFor("the join", () -> "成功".equals(toast()));
        // After a successful join the join button is hidden.
        assertFalse(visible(activity, R.id.circle_button));
        row(catalogue.recyclerView, 0).performClick();
        // After the join, the same row starts the live screen with the broadcast's channelid.
        assertEquals("2368001", started(activity, PolyvCloudClassHomeActivity.class).getStringExtra("channelId"));
        row(courseware.recyclerView, 0).performClick();
        Intent file = shadowOf(activity).getNextStartedActivity();
        // The target is checked by its class name string, not by a class literal.
        assertEquals("com.project.courses.student.activity.file.CourseGroupFileActivity", file.getComponent().getClassName());
        assertEquals(8, file.getIntExtra("id", 0));

        // a replay is downloaded with its play credential
        row(catalogue.recyclerView, 0).findViewById(R.id.cp_progress).performClick();
        // The download is keyed by the broadcast id as a string, and it also adds one
        // videoDownloads row to the store.
        waitFor("the download", () -> catalogue.downloadSet.containsKey("5"));
        waitFor("the download record", () -> store.count("videoDownloads") == 1);

        click(activity, R.id.iv_prise);
        // Praise count text goes to "1" after one click.
        waitFor("the praise", () -> "1".equals(text(activity, R.id.tv_prise_count)));
        click(activity, R.id.toobar_small_more);
        // The more button opens a popup window; its ll_1 entry collects the course, and the
        // tv_collection label in that same popup then changes.
        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.ll_1).performClick();
        waitFor("the collect", () -> activity.collectState == 1);
        assertEquals("已收藏", ((TextView) menu.getContentView().findViewById(R.id.tv_collection)).getText().toString());
    }

    @Test
    public void aRecreatedCatalogueStillListsItsSectionsAndDownloadsAReplay() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // The bean has only speakerName set, which is the one field the restored download is
        // expected to carry.
        LiveDetailsBean details = new Gson().fromJson("{\"speakerName\":\"王老师\"}", LiveDetailsBean.class);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        CourseLiveDetailsFragment catalogue = new CourseLiveDetailsFragment(31, "直播课", null, details, "直播", 1);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, catalogue).commitNow();
        waitFor("the catalogue", () -> catalogue.mAdapter.getItemCount() == 1);

        // recreate() replaces the activity and its fragments, so the old catalogue reference is
        // stale and the restored one is looked up again.
        host.recreate();
        CourseLiveDetailsFragment restored = fragment(host.get(), CourseLiveDetailsFragment.class);
        waitFor("the restored catalogue", () -> restored.mAdapter.getItemCount() == 1);
        row(restored.recyclerView, 0).findViewById(R.id.cp_progress).performClick();
        waitFor("the download", () -> restored.downloadSet.containsKey("5"));
        assertEquals("王老师", restored.downloadSet.get("5").getSpeakName());
    }

    @Test
    public void aRecreatedLivePageStillListsAndPostsItsCommentsAndTakesTheJoin() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // A review by user 7 on course 31 gives the comment list one entry before anything is
        // posted.
        store.add("reviews", Map.of("courseId", 31, "userId", 7, "content", "不错", "cryptonym", 0));
        ActivityController<LiveDetailsActivity> screen = Robolectric.buildActivity(LiveDetailsActivity.class,
                new Intent(app(), LiveDetailsActivity.class).putExtra("courseId", 31).putExtra("msgType", 3)).setup();
        // commentFragment can still be null when the first check runs, so null is tested before
        // the size.
        waitFor("the comments", () -> screen.get().commentFragment != null && screen.get().commentFragment.commentList.size() == 1);

        screen.recreate();
        LiveDetailsActivity page = screen.get();
        CourseCommentFragment comments = fragment(page, CourseCommentFragment.class);
        CourseLiveDetailsFragment catalogue = fragment(page, CourseLiveDetailsFragment.class);
        // On the restored page the catalogue's adapter can still be null, so it is checked before
        // its count.
        waitFor("the restored comments and catalogue", () -> page.liveDetails != null && comments.commentList.size() == 1
                && catalogue.mAdapter != null && catalogue.mAdapter.getItemCount() == 1);
        type(page, R.id.bar_edit_text, "讲得好");
        click(page, R.id.bar_btn_send);
        // The posted comment grows the restored list from one to two.
        waitFor("the comment", () -> comments.commentList.size() == 2);
        click(page, R.id.circle_button);
        waitFor("the join", () -> "成功".equals(toast()));
        row(catalogue.recyclerView, 0).performClick();
        // A join made after recreation still lets the catalogue row start the live screen with the
        // same channel.
        assertEquals("2368001", started(page, PolyvCloudClassHomeActivity.class).getStringExtra("channelId"));
    }

    @Test
    public void theStartingTabComesFromMsgTypeAndTheCommentBarNeedsTheCourse() {
        // msgType 3 opens the pager on page 3, the page that holds the comment bar.
        LiveDetailsActivity activity = open(3);
        assertEquals(3, activity.viewPager.getCurrentItem());
        // Moving to page 0 and back selects page 3 afresh before ll_emotion is checked. It is
        // hidden before the join and shown after it.
        activity.viewPager.setCurrentItem(0);
        activity.viewPager.setCurrentItem(3);
        assertFalse(visible(activity, R.id.ll_emotion));
        click(activity, R.id.circle_button);
        waitFor("the join", () -> "成功".equals(toast()));
        activity.viewPager.setCurrentItem(0);
        activity.viewPager.setCurrentItem(3);
        assertTrue(visible(activity, R.id.ll_emotion));
    }
}

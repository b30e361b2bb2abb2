/*
 * Drives the recorded-course details screen in Robolectric against the store that AppTest seeds.
 * It checks what the header, outline, description and comment tabs show, and what joining,
 * praising, collecting and playing change. The seed logs in user 7 and gives lecturer 3, who is
 * user 9, a free course 11 and a paid course 12. Course 11 has one chapter holding a trial video
 * and a locked one. The open, fragment, row and textOf helpers are static so the map and homework
 * tests can import them. A list has no child views until it is measured and laid out, so row must
 * run before a row is read.
 */
package com.project.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.project.courses.Fragment.CourseDescriptionFragment;
import com.project.courses.Fragment.NewCourseCommentFragment;
import com.project.courses.Fragment.NewCourseDetailsFragment;
import com.project.courses.activitys.CourseDetailsActivity;
import com.project.courses.bean.CourseDetailsBean;
import com.project.jifu.AppTest;
import com.project.jifu.R;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.session.PrefsManager;

/** The recorded course's details: header, outline, description, comments, getting, collecting, praising and playing. */
public class CourseDetailsTest extends AppTest {

    /**
     * Runs before each test, so every test starts from the same store and the same logged-in user
     * 7, who has neither joined nor reviewed either course.
     */
    @Before
    public void seed() {
        PrefsManager.setUserId("7");
        PrefsManager.setLogin("1");
        store.add("users", Map.of("id", 7, "nickname", "小李"));
        store.add("users", Map.of("id", 9, "nickname", "王老师"));
        store.add("lecturers", Map.of("id", 3, "userid", 9, "nickname", "王老师", "lecturerType", 2));
        store.add("courses", Map.of("id", 11, "courseType", 1, "courseName", "Java 入门", "courseDesc", "<p>从零开始</p>",
                "labelName", "编程,入门", "isFree", 1, "speakerId", 3));
        // Course 12 is neither free nor VIP-free, so its button asks the user to buy it. It shows
        // the preferential 79 rather than the list price 99.
        store.add("courses", Map.of("id", 12, "courseType", 1, "courseName", "架构", "courseDesc", "", "isFree", 0, "isVipFree", 0,
                "price", 99, "preferentialPrice", 79, "speakerId", 3));
        store.add("chapters", Map.of("id", 1, "courseId", 11, "name", "第一章"));
        // With isSee 1, video 21 is the trial clip. With isSee 0, video 22 stays locked until the
        // course is owned; the first two tests check both states.
        store.add("videos", Map.of("id", 21, "chapterId", 1, "videoName", "开篇", "aliyunVideoId", "vid-1", "isSee", 1));
        store.add("videos", Map.of("id", 22, "chapterId", 1, "videoName", "进阶", "aliyunVideoId", "vid-2", "isSee", 0));
        store.add("reviews", Map.of("courseId", 11, "userId", 9, "content", "好课", "cryptonym", 0));
    }

    /**
     * Returns only after courseDetails is filled, so callers can read the header at once. A course
     * id missing from the store would leave this wait unsatisfied.
     */
    static CourseDetailsActivity open(int courseId) {
        CourseDetailsActivity activity = start(CourseDetailsActivity.class,
                new Intent(app(), CourseDetailsActivity.class).putExtra("courseId", courseId));
        waitFor("the course", () -> activity.courseDetails != null);
        return activity;
    }

    /**
     * Returns the first fragment of the given class among those the support manager holds at the
     * moment of the call. If none is added, it fails the test with the class's simple name. After
     * a recreate it must be called again on the new activity.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The rows of a list, laid out. */
    static View row(RecyclerView list, int position) {
        // Measures the list at exactly 1080 px wide and at most 4000 px high, then lays it out at
        // the measured height. A position not laid out within that height makes findViewByPosition
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the view has no descendant with that id.
     */
    static String textOf(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void headerOutlineDescriptionCommentsAndPlaying() {
        CourseDetailsActivity activity = open(11);
        assertEquals("Java 入门", text(activity, R.id.tv_name));
        assertEquals("王老师", text(activity, R.id.tv_teacher_name));
        // The seeded labels "编程,入门" appear with " | " between them in the header, while the
        // description tab joins the same two with a bare "|".
        assertEquals("编程 | 入门", text(activity, R.id.tv_biaoqian));
        assertEquals("免费加入", text(activity, R.id.tv_get_course));
        // The pager opens on index 1, not on its first page.
        assertEquals(1, activity.viewPager.getCurrentItem());

        View description = fragment(activity, CourseDescriptionFragment.class).getView();
        assertEquals("Java 入门", textOf(description, R.id.tv_course_name));
        assertEquals("编程|入门", textOf(description, R.id.tv_course_tags));

        NewCourseDetailsFragment outline = fragment(activity, NewCourseDetailsFragment.class);
        // A count of 1 is the single seeded chapter. Its two videos sit in a nested list inside
        // that chapter's row.
        waitFor("the outline", () -> outline.adapter != null && outline.adapter.getItemCount() == 1);
        View chapter = row(outline.recyclerView, 0);
        assertEquals("第一章", textOf(chapter, R.id.tv_chapter_name));
        RecyclerView videos = chapter.findViewById(R.id.rl_section);
        // The nested list is laid out by row on its own, at the same 1080 px width. Position 0 is
        // video 21 and position 1 is video 22.
        View trySee = row(videos, 0);
        View locked = row(videos, 1);
        assertTrue(trySee.findViewById(R.id.tv_try_see).getVisibility() == View.VISIBLE);
        assertTrue(locked.findViewById(R.id.tv_luck).getVisibility() == View.VISIBLE);

        // Tapping the locked video only shows the must-own toast. The trial tap after it is what
        // starts playback.
        locked.findViewById(R.id.ll_section).performClick();
        assertEquals("请先拥有课程！", toast());
        trySee.findViewById(R.id.ll_section).performClick();
        AliyunVodPlayerView player = activity.mAliyunVodPlayerView;
        waitFor("the video", player::isPlaying);
        // The cast assumes the player's first child is the TextView that carries the playing
        // video's name.
        assertEquals("开篇", ((TextView) ((ViewGroup) player).getChildAt(0)).getText().toString());
        assertEquals(21, activity.getPlayId());

        // The comment list needs its own wait, because open waits only for courseDetails.
        RecyclerView comments = fragment(activity, NewCourseCommentFragment.class).rv_comment;
        waitFor("the comments", () -> comments.getAdapter().getItemCount() == 1);
        assertEquals("好课", textOf(row(comments, 0), R.id.tv_comment));
    }

    @Test
    public void aRecreatedCourseStillListsItsOutlineUnlocksItOnJoiningAndPostsComments() {
        // setup creates, starts and resumes the activity. The controller is kept so the same
        // screen can be recreated once the course has loaded.
        ActivityController<CourseDetailsActivity> screen = Robolectric.buildActivity(CourseDetailsActivity.class,
                new Intent(app(), CourseDetailsActivity.class).putExtra("courseId", 11)).setup();
        waitFor("the course", () -> screen.get().courseDetails != null);

        // Recreating replaces the activity and its fragments, so every reference below is taken
        // from screen.get() after this call, not before it.
        screen.recreate();
        CourseDetailsActivity activity = screen.get();
        NewCourseDetailsFragment outline = fragment(activity, NewCourseDetailsFragment.class);
        NewCourseCommentFragment comments = fragment(activity, NewCourseCommentFragment.class);
        // Waits for everything the restored screen reloads before tapping join, so the click acts
        // on a fully loaded page.
        waitFor("the details, restored outline and comments", () -> activity.courseDetails != null && outline.adapter != null && outline.adapter.getItemCount() == 1 && comments.comments.size() == 1);
        click(activity, R.id.ll_get_course);
        waitFor("the join", () -> activity.getIsHave() == 1);
        // Row 1 of the chapter's videos is video 22, which was locked before the join; after it,
        // tv_luck must be hidden.
        View locked = row(row(outline.recyclerView, 0).findViewById(R.id.rl_section), 1);
        assertFalse(locked.findViewById(R.id.tv_luck).getVisibility() == View.VISIBLE);
        type(activity, R.id.bar_edit_text, "讲得好");
        click(activity, R.id.tv_send);
        waitFor("the comment", () -> comments.comments.size() == 2);
        // The seeded review is at index 0, so index 1 is the new comment, and it must carry course
        // 11.
        assertEquals(11, store.list("reviews").get(1).get("courseId").getAsInt());
    }

    @Test
    public void aFreeCourseIsJoinedAPaidOneGoesToTheOrder() {
        // Course 11 is free, so the get-course tap joins directly instead of opening an order.
        CourseDetailsActivity activity = open(11);
        click(activity, R.id.ll_get_course);
        waitFor("the join", () -> activity.getIsHave() == 1);
        assertEquals("加入成功", toast());
        assertFalse(visible(activity, R.id.fl_bottom_buy));
        assertTrue(visible(activity, R.id.ll_bottom_input));
        // One courseJoins record is this join. The count is checked again at the end to show that
        // the paid tap adds none.
        assertEquals(1, store.count("courseJoins"));

        click(activity, R.id.iv_prise);
        waitFor("the praise", () -> "1".equals(text(activity, R.id.tv_prise_count)));
        click(activity, R.id.tv_collect_buy);
        waitFor("the collect", () -> "已收藏".equals(text(activity, R.id.tv_collect_buy)));
        // The first collect yields one credits record. The uncollect that follows is not checked
        // against credits.
        waitFor("the first-collect credit", () -> store.count("credits") == 1);
        click(activity, R.id.tv_collect_buy);
        waitFor("the uncollect", () -> "收藏".equals(text(activity, R.id.tv_collect_buy)));

        // The order screen's route is probed before the paid tap, so the navigation that tap makes
        // comes back from nextStarted.
        probe("/base/activity/ConfirmOrderActivity");
        CourseDetailsActivity paid = open(12);
        assertEquals("立即购买", text(paid, R.id.tv_get_course));
        // The price is the preferential 79, formatted as a double, rather than the list price 99.
        assertEquals("￥79.0", text(paid, R.id.tv_price));
        click(paid, R.id.ll_get_course);
        Intent order = nextStarted();
        assertEquals("course", order.getStringExtra("type"));
        // The order intent carries the whole course bean as a Serializable, and its id must be 12,
        // the paid course.
        assertEquals(12, ((CourseDetailsBean) order.getSerializableExtra("course")).getId());
        assertEquals(1, store.count("courseJoins"));
    }
}

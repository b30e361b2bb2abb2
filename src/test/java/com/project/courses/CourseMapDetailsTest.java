/*
 * Exercises knowledge maps, which are courses of type 6 whose content is a list of coursewares. It
 * covers the student's details page with its progress bar, join, praise, collect and study data,
 * and its comment and courseware tabs across a recreate. It also checks that destroying the page
 * during the progress count-up fails nothing. Finally, a column list sends a map's own speaker to
 * the lecturer page. Each test seeds its own store and logs in as user 7, and the list and
 * fragment helpers come from CourseDetailsTest.
 */
package com.project.courses;

import static com.project.courses.CourseDetailsTest.fragment;
import static com.project.courses.CourseDetailsTest.row;
import static com.project.courses.CourseDetailsTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.project.courses.Fragment.CourseCommentFragment;
import com.project.courses.Fragment.CourseFileFragment;
import com.project.courses.activitys.CourseColumnActivity;
import com.project.courses.activitys.StudyDataActivity;
import com.project.courses.student.activity.CourseMapDetailsActivity;
import com.project.courses.student.activity.file.CourseGroupFileActivity;
import com.project.courses.teacher.activity.TeacherMapDetailsActivity;
import com.project.jifu.AppTest;
import com.project.jifu.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.session.PrefsManager;

/** The knowledge map's details: progress, continue learning, join, praise, collect, tabs and study data. */
public class CourseMapDetailsTest extends AppTest {

    @Test
    public void progressJoinPraiseCollectAndStudyData() {
        PrefsManager.setUserId("7");
        PrefsManager.setLogin("1");
        store.add("users", Map.of("id", 7, "nickname", "小李"));
        store.add("users", Map.of("id", 8, "nickname", "小张"));
        store.add("lecturers", Map.of("id", 3, "userid", 9, "nickname", "王老师"));
        store.add("courses", Map.of("id", 41, "courseType", 6, "courseName", "管理地图", "courseImg", "http://localhost/map.png",
                "courseDesc", "<p>地图</p>", "speakerId", 3));
        // Four coursewares with one of them studied (id 2) give the 25% the progress wait expects:
        // 1 of 4.
        for (int id = 1; id <= 4; id++) {
            store.add("coursewares", Map.of("id", id, "courseid", 41, "name", "第" + id + "节", "coursewareTypeAll", "4-"));
        }
        store.add("coursewareStudies", Map.of("userId", 7, "courseid", 41, "coursewareId", 2));
        // User 8 has already joined and holds a 5-point credit. That is why the study-data list
        // later puts user 8 first with "5", and user 7, who joins in this test, second.
        store.add("courseJoins", Map.of("userId", 8, "courseId", 41));
        store.add("credits", Map.of("userid", 8, "name", "评论课程", "credit", 5));

        CourseMapDetailsActivity activity = start(CourseMapDetailsActivity.class,
                new Intent(app(), CourseMapDetailsActivity.class).putExtra("courseId", 41));
        waitFor("the course", () -> activity.liveDetails != null);
        assertEquals("管理地图", text(activity, R.id.course_name));
        assertEquals("王老师", text(activity, R.id.tvTeacherName));
        // The bar rises 1% per 10 ms, so reaching 25% takes about 25 steps. Each check advances
        // the clock by one step before reading the text.
        waitFor("the progress", () -> {
            idleFor(10); // the bar counts up 1% every 10 ms
            return "25%".equals(text(activity, R.id.tv_line_progress));
        });
        assertEquals("继续学习", text(activity, R.id.tv_studyed));
        // The map page holds three tabs.
        assertEquals(3, activity.viewPager.getAdapter().getCount());

        click(activity, R.id.tv_join);
        waitFor("the join", () -> "加入成功".equals(toast()));
        assertFalse(visible(activity, R.id.tv_join));
        click(activity, R.id.iv_prise);
        waitFor("the praise", () -> "1".equals(text(activity, R.id.tv_prise_count)));
        // The toolbar's more button opens a popup, which Robolectric reports as the latest popup.
        // ll_1 in it is the entry whose tv_collection text must turn to the collected state.
        click(activity, R.id.toobar_small_more);
        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.ll_1).performClick();
        waitFor("the collect", () -> "已收藏".equals(textOf(menu.getContentView(), R.id.tv_collection)));

        click(activity, R.id.tv_study_data);
        // started returns the intent the details page launched. Starting StudyDataActivity from it
        // hands the data screen the same extras.
        StudyDataActivity data = start(StudyDataActivity.class, started(activity, StudyDataActivity.class));
        waitFor("the learners", () -> data.adapter.getItemCount() == 2);
        assertEquals("小张", textOf(row(data.recyclerView, 0), R.id.tv_mine_name));
        assertEquals("5", textOf(row(data.recyclerView, 0), R.id.tv_mine_fenshu));
        assertEquals("小李", textOf(row(data.recyclerView, 1), R.id.tv_mine_name));
    }

    @Test
    public void aRecreatedMapStillListsAndPostsItsCommentsAndTakesTheJoin() {
        // The four permissions are granted before the screen is built.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        PrefsManager.setUserId("7");
        PrefsManager.setLogin("1");
        store.add("users", Map.of("id", 7, "nickname", "小李"));
        store.add("courses", Map.of("id", 41, "courseType", 6, "courseName", "管理地图", "courseDesc", "<p>地图</p>", "speakerId", 3));
        store.add("coursewares", Map.of("id", 1, "courseid", 41, "name", "第1节", "coursewareTypeAll", "4-"));
        store.add("reviews", Map.of("courseId", 41, "userId", 7, "content", "不错", "cryptonym", 0));
        ActivityController<CourseMapDetailsActivity> screen = Robolectric.buildActivity(CourseMapDetailsActivity.class,
                new Intent(app(), CourseMapDetailsActivity.class).putExtra("courseId", 41)).setup();
        // Waits on the activity's commentFragment field before the recreate. Afterwards, both
        // fragments are found again through the new activity's manager.
        waitFor("the comments", () -> screen.get().commentFragment != null && screen.get().commentFragment.commentList.size() == 1);

        screen.recreate();
        CourseMapDetailsActivity page = screen.get();
        CourseCommentFragment comments = fragment(page, CourseCommentFragment.class);
        CourseFileFragment courseware = fragment(page, CourseFileFragment.class);
        // The restored page must reload the details, the one review and the one courseware before
        // anything is posted.
        waitFor("the restored page", () -> page.liveDetails != null && comments.commentList.size() == 1 && courseware.adapter.getItemCount() == 1);
        type(page, R.id.barEditText, "讲得好");
        click(page, R.id.barBtnSend);
        waitFor("the comment", () -> comments.commentList.size() == 2);
        click(page, R.id.tv_join);
        waitFor("the join", () -> "加入成功".equals(toast()));
        // Once joined, tapping the single courseware row is expected to launch
        // CourseGroupFileActivity.
        row(courseware.recyclerView, 0).performClick();
        started(page, CourseGroupFileActivity.class);
    }

    @Test
    public void leavingTheMapWhileItsProgressCountsUpEndsTheCount() {
        PrefsManager.setUserId("7");
        PrefsManager.setLogin("1");
        store.add("courses", Map.of("id", 41, "courseType", 6, "courseName", "管理地图", "courseDesc", "<p>地图</p>", "speakerId", 3));
        store.add("coursewares", Map.of("id", 1, "courseid", 41, "name", "第1节", "coursewareTypeAll", "4-"));
        // One of one coursewares is studied, so the bar must count from 0 to 100%, which takes
        // 1000 ms at 1% per 10 ms.
        store.add("coursewareStudies", Map.of("userId", 7, "courseid", 41, "coursewareId", 1));
        ActivityController<CourseMapDetailsActivity> screen = Robolectric.buildActivity(CourseMapDetailsActivity.class,
                new Intent(app(), CourseMapDetailsActivity.class).putExtra("courseId", 41)).create().start().resume();
        // The progress answer is among the requests that must be answered before the bar starts.
        waitFor("the progress", AppTest::requestsAnswered);
        idleFor(0); // the answer starts the bar's count-up, 1% every 10 ms

        // Tears the screen down right after the count-up starts. idleFor(1000) then runs the whole
        // span the count would need, and the test passes if nothing fails while the clock runs on
        // past the destroyed screen.
        screen.pause().stop().destroy();
        idleFor(1000);
    }

    @Test
    public void theSpeakerOpensTheirOwnMapAsLecturer() {
        PrefsManager.setUserId("7");
        PrefsManager.setLogin("1");
        // Column 2 is a child of column 1, and both maps sit in column 2, so opening column 1
        // lists two maps.
        store.add("columns", Map.of("id", 1, "columnName", "职场", "parentId", 0));
        store.add("columns", Map.of("id", 2, "columnName", "管理", "parentId", 1));
        // Lecturer 7 belongs to user 7, the logged-in user, which makes map 42 the user's own. Map
        // 43 belongs to lecturer 3.
        store.add("lecturers", Map.of("id", 7, "userid", 7, "nickname", "小李"));
        store.add("courses", Map.of("id", 42, "courseType", 6, "courseName", "我讲的地图", "courseDesc", "<p>地图</p>", "courseColumn", 2, "speakerId", 7, "updateTime", 0));
        store.add("courses", Map.of("id", 43, "courseType", 6, "courseName", "别人的地图", "courseColumn", 2, "speakerId", 3, "updateTime", 0));
        store.add("coursewares", Map.of("id", 5, "courseid", 42, "name", "第1节", "coursewareTypeAll", "4-"));
        // The column screen is opened through its ARouter route with id 1, then started from the
        // intent that nextStarted returns.
        ARouter.getInstance().build("/courses/activitys/CourseColumnActivity").withInt("id", 1).withString("name", "职场").navigation();
        CourseColumnActivity column = start(CourseColumnActivity.class, nextStarted());
        waitFor("the maps", () -> column.adapter.getItemCount() == 2);
        // Row 1 is the other speaker's map 43, which opens the student details page. Row 0, map
        // 42, opens the lecturer page.
        row(column.recyclerView, 1).performClick();
        assertEquals(CourseMapDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
        row(column.recyclerView, 0).performClick();
        Intent own = nextStarted();
        assertEquals(TeacherMapDetailsActivity.class.getName(), own.getComponent().getClassName());

        TeacherMapDetailsActivity activity = start(TeacherMapDetailsActivity.class, own);
        waitFor("the courseware", () -> activity.mCourseFileFragment != null && activity.mCourseFileFragment.adapter.getItemCount() == 1);
        assertEquals("我讲的地图", text(activity, R.id.course_name));
        // The speaker is not offered the join button on their own map.
        assertFalse(visible(activity, R.id.tv_join));
        row(activity.mCourseFileFragment.recyclerView, 0).performClick();
        // From the lecturer page, the courseware row opens the file screen with type "1", while
        // the student's document row passes "0".
        assertEquals("1", started(activity, CourseGroupFileActivity.class).getStringExtra("type"));
    }
}

/*
 * Covers course 31, a type-5 course whose five coursewares are a video homework, a micro video, a
 * live session, a document and a file homework. It checks how each row routes by role and by
 * joining, and the homework page's praise, comments and video or file submission. It checks the
 * submitted-homework pages, where a grader scores, follows the author and comments, and where
 * comments page and post anonymously. It also checks the teacher's submission list and video
 * stats. The seed logs in user 7 and grants camera, audio, storage and phone-state permissions;
 * user 9 owns lecturer 3 and so teaches course 31. Several tests recreate a screen, look its
 * fragments up again on the new activity, and require the lists to reload and posting to still
 * work.
 */
package com.project.courses;

import static com.project.courses.CourseDetailsTest.fragment;
import static com.project.courses.CourseDetailsTest.row;
import static com.project.courses.CourseDetailsTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.project.courses.Fragment.CourseFileFragment;
import com.project.courses.student.activity.CoursejobFileDetailsActivity;
import com.project.courses.student.activity.CoursejobVideoDetailsActivity;
import com.project.courses.student.activity.file.SelectFileListActivity;
import com.project.courses.student.activity.job.CourseJobActivity;
import com.project.courses.student.activity.job.FileDetailsCommentActivity;
import com.project.courses.student.fragment.CourseJobFragment;
import com.project.courses.student.fragment.FileCommentFragment;
import com.project.courses.student.fragment.JobDetailsComFragment;
import com.project.courses.teacher.activity.job.CourseTeacherJobActivity;
import com.project.courses.teacher.activity.video.TeacherGroupVideoActivity;
import com.project.courses.teacher.fragment.TeacherCourseJobFragment;
import com.project.jifu.AppTest;
import com.project.jifu.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.session.PrefsManager;

/** Courseware rows, homework submission, submitted homework with scoring and comments, the teacher's views. */
public class CoursewareHomeworkTest extends AppTest {
    /**
     * Holds the clips and documents handed back as picker results. JUnit gives each test a fresh
     * folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void seed() {
        PrefsManager.setUserId("7");
        PrefsManager.setLogin("1");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        store.add("users", Map.of("id", 7, "nickname", "小李"));
        store.add("users", Map.of("id", 8, "nickname", "小王"));
        store.add("users", Map.of("id", 9, "nickname", "王老师"));
        store.add("lecturers", Map.of("id", 3, "userid", 9, "nickname", "王老师", "lecturerType", 2));
        store.add("courses", Map.of("id", 31, "courseType", 5, "courseName", "会计", "speakerId", 3));
        // Courseware 8 is the "1-1" video homework with an alias title and an HTML requirement.
        // Courseware 12 below is the "1-2" file homework built the same way.
        store.add("coursewares", Map.of("id", 8, "courseid", 31, "name", "记账视频", "coursewareTypeAll", "1-1",
                "coursewareTypeAlias", "视频作业", "homeworkRequire", "<p>拍一段记账</p>"));
        store.add("coursewares", Map.of("id", 9, "courseid", 31, "name", "微课", "coursewareTypeAll", "2-", "aliyunVideoId", "v9"));
        // The listing is in seeding order: ids 8 to 12 fill rows 0 to 4, and the routing test
        // relies on that order.
        store.add("coursewares", Map.of("id", 10, "courseid", 31, "name", "直播", "coursewareTypeAll", "3-1", "channelId", "2368001"));
        store.add("coursewares", Map.of("id", 11, "courseid", 31, "name", "讲义", "coursewareTypeAll", "4-"));
        store.add("coursewares", Map.of("id", 12, "courseid", 31, "name", "报表", "coursewareTypeAll", "1-2",
                "coursewareTypeAlias", "文件作业", "homeworkRequire", "<p>交一份报表</p>"));
    }

    /**
     * Hosts a fresh CourseFileFragment for course 31 and lecturer 3 in a blank FragmentActivity,
     * passing role, teacherId and joined straight to its constructor. It returns once all five
     * seeded coursewares are listed.
     */
    private CourseFileFragment courseware(int role, String teacherId, int joined) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseFileFragment fragment = new CourseFileFragment(31, 3, role, teacherId, joined);
        // commitNow attaches the fragment synchronously to the already resumed host, so its view
        // exists when the wait starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor("the courseware", () -> fragment.adapter.getItemCount() == 5);
        return fragment;
    }

    /**
     * Taps a row and returns the intent the host recorded, or null if the tap started nothing.
     */
    private static Intent tap(CourseFileFragment fragment, int position) {
        row(fragment.recyclerView, position).performClick();
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    @Test
    public void coursewareRowsRouteByTypeAndRoleAfterJoining() {
        // Role 2 with joined 0 makes the first tap only show a join-first toast and start no
        // screen.
        CourseFileFragment notJoined = courseware(2, "9", 0);
        row(notJoined.recyclerView, 0).performClick();
        assertEquals("请先加入课程", toast());
        assertEquals(null, shadowOf(notJoined.getActivity()).getNextStartedActivity());

        CourseFileFragment student = courseware(2, "9", 1);
        // For a joined student, row 0 is courseware 8, a homework, and its id travels as the "id"
        // extra.
        Intent job = tap(student, 0);
        assertEquals(CourseJobActivity.class.getName(), job.getComponent().getClassName());
        assertEquals(8, job.getIntExtra("id", 0));
        // Row 1, the micro video, and row 3, the document, are checked by class-name strings
        // rather than imported classes.
        assertEquals("com.project.courses.student.activity.video.CourseVideoActivity", tap(student, 1).getComponent().getClassName());
        assertEquals(PolyvCloudClassHomeActivity.class.getName(), tap(student, 2).getComponent().getClassName());
        Intent document = tap(student, 3);
        assertEquals("com.project.courses.student.activity.file.CourseGroupFileActivity", document.getComponent().getClassName());
        // The student side opens the document with type "0".
        assertEquals("0", document.getStringExtra("type"));

        // the course's own teacher needs no joining and gets the teacher's screens
        CourseFileFragment teacher = courseware(1, "7", 0);
        assertEquals(CourseTeacherJobActivity.class.getName(), tap(teacher, 0).getComponent().getClassName());
        Intent video = tap(teacher, 1);
        assertEquals(TeacherGroupVideoActivity.class.getName(), video.getComponent().getClassName());
        // The teacher's micro-video screen gets courseware id 9.
        assertEquals(9, video.getIntExtra("id", 0));
    }

    /**
     * Opens the homework page for one courseware of course 31 and returns once the courseware name
     * has been filled in.
     */
    private CourseJobActivity homework(int coursewareId) {
        CourseJobActivity page = start(CourseJobActivity.class, new Intent(app(), CourseJobActivity.class)
                .putExtra("courseId", 31).putExtra("id", coursewareId));
        waitFor("the homework", () -> !text(page, R.id.tv_name).isEmpty());
        return page;
    }

    @Test
    public void homeworkPraiseSubmissionsCommentsAndAVideoSubmission() throws Exception {
        // A classmate's unscored video homework, so the submission list shows user 8's entry
        // awaiting a score.
        store.add("homeworkCommits", Map.of("userId", 8, "coursewareId", 8, "courseid", 31, "homeworkType", "1-1",
                "homeworkUrl", "http://localhost/files/a.mp4", "updateTime", 1));
        // One comment by user 8 on courseware 8. The comment list holds it before the post and
        // holds it plus the new one after.
        store.add("chapterDiscusses", Map.of("userId", 8, "coursewareId", 8, "coursewareType", "1-", "discuss", "好难", "cryptonym", 0));
        CourseJobActivity page = homework(8);
        assertEquals("视频作业", text(page, R.id.tv_title));
        assertEquals("记账视频", text(page, R.id.tv_name));
        assertEquals("王老师", text(page, R.id.tv_teacher_name));
        // While user 7 has no submission, the commit button offers an upload; after submitting it
        // offers a re-upload.
        waitFor("the commit state", () -> "上传视频作业".equals(text(page, R.id.btn_commit)));
        CourseJobFragment submissions = fragment(page, CourseJobFragment.class);
        waitFor("a classmate's homework", () -> submissions.jobList.size() == 1);
        assertEquals("小王", textOf(row(submissions.recyclerView, 0), R.id.tv_people_name));
        assertEquals("待评分", textOf(row(submissions.recyclerView, 0), R.id.item_tv_fen));

        // the tap toggles the praise state that the page loads first, so that answer comes first
        waitFor("the page's first answers", AppTest::requestsAnswered);
        // Runs the main looper once more, so those answers are applied before the tap.
        idleFor(0);
        click(page, R.id.iv_prise);
        waitFor("the praise", () -> "1".equals(text(page, R.id.tv_prise_count)));
        // The praise is stored as one coursewarePraises record.
        assertEquals(1, store.count("coursewarePraises"));

        FileCommentFragment comments = fragment(page, FileCommentFragment.class);
        waitFor("the comments", () -> comments.comments.size() == 1);
        // Moves the pager to its second page through a posted call. idleFor(100) then lets it
        // settle so ll_emotion on that page is shown.
        page.findViewById(R.id.viewPager).post(() -> ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(1));
        idleFor(100);
        assertTrue(visible(page, R.id.ll_emotion));
        type(page, R.id.bar_edit_text, "我来交");
        click(page, R.id.bar_bottom);
        waitFor("the comment", () -> "评论成功".equals(toast()));
        // The new comment sits at index 0 and the seeded one moves to index 1.
        waitFor("the new comment first", () -> comments.comments.size() == 2 && "我来交".equals(comments.comments.get(0).getDiscuss()));

        click(page, R.id.btn_commit);
        // The commit tap opens the picture selector, and its result is delivered below as if the
        // clip had been chosen.
        Intent picker = started(page, PictureSelectorActivity.class);
        File clip = folder.newFile("homework.mp4");
        // The clip's four bytes are not checked; only its name shows up at the end of the stored
        // homeworkUrl.
        Files.write(clip.toPath(), new byte[]{1, 2, 3, 4});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(clip.getPath()));
        // The chosen media travel under the "extra_result_media" key as an ArrayList of
        // LocalMedia.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
        waitFor("the submission", () -> "作业提交成功!".equals(toast()));
        // Picks user 7's record out of the homework commits, since the classmate's record has
        // userId 8.
        JsonObject mine = store.first("homeworkCommits", record -> "7".equals(record.get("userId").getAsString()));
        assertTrue(mine.get("homeworkUrl").getAsString().endsWith("/homework.mp4"));
        assertEquals(8, mine.get("coursewareId").getAsInt());
        assertEquals("重新上传视频作业", text(page, R.id.btn_commit));
        // The submission list then holds both the classmate's homework and user 7's.
        waitFor("the list with the new homework", () -> fragment(page, CourseJobFragment.class).jobList.size() == 2);
    }

    @Test
    public void aRecreatedSubmissionListStillListsItsCoursewaresSubmissions() {
        // Two commits for different coursewares. A list for courseware 8 with type "1-1" must show
        // only user 8's, both before and after the recreate.
        store.add("homeworkCommits", Map.of("userId", 8, "coursewareId", 8, "courseid", 31, "homeworkType", "1-1", "updateTime", 1));
        store.add("homeworkCommits", Map.of("userId", 9, "coursewareId", 12, "courseid", 31, "homeworkType", "1-2", "updateTime", 2));
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        CourseJobFragment list = new CourseJobFragment(8, "1-1");
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        waitFor("the submissions", () -> list.jobList.size() == 1);

        // Recreating the host brings the fragment back through the manager, so the restored
        // instance is found by class instead of reusing list.
        host.recreate();
        CourseJobFragment restored = fragment(host.get(), CourseJobFragment.class);
        waitFor("the restored submissions", () -> restored.jobList.size() == 1);
        assertEquals("小王", textOf(row(restored.recyclerView, 0), R.id.tv_people_name));
    }

    @Test
    public void aRecreatedHomeworkPageStillListsAndPostsItsComments() {
        store.add("chapterDiscusses", Map.of("userId", 8, "coursewareId", 8, "coursewareType", "1-", "discuss", "好难", "cryptonym", 0));
        ActivityController<CourseJobActivity> screen = Robolectric.buildActivity(CourseJobActivity.class,
                new Intent(app(), CourseJobActivity.class).putExtra("courseId", 31).putExtra("id", 8)).setup();
        // Scans the manager's fragments for a comment fragment holding the one seeded comment.
        waitFor("the comments", () -> screen.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(shown -> shown instanceof FileCommentFragment && ((FileCommentFragment) shown).comments.size() == 1));

        screen.recreate();
        CourseJobActivity page = screen.get();
        FileCommentFragment comments = fragment(page, FileCommentFragment.class);
        waitFor("the restored comments", () -> comments.comments.size() == 1);
        type(page, R.id.bar_edit_text, "我来交");
        click(page, R.id.bar_bottom);
        waitFor("the comment", () -> comments.comments.size() == 2);
        // The newest comment is first here too.
        assertEquals("我来交", comments.comments.get(0).getDiscuss());
    }

    @Test
    public void aDocumentOf100MegabytesIsRefusedASmallerOneIsSubmitted() throws Exception {
        CourseJobActivity page = homework(12);
        assertEquals("文件作业", text(page, R.id.tv_title));
        click(page, R.id.btn_commit);
        Intent chooser = started(page, SelectFileListActivity.class);
        File big = folder.newFile("big.pdf");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // setLength grows the file to 100 × 1024 × 1024 = 104,857,600 bytes without writing
            // content, and at that size the page refuses it.
            file.setLength(100L * 1024 * 1024);
        }
        // The chooser's answer arrives with result code 900 and the chosen path under "path".
        shadowOf(page).receiveResult(chooser, 900, new Intent().putExtra("path", big.getPath()));
        // The toast is asserted without waiting, so the refusal is shown while the result is being
        // handled.
        assertEquals("文件过大,超过100M!", toast());
        // idleFor(500) gives any upload time to run, and a count of zero files records shows that
        // none did.
        idleFor(500);
        assertEquals(0, store.count("files"));

        File report = folder.newFile("report.pdf");
        // Only the four PDF signature bytes are written.
        Files.write(report.toPath(), new byte[]{'%', 'P', 'D', 'F'});
        shadowOf(page).receiveResult(chooser, 900, new Intent().putExtra("path", report.getPath()));
        waitFor("the submission", () -> "作业提交成功!".equals(toast()));
        // This test seeds no homework commits, so index 0 is user 7's new one.
        JsonObject mine = store.list("homeworkCommits").get(0);
        assertEquals("1-2", mine.get("homeworkType").getAsString());
        // A file homework stores the file under homeworkPicture, whereas the video homework stored
        // its clip under homeworkUrl.
        assertTrue(mine.get("homeworkPicture").getAsString().endsWith("/report.pdf"));
        assertEquals("重新上传文件作业", text(page, R.id.btn_commit));
    }

    @Test
    public void aGraderScoresAVideoHomeworkFollowsItsAuthorAndComments() {
        // store.add returns the new record's id. The page takes it as "jobId", and type "1" opens
        // the homework with the score button shown.
        int job = store.add("homeworkCommits", Map.of("userId", 8, "coursewareId", 8, "courseid", 31, "speakerId", 3,
                "homeworkType", "1-1", "homeworkUrl", "http://localhost/files/a.mp4", "updateTime", 1));
        CoursejobVideoDetailsActivity page = start(CoursejobVideoDetailsActivity.class, new Intent(app(), CoursejobVideoDetailsActivity.class)
                .putExtra("jobId", job).putExtra("name", "小王").putExtra("type", "1"));
        waitFor("the homework", () -> "小王的作业".equals(text(page, R.id.tv_job)));
        assertTrue(visible(page, R.id.tv_pingfen));

        click(page, R.id.tv_pingfen);
        Dialog score = ShadowDialog.getLatestDialog();
        ((EditText) score.findViewById(R.id.edittext)).setText("90");
        score.findViewById(R.id.tv_commit).performClick();
        waitFor("the score", () -> "评分成功".equals(toast()));
        assertEquals("讲师评分：90分", text(page, R.id.tv_fenshu));
        assertEquals(90, store.get("homeworkCommits", job).get("homeworkScore").getAsInt());
        // Scoring also leaves one message for the author, using the scored-homework template.
        waitFor("the author's notice", () -> store.count("messages") == 1);
        assertEquals("学员作业被评分", store.list("messages").get(0).get("messageTemplateName").getAsString());

        // Invokes the player's click listener directly with ImageSmallMore. This brings up the
        // dialog whose tv_airsetting_pop_change entry follows the author.
        page.new PlayerViewClickListener().onClick(null, AliyunVodPlayerView.PlayViewType.ImageSmallMore, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_airsetting_pop_change).performClick();
        waitFor("the follow", () -> "关注成功".equals(toast()));
        // followUserid is the homework's author, user 8.
        assertEquals("8", store.list("follows").get(0).get("followUserid").getAsString());

        JobDetailsComFragment comments = fragment(page, JobDetailsComFragment.class);
        type(page, R.id.barEditText, "拍得清楚");
        click(page, R.id.barBtnSend);
        waitFor("the comment", () -> comments.comments.size() == 1);
        JsonObject posted = store.list("homeworkDiscusses").get(0);
        // The comment is tied to the commit and names user 8 as the user commented on.
        assertEquals(job, posted.get("coursewareHomeworkCommitId").getAsInt());
        assertEquals("8", posted.get("byCommentedUserId").getAsString());
        // Posting the comment leads to two credits records.
        waitFor("credit for both", () -> store.count("credits") == 2);
    }

    @Test
    public void aRecreatedVideoHomeworkStillListsAndPostsItsComments() {
        int job = store.add("homeworkCommits", Map.of("userId", 8, "coursewareId", 8, "courseid", 31, "speakerId", 3,
                "homeworkType", "1-1", "homeworkUrl", "http://localhost/files/a.mp4", "updateTime", 1));
        // User 9 has already commented on this commit, so the restored list must show that comment
        // before a second is posted.
        store.add("homeworkDiscusses", Map.of("userId", 9, "coursewareHomeworkCommitId", job, "discuss", "不错", "cryptonym", 0));
        ActivityController<CoursejobVideoDetailsActivity> screen = Robolectric.buildActivity(CoursejobVideoDetailsActivity.class,
                new Intent(app(), CoursejobVideoDetailsActivity.class).putExtra("jobId", job).putExtra("name", "小王").putExtra("type", "0")).setup();
        waitFor("the comments", () -> screen.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(shown -> shown instanceof JobDetailsComFragment && ((JobDetailsComFragment) shown).comments.size() == 1));

        screen.recreate();
        CoursejobVideoDetailsActivity page = screen.get();
        JobDetailsComFragment comments = fragment(page, JobDetailsComFragment.class);
        waitFor("the restored comments", () -> comments.comments.size() == 1);
        type(page, R.id.barEditText, "拍得清楚");
        click(page, R.id.barBtnSend);
        waitFor("the comment", () -> comments.comments.size() == 2);
        assertEquals(job, store.list("homeworkDiscusses").get(1).get("coursewareHomeworkCommitId").getAsInt());
    }

    @Test
    public void aFileHomeworkShowsItsPagesAndItsCommentsTakeAnonymousPosts() {
        int job = store.add("homeworkCommits", Map.of("userId", 8, "coursewareId", 12, "courseid", 31, "speakerId", 3, "homeworkType", "1-2",
                "homeworkUrl", "http://localhost/files/r.pdf", "homeworkPicture", "http://localhost/p1.png,http://localhost/p2.png", "updateTime", 1));
        CoursejobFileDetailsActivity page = start(CoursejobFileDetailsActivity.class, new Intent(app(), CoursejobFileDetailsActivity.class)
                .putExtra("jobId", job).putExtra("type", "0").putExtra("url", ""));
        waitFor("the homework", () -> "小王的作业".equals(text(page, R.id.alivc_title_title)));
        // The record has no homeworkScore, so the not-yet-scored text shows, and type "0" keeps
        // the score button hidden.
        assertEquals("讲师暂未评分", text(page, R.id.tv_teacher_fenshu));
        assertFalse(visible(page, R.id.tv_pingfen));
        assertEquals(2, page.rv_img.getAdapter().getItemCount());

        click(page, R.id.tv_pinglun);
        Intent open = started(page, FileDetailsCommentActivity.class);
        // Added after the launch intent is captured but before the comment screen starts, so that
        // screen's first load finds it.
        store.add("homeworkDiscusses", Map.of("userId", 9, "coursewareHomeworkCommitId", job, "discuss", "不错", "cryptonym", 0));
        FileDetailsCommentActivity comments = start(FileDetailsCommentActivity.class, open);
        waitFor("the comments", () -> comments.comments.size() == 1);
        // After the anonymous toggle, the post below is stored with cryptonym 1.
        click(comments, R.id.iv_niming);
        assertEquals("匿名发布", toast());
        type(comments, R.id.bar_edit_text, "谢谢");
        click(comments, R.id.bar_btn_send);
        waitFor("the comment", () -> comments.comments.size() == 2);
        JsonObject posted = store.list("homeworkDiscusses").get(1);
        assertEquals(1, posted.get("cryptonym").getAsInt());
        // The posted comment carries courseware 12, which is the commit's courseware.
        assertEquals(12, posted.get("coursewareId").getAsInt());
    }

    @Test
    public void aFollowAfterTwoPagesOfHomeworkCommentsReloadsBothPages() {
        // Twenty-five comments on commit 1; no homeworkCommits record is seeded for it here.
        for (int i = 1; i <= 25; i++) {
            store.add("homeworkDiscusses", Map.of("userId", 9, "coursewareHomeworkCommitId", 1, "discuss", "评论" + i, "cryptonym", 0));
        }
        FileDetailsCommentActivity comments = start(FileDetailsCommentActivity.class, new Intent(app(), FileDetailsCommentActivity.class).putExtra("jobId", 1));
        // Pages hold 10 comments: the first load gives 10, one load-more gives 20, and 5 remain
        // unloaded.
        waitFor("the first page", () -> comments.comments.size() == 10);
        comments.refreshLayout.startLoadMore();
        waitFor("the second page", () -> comments.comments.size() == 20);
        // Opens the more dialog of the comment in row 1 and follows its author.
        row(comments.rv_comment, 1).findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_airsetting_pop_change).performClick();
        // The follow reloads the list, and the wait ends once item 0 reports followersStatus 0.
        waitFor("the reload", () -> comments.comments.get(0).getFollowersStatus() == 0);
        // The reload fetches both loaded pages again, so the size stays 20 instead of dropping to
        // 10, and the newest comment, number 25, is still first.
        assertEquals(20, comments.comments.size());
        assertEquals("评论25", comments.comments.get(0).getDiscuss());
    }

    @Test
    public void theTeacherSeesSubmissionsToGradeAndTheMicroVideo() {
        // User 9 owns lecturer 3 and so teaches course 31.
        PrefsManager.setUserId("9");
        int job = store.add("homeworkCommits", Map.of("userId", 8, "coursewareId", 8, "courseid", 31, "homeworkType", "1-1", "updateTime", 1));
        CourseTeacherJobActivity page = start(CourseTeacherJobActivity.class, new Intent(app(), CourseTeacherJobActivity.class)
                .putExtra("courseId", 31).putExtra("id", 8));
        // The wait ends once jobFragment has been filled.
        waitFor("the homework", () -> page.jobFragment != null);
        assertEquals("视频作业", page.tvTitle.getText().toString());
        TeacherCourseJobFragment list = page.jobFragment;
        waitFor("the submissions", () -> list.jobList.size() == 1);
        row(list.recyclerView, 0).performClick();
        // Tapping a submission opens the grader's view, with jobId set to that commit and type
        // "1".
        Intent grade = started(page, CoursejobVideoDetailsActivity.class);
        assertEquals(job, grade.getIntExtra("jobId", 0));
        assertEquals("1", grade.getStringExtra("type"));

        // One study record for courseware 9 makes the people count on the micro-video screen 1.
        store.add("coursewareStudies", Map.of("userId", 7, "courseid", 31, "coursewareId", 9));
        TeacherGroupVideoActivity video = start(TeacherGroupVideoActivity.class, new Intent(app(), TeacherGroupVideoActivity.class)
                .putExtra("courseId", 31).putExtra("id", 9).putExtra("wareType", "2-"));
        waitFor("the video", () -> "微课".equals(text(video, R.id.tv_name)));
        assertEquals("1人学习", text(video, R.id.tv_people));
    }
}

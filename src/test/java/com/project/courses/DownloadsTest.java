/*
 * Tests the downloads screens against a store, LitePal records and the player's download database,
 * which seed empties after logging user 7 in. The download helper prepares a video download
 * through the player's download manager, waits for the prepared callback and saves the result with
 * the data provider, returning it so a test can mark it complete; course builds the model extra
 * the per-course screens take. The tests open the offline player, a course's or a live course's
 * downloads, the download history and the two-tab downloads screen, some after recreation, and
 * check listing, playback, editing and deletion.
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
import android.media.MediaMetadataRetriever;

import androidx.fragment.app.FragmentActivity;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadInfoListener;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.view.download.DownloadDataProvider;
import com.project.base.bean.FileBean;
import com.project.base.bean.PercnetBean;
import com.project.base.constants.ALYConstants;
import com.project.courses.Fragment.DownLoadCourseFragment;
import com.project.courses.Fragment.DownLoadFileFragment;
import com.project.courses.activitys.DownCourseTwoActivity;
import com.project.courses.activitys.DownLiveTwoActivity;
import com.project.courses.activitys.FileCatchActivity;
import com.project.courses.activitys.MyDownloadActivity;
import com.project.courses.activitys.DownloadRecordActivity;
import com.project.courses.activitys.MyPlayerActivity;
import com.project.courses.bean.CourseDoItem0;
import com.project.courses.bean.CourseDoItem1;
import com.project.jifu.AppTest;
import com.project.jifu.R;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import app.session.PrefsManager;

/** My downloads: the offline player, the course and file tabs, a course's downloads, the history. */
public class DownloadsTest extends AppTest {

    @Before
    public void seed() throws IOException {
        // User 7 matches the user id each download in this file is prepared with, so those entries
        // are listed as this user's.
        PrefsManager.setUserId("7");
        PrefsManager.setLogin("1");
        store.add("users", Map.of("id", 7, "nickname", "小李"));
        // the player's key file that the app ships in its assets
        new File(ALYConstants.ENCRYPT_FILE_PATH).createNewFile();
        // The download database is a shared singleton; creating it and deleting each row leaves
        // the test with no downloads from earlier tests.
        DatabaseManager.getInstance().createDataBase(app());
        for (AliyunDownloadMediaInfo info : DatabaseManager.getInstance().selectAll()) {
            DatabaseManager.getInstance().delete(info);
        }
    }

    /** A video download of the course, prepared as the course screens prepare one and saved. */
    static AliyunDownloadMediaInfo download(int courseId, int videoId, String downType, String groupType) {
        AliyunDownloadManager manager = AliyunDownloadManager.getInstance(app());
        manager.setDownloadDir(ALYConstants.DOWNLOAD_DIR);
        // A one-element array lets the anonymous listener hand the prepared info back; onPrepared
        // is the single callback that does anything, keeping the first entry of the list.
        AliyunDownloadMediaInfo[] prepared = new AliyunDownloadMediaInfo[1];
        manager.setDownloadInfoListener(new AliyunDownloadInfoListener() {
            public void onPrepared(List<AliyunDownloadMediaInfo> infos) { prepared[0] = infos.get(0); }
            public void onAdd(AliyunDownloadMediaInfo info) {}
            public void onStart(AliyunDownloadMediaInfo info) {}
            public void onProgress(AliyunDownloadMediaInfo info, int percent) {}
            public void onStop(AliyunDownloadMediaInfo info) {}
            public void onCompletion(AliyunDownloadMediaInfo info) {}
            public void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId) {}
            public void onWait(AliyunDownloadMediaInfo info) {}
            public void onDelete(AliyunDownloadMediaInfo info) {}
            public void onDeleteAll() {}
            public void onFileProgress(AliyunDownloadMediaInfo info) {}
        });
        VidAuth auth = new VidAuth();
        auth.setVid("vid-" + videoId);
        // The course name and the section name are built from the ids, the user is "7", and
        // videoId is passed twice; downType and groupType come from the caller.
        manager.prepareDownload(auth, courseId, "课程" + courseId, videoId, "第" + videoId + "节", "7", "王老师", "入门", downType, groupType, videoId);
        // The prepared info arrives through the listener, so the helper waits for it before
        // saving.
        waitFor("the prepared download", () -> prepared[0] != null);
        // Saving it with the data provider is what puts the download on the download screens.
        DownloadDataProvider.getSingleton(app()).addDownloadMediaInfo(prepared[0]);
        return prepared[0];
    }

    private static CourseDoItem0 course(int courseId) {
        CourseDoItem0 course = new CourseDoItem0();
        course.setCourseId(courseId);
        course.setSpeakName("王老师");
        course.setLableName("入门");
        return course;
    }

    @Test
    public void thePlayerResumesFromTheSavedPercentageAndReportsIt() {
        PercnetBean saved = new PercnetBean();
        saved.setVideoId(12);
        saved.setPercent(40);
        saved.save();
        String path = "/downloads/12.mp4";
        // The shadow reports 600,000 ms for the video's path, so the saved 40 percent is 600000 *
        // 40 / 100 = 240000 ms, the position the player must reach.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "600000");
        CourseDoItem1 video = new CourseDoItem1();
        video.setCourseID(31);
        video.setVideoItemId(12);
        video.setVideoname("第一节");
        video.setVideoUrl(path);
        MyPlayerActivity player = start(MyPlayerActivity.class, new Intent(app(), MyPlayerActivity.class).putExtra("mediainfo", video));
        waitFor("the resume", () -> player.mAliyunVodPlayerView.getCurrentPostion() == 240000);

        // Leaving the player reports the play with playper 40 and completedNum 240000, and the
        // LitePal percentage stays 40.
        player.onBackPressed();
        waitFor("the report", () -> store.count("videoPlays") == 1);
        assertEquals("40", store.list("videoPlays").get(0).get("playper").getAsString());
        assertEquals("240000", store.list("videoPlays").get(0).get("completedNum").getAsString());
        assertEquals(40, LitePal.findAll(PercnetBean.class).get(0).getPercent());
    }

    @Test
    public void aCoursesDownloadsStartPauseResumePlayWhenCompleteAndDelete() {
        // Maps video 12 to vid-12, the vid the helper prepares it with.
        store.add("videos", Map.of("id", 12, "aliyunVideoId", "vid-12"));
        // Two downloads of course 31 and one of course 32; the screen lists course 31's two. The
        // second is marked complete so its row can play.
        AliyunDownloadMediaInfo first = download(31, 12, "1", "1");
        AliyunDownloadMediaInfo done = download(31, 13, "1", "1");
        download(32, 14, "1", "1");
        done.setStatus(AliyunDownloadMediaInfo.Status.Complete);
        done.setProgress(100);
        DownCourseTwoActivity activity = start(DownCourseTwoActivity.class, new Intent(app(), DownCourseTwoActivity.class)
                .putExtra("name", "课程31").putExtra("courseId", 31).putExtra("model", course(31)));
        waitFor("the course's downloads", () -> activity.adapter != null);
        assertEquals(2, activity.adapter.getItemCount());

        // Row 0 is video 12's download: successive taps on its progress control start, pause and
        // resume it, each checked on the returned info's status.
        row(activity.recyclerView, 0).findViewById(R.id.cp_progress).performClick();
        waitFor("the start", () -> first.getStatus() == AliyunDownloadMediaInfo.Status.Start);
        idleFor(1000);
        row(activity.recyclerView, 0).findViewById(R.id.cp_progress).performClick();
        waitFor("the pause", () -> first.getStatus() == AliyunDownloadMediaInfo.Status.Stop);
        idleFor(1000);
        row(activity.recyclerView, 0).findViewById(R.id.cp_progress).performClick();
        waitFor("the resume", () -> first.getStatus() == AliyunDownloadMediaInfo.Status.Start);

        // Tapping the incomplete row shows a toast instead of playing; the completed row 1 opens
        // the player with video 13.
        row(activity.recyclerView, 0).performClick();
        assertEquals("视频未下载完成,暂不能观看", toast());
        row(activity.recyclerView, 1).performClick();
        CourseDoItem1 played = (CourseDoItem1) started(activity, MyPlayerActivity.class).getSerializableExtra("mediainfo");
        assertEquals(13, played.getVideoItemId());

        // In edit mode select all counts both rows; deleting them empties and hides the list, ends
        // edit mode and leaves course 32's download in the database.
        click(activity, R.id.base_title_right_text);
        click(activity, R.id.select_all_button);
        assertEquals("2", text(activity, R.id.delete_count));
        click(activity, R.id.delete_button);
        assertEquals(0, activity.adapter.getItemCount());
        assertFalse(visible(activity, R.id.ll_recycler));
        assertFalse(activity.isEditing());
        List<AliyunDownloadMediaInfo> left = DatabaseManager.getInstance().selectAll();
        assertEquals(1, left.size());
        assertEquals(32, left.get(0).getCourseItemId());
    }

    @Test
    public void liveDownloadsListVideosBeforeReplaysAndStartOrPlayTheirs() {
        store.add("videos", Map.of("id", 21, "aliyunVideoId", "vid-21"));
        // The replay (downType "3", groupType "2") is added before the completed video ("2", "1"),
        // yet the video is listed first and the replay's row carries the replay label.
        AliyunDownloadMediaInfo replay = download(41, 21, "3", "2");
        AliyunDownloadMediaInfo video = download(41, 22, "2", "1");
        video.setStatus(AliyunDownloadMediaInfo.Status.Complete);
        video.setProgress(100);
        DownLiveTwoActivity activity = start(DownLiveTwoActivity.class, new Intent(app(), DownLiveTwoActivity.class)
                .putExtra("name", "直播课").putExtra("courseId", 41).putExtra("model", course(41)));
        waitFor("the course's downloads", () -> activity.adapter != null);
        assertEquals(22, activity.courseItems.get(0).getVideoItemId());
        assertEquals("回放", CourseDetailsTest.textOf(row(activity.recyclerView, 1), R.id.tv_group_type));

        // Row 0, the completed video, plays; row 1's progress control starts the replay's
        // download.
        row(activity.recyclerView, 0).performClick();
        assertEquals(22, ((CourseDoItem1) started(activity, MyPlayerActivity.class).getSerializableExtra("mediainfo")).getVideoItemId());
        row(activity.recyclerView, 1).findViewById(R.id.cp_progress).performClick();
        waitFor("the start", () -> replay.getStatus() == AliyunDownloadMediaInfo.Status.Start);
    }

    @Test
    public void anotherUsersFinishedDownloadIsNotListed() {
        // Completed under user 7, then the session switches to user 8: the list hides and no
        // adapter is set.
        download(31, 13, "1", "1").setStatus(AliyunDownloadMediaInfo.Status.Complete);
        PrefsManager.setUserId("8");
        DownCourseTwoActivity activity = start(DownCourseTwoActivity.class, new Intent(app(), DownCourseTwoActivity.class)
                .putExtra("name", "课程31").putExtra("courseId", 31).putExtra("model", course(31)));
        waitFor("the empty list", () -> !visible(activity, R.id.ll_recycler));
        assertEquals(null, activity.adapter);
    }

    @Test
    public void selectAllWithNoDownloadsDoesNotCrash() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MyDownloadActivity activity = start(MyDownloadActivity.class);
        waitFor("the video tab", () -> activity.courseFragment != null && activity.courseFragment.select_all_button != null);
        // With an empty database, entering edit mode and selecting all must still flip the
        // button's text.
        click(activity, R.id.txt_operatiion);
        activity.courseFragment.select_all_button.performClick();
        assertEquals("取消全选", activity.courseFragment.select_all_button.getText().toString());
    }

    @Test
    public void aRecreatedVideoTabStillListsItsCourses() {
        download(31, 12, "1", "1");
        download(41, 21, "2", "1");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Built with the shared manager, the provider and null; on recreation the FragmentManager
        // makes a new instance through the no-argument constructor, so the restored fragment must
        // find its data without these arguments.
        DownLoadCourseFragment videos = new DownLoadCourseFragment(AliyunDownloadManager.getInstance(app()), DownloadDataProvider.getSingleton(app()), null);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, videos).commitNow();
        waitFor("the video courses", () -> videos.adapter != null);

        host.recreate();
        DownLoadCourseFragment restored = fragment(host.get(), DownLoadCourseFragment.class);
        waitFor("the restored video courses", () -> restored.adapter != null);
        // Both courses, 31 and 41, are still listed after recreation.
        assertEquals(2, restored.adapter.getItemCount());
    }

    @Test
    public void aRecreatedMyDownloadsStillListsItsCoursesAndManagesBothTabs() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        download(31, 12, "1", "1");
        ActivityController<MyDownloadActivity> screen = Robolectric.buildActivity(MyDownloadActivity.class).setup();
        waitFor("the tabs", () -> screen.get().fileFragment != null);

        screen.recreate();
        MyDownloadActivity activity = screen.get();
        DownLoadCourseFragment videos = fragment(activity, DownLoadCourseFragment.class);
        waitFor("the restored tabs", () -> activity.fileFragment != null && videos.adapter != null);
        assertEquals(1, videos.adapter.getItemCount());
        // The operation text reads save while the video tab edits; switching to the file tab
        // resets it to manage, and tapping it there shows that tab's edit bar.
        click(activity, R.id.txt_operatiion);
        assertEquals("保存", text(activity, R.id.txt_operatiion));
        activity.pager.setCurrentItem(1);
        assertEquals("管理", text(activity, R.id.txt_operatiion));
        click(activity, R.id.txt_operatiion);
        assertTrue(fragment(activity, DownLoadFileFragment.class).edit_layout.getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void theHistoryListsDownloadedCoursesAndOpensOnlyThoseOnSale() {
        // Course 32 is seeded with state 0, the course that is off sale.
        store.add("courses", Map.of("id", 31, "courseType", 1, "courseName", "录播课", "state", 1, "visibleState", 1));
        store.add("courses", Map.of("id", 32, "courseType", 5, "courseName", "下架课", "state", 0, "visibleState", 1));
        // Three records for user 7, two of them for course 31, and one for user 8: the history
        // lists this user's courses once each, hence two rows.
        store.add("videoDownloads", Map.of("userId", "7", "videoId", "12", "courseId", "31", "isdownload", "1"));
        store.add("videoDownloads", Map.of("userId", "7", "videoId", "14", "courseId", "32", "isdownload", "1"));
        store.add("videoDownloads", Map.of("userId", "7", "videoId", "13", "courseId", "31", "isdownload", "1"));
        store.add("videoDownloads", Map.of("userId", "8", "videoId", "15", "courseId", "33", "isdownload", "1"));
        DownloadRecordActivity activity = start(DownloadRecordActivity.class);
        waitFor("the history", () -> activity.adapter.getItemCount() == 2);
        assertEquals("录播课", CourseDetailsTest.textOf(row(activity.recyclerView, 0), R.id.tv_name));

        row(activity.recyclerView, 1).performClick();
        assertEquals("该课程已下架", toast());
        row(activity.recyclerView, 0).performClick();
        // The course on sale opens its details screen.
        assertEquals("com.project.courses.activitys.CourseDetailsActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void myDownloadsListCoursesOfVideosAndFilesAndDeleteThemInEditMode() throws IOException {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Three video downloads over courses 31 and 41 give two rows; course 51 gets a LitePal
        // file record and a folder with one file for the file tab.
        download(31, 12, "1", "1");
        download(31, 13, "1", "1");
        download(41, 21, "2", "1");
        FileBean fileCourse = new FileBean();
        fileCourse.setCourseId(51);
        fileCourse.setCourseName("文件课");
        fileCourse.save();
        File folder = new File(ALYConstants.DOWNLOAD_DIR, "文件课");
        folder.mkdirs();
        new File(folder, "讲义.pdf").createNewFile();

        MyDownloadActivity activity = start(MyDownloadActivity.class);
        waitFor("the video courses", () -> activity.courseFragment != null && activity.courseFragment.adapter != null);
        DownLoadCourseFragment videos = activity.courseFragment;
        assertEquals(2, videos.adapter.getItemCount());
        // rows come in the order of the course id map: 41, then 31
        row(videos.recyclerView, 0).performClick();
        // Course 41's download has downType "2" and opens the live screen; course 31's opens the
        // course screen.
        assertEquals(41, started(activity, DownLiveTwoActivity.class).getIntExtra("courseId", 0));
        row(videos.recyclerView, 1).performClick();
        assertEquals(31, started(activity, DownCourseTwoActivity.class).getIntExtra("courseId", 0));

        click(activity, R.id.txt_operatiion);
        assertEquals("保存", text(activity, R.id.txt_operatiion));
        // Selecting course 31's row counts one course though it has two downloads; deleting it
        // removes both from the database and leaves course 41 listed.
        row(videos.recyclerView, 1).performClick();
        assertEquals("1", videos.delete_count.getText().toString());
        videos.delete_button.performClick();
        assertEquals(1, videos.adapter.getItemCount());
        assertTrue(videos.ll_recycler.getVisibility() == android.view.View.VISIBLE);
        List<AliyunDownloadMediaInfo> left = DatabaseManager.getInstance().selectAll();
        assertEquals(1, left.size());
        assertEquals(41, left.get(0).getCourseItemId());

        activity.pager.setCurrentItem(1);
        assertEquals("管理", text(activity, R.id.txt_operatiion));
        DownLoadFileFragment files = activity.fileFragment;
        assertEquals(1, files.adapter.getItemCount());
        // The file row opens the cached-files screen with the course's name and id.
        row(files.recyclerView, 0).performClick();
        Intent opened = started(activity, FileCatchActivity.class);
        assertEquals("文件课", opened.getStringExtra("name"));
        assertEquals(51, opened.getIntExtra("courseId", 0));
        click(activity, R.id.txt_operatiion);
        files.select_all_button.performClick();
        assertEquals("取消全选", files.select_all_button.getText().toString());
        // Deleting all file courses hides the list, removes the LitePal records and deletes the
        // course's folder from disk.
        files.delete_button.performClick();
        assertFalse(files.ll_recycler.getVisibility() == android.view.View.VISIBLE);
        assertTrue(LitePal.findAll(FileBean.class).isEmpty());
        assertFalse(folder.exists());
    }
}

/*
 * Robolectric tests of CourseVideoActivity for courseware 8 of course 31, which user 7 has already
 * joined, so a courseware click opens the video at once. One test walks from LiveDetailsActivity
 * to the video and checks the play credential, the header, the description, praise, comments with
 * the anonymous flag, and the study record written on back. Others check that a catalogue download
 * can still be stopped after a video page is destroyed, that comments survive recreation, that a
 * comment row's menu depends on its author, and that comment paging after a follow shows no
 * duplicates.
 */
package com.project.courses;

import static com.project.courses.CourseDetailsTest.fragment;
import static com.project.courses.CourseDetailsTest.row;
import static com.project.courses.CourseDetailsTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.google.gson.JsonObject;
import com.project.courses.Fragment.CourseFileFragment;
import com.project.courses.Fragment.CourseLiveDetailsFragment;
import com.project.courses.activitys.LiveDetailsActivity;
import com.project.courses.student.activity.video.CourseVideoActivity;
import com.project.courses.student.fragment.LiveCommentFragment;
import com.project.courses.student.fragment.PlayBackDescriptionFragment;
import com.project.jifu.AppTest;
import com.project.jifu.R;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.session.PrefsManager;

/** A video courseware: opened from the course's courseware, played with its credential, praised, described, commented, its study recorded on exit. */
public class PlaybackTest extends AppTest {

    @Before
    public void seed() {
        PrefsManager.setUserId("7");
        PrefsManager.setLogin("1");
        store.add("users", Map.of("id", 7, "nickname", "小李"));
        store.add("users", Map.of("id", 9, "nickname", "王老师"));
        // Lecturer 3 is user 9, so the seeded comment is written by the lecturer, and following
        // that author stores followUserid 9.
        store.add("lecturers", Map.of("id", 3, "userid", 9, "nickname", "王老师"));
        store.add("courses", Map.of("id", 31, "courseType", 5, "courseName", "直播课", "courseImg", "http://localhost/c.png", "courseDesc", "", "isFree", 1, "speakerId", 3));
        // This join row means the courseware click goes straight to the video screen instead of
        // showing the join toast.
        store.add("courseJoins", Map.of("userId", 7, "courseId", 31));
        // aliyunVideoId is the vid the page's credential must carry. The introduce HTML is
        // expected in the description as plain text once trimmed.
        store.add("coursewares", Map.of("id", 8, "courseid", 31, "name", "微视频一", "coursewareTypeAll", "2-",
                "aliyunVideoId", "vid-8", "introduce", "<p>三分钟讲完</p>"));
        // Video comments are tied to the courseware through "liveBroadcastId" holding courseware
        // id 8; posted comments are stored the same way.
        store.add("coursewareVideoComments", Map.of("userid", 9, "liveBroadcastId", 8, "discuss", "欢迎", "cryptonym", 0));
    }

    @Test
    public void playPraiseDescriptionCommentsAndTheRecordOnExit() {
        LiveDetailsActivity details = start(LiveDetailsActivity.class,
                new Intent(app(), LiveDetailsActivity.class).putExtra("courseId", 31).putExtra("msgType", 1));
        waitFor("the course", () -> details.liveDetails != null);
        CourseFileFragment courseware = fragment(details, CourseFileFragment.class);
        waitFor("the courseware", () -> courseware.adapter != null && courseware.adapter.getItemCount() == 1);
        row(courseware.recyclerView, 0).performClick();
        // The intent the courseware click produced is reused to start the video page, so the page
        // reads exactly the extras that click set.
        Intent intent = started(details, CourseVideoActivity.class);
        assertEquals(8, intent.getIntExtra("id", 0));

        CourseVideoActivity activity = start(CourseVideoActivity.class, intent);
        // The wait covers both the credential carrying the courseware's vid and the player
        // reaching the playing state.
        waitFor("the credential, then playing", () -> "vid-8".equals(activity.vidAuth.getVid()) && activity.mVodPlayer.isPlaying());
        assertEquals("微视频一", text(activity, R.id.tv_name));
        assertEquals("王老师", text(activity, R.id.tv_teacher_name));
        PlayBackDescriptionFragment description = fragment(activity, PlayBackDescriptionFragment.class);
        assertEquals("三分钟讲完", description.tvIntroduce.getText().toString().trim());

        // Praise is a toggle: the first click adds one coursewarePraises row and shows "1", and
        // the second removes it and shows "0".
        click(activity, R.id.iv_prise);
        waitFor("the praise", () -> "1".equals(text(activity, R.id.tv_prise_count)));
        assertEquals(1, store.count("coursewarePraises"));
        click(activity, R.id.iv_prise);
        waitFor("the praise taken back", () -> "0".equals(text(activity, R.id.tv_prise_count)));
        assertEquals(0, store.count("coursewarePraises"));

        LiveCommentFragment comments = activity.liveCommentFragment;
        waitFor("the comments", () -> comments.comments.size() == 1);
        assertEquals("欢迎", textOf(row(comments.rv_comment, 0), R.id.tv_comment));
        // The comment bar is used on page 1. Tapping iv_niming first makes the post store
        // cryptonym 1, while the seeded comment has 0.
        activity.viewPager.setCurrentItem(1);
        click(activity, R.id.iv_niming);
        type(activity, R.id.bar_edit_text, "讲得清楚");
        click(activity, R.id.bar_btn_send);
        waitFor("the comment", () -> "评论成功".equals(toast()));
        // The new comment comes first in the reloaded list, so the list is newest first.
        waitFor("the list again", () -> comments.comments.size() == 2 && "讲得清楚".equals(comments.comments.get(0).getDiscuss()));
        // Index 1 is the posted row, since the seeded comment is index 0 in the store.
        JsonObject posted = store.list("coursewareVideoComments").get(1);
        assertEquals(1, posted.get("cryptonym").getAsInt());
        // Posting a comment also adds one credits row and one messages row.
        waitFor("the credit and the lecturer's notice", () -> store.count("credits") == 1 && store.count("messages") == 1);

        // The page has played 3000 and then sat paused for 5000 before back, yet the record holds
        // 3000, so only playing time is counted.
        idleFor(3000);
        activity.mVodPlayer.pause();
        idleFor(5000);
        activity.onBackPressed();
        waitFor("the study record", () -> store.count("coursewareStudies") == 1);
        JsonObject record = store.list("coursewareStudies").get(0);
        // The record copies the courseware's coursewareTypeAll value "2-" as coursewareType.
        assertEquals("2-", record.get("coursewareType").getAsString());
        assertEquals(8, record.get("coursewareId").getAsInt());
        assertEquals(3000, record.get("learningTime").getAsInt());
    }

    @Test
    public void aCatalogueDownloadStopsAfterAVideoWasClosed() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        store.add("liveBroadcasts", Map.of("id", 5, "courseId", 31, "name", "第一讲", "liveBroadcastStatus", 4, "isDownload", 1, "videoId", "replay-1"));
        LiveDetailsActivity details = start(LiveDetailsActivity.class,
                new Intent(app(), LiveDetailsActivity.class).putExtra("courseId", 31).putExtra("msgType", 1));
        CourseLiveDetailsFragment catalogue = fragment(details, CourseLiveDetailsFragment.class);
        waitFor("the catalogue", () -> catalogue.mAdapter != null && catalogue.mAdapter.getItemCount() == 1);
        row(catalogue.recyclerView, 0).findViewById(R.id.cp_progress).performClick();
        waitFor("the download", () -> catalogue.downloadSet.containsKey("5"));

        ActivityController<CourseVideoActivity> video = Robolectric.buildActivity(CourseVideoActivity.class,
                new Intent(app(), CourseVideoActivity.class).putExtra("courseId", 31).putExtra("id", 8)).setup();
        waitFor("the video", () -> video.get().mVodPlayer.isPlaying());
        // pause, stop and destroy take the video page through the rest of its lifecycle before the
        // catalogue is touched again.
        video.pause().stop().destroy();
        idleFor(1000);
        row(catalogue.recyclerView, 0).findViewById(R.id.cp_progress).performClick();
        // Besides the Stop status, the wait also needs requestsAnswered() to hold.
        waitFor("the stop", () -> catalogue.downloadSet.get("5").getStatus() == AliyunDownloadMediaInfo.Status.Stop && requestsAnswered());
        idleFor(0);
    }

    @Test
    public void aRecreatedVideoPageStillListsAndPostsItsComments() {
        ActivityController<CourseVideoActivity> screen = Robolectric.buildActivity(CourseVideoActivity.class,
                new Intent(app(), CourseVideoActivity.class).putExtra("courseId", 31).putExtra("id", 8)).setup();
        waitFor("the comments", () -> screen.get().liveCommentFragment != null && screen.get().liveCommentFragment.comments.size() == 1);

        screen.recreate();
        CourseVideoActivity page = screen.get();
        LiveCommentFragment comments = fragment(page, LiveCommentFragment.class);
        waitFor("the restored comments", () -> comments.comments.size() == 1);
        type(page, R.id.bar_edit_text, "讲得清楚");
        click(page, R.id.bar_btn_send);
        waitFor("the comment", () -> comments.comments.size() == 2);
        // The post from the restored page is still stored under courseware id 8, so the recreated
        // page keeps its id.
        assertEquals(8, store.list("coursewareVideoComments").get(1).get("liveBroadcastId").getAsInt());
    }

    @Test
    public void aCommentRowFollowsItsAuthorAndTheOwnRowHasNoMenu() {
        // This comment is by the session user 7 and was added after the lecturer's; being newer,
        // it is shown in row 0.
        store.add("coursewareVideoComments", Map.of("userid", 7, "liveBroadcastId", 8, "discuss", "我的", "cryptonym", 0));
        CourseVideoActivity activity = start(CourseVideoActivity.class,
                new Intent(app(), CourseVideoActivity.class).putExtra("courseId", 31).putExtra("id", 8));
        waitFor("the comments", () -> activity.liveCommentFragment != null && activity.liveCommentFragment.comments.size() == 2);
        LiveCommentFragment comments = activity.liveCommentFragment;
        // The user's own row has its more button gone.
        assertEquals(View.GONE, row(comments.rv_comment, 0).findViewById(R.id.iv_more).getVisibility());

        row(comments.rv_comment, 1).findViewById(R.id.iv_more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The lecturer's row offers the follow action in its dialog; clicking it stores a follows
        // row for user 9 and reloads, after which that item's followersStatus reads 0.
        assertEquals("关注", ((TextView) menu.findViewById(R.id.tv_airsetting_pop_change)).getText().toString());
        menu.findViewById(R.id.tv_airsetting_pop_change).performClick();
        waitFor("the follow", () -> "关注成功".equals(toast()));
        assertEquals(9, store.list("follows").get(0).get("followUserid").getAsInt());
        waitFor("the new follow state", () -> comments.comments.get(1).getFollowersStatus() == 0);
    }

    @Test
    public void loadingMoreTwiceAfterAFollowShowsEachCommentOnce() {
        // With the seeded comment this gives 1 + 24 = 25 comments, loaded in pages of 10, 10 and
        // 5.
        for (int i = 2; i <= 25; i++) {
            store.add("coursewareVideoComments", Map.of("userid", 9, "liveBroadcastId", 8, "discuss", "评论" + i, "cryptonym", 0));
        }
        CourseVideoActivity activity = start(CourseVideoActivity.class,
                new Intent(app(), CourseVideoActivity.class).putExtra("courseId", 31).putExtra("id", 8));
        waitFor("the first page", () -> activity.liveCommentFragment != null && activity.liveCommentFragment.comments.size() == 10);
        LiveCommentFragment comments = activity.liveCommentFragment;
        // Following from the first row reloads the list, and load-more then runs on that reloaded
        // list.
        row(comments.rv_comment, 0).findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_airsetting_pop_change).performClick();
        waitFor("the reload", () -> comments.comments.get(0).getFollowersStatus() == 0);
        comments.refreshLayout.startLoadMore();
        waitFor("the second page", () -> comments.comments.size() == 20);
        // The pauses let any late page answer land, so the final exact count of 25 proves no
        // comment was added twice.
        idleFor(1000);
        comments.refreshLayout.startLoadMore();
        waitFor("the last page", () -> comments.comments.size() >= 25);
        idleFor(1000);
        assertEquals(25, comments.comments.size());
    }
}

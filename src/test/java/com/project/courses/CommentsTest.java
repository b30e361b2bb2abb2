/*
 * Tests course comments. seed signs in user 7, joins them to live course 31 given by lecturer 3
 * (user 9), and adds 12 reviews by user 9. The first test pages the list in the live screen, then
 * posts. It checks an empty send and a banned word, then an anonymous comment that reloads the
 * list and adds a credit and a lecturer message. The second opens recorded course 11 and follows,
 * unfollows and reports a commenter from a row's menu.
 */
package com.project.courses;

import static com.project.courses.CourseDetailsTest.fragment;
import static com.project.courses.CourseDetailsTest.row;
import static com.project.courses.CourseDetailsTest.textOf;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.project.courses.Fragment.CourseCommentFragment;
import com.project.courses.Fragment.NewCourseCommentFragment;
import com.project.courses.activitys.CourseDetailsActivity;
import com.project.courses.activitys.LiveDetailsActivity;
import com.project.jifu.AppTest;
import com.project.jifu.R;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.session.PrefsManager;

/** Course comments: the list and more, posting after the content check, anonymity, follow and report from a row. */
public class CommentsTest extends AppTest {

    @Before
    public void seed() {
        PrefsManager.setUserId("7");
        PrefsManager.setLogin("1");
        store.add("users", Map.of("id", 7, "nickname", "小李"));
        store.add("users", Map.of("id", 9, "nickname", "王老师"));
        // Lecturer 3 is user 9, so the course's speaker and the comment authors are the same user.
        store.add("lecturers", Map.of("id", 3, "userid", 9, "nickname", "王老师"));
        store.add("courses", Map.of("id", 31, "courseType", 5, "courseName", "直播课", "courseImg", "http://localhost/c.png",
                "courseDesc", "", "isFree", 1, "speakerId", 3));
        store.add("courseJoins", Map.of("userId", 7, "courseId", 31));
        // Twelve reviews give one page of 10 and a second page of 2; the newest, 评论12, shows
        // first.
        for (int i = 1; i <= 12; i++) {
            store.add("reviews", Map.of("courseId", 31, "userId", 9, "content", "评论" + i, "cryptonym", 0));
        }
    }

    @Test
    public void listMoreAndPostingAfterTheContentCheck() {
        LiveDetailsActivity activity = start(LiveDetailsActivity.class,
                new Intent(app(), LiveDetailsActivity.class).putExtra("courseId", 31).putExtra("msgType", 3));
        waitFor("the course", () -> activity.commentFragment != null);
        CourseCommentFragment comments = activity.commentFragment;
        waitFor("the first page", () -> comments.commentList.size() == 10);
        assertEquals("评论12", textOf(row(comments.rv_comment, 0), R.id.tv_comment));
        comments.refreshLayout.startLoadMore();
        waitFor("the second page", () -> comments.commentList.size() == 12);
        // the page's other answers (its sections toast when empty) come before the toast checked next
        waitFor("the page's other answers", AppTest::requestsAnswered);
        idleFor(0);

        // Sending with an empty box only shows the 请输入内容! toast.
        click(activity, R.id.bar_btn_send);
        assertEquals("请输入内容!", toast());
        // The banned word is stored before typing, so a comment containing it is refused and the
        // reviews stay at 12.
        store.add("bannedWords", Map.of("word", "广告"));
        type(activity, R.id.bar_edit_text, "加我看广告");
        click(activity, R.id.bar_btn_send);
        waitFor("the refusal", () -> toast().startsWith("内容含有违规信息"));
        assertEquals(12, store.count("reviews"));

        // Toggling anonymity shows 匿名发布, and the next comment is stored with cryptonym 1 as the
        // thirteenth review, index 12.
        click(activity, R.id.iv_niming);
        assertEquals("匿名发布", toast());
        type(activity, R.id.bar_edit_text, "讲得好");
        click(activity, R.id.bar_btn_send);
        waitFor("the comment", () -> "评论成功".equals(toast()));
        JsonObject posted = store.list("reviews").get(12);
        assertEquals("讲得好", posted.get("content").getAsString());
        assertEquals(1, posted.get("cryptonym").getAsInt());
        assertEquals("", text(activity, R.id.bar_edit_text));
        // After posting, the list reloads from its first page: 10 items with the new comment on
        // top.
        waitFor("the list from its first page", () -> comments.commentList.size() == 10 && "讲得好".equals(comments.commentList.get(0).getContent()));
        // A successful comment also stores a 评论课程 credit and a notice to the lecturer.
        waitFor("the credit and the lecturer's notice", () -> store.count("credits") == 1 && store.count("messages") == 1);
        assertEquals("评论课程", store.list("credits").get(0).get("name").getAsString());
        assertEquals("直播课程被评论（讲师）", store.list("messages").get(0).get("messageTemplateName").getAsString());
    }

    @Test
    public void followAndReportFromARow() {
        store.add("courses", Map.of("id", 11, "courseType", 1, "courseName", "录播课", "courseDesc", "", "isFree", 1, "speakerId", 3));
        store.add("courseJoins", Map.of("userId", 7, "courseId", 11));
        store.add("reviews", Map.of("courseId", 11, "userId", 9, "content", "欢迎", "cryptonym", 0));
        // The user's own comment, being newest, is row 0, and that row hides its more button.
        store.add("reviews", Map.of("courseId", 11, "userId", 7, "content", "我的", "cryptonym", 0));
        CourseDetailsActivity activity = CourseDetailsTest.open(11);
        NewCourseCommentFragment comments = fragment(activity, NewCourseCommentFragment.class);
        waitFor("the comments", () -> comments.comments.size() == 2);
        assertEquals(View.GONE, row(comments.rv_comment, 0).findViewById(R.id.iv_more).getVisibility());

        row(comments.rv_comment, 1).findViewById(R.id.iv_more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The menu's first item reads 关注 while the author is not followed and 已关注 afterwards, and
        // each tap toggles the stored follow.
        assertEquals("关注", ((TextView) menu.findViewById(R.id.tv_airsetting_pop_change)).getText().toString());
        menu.findViewById(R.id.tv_airsetting_pop_change).performClick();
        waitFor("the follow", () -> "关注成功".equals(toast()));
        assertEquals(1, store.count("follows"));
        // After following, the row's comment holds followersStatus 0.
        waitFor("the new follow state", () -> comments.comments.get(1).getFollowersStatus() == 0);
        row(comments.rv_comment, 1).findViewById(R.id.iv_more).performClick();
        menu = ShadowDialog.getLatestDialog();
        assertEquals("已关注", ((TextView) menu.findViewById(R.id.tv_airsetting_pop_change)).getText().toString());
        menu.findViewById(R.id.tv_airsetting_pop_change).performClick();
        waitFor("the unfollow", () -> "取消关注成功".equals(toast()));
        assertEquals(0, store.count("follows"));

        row(comments.rv_comment, 1).findViewById(R.id.iv_more).performClick();
        // The menu's close item opens the report dialog, and confirming the first reason stores an
        // accusation against user 9, the row's author.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_airsetting_pop_close).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        RecyclerView reasons = report.findViewById(R.id.rv_report);
        row(reasons, 0).performClick();
        report.findViewById(R.id.tv_sure).performClick();
        waitFor("the report", () -> "举报成功".equals(toast()));
        assertEquals("9", store.list("accusations").get(0).get("accusationUserId").getAsString());
    }
}

/*
 * Tests the follow lists against the follows records in the store. MineStudentATActivity shows
 * whom user 7 follows, split into a users tab (fragment 0) and a lecturers tab (fragment 1), and
 * TeacherFollowActivity shows user 7's fans. Unfollowing goes through a confirm dialog owned by
 * the fragment or activity, while following back takes effect at once. Each action is checked both
 * in the in-screen list and in the store, and the last test checks that paging and then following
 * back leave no fan listed twice.
 */
package com.project.mine.student.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.project.mine.MineTest;
import com.project.mine.R;
import com.project.mine.student.fragment.MineStudentFragment;
import com.project.mine.teacher.activity.TeacherFollowActivity;

import org.junit.Before;
import org.junit.Test;

/** My follows (users and lecturers, unfollow after confirming) and my fans (follow back, unfollow). */
public class FollowsTest extends MineTest {

    @Before
    public void people() {
        store.add("users", record("id", 7, "nickname", "我"));
        store.add("users", record("id", 8, "nickname", "小王"));
        store.add("users", record("id", 9, "nickname", "小张"));
        // User 10 has type 5 and a lecturerid, so following him by followUserid lists him under
        // lecturers, not users.
        store.add("users", record("id", 10, "nickname", "李老师", "type", 5, "lecturerid", 43));
        store.add("lecturers", record("id", 44, "nickname", "王老师", "status", 1));
        store.add("follows", record("userid", 7, "followUserid", 8));
        store.add("follows", record("userid", 7, "followUserid", 10));
        // A lecturer follow carries lecturerid instead of followUserid, which is why the store
        // checks below test has("followUserid") before reading it.
        store.add("follows", record("userid", 7, "lecturerid", 44));
        // Users 8 and 9 follow user 7, making them his two fans; user 7 follows only 8 back.
        store.add("follows", record("userid", 8, "followUserid", 7));
        store.add("follows", record("userid", 9, "followUserid", 7));
    }


    @Test
    public void myFollowsByTabUnfollowAfterConfirmingAndOpenALecturer() {
        MineStudentATActivity follows = start(MineStudentATActivity.class,
                new Intent(app(), MineStudentATActivity.class).putExtra("userId", "7").putExtra("userName", "我"));
        MineStudentFragment users = (MineStudentFragment) follows.fragments.get(0);
        MineStudentFragment lecturers = (MineStudentFragment) follows.fragments.get(1);
        // The users tab holds only 小王 (8), since user 10 counts as a lecturer; the lecturers tab
        // holds 李老师 (10) and lecturer 44.
        waitFor("both tabs", () -> users.teacherList.size() == 1 && lecturers.teacherList.size() == 2);
        assertEquals("小王", users.teacherList.get(0).getNickname());
        // isFollowMe is 1 because user 8 also follows user 7.
        assertEquals(1, users.teacherList.get(0).isFollowMe());

        // The attention tap only opens the dialog; the unfollow happens on confirm_ok.
        tapInRow(users.recycler_view, 0, R.id.tv_attention);
        users.dialog.getContentView().findViewById(com.project.base.R.id.confirm_ok).performClick();
        waitFor("the unfollow", () -> users.teacherList.isEmpty());
        assertEquals(0, store.count("follows", f -> f.get("userid").getAsInt() == 7 && f.has("followUserid") && f.get("followUserid").getAsInt() == 8));

        idleFor(1000);
        // Row 1 is lecturer 44, and tapping its row opens ExternalTeacherActivity with the id as a
        // String extra.
        tapInRow(lecturers.recycler_view, 1, R.id.rl_layout);
        Intent external = nextStarted();
        assertEquals(ExternalTeacherActivity.class.getName(), external.getComponent().getClassName());
        assertEquals("44", external.getStringExtra("lecturerid"));
        tapInRow(lecturers.recycler_view, 1, R.id.tv_attention);
        lecturers.dialog.getContentView().findViewById(com.project.base.R.id.confirm_ok).performClick();
        // After the unfollow only the user-type lecturer remains, and no lecturer follow is left
        // in the store.
        waitFor("the lecturer unfollowed", () -> lecturers.teacherList.size() == 1);
        assertEquals(0, store.count("follows", f -> f.has("lecturerid")));
    }

    @Test
    public void fansFollowBackAndUnfollow() {
        TeacherFollowActivity fans = start(TeacherFollowActivity.class,
                new Intent(app(), TeacherFollowActivity.class).putExtra("userId", "7").putExtra("userName", "我"));
        // Fan 8 comes first with isMeFollow 1 because user 7 follows 8; fan 9 has 0.
        waitFor("the fans", () -> fans.list.size() == 2);
        assertEquals("我的粉丝", fans.tvTitle.getText().toString());
        assertEquals(1, fans.list.get(0).isMeFollow());
        assertEquals(0, fans.list.get(1).isMeFollow());

        // Following back needs no confirmation; it stores a 7 to 9 follow and records one message.
        tapInRow(fans.recycler_view, 1, R.id.tv_attention);
        waitFor("the follow back", () -> fans.list.get(1).isMeFollow() == 1);
        assertEquals(1, store.count("follows", f -> f.get("userid").getAsInt() == 7 && f.has("followUserid") && f.get("followUserid").getAsInt() == 9));
        waitFor("the notice", () -> store.count("messages") == 1);

        // Tapping a fan who is already followed asks for confirmation, then removes the 7 to 8
        // follow.
        tapInRow(fans.recycler_view, 0, R.id.tv_attention);
        fans.dialog.getContentView().findViewById(com.project.base.R.id.confirm_ok).performClick();
        waitFor("the unfollow", () -> fans.list.get(0).isMeFollow() == 0);
        assertEquals(0, store.count("follows", f -> f.get("userid").getAsInt() == 7 && f.has("followUserid") && f.get("followUserid").getAsInt() == 8));
    }

    @Test
    public void followingBackAfterTheSecondPageShowsNoFanTwice() {
        // Ten more fans make 12 in all, so the first page shows 10 and load-more adds 2.
        for (int id = 11; id <= 20; id++) {
            store.add("users", record("id", id, "nickname", "粉丝" + id));
            store.add("follows", record("userid", id, "followUserid", 7));
        }
        TeacherFollowActivity fans = start(TeacherFollowActivity.class,
                new Intent(app(), TeacherFollowActivity.class).putExtra("userId", "7").putExtra("userName", "我"));
        waitFor("the first page", () -> fans.list.size() == 10);
        fans.refreshLayout.startLoadMore();
        waitFor("the second page", () -> fans.list.size() == 12);
        // A follow back after paging reloads from the first page, replacing the list rather than
        // appending to it, so the size returns to 10 instead of repeating fans.
        tapInRow(fans.recycler_view, 1, R.id.tv_attention);
        waitFor("the reload", () -> fans.list.size() != 12);
        assertEquals(10, fans.list.size());
    }
}

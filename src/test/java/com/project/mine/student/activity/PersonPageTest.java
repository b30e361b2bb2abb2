/*
 * Checks a person's page against a store seeded with users, a lecturer, follows, dynamics, a
 * topic, a topic post and a circle event. Each test opens the page for one user id and waits until
 * its user info has loaded before looking at any view. The tests then check the counts and
 * buttons, what a click on each starts, the follow and like round trips to the store, and the rows
 * of each tab fragment. User 7 is treated as the viewer, since only its own page reads "编辑资料".
 */
package com.project.mine.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.project.base.utils.ClassCommentUtils;
import com.project.mine.MineTest;
import com.project.mine.R;
import com.project.mine.activity.PersonMsgActivity;
import com.project.mine.student.fragment.StudentPersonalFragment;
import com.project.mine.student.fragment.TeacheringPersonalFragment;
import com.project.mine.teacher.activity.TeacherFollowActivity;

import org.junit.Before;
import org.junit.Test;

/** A person's page: one's own and another's, follow and like, tabs, a deregistered user. */
public class PersonPageTest extends MineTest {

    /**
     * Runs before each test, so every test starts from the same rows.
     */
    @Before
    public void people() {
        store.add("users", record("id", 7, "nickname", "我"));
        store.add("users", record("id", 8, "nickname", "小王"));
        // Status 0 makes this user the deregistered one: opening it must toast and hide the
        // header.
        store.add("users", record("id", 9, "nickname", "走了", "status", 0));
        // Type 5 with lecturerid 44 ties this user to lecturer row 44, which gives the page its
        // fourth tab and the label "管理".
        store.add("users", record("id", 10, "nickname", "李老师", "type", 5, "lecturerid", 44));
        store.add("lecturers", record("id", 44, "userid", 10, "nickname", "李老师", "status", 1, "labelName", "管理"));
        // User 8 already follows 7. So 7 has one fan, and when 7 follows 8 the button reads "相互关注"
        // rather than "已关注".
        store.add("follows", record("userid", 8, "followUserid", 7));
        // Here 7 follows 10 but not back, so 7's follow count is 1 and 10's page shows "已关注".
        store.add("follows", record("userid", 7, "followUserid", 10));
        store.add("dynamics", record("id", 31, "userId", 8, "dtHtDesc", "今天学完了", "cryptonym", 0));
        // This dynamic has cryptonym 1. User 8's dynamics tab is expected to hold only row 31, so
        // this one must be left out.
        store.add("dynamics", record("id", 32, "userId", 8, "dtHtDesc", "匿名的话", "cryptonym", 1));
        // The topic belongs to user 10, yet user 8's topic tab shows it through post 41 below, and
        // tapping it opens the post's id, not the topic's.
        store.add("topics", record("id", 9, "userId", 10, "title", "怎么学好管理"));
        store.add("topicPosts", record("id", 41, "dtHtId", 9, "userId", 8, "dtHtPlDesc", "多做题"));
        store.add("circleEvents", record("id", 51, "userId", 8, "title", "读书会"));
        probe("/circles/dynamic/activity/DynamicDetailsActivity", "/circles/topic/activity/TopicPostDetailsActivity",
                "/circles/event/activity/EventDetailsActivity");
    }

    /**
     * Returns only once userInfo is set, so the views read after it already hold the loaded user.
     */
    private StudentPersonActivity open(int userId) {
        idleFor(1000);
        ClassCommentUtils.openPersonOrTeacher(1, userId, "2", 0);
        StudentPersonActivity page = follow(StudentPersonActivity.class);
        waitFor("the person", () -> page.userInfo != null);
        return page;
    }

    @Test
    public void ownPageCountsAndLinksToProfileFollowsAndFans() {
        StudentPersonActivity page = open(7);
        assertEquals("我", text(page, R.id.tv_name));
        // One followed (7 follows 10) and one fan (8 follows 7).
        assertEquals("1", text(page, R.id.tv_attention_count));
        assertEquals("1", text(page, R.id.tv_like_count));
        assertEquals("编辑资料", text(page, R.id.tv_edit));
        // A user with no lecturer record gets three tabs, in the order dynamics, topics, events.
        assertEquals(3, page.fragments.size());

        click(page, R.id.tv_edit);
        assertEquals(PersonMsgActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(page, R.id.ll_attention);
        Intent follows = started(page, MineStudentATActivity.class);
        // The follow list receives the user id as a String, not an int.
        assertEquals("7", follows.getStringExtra("userId"));
        click(page, R.id.ll_like);
        Intent fans = nextStarted();
        assertEquals(TeacherFollowActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals("我", fans.getStringExtra("userName"));
    }

    @Test
    public void anothersPageFollowsLikesAndShowsPublicPostsByTab() {
        StudentPersonActivity page = open(8);
        assertEquals("关注", text(page, R.id.tv_edit));
        click(page, R.id.tv_edit);
        // Because 8 already followed 7, one click goes straight to mutual. It also gives 8 one fan
        // and stores one "被关注" message.
        waitFor("mutual follow", () -> "相互关注".equals(text(page, R.id.tv_edit)));
        assertEquals("1", text(page, R.id.tv_like_count));
        assertEquals(1, store.count("messages", m -> "被关注".equals(m.get("messageTemplateName").getAsString())));

        click(page, R.id.iv_prise);
        waitFor("the like", () -> "1".equals(text(page, R.id.tv_course_count)));
        assertEquals(1, store.count("userPraises"));
        // A second click undoes the like: the count returns to 0 and the praise row is removed.
        click(page, R.id.iv_prise);
        waitFor("the unlike", () -> "0".equals(text(page, R.id.tv_course_count)));
        assertEquals(0, store.count("userPraises"));

        StudentPersonalFragment dynamics = fragment(page, StudentPersonalFragment.class);
        waitFor("the dynamics", () -> dynamics.dynamicList.size() == 1);
        assertEquals("今天学完了", dynamics.dynamicList.get(0).getDtHtDesc());
        tapRow(dynamics.recyclerView, 2);
        assertEquals(31, nextStarted().getIntExtra("id", 0));
        // The tab fragments are read by position: 1 is topics, 2 is events.
        StudentPersonalFragment topics = (StudentPersonalFragment) page.fragments.get(1);
        waitFor("the topics", () -> topics.topicList.size() == 1);
        assertEquals("怎么学好管理", topics.topicList.get(0).getTitle());
        tapRow(topics.recyclerView, 2);
        assertEquals(41, nextStarted().getIntExtra("id", 0));
        StudentPersonalFragment events = (StudentPersonalFragment) page.fragments.get(2);
        waitFor("the events", () -> events.eventList.size() == 1);
    }

    @Test
    public void lecturerHasATeachingTabAndTheDeregisteredAreToldSo() {
        StudentPersonActivity lecturer = open(10);
        assertEquals(4, lecturer.fragments.size());
        assertTrue(lecturer.fragments.get(3) instanceof TeacheringPersonalFragment);
        assertEquals("管理", text(lecturer, R.id.tv_labname));
        // This is one-way, not mutual, because 10 does not follow 7.
        assertEquals("已关注", text(lecturer, R.id.tv_edit));

        // open still waits for userInfo here, so a deregistered user still yields a user object.
        StudentPersonActivity gone = open(9);
        assertEquals("该用户已注销", toast());
        assertFalse(visible(gone, R.id.ll_header));
        assertEquals(View.GONE, gone.tv_edit.getVisibility());
    }
}

/*
 * Checks where ClassCommentUtils sends the user for ad targets, course types, people and message
 * types, reading the extras of each started intent. Before each test every route the calls can
 * open is probed, and the user id is fixed at "7" so ownership checks have a value to compare.
 * Message routing goes through routeByNotifyType. The two helpers at the end fill its long
 * argument list and vary only the fields a case needs.
 */
package com.project.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.project.jifu.AppTest;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import app.session.PrefsManager;

/** Routing by type from splash and home ads, messages and person links. */
public class RoutingTest extends AppTest {

    /**
     * Runs before every test: sets the user id and probes each destination route used below.
     */
    @Before
    public void routes() {
        PrefsManager.setUserId("7");
        probe("/courses/activitys/CourseDetailsActivity", "/activity/EventDetailsActivity",
                "/courses/activitys/LiveDetailsActivity",
                "/activity/news/NewsDetailsActivity",
                "/base/activity/WebViewActivity", "/courses/student/activity/job/CourseJobActivity",
                "/mine/student/activity/ExternalTeacherActivity", "/mine/student/activity/StudentPersonActivity");
    }

    @Test
    public void adsRouteByTypeWhenTheirTargetIsOpen() {
        // Type "1" with last argument "1" opens the course, with courseId 15 as an int extra.
        ClassCommentUtils.routeToDetailPage(app(), "1", "15", "", "", "", "1");
        assertEquals(15, nextStarted().getIntExtra("courseId", 0));
        idleFor(1000);
        // The same target with last argument "2" opens nothing and toasts "当前页面不存在".
        ClassCommentUtils.routeToDetailPage(app(), "1", "15", "", "", "", "2");
        assertNull(nextStarted());
        assertEquals("当前页面不存在", toast());

        // Type "11" with fourth argument "1" opens the event with eventId 4.
        ClassCommentUtils.routeToDetailPage(app(), "11", "4", "", "1", "", "");
        assertEquals(4, nextStarted().getIntExtra("eventId", 0));
        ClassCommentUtils.routeToDetailPage(app(), "2", "5", "", "", "", "1");
        assertEquals(5, nextStarted().getIntExtra("courseId", 0));
        // a knowledge map opens the teacher's page for its owner, the student's page for others
        ClassCommentUtils.routeToDetailPage(app(), "3", "6", "7", "", "", "1");
        assertEquals(6, nextStarted().getIntExtra("courseId", 0));
        // Owner "8" is not the user "7", so the student's CourseMapDetailsActivity opens instead.
        ClassCommentUtils.routeToDetailPage(app(), "3", "6", "8", "", "", "1");
        assertEquals("com.project.courses.student.activity.CourseMapDetailsActivity", nextStarted().getComponent().getClassName());
        ClassCommentUtils.routeToDetailPage(app(), "20", "8", "", "", "", "");
        assertEquals(8, nextStarted().getIntExtra("newsId", 0));
        // Type "21" opens the web page with type 2 and the link from the fifth argument as
        // linkurl.
        ClassCommentUtils.routeToDetailPage(app(), "21", "0", "", "", "https://example.org/a", "");
        Intent web = nextStarted();
        assertEquals(2, web.getIntExtra("type", 0));
        assertEquals("https://example.org/a", web.getStringExtra("linkurl"));
    }

    @Test
    public void courseDetailByTypeAndPersonOrTeacher() {
        // Course types 5 and 1 both open a course page with the given id as courseId.
        ClassCommentUtils.openCourseDetailByType(5, 31);
        assertEquals(31, nextStarted().getIntExtra("courseId", 0));
        idleFor(1000);
        ClassCommentUtils.openCourseDetailByType(1, 32);
        assertEquals(32, nextStarted().getIntExtra("courseId", 0));

        idleFor(1000);
        // First argument 2 opens the teacher page with the last argument as the string lecturerid.
        // First argument 1 opens the person page with userId and the phone as source.
        ClassCommentUtils.openPersonOrTeacher(2, 9, "13800000009", 44);
        assertEquals("44", nextStarted().getStringExtra("lecturerid"));
        idleFor(1000);
        ClassCommentUtils.openPersonOrTeacher(1, 9, "13800000009", 44);
        Intent person = nextStarted();
        assertEquals("9", person.getStringExtra("userId"));
        assertEquals("13800000009", person.getStringExtra("source"));
    }

    @Test
    public void messagesRouteByNotifyType() {
        // For "7-3" the object id becomes courseId and the hide field "33" becomes the int id
        // extra.
        notify("7-3", "12", "", "33", "");
        Intent job = nextStarted();
        assertEquals(12, job.getIntExtra("courseId", 0));
        assertEquals("the homework id is read as an int", 33, job.getIntExtra("id", 0));

        // Type "15" opens the person page with userId "7".
        notify("15", "", "", "", "");
        assertEquals("7", nextStarted().getStringExtra("userId"));

        // The message with status 2 opens its content as a web url, while the one with status 1
        // only toasts "已删除".
        int shown = store.add("systemMessages", Map.of("status", 2, "content", "https://example.org/notice"));
        int gone = store.add("systemMessages", Map.of("status", 1, "content", "x"));
        notifySystem(shown);
        // Routing a system message is asynchronous, so the test waits for a started activity.
        waitFor("the system message", () -> shadowOfApp().peekNextStartedActivity() != null);
        Intent web = nextStarted();
        assertEquals(5, web.getIntExtra("type", 0));
        assertEquals("https://example.org/notice", web.getStringExtra("url"));
        notifySystem(gone);
        waitFor("the deleted message", () -> "已删除".equals(toast()));
    }

    @Test
    public void homeworkAndCoursewareMessagesWithAnEmptyIdOpenNothing() {
        // With an empty object id, neither the "7-3" nor the "10-7" message opens anything.
        notify("7-3", "", "", "33", "");
        notify("10-7", "", "", "31", "3");
        assertNull(nextStarted());
    }

    /**
     * Puts the type, object id, circle item id, hide field and speak id in their slots and "7" in
     * the sixth. Every other slot gets an empty string or 0.
     */
    private static void notify(String type, String objId, String circleItemId, String hide, String speakId) {
        ClassCommentUtils.routeByNotifyType(app(), type, objId, circleItemId, "", hide, "7", "", "", "", "", speakId,
                "", "", 0, "", "", "", "");
    }

    /**
     * Passes type "23" with the message id in the int slot, "7" in the sixth slot and empty
     * strings elsewhere.
     */
    private static void notifySystem(int id) {
        ClassCommentUtils.routeByNotifyType(app(), "23", "", "", "", "", "7", "", "", "", "", "", "", "", id, "", "", "", "");
    }

    private static org.robolectric.shadows.ShadowApplication shadowOfApp() {
        return org.robolectric.Shadows.shadowOf(app());
    }
}

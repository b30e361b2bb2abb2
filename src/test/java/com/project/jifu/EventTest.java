/*
 * Tests seed activities with start and end times and an isOpen flag, then open the list and
 * details screens against the in-JVM backend. The details screen counts as loaded once its WebView
 * has received the activity's HTML content. Its sign-up button label and clickability depend on
 * the time window, the isOpen flag and whether an activityUsers record links the user to the
 * activity. The sign-up dialog validates its fields before posting a new activityUsers record.
 */
package com.project.jifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.base.base.BaseActivity;
import com.project.jifu.activity.CourseEventActivity;
import com.project.jifu.activity.EventDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Activities and lectures: the list, the details with the sign-up state, and signing up. */
public class EventTest extends JifuTest {
    /**
     * One day in milliseconds, 24 × 3,600,000 = 86,400,000, matching the millisecond start and end
     * times.
     */
    private static final long DAY = 24 * 3600_000L;

    /**
     * Stores an activity whose HTML content embeds the title, so the WebView text can be checked.
     * It returns the new id.
     */
    private int activity(String title, long start, long end, int open) {
        return store.add("activities", record("title", title, "content", "<p>" + title + "的安排</p>", "address", "报告厅",
                "starttime", start, "endtime", end, "isOpen", open));
    }

    /**
     * Waiting for loaded WebView data marks that the details answer has arrived and the screen has
     * been filled.
     */
    private EventDetailsActivity details(int id) {
        EventDetailsActivity screen = start(EventDetailsActivity.class, new Intent(app(), EventDetailsActivity.class).putExtra("eventId", id));
        waitFor("the activity", () -> shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        return screen;
    }

    @Test
    public void theListPagesOnAndARowOpensItsDetails() {
        signIn("小李");
        long now = System.currentTimeMillis();
        for (int i = 0; i < 12; i++) {
            activity("讲座" + i, now + DAY, now + 2 * DAY, 1);
        }
        CourseEventActivity list = start(CourseEventActivity.class);
        assertEquals("活动讲座", list.tvTitle.getText().toString());
        RecyclerView rows = find(list, R.id.recycler_view);
        waitFor("the first page", () -> rows(rows) == 10);
        ((TwinklingRefreshLayout) find(list, R.id.refreshLayout)).startLoadMore();
        waitFor("the second page", () -> rows(rows) == 12);
        row(rows, 11).findViewById(R.id.content).performClick();
        // The test expects the twelfth activity added to carry id 12, so the last row opens
        // eventId 12.
        assertEquals(12, nextStarted().getIntExtra("eventId", 0));
    }

    @Test
    public void theSignUpStateFollowsOpenTimeAndJoined() {
        int me = signIn("小李");
        long now = System.currentTimeMillis();
        // Starting tomorrow and open: sign-up is offered and the button is clickable.
        EventDetailsActivity upcoming = details(activity("读书会", now + DAY, now + 2 * DAY, 1));
        assertEquals("读书会", text(upcoming, R.id.tv_title));
        assertEquals("活动详情", ((BaseActivity<?>) upcoming).tvTitle.getText().toString());
        assertTrue(shadowOf((WebView) upcoming.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("读书会的安排"));
        assertEquals("立即报名", text(upcoming, R.id.tv_comment));
        assertTrue(upcoming.findViewById(R.id.tv_comment).isClickable());

        // Started yesterday and still running: sign-up is closed. The next case has already ended,
        // and the one after has isOpen 0, which hides the button.
        EventDetailsActivity running = details(activity("运动会", now - DAY, now + DAY, 1));
        assertEquals("报名结束", text(running, R.id.tv_comment));
        assertFalse(running.findViewById(R.id.tv_comment).isClickable());
        assertEquals("活动结束", text(details(activity("旧讲座", now - 2 * DAY, now - DAY, 1)), R.id.tv_comment));
        assertEquals(View.GONE, details(activity("内部会", now + DAY, now + 2 * DAY, 0)).findViewById(R.id.tv_comment).getVisibility());

        int joined = activity("茶话会", now + DAY, now + 2 * DAY, 1);
        // An activityUsers record linking this user to the activity makes the details show it as
        // joined.
        store.add("activityUsers", record("userid", me, "lectureid", joined));
        EventDetailsActivity signedUp = details(joined);
        assertEquals("已报名", text(signedUp, R.id.tv_comment));
        assertFalse(signedUp.findViewById(R.id.tv_comment).isClickable());
    }

    @Test
    public void theSignUpDialogCatchesEmptyFieldsThenSendsTheSignUp() {
        int me = signIn("小李");
        long now = System.currentTimeMillis();
        int id = activity("读书会", now + DAY, now + 2 * DAY, 1);
        EventDetailsActivity screen = details(id);
        // click idles the looper, so the sign-up dialog is already showing when it is read.
        click(screen, R.id.tv_comment);
        Dialog form = ShadowDialog.getLatestDialog();
        // Submitting the empty form reports the missing real name first.
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入真实姓名!", toast());
        ((EditText) form.findViewById(R.id.ed_name)).setText("李雷");
        ((EditText) form.findViewById(R.id.ed_number)).setText("13800000001");
        ((EditText) form.findViewById(R.id.ed_IdCard)).setText("110101199001011234");
        ((EditText) form.findViewById(R.id.ed_ems)).setText("li@example.org");
        form.findViewById(R.id.tv_commit).performClick();
        // A successful sign-up shows a toast and finishes the details screen.
        waitFor("the sign-up", () -> "报名成功".equals(toast()));
        assertTrue(screen.isFinishing());
        // No other sign-up exists in this test's store, so the first record is the one just sent.
        JsonObject sent = store.list("activityUsers").get(0);
        assertEquals(me, sent.get("userid").getAsInt());
        assertEquals(id, sent.get("lectureid").getAsInt());
        assertEquals("李雷", sent.get("realname").getAsString());
        assertEquals("li@example.org", sent.get("email").getAsString());

        // the details now show the sign-up
        EventDetailsActivity again = details(id);
        // A freshly opened details screen reads the new record and shows the joined state.
        assertEquals("已报名", text(again, R.id.tv_comment));
    }
}

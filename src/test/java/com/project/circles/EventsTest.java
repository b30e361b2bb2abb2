/*
 * Exercises the circle event screens against records in the store: the hottest-events tab, the
 * full events list, the start-and-edit form, the event page and the list of who joined. Tests make
 * the current user with me, add owners, events, joins and comments, then start screens and drive
 * them with clicks, picker confirmations and the photo picker. Results that depend on asynchronous
 * requests are checked through waitFor, both on screen state and on store counts. Several tests
 * pin how paging interacts with refresh and posting, so that a reload shows one first page and
 * does not add it on top of earlier pages.
 */
package com.project.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.project.circles.event.activity.EventAllPeopleActivity;
import com.project.circles.event.activity.EventDetailsActivity;
import com.project.circles.event.activity.EventStartActivity;
import com.project.circles.event.activity.EventsActivity;
import com.project.circles.event.fragment.CircleEventFragment;
import com.project.jifu.R;

import org.junit.Test;

/** Events: the hottest and all events, starting and editing one, its page, and who joined it. */
public class EventsTest extends CirclesTest {

    @Test
    public void theHottestEventsAndAllEvents() {
        me("小李");
        int owner = user("小王");
        // Only events with auditState 1 are listed, so the pending third event is left out and
        // each list has two.
        int club = add("circleEvents", "userId", owner, "title", "读书会", "beginTime", "2026-05-01 09:00", "qzHdDescPic", "http://localhost/a.jpg", "auditState", 1);
        int game = add("circleEvents", "userId", owner, "title", "篮球赛", "beginTime", "2026-05-02 09:00", "qzHdDescPic", "", "auditState", 1);
        add("circleEvents", "userId", owner, "title", "待审活动", "auditState", 0);
        add("eventJoins", "qzHdId", club, "userId", owner);
        CircleEventFragment hottest = host((CircleEventFragment) CircleEventFragment.newInstance(3));
        waitFor("the hottest events", () -> hottest.events.size() == 2);
        // The club event is the one with a join record, and it comes first among the hottest
        // events, at adapter position 2.
        assertEquals("读书会", hottest.events.get(0).getTitle());
        row(hottest.recyclerView, 2).performClick();
        assertEquals(club, started(hottest.getActivity(), EventDetailsActivity.class).getIntExtra("id", 0));
        click(hottest.getActivity(), R.id.iv_release);
        started(hottest.getActivity(), EventStartActivity.class);
        click(hottest.getActivity(), R.id.tv_more_event);
        started(hottest.getActivity(), EventsActivity.class);

        EventsActivity all = start(EventsActivity.class);
        waitFor("all events", () -> all.eventList.size() == 2);
        assertEquals("活动", text(all, R.id.base_title_text));
        // The full list puts the later-added basketball event first, so the club event is second,
        // at adapter position 3.
        assertEquals("篮球赛", all.eventList.get(0).getTitle());
        row(all.recyclerView, 3).performClick();
        assertEquals(club, started(all, EventDetailsActivity.class).getIntExtra("id", 0));
    }

    /** Confirms the time picker that the tap opened. */
    private static void confirmTime() {
        Button confirm = find((ViewGroup) dialog().getWindow().getDecorView(), "确定");
        confirm.performClick();
        idleFor(0);
    }

    /**
     * Depth-first search for a Button with exactly this text. A nested match is searched twice,
     * once to test for it and once to return it, and null means no such button exists anywhere
     * below.
     */
    private static Button find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.equals(((Button) child).getText().toString())) {
                return (Button) child;
            }
            if (child instanceof ViewGroup && find((ViewGroup) child, text) != null) {
                return find((ViewGroup) child, text);
            }
        }
        return null;
    }

    @Test
    public void startAnEventThenEditIt() throws Exception {
        int me = me("小李");
        EventStartActivity start = start(EventStartActivity.class);
        assertEquals("发起活动", text(start, R.id.base_title_text));
        start.tvRight.performClick();
        assertEquals("请输入标题", toast());
        type(start, R.id.ed_title, "周末徒步");
        type(start, R.id.ed_content, "一起去香山");
        type(start, R.id.ed_address, "香山公园");
        // Picking an end time before a start time only shows a toast and opens no picker.
        click(start, R.id.tv_time_end);
        assertEquals("请先选择开始时间!", toast());
        click(start, R.id.tv_time_start);
        confirmTime();
        click(start, R.id.tv_time_end);
        confirmTime();
        // Both times are formatted as year-month-day hours:minutes; the stored beginTime must
        // equal the start label.
        assertTrue(text(start, R.id.tv_time_end).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        click(start, R.id.iv_add);
        pick(start, photo("poster"));
        start.tvRight.performClick();
        waitFor("the event", start::isFinishing);
        // A new event is saved with auditState 0 and the awaiting-review toast. The poster is
        // uploaded first, so qzHdDescPic holds an address starting with http.
        assertEquals("等待审核", toast());
        JsonObject event = store.list("circleEvents").get(0);
        assertEquals("周末徒步", event.get("title").getAsString());
        assertEquals(me, event.get("userId").getAsInt());
        assertEquals(text(start, R.id.tv_time_start), event.get("beginTime").getAsString());
        assertEquals(0, event.get("auditState").getAsInt());
        assertTrue(event.get("qzHdDescPic").getAsString().startsWith("http"));

        // Passing the event id puts the form in edit mode, which fills the fields from the store.
        EventStartActivity edit = start(EventStartActivity.class, new Intent(app(), EventStartActivity.class).putExtra("id", event.get("id").getAsInt()));
        waitFor("the event to edit", () -> "周末徒步".equals(text(edit, R.id.ed_title)));
        assertEquals("香山公园", text(edit, R.id.ed_address));
        type(edit, R.id.ed_title, "周末徒步（改期）");
        edit.tvRight.performClick();
        waitFor("the edit", edit::isFinishing);
        JsonObject edited = store.list("circleEvents").get(0);
        assertEquals("周末徒步（改期）", edited.get("title").getAsString());
        // Changing only the title keeps the earlier picture address, so no new upload replaces it.
        assertEquals(event.get("qzHdDescPic").getAsString(), edited.get("qzHdDescPic").getAsString());
    }

    private static EventDetailsActivity eventPage(int event) {
        return start(EventDetailsActivity.class, new Intent(app(), EventDetailsActivity.class).putExtra("id", event));
    }

    @Test
    public void joinCancelCommentAndSeeWhoJoined() {
        int me = me("小李");
        int owner = user("小王");
        int event = add("circleEvents", "userId", owner, "title", "读书会", "qzHdDesc", "每周六", "qzHdSite", "图书馆",
                "beginTime", "2026-05-01 09:00", "endTime", "2026-05-01 11:00", "auditState", 1);
        // Before anyone joins, the people screen shows its empty layout.
        EventAllPeopleActivity nobody = start(EventAllPeopleActivity.class, new Intent(app(), EventAllPeopleActivity.class).putExtra("id", event));
        waitFor("the empty list", () -> visible(nobody, R.id.ll_layout_empty));

        EventDetailsActivity details = eventPage(event);
        waitFor("the event", () -> details.eventDetails != null);
        assertEquals("读书会", text(details, R.id.base_title_text));
        assertEquals("活动地址:图书馆", text(details, R.id.tv_address));
        assertEquals("参加", text(details, R.id.tv_join));
        assertFalse(visible(details, R.id.ll_edit_deleted));
        click(details, R.id.tv_join);
        waitFor("the join", () -> "已参加".equals(text(details, R.id.tv_join)));
        assertEquals(1, store.count("eventJoins"));
        // Joining stores one join row and sends the owner a notice, which may arrive after the
        // button changes, hence the separate wait.
        waitFor("the owner's notice", () -> store.first("messages", m -> "活动被参加".equals(m.get("messageTemplateName").getAsString())) != null);

        EventAllPeopleActivity people = start(EventAllPeopleActivity.class, new Intent(app(), EventAllPeopleActivity.class).putExtra("id", event));
        waitFor("who joined", () -> people.getPeople().size() == 1);
        assertEquals(me, people.getPeople().get(0).getUserId());
        assertEquals("小李", people.getPeople().get(0).getNickname());

        // A second tap cancels the join and removes the row, leaving zero.
        click(details, R.id.tv_join);
        waitFor("the cancel", () -> "参加".equals(text(details, R.id.tv_join)));
        assertEquals(0, store.count("eventJoins"));

        type(details, R.id.bar_edit_text, "我报名了");
        click(details, R.id.bar_btn_send);
        waitFor("the comment", () -> details.comments.size() == 1);
        assertEquals("我报名了", details.comments.get(0).getQzHdDesc());
        assertEquals("全部评论1", text(details, R.id.tv_pinglun_count));
        click(details, R.id.tv_people_look);
        assertEquals(event, started(details, EventAllPeopleActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void aCommentAfterALoadMoreShowsTheFirstPageOnce() {
        me("小李");
        int owner = user("小王");
        int event = add("circleEvents", "userId", owner, "title", "读书会", "auditState", 1);
        // Twelve comments load as a first page of ten and then a second page of two.
        for (int i = 0; i < 12; i++) add("eventComments", "qzHdId", event, "userId", owner, "qzHdDesc", "评论" + i, "cryptonym", 0);
        EventDetailsActivity details = eventPage(event);
        waitFor("the first page", () -> details.comments.size() == 10);
        loadMore(details.recyclerView);
        waitFor("the second page", () -> details.comments.size() == 12);
        type(details, R.id.bar_edit_text, "我也去");
        click(details, R.id.bar_btn_send);
        waitFor("the new comment on top", () -> "我也去".equals(details.comments.get(0).getQzHdDesc()));
        // Posting reloads only the first page, so the list holds ten with the new comment on top,
        // not thirteen.
        assertEquals(10, details.comments.size());
    }

    @Test
    public void aRefreshAfterALoadMoreShowsTheFirstPageOnce() {
        me("小李");
        int owner = user("小王");
        // Events are added as 0 to 11, and the list shows the last added first.
        for (int i = 0; i < 12; i++) add("circleEvents", "userId", owner, "title", "活动" + i, "qzHdDescPic", "", "auditState", 1);
        EventsActivity all = start(EventsActivity.class);
        waitFor("the first page", () -> all.eventList.size() == 10);
        loadMore(all.recyclerView);
        waitFor("the second page", () -> all.eventList.size() == 12);
        all.recyclerView.setRefreshing(true);
        waitFor("the refresh", () -> all.eventList.size() != 12);
        // Refreshing after a load-more must replace the twelve rows with one page of ten, headed
        // by event 11.
        assertEquals(10, all.eventList.size());
        assertEquals("活动11", all.eventList.get(0).getTitle());
    }

    @Test
    public void theOwnerEditsAndDeletes() {
        int me = me("小李");
        int event = add("circleEvents", "userId", me, "title", "我的活动", "auditState", 1);
        add("eventJoins", "qzHdId", event, "userId", me);
        EventDetailsActivity mine = eventPage(event);
        waitFor("the event", () -> mine.eventDetails != null);
        assertTrue(visible(mine, R.id.ll_edit_deleted));
        assertFalse(visible(mine, R.id.tv_join));
        click(mine, R.id.iv_edit);
        assertEquals(event, started(mine, EventStartActivity.class).getIntExtra("id", 0));
        click(mine, R.id.iv_delete);
        mine.deleteDialog.getContentView().findViewById(R.id.confirm_ok).performClick();
        waitFor("the deletion", mine::isFinishing);
        // Deleting an event also removes its join rows.
        assertEquals(0, store.count("circleEvents"));
        assertEquals(0, store.count("eventJoins"));
    }
}

/*
 * Exercises the news screens on seeded store records: the column list gives one pager tab per
 * child column and a row opens the details with its id; the details screen shows the record,
 * counts a read, loads comments after full page progress, and sends, follows and reports through a
 * comment's popup; a two-finger gesture on the web view switches the stored font size; and the
 * more-comments list pages on and reloads after a follow.
 */
package com.project.jifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.project.base.adapter.CommentAdapter;
import com.project.jifu.activity.news.CommentMoreActivity;
import com.project.jifu.activity.news.NewsDetailsActivity;
import com.project.jifu.activity.news.NewsMoreActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.session.PrefsManager;

/** News: the columns with a tab each, the details with comments, follows, reports and font size, more comments. */
public class NewsTest extends JifuTest {

    @Test
    public void columnsGetATabEachAndARowOpensTheDetails() {
        signIn("小李");
        int top = store.add("columns", record("columnName", "资讯", "columnType", 2, "parentId", 0));
        int trade = store.add("columns", record("columnName", "行业动态", "columnType", 2, "parentId", top));
        store.add("columns", record("columnName", "政策解读", "columnType", 2, "parentId", top));
        // A column of type 1 under another parent; the two-tab count below expects it left out.
        store.add("columns", record("columnName", "课程", "columnType", 1, "parentId", 9));
        int news = store.add("courses", record("courseName", "新规发布", "courseColumn", trade, "updateTime", 0L));
        // A course in column 99 is expected to stay out of the first tab's single row.
        store.add("courses", record("courseName", "别的栏目", "courseColumn", 99));

        NewsMoreActivity screen = start(NewsMoreActivity.class, new Intent(app(), NewsMoreActivity.class)
                .putExtra("columType", 2).putExtra("columName", "资讯"));
        assertEquals("资讯", screen.tvTitle.getText().toString());
        ViewPager pager = find(screen, R.id.view_pager);
        waitFor("the column tabs", () -> pager.getAdapter() != null);
        // Two tabs from the two type-2 children of the root, the first titled by the first child
        // added.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("行业动态", pager.getAdapter().getPageTitle(0));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor("the column's news", () -> rows(list) == 1);
        clickRow(list, 0);
        // The details screen gets the row's record id as newsId.
        assertEquals(news, started(screen, NewsDetailsActivity.class).getIntExtra("newsId", 0));
    }

    @Test
    public void detailsShowTheNewsRecordTheReadAndTakeComments() {
        int me = signIn("小李");
        int other = addUser("小王");
        int news = store.add("courses", record("courseName", "新规发布", "sourceFrom", "人民网",
                "courseDesc", "<p>正文</p>", "clickCount", 4));
        // The other user's comment is not anonymous (cryptonym 0) and is the one followed and
        // reported below.
        store.add("reviews", record("courseId", news, "userId", other, "content", "说得好", "cryptonym", 0, "createTime", 1L));

        NewsDetailsActivity screen = start(NewsDetailsActivity.class, new Intent(app(), NewsDetailsActivity.class).putExtra("newsId", news));
        waitFor("the news", () -> "新规发布".equals(text(screen, R.id.item_tv_title)));
        assertEquals("来源：人民网", text(screen, R.id.tv_source));
        waitFor("the read record", () -> store.count("newsReads") == 1);
        // The read also raises the record's clickCount by one, from 4 to 5.
        assertEquals(5, store.get("courses", news).get("clickCount").getAsInt());

        // the comments load once the page has loaded
        screen.chromeClient.onProgressChanged(screen.webView, 100);
        RecyclerView comments = screen.findViewById(R.id.recycler_view);
        waitFor("the comments", () -> rows(comments) == 1);

        // an empty comment is caught; an anonymous one is sent
        click(screen, R.id.bar_btn_send);
        assertEquals("请输入内容!", toast());
        click(screen, R.id.iv_niming);
        type(screen, R.id.bar_edit_text, "赞同");
        click(screen, R.id.bar_btn_send);
        waitFor("the comment", () -> "评论成功".equals(toast()));
        // The sent review is found by content; the anonymity toggle set cryptonym 1 and the author
        // is the signed-in id.
        JsonObject sent = store.first("reviews", r -> "赞同".equals(r.get("content").getAsString()));
        assertEquals(1, sent.get("cryptonym").getAsInt());
        assertEquals(me, sent.get("userId").getAsInt());
        waitFor("the new comment", () -> rows(comments) == 2);

        // follow the other commenter (below the newer own comment), then report them
        row(comments, 1).findViewById(R.id.iv_more).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("关注", text(popup, R.id.tv_airsetting_pop_change));
        popup.findViewById(R.id.tv_airsetting_pop_change).performClick();
        waitFor("the follow", () -> "关注成功".equals(toast()));
        assertEquals(1, store.count("follows", f -> f.get("userid").getAsInt() == me && f.get("followUserid").getAsInt() == other));
        // followersStatus 0 after the reload marks the followed state, and the reopened popup
        // below shows the followed label.
        waitFor("the reload", () -> screen.list.get(1).getFollowersStatus() == 0);
        row(comments, 1).findViewById(R.id.iv_more).performClick();
        assertEquals("已关注", text(ShadowDialog.getLatestDialog(), R.id.tv_airsetting_pop_change));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_airsetting_pop_close).performClick();
        // The close item of the popup leads to a dialog whose confirm button files the report,
        // stored with the news id as a string typeId.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor("the report", () -> store.count("accusations") == 1);
        assertEquals(String.valueOf(news), store.list("accusations").get(0).get("typeId").getAsString());

        click(screen, R.id.tv_more);
        assertEquals(news, started(screen, CommentMoreActivity.class).getIntExtra("newsId", 0));
    }

    @Test
    public void aPinchSwitchesTheFontSize() {
        signIn("小李");
        int news = store.add("courses", record("courseName", "新规发布", "courseDesc", "<p>正文</p>"));
        NewsDetailsActivity screen = start(NewsDetailsActivity.class, new Intent(app(), NewsDetailsActivity.class).putExtra("newsId", news));
        // JavaScript being enabled is taken as the sign that the loaded news has set up the web
        // view.
        waitFor("the news", () -> screen.webView.getSettings().getJavaScriptEnabled());
        // Fingers 100 apart spread to 400 set the size to 20, and the reverse sets it back to 16.
        pinch(screen.webView, 100, 400);
        assertEquals("20", PrefsManager.getFontSize());
        pinch(screen.webView, 400, 100);
        assertEquals("16", PrefsManager.getFontSize());
    }

    @Test
    public void moreCommentsPageOnAndReloadAfterAFollow() {
        int me = signIn("小李");
        int other = addUser("小王");
        for (int i = 0; i < 12; i++) {
            // Twelve reviews of news 8 by one user, so the first page fills ten rows and a
            // load-more adds the last two.
            store.add("reviews", record("courseId", 8, "userId", other, "content", "第" + i + "条", "cryptonym", 0));
        }
        CommentMoreActivity screen = start(CommentMoreActivity.class, new Intent(app(), CommentMoreActivity.class).putExtra("newsId", 8));
        assertEquals("更多评论", screen.tvTitle.getText().toString());
        RecyclerView list = find(screen, R.id.recyclerView);
        waitFor("the first page", () -> rows(list) == 10);
        ((com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) find(screen, R.id.refreshLayout)).startLoadMore();
        waitFor("the second page", () -> rows(list) == 12);

        row(list, 11).findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_airsetting_pop_change).performClick();
        waitFor("the follow", () -> "关注成功".equals(toast()));
        // all rows so far come back in one request, now followed
        waitFor("the reload", () -> rows(list) == 12 && ((CommentAdapter) list.getAdapter()).getData().get(11).getFollowersStatus() == 0);
        // One follow record even though all twelve rows are by the same user.
        assertEquals(1, store.count("follows", f -> f.get("userid").getAsInt() == me));
    }

    private static void pinch(WebView view, float from, float to) {
        long now = SystemClock.uptimeMillis();
        // ACTION_POINTER_DOWN with index 1 in its pointer-index bits reports the second finger
        // landing; the move that follows at the same time carries the new gap.
        view.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), from));
        view.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_MOVE, to));
        idleFor(0);
    }

    private static MotionEvent twoFingers(long time, int action, float gap) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // The first finger stays at x 100 and the second sits gap to its right, both at y 300,
            // so a gap of 100 puts them at x 100 and 200.
            coords[i].x = 100 + i * gap;
            coords[i].y = 300;
        }
        // Two pointers with unit precision and zero meta, button, device, edge, source and flag
        // values.
        return MotionEvent.obtain(time, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static String text(Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }
}

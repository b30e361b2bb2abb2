/*
 * Drives the circle screens for dynamics through records put in the shared store, then checks both
 * what the screens show and what the store holds afterwards. Each test first makes the current
 * user with me, since PrefsManager then carries that user's id and company. Next it adds users and
 * records, hosts a feed fragment or starts a release or details activity, and acts through clicks,
 * dialogs, load-more calls and refreshes. Network work finishes asynchronously, so every check
 * that depends on it waits on a condition with waitFor instead of asserting straight away.
 */
package com.project.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.project.base.activity.LoginActivity;
import com.project.circles.dynamic.activity.DynamicDetailsActivity;
import com.project.circles.dynamic.activity.DynamicReleaseActivity;
import com.project.circles.fragment.CircleDynamicFragment;
import com.project.jifu.R;


import org.junit.Test;

import app.session.PrefsManager;

/** Dynamics: the latest and following feeds, posting one, and a dynamic's details. */
public class DynamicsTest extends CirclesTest {

    @Test
    public void latestPagesAndRefreshesAndFollowingShowsFollowedAuthors() {
        int me = me("小李");
        int followed = user("小王");
        int other = user("小张");
        // Of the twelve dynamics, the even i go to the followed user, so six are followed and six
        // are not. Dynamic 12 is added last, and the first page of ten shows it on top.
        for (int i = 1; i <= 12; i++) {
            add("dynamics", "userId", i % 2 == 0 ? followed : other, "dtHtDesc", "动态" + i, "cryptonym", 0);
        }
        add("follows", "userid", me, "followUserid", followed);
        CircleDynamicFragment latest = host(new CircleDynamicFragment(1));
        waitFor("the first page", () -> latest.items.size() == 10);
        assertEquals("动态12", latest.items.get(0).getDtHtDesc());
        loadMore(latest.recyclerView);
        waitFor("the second page", () -> latest.items.size() == 12);
        // The second page had only two items, so this third call finds nothing more and the footer
        // stops offering more.
        loadMore(latest.recyclerView);
        waitFor("the end", () -> !latest.recyclerView.getLoadMoreFooterView().canLoadMore());

        // A refresh must replace the list rather than append to it: the size falls back to ten,
        // with the newly added dynamic 13 first.
        add("dynamics", "userId", other, "dtHtDesc", "动态13", "cryptonym", 0);
        latest.recyclerView.setRefreshing(true);
        waitFor("the refreshed first page", () -> latest.items.size() == 10 && "动态13".equals(latest.items.get(0).getDtHtDesc()));

        CircleDynamicFragment following = host(new CircleDynamicFragment(2));
        // Type 2 shows only the six dynamics by the followed author, one for each even i from 2 to
        // 12.
        waitFor("the followed authors' dynamics", () -> following.items.size() == 6);
        assertTrue(following.items.stream().allMatch(item -> item.getUserId() == followed));
    }

    @Test
    public void aRowFollowsReportsAndOpensItsDetails() {
        int me = me("小李");
        int author = user("小王");
        int dynamic = add("dynamics", "userId", author, "dtHtDesc", "今天天气不错", "cryptonym", 0);
        CircleDynamicFragment feed = host(new CircleDynamicFragment(1));
        waitFor("the feed", () -> feed.items.size() == 1);

        // Adapter position 2 is taken as the first dynamic, matching the waits on items.get(0);
        // the more button opens a dialog whose label shows the follow state.
        row(feed.recyclerView, 2).findViewById(R.id.iv_more).performClick();
        assertEquals("关注", text(R.id.tv_airsetting_pop_change));
        tapDialog(R.id.tv_airsetting_pop_change);
        // Following sets followersStatus to 0 and unfollowing sets it back to 2; the store holds
        // exactly one follow row in between.
        waitFor("the follow", () -> feed.items.get(0).getFollowersStatus() == 0);
        assertEquals("关注成功", toast());
        assertEquals(1, store.count("follows", f -> f.get("userid").getAsInt() == me && f.get("followUserid").getAsInt() == author));
        row(feed.recyclerView, 2).findViewById(R.id.iv_more).performClick();
        assertEquals("已关注", text(R.id.tv_airsetting_pop_change));
        tapDialog(R.id.tv_airsetting_pop_change);
        waitFor("the unfollow", () -> feed.items.get(0).getFollowersStatus() == 2);
        assertEquals(0, store.count("follows"));

        // Reporting goes through the dialog's second item and then a confirm; the accusation is
        // stored with type 6 and the dynamic's id as typeId.
        row(feed.recyclerView, 2).findViewById(R.id.iv_more).performClick();
        tapDialog(R.id.tv_airsetting_pop_close);
        tapDialog(R.id.tv_sure);
        waitFor("the report", () -> store.count("accusations") == 1);
        JsonObject report = store.list("accusations").get(0);
        assertEquals("6", report.get("type").getAsString());
        assertEquals(String.valueOf(dynamic), report.get("typeId").getAsString());

        // The details intent carries both the dynamic id and the author id, the same extras the
        // details helper below passes.
        row(feed.recyclerView, 2).findViewById(R.id.ll_details).performClick();
        Intent details = started(feed.getActivity(), DynamicDetailsActivity.class);
        assertEquals(dynamic, details.getIntExtra("id", 0));
        assertEquals(author, details.getIntExtra("userId", 0));
    }

    @Test
    public void aSecondFollowAfterALoadMoreReloadsTheShownRowsAndPagingGoesOn() {
        me("小李");
        int author = user("小王");
        // Thirty-five dynamics give pages of ten, shown newest first, so index 0 is dynamic 35.
        for (int i = 1; i <= 35; i++) {
            add("dynamics", "userId", author, "dtHtDesc", "动态" + i, "cryptonym", 0);
        }
        CircleDynamicFragment feed = host(new CircleDynamicFragment(1));
        waitFor("the first page", () -> feed.items.size() == 10);
        loadMore(feed.recyclerView);
        waitFor("the second page", () -> feed.items.size() == 20);
        row(feed.recyclerView, 2).findViewById(R.id.iv_more).performClick();
        tapDialog(R.id.tv_airsetting_pop_change);
        waitFor("the follow", () -> feed.items.get(0).getFollowersStatus() == 0);
        row(feed.recyclerView, 2).findViewById(R.id.iv_more).performClick();
        tapDialog(R.id.tv_airsetting_pop_change);
        waitFor("the unfollow", () -> feed.items.get(0).getFollowersStatus() == 2);
        // Following and then unfollowing after a load-more must leave the twenty loaded rows as
        // they were, not cut them back to one page.
        assertEquals(20, feed.items.size());
        loadMore(feed.recyclerView);
        waitFor("the third page", () -> feed.items.size() == 30);
        // The third page holds indexes 20 to 29, which is dynamics 15 down to 6, so index 29 is
        // dynamic 6; duplicated or skipped rows would shift it.
        assertEquals("动态6", feed.items.get(29).getDtHtDesc());
    }

    @Test
    public void anEndedSessionLogsOutAndOpensLogin() {
        int me = me("小李");
        // The stored token differs from the one in prefs, so the feed's first request is rejected.
        // The fragment then clears the login state, shows the expired-session toast and opens
        // LoginActivity.
        store.update("users", me, java.util.Map.of("token", "the-new-one"));
        PrefsManager.setToken("an-old-one");
        PrefsManager.setLoginState(true);
        CircleDynamicFragment feed = host(new CircleDynamicFragment(1));
        waitFor("the logout", () -> !PrefsManager.isLoginState());
        assertEquals("登录已失效，请重新登录", toast());
        started(feed.getActivity(), LoginActivity.class);
    }

    /**
     * Reads a TextView of the latest dialog; the view must exist and be a TextView, or the call
     * throws.
     */
    private static String text(int id) {
        return ((android.widget.TextView) dialog().findViewById(id)).getText().toString();
    }

    @Test
    public void postsTextWithPhotosOrTextAloneAfterTheContentCheck() throws Exception {
        int me = me("小李");
        add("bannedWords", "word", "违禁");
        DynamicReleaseActivity release = start(DynamicReleaseActivity.class);
        // With no text the submit stops at the prompt toast and sends nothing.
        release.tvRight.performClick();
        assertEquals("请输入内容", toast());

        // The banned word makes the content check refuse the post, and the count of zero dynamics
        // proves nothing was stored.
        type(release, R.id.edittext, "这是违禁内容");
        release.tvRight.performClick();
        waitFor("the refusal", () -> toast().startsWith("内容含有违规信息"));
        assertEquals(0, store.count("dynamics"));

        type(release, R.id.edittext, "周末去爬山");
        click(release, R.id.iv_add_banner);
        pick(release, photo("a"), photo("b"));
        assertTrue(visible(release, R.id.rv_recycler));
        // Two picked photos give an adapter count of three, one more than the photos.
        assertEquals(3, release.photoAdapter.getItemCount());
        // This toggle turns on anonymous posting, which the stored cryptonym of 1 confirms.
        click(release, R.id.ll_niming);
        release.tvRight.performClick();
        waitFor("the post", release::isFinishing);
        assertEquals("提交成功!", toast());
        JsonObject posted = store.list("dynamics").get(0);
        assertEquals(me, posted.get("userId").getAsInt());
        assertEquals("周末去爬山", posted.get("dtHtDesc").getAsString());
        assertEquals(1, posted.get("cryptonym").getAsInt());
        // The photos are uploaded first, giving two file records, and their addresses are stored
        // comma-joined in dtHtPic.
        assertEquals(2, posted.get("dtHtPic").getAsString().split(",").length);
        assertEquals(2, store.count("files"));

        DynamicReleaseActivity textOnly = start(DynamicReleaseActivity.class);
        type(textOnly, R.id.edittext, "只有文字");
        textOnly.tvRight.performClick();
        waitFor("the text-only post", textOnly::isFinishing);
        // A fresh screen starts with no photos and anonymity off, so the text-only post stores an
        // empty dtHtPic and cryptonym 0.
        assertEquals("", store.list("dynamics").get(1).get("dtHtPic").getAsString());
        assertEquals(0, store.list("dynamics").get(1).get("cryptonym").getAsInt());
    }

    private DynamicDetailsActivity details(int dynamic, int author) {
        return start(DynamicDetailsActivity.class, new Intent(app(), DynamicDetailsActivity.class)
                .putExtra("id", dynamic).putExtra("userId", author));
    }

    /**
     * The author is not me, so the delete button stays hidden and the follow button shows.
     * Comments load in pages of ten, while the count label shows the full total of 12.
     */
    @Test
    public void detailsPageCommentsAndTakeCommentsLikesAndFollows() {
        int me = me("小李");
        int author = user("小王");
        int commenter = user("小张");
        int dynamic = add("dynamics", "userId", author, "dtHtDesc", "今天天气不错", "cryptonym", 0);
        for (int i = 1; i <= 12; i++) {
            add("dynamicComments", "dtHtId", dynamic, "userId", commenter, "dtHtPlDesc", "评论" + i, "cryptonym", 0);
        }
        DynamicDetailsActivity details = details(dynamic, author);
        waitFor("the details", () -> details.commentList.size() == 10);
        assertEquals("今天天气不错", text(details, R.id.tv_content));
        assertEquals("小王", text(details, R.id.tv_people_name));
        assertEquals("全部评论12", text(details, R.id.tv_pinglun_count));
        assertEquals("关注", text(details, R.id.tv_attention));
        assertFalse(visible(details, R.id.iv_delete));
        loadMore(details.recyclerView);
        waitFor("the next comments", () -> details.commentList.size() == 12);

        type(details, R.id.bar_edit_text, "说得好");
        click(details, R.id.bar_btn_send);
        // The new comment raises the total to 13 and is placed first in commentList.
        waitFor("the comment", () -> "全部评论13".equals(text(details, R.id.tv_pinglun_count)));
        assertEquals("说得好", details.commentList.get(0).getDtHtPlDesc());
        assertEquals(me, store.first("dynamicComments", c -> "说得好".equals(c.get("dtHtPlDesc").getAsString())).get("userId").getAsInt());

        click(details, R.id.ll_zan);
        waitFor("the like", () -> "1".equals(text(details, R.id.tv_praise_count)));
        assertEquals(1, store.count("dynamicLikes"));
        click(details, R.id.ll_zan);
        waitFor("the unlike", () -> "0".equals(text(details, R.id.tv_praise_count)));
        assertEquals(0, store.count("dynamicLikes"));

        click(details, R.id.tv_attention);
        waitFor("the author followed", () -> "已关注".equals(text(details, R.id.tv_attention)));
        // After my comment at index 0, index 1 is the commenter's. With the same offset of two
        // used for feeds, that is adapter position 3.
        assertEquals(commenter, details.commentList.get(1).getUserId());
        row(details.recyclerView, 3).findViewById(R.id.iv_more).performClick();
        tapDialog(R.id.tv_airsetting_pop_change);
        waitFor("the notice naming the followed commenter", () -> store.first("messages", m -> "被关注".equals(m.get("messageTemplateName").getAsString())
                && String.valueOf(commenter).equals(m.get("followUserId").getAsString())) != null);
        // Two follow rows now exist, one for the author and one for the commenter. The commenter
        // follow also writes a notice naming that commenter.
        assertEquals(2, store.count("follows"));

        details.ivRight.performClick();
        tapDialog(R.id.tv_airsetting_pop_close);
        tapDialog(R.id.tv_sure);
        waitFor("the report", () -> store.count("accusations") == 1);
        assertEquals("6", store.list("accusations").get(0).get("type").getAsString());
    }

    @Test
    public void theAuthorDeletesAfterConfirming() {
        int me = me("小李");
        int dynamic = add("dynamics", "userId", me, "dtHtDesc", "我的动态", "cryptonym", 0);
        DynamicDetailsActivity details = details(dynamic, me);
        waitFor("the details", () -> visible(details, R.id.iv_delete));
        assertFalse(visible(details, R.id.tv_attention));
        // Tapping delete only opens the confirm dialog, so the dynamic is still stored until
        // confirm_ok is clicked.
        click(details, R.id.iv_delete);
        assertEquals(1, store.count("dynamics"));
        details.deleteDialog.getContentView().findViewById(R.id.confirm_ok).performClick();
        waitFor("the deletion", details::isFinishing);
        assertEquals("删除成功", toast());
        assertEquals(0, store.count("dynamics"));
    }
}

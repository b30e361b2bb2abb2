/*
 * Drives the circle topic screens under Robolectric against a seeded store. Each test seeds rows
 * with add, opens an activity or hosts a fragment, and waits on its lists. It then taps views and
 * checks lists, toasts, started intents and store rows. topics() assigns the shared me and author
 * fields and returns ids in a fixed order that tests index into: spring, books, pending, then the
 * hot post. Tests that skip topics() assign me and author themselves before using them.
 */
package com.project.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.circles.fragment.CircleFindTopicFragment;
import com.project.circles.fragment.CircleTopicFragment;
import com.project.circles.topic.activity.CircleAttentionTopic;
import com.project.circles.topic.activity.CircleFindActivity;
import com.project.circles.topic.activity.CircleReleaseTopicActivity;
import com.project.circles.topic.activity.CircleTopicDetailsActivity;
import com.project.circles.topic.activity.TopicCommentActivity;
import com.project.circles.topic.activity.TopicPostDetailsActivity;
import com.project.circles.topic.fragment.CircleFindHotNewFragment;
import com.project.circles.topic.fragment.CircleTopicDetailsFragment;
import com.project.circles.topic.fragment.TopicFragment;
import com.project.jifu.R;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Topics: the feeds, topics I follow, finding topics, a topic's page, releasing a topic, writing and editing a post. */
public class TopicsTest extends CirclesTest {
    /**
     * Id of the signed-in user; set either by topics() or by the test itself before any screen
     * opens.
     */
    private int me;
    private int author;

    /** Two published topics by another user and one pending; a hot old post and a newer one. */
    private int[] topics() {
        me = me("小李");
        author = user("小王");
        // Only spring carries llCount 5, which later shows up as viewCnt 5 on the find screen and
        // as "5次浏览" on its page.
        int spring = add("topics", "userId", author, "title", "春游", "dtHtDesc", "去哪儿春游", "auditState", 1, "cryptonym", 0, "llCount", 5);
        int books = add("topics", "userId", author, "title", "读书", "dtHtDesc", "在读什么", "auditState", 1, "cryptonym", 0);
        // The pending topic has auditState 0, and its post is added too, so feeds that hold 2
        // items rather than 3 show that unpublished topics and their posts stay out.
        int pending = add("topics", "userId", author, "title", "待审", "auditState", 0, "cryptonym", 0);
        int hot = add("topicPosts", "dtHtId", spring, "userId", author, "dtHtPlDesc", "去植物园", "cryptonym", 0);
        add("topicPosts", "dtHtId", books, "userId", author, "dtHtPlDesc", "读小说", "cryptonym", 0);
        add("topicPosts", "dtHtId", pending, "userId", author, "dtHtPlDesc", "看不见", "cryptonym", 0);
        // The signed-in user likes the hot post, which gives the post page a praise count of "1"
        // and lets ll_zan later toggle it back to 0.
        add("postLikes", "userId", me, "byId", hot);
        return new int[]{spring, books, pending, hot};
    }

    /**
     * Asks the pager's BaseTitleFragmentAdapter for the page at the index; tests treat 0 as the
     * hot or hottest page and 1 as the latest or newest.
     */
    private static Fragment page(ViewPager pager, int index) {
        return ((BaseTitleFragmentAdapter) pager.getAdapter()).getItem(index);
    }

    @Test
    public void hotAndLatestFeedsAndTheTopicButtons() {
        int[] ids = topics();
        TopicFragment topicTab = host((TopicFragment) TopicFragment.newInstance(2));
        CircleTopicFragment hot = (CircleTopicFragment) page(topicTab.viewPager, 0);
        CircleTopicFragment latest = (CircleTopicFragment) page(topicTab.viewPager, 1);
        waitFor("both feeds", () -> hot.topics.size() == 2 && latest.topics.size() == 2);
        // The hot feed opens with 去植物园, the one liked post, while the latest feed opens with 读小说,
        // added after it.
        assertEquals("去植物园", hot.topics.get(0).getDtHtPlDesc());
        assertEquals(1, hot.topics.get(0).getActionType());
        assertEquals("春游", hot.topics.get(0).getTitle());
        assertEquals("读小说", latest.topics.get(0).getDtHtPlDesc());
        // A post is added only after both feeds have loaded, so both reaching 3 proves that
        // switching the pager away and back reloads them.
        add("topicPosts", "dtHtId", ids[1], "userId", author, "dtHtPlDesc", "新帖", "cryptonym", 0);
        topicTab.viewPager.setCurrentItem(1);
        topicTab.viewPager.setCurrentItem(0);
        waitFor("the tab selected reloads", () -> hot.topics.size() == 3 && latest.topics.size() == 3);

        // Each header button starts its own screen; started checks the next started intent against
        // the expected class.
        click(topicTab.getActivity(), R.id.tv_attention);
        started(topicTab.getActivity(), CircleAttentionTopic.class);
        click(topicTab.getActivity(), R.id.tv_find_topic);
        started(topicTab.getActivity(), CircleFindActivity.class);
        click(topicTab.getActivity(), R.id.iv_release);
        started(topicTab.getActivity(), CircleReleaseTopicActivity.class);
    }

    @Test
    public void aRecreatedTopicTabReloadsTheSelectedFeed() {
        int[] ids = topics();
        // setup() runs the host through its lifecycle so the fragment can be added with a
        // synchronous commitNow before waiting on its pages.
        ActivityController<Host> screen = Robolectric.buildActivity(Host.class).setup();
        TopicFragment shown = (TopicFragment) TopicFragment.newInstance(2);
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, shown).commitNow();
        waitFor("the feeds", () -> ((CircleTopicFragment) page(shown.viewPager, 1)).topics.size() == 2);

        // recreate() rebuilds the activity, so the test looks up the restored TopicFragment and
        // its page afresh instead of reusing the old references.
        screen.recreate();
        TopicFragment topicTab = (TopicFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
        // The restored page is found by the "android:switcher:<pager id>:<position>" tag that
        // androidx pager adapters give their pages, here position 1.
        CircleTopicFragment latest = (CircleTopicFragment) topicTab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        waitFor("the restored feed", () -> latest.topics.size() == 2);
        add("topicPosts", "dtHtId", ids[1], "userId", author, "dtHtPlDesc", "新帖", "cryptonym", 0);
        // The post added after restoring lifts the count from 2 to 3 only if selecting the tab
        // reloads the restored page.
        topicTab.viewPager.setCurrentItem(1);
        waitFor("the tab selected reloads", () -> latest.topics.size() == 3);
    }

    @Test
    public void topicsIFollowAndFindingTopics() {
        int[] ids = topics();
        // The user follows spring first, then books.
        add("topicFollows", "userId", me, "byId", ids[0]);
        add("topicFollows", "userId", me, "byId", ids[1]);
        CircleAttentionTopic followed = start(CircleAttentionTopic.class);
        waitFor("the followed topics", () -> followed.teacherList.size() == 2);
        // Books, the later follow, is listed first.
        assertEquals("读书", followed.teacherList.get(0).getTitle());
        // Tapping the row's button only opens a confirm popup, so the store still holds both
        // follows until confirm_ok is pressed.
        row(followed.recycler_view, 0).findViewById(R.id.tv_attention).performClick();
        assertEquals(2, store.count("topicFollows"));
        followed.popup.getContentView().findViewById(R.id.confirm_ok).performClick();
        waitFor("the unfollow", () -> followed.teacherList.size() == 1);
        assertEquals("取消关注成功", toast());
        // The remaining follow points at spring, which shows that row 0, books, was the one
        // dropped.
        assertEquals(ids[0], store.list("topicFollows").get(0).get("byId").getAsInt());

        CircleFindActivity find = start(CircleFindActivity.class);
        CircleFindHotNewFragment pages = (CircleFindHotNewFragment) find.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        CircleFindTopicFragment hottest = (CircleFindTopicFragment) page(pages.viewPager, 0);
        CircleFindTopicFragment newest = (CircleFindTopicFragment) page(pages.viewPager, 1);
        // Both find pages hold only the two published topics; the pending one is left out.
        waitFor("the published topics", () -> hottest.topics.size() == 2 && newest.topics.size() == 2);
        assertEquals("春游", hottest.topics.get(0).getTitle());
        // Hottest ranks spring first, and its viewCnt 5 comes from the seeded llCount.
        assertEquals(5, hottest.topics.get(0).getViewCnt());
        assertEquals("读书", newest.topics.get(0).getTitle());
        // Row position 2 opens books, which is newest.topics index 0, so in this list each topic's
        // row sits two positions after its index.
        row(newest.recyclerView, 2).performClick();
        assertEquals(ids[1], started(find, CircleTopicDetailsActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void aRefreshAfterALoadMoreShowsTheFirstPageOfTopicsOnce() {
        me = me("小李");
        author = user("小王");
        // Twelve published topics fill one page of 10 plus a second page of 2.
        for (int i = 0; i < 12; i++) add("topics", "userId", author, "title", "话题" + i, "auditState", 1, "cryptonym", 0);
        CircleFindTopicFragment newest = host(new CircleFindTopicFragment(-1, 2));
        waitFor("the first page", () -> newest.topics.size() == 10);
        loadMore(newest.recyclerView);
        waitFor("the second page", () -> newest.topics.size() == 12);
        // A refresh after the second page must replace the list: waiting for any size other than
        // 12 catches the reload, and then exactly 10 items with 话题11, the last added, first show
        // the first page was not appended.
        newest.recyclerView.setRefreshing(true);
        waitFor("the refresh", () -> newest.topics.size() != 12);
        assertEquals(10, newest.topics.size());
        assertEquals("话题11", newest.topics.get(0).getTitle());
    }

    /**
     * Opens a topic's page with the topic id in the "id" extra.
     */
    private static CircleTopicDetailsActivity topicPage(int topic) {
        return start(CircleTopicDetailsActivity.class, new Intent(app(), CircleTopicDetailsActivity.class).putExtra("id", topic));
    }

    @Test
    public void aTopicsPageFollowsListsItsPostsAndCountsTheView() {
        int[] ids = topics();
        CircleTopicDetailsActivity topic = topicPage(ids[0]);
        waitFor("the topic", () -> topic.topDetails != null);
        // Spring's page shows its description, its llCount of 5 and its one post; edit and delete
        // stay hidden because the topic belongs to author, not to me.
        assertEquals("去哪儿春游", text(topic, R.id.tv_content));
        assertEquals("5次浏览", text(topic, R.id.tv_count));
        assertEquals("1篇帖子", text(topic, R.id.tv_tiezi));
        assertFalse(visible(topic, R.id.ll_edit_deleted));
        CircleTopicDetailsFragment hot = (CircleTopicDetailsFragment) page(topic.viewPager, 0);
        CircleTopicDetailsFragment latest = (CircleTopicDetailsFragment) page(topic.viewPager, 1);
        waitFor("its posts", () -> hot.topicList.size() == 1 && latest.topicList.size() == 1);
        assertEquals("去植物园", hot.topicList.get(0).getDtHtPlDesc());

        // Following from the page flips the label to 已关注 and stores one topicFollows row.
        click(topic, R.id.tv_attention);
        waitFor("the follow", () -> "已关注".equals(text(topic, R.id.tv_attention)));
        assertEquals(1, store.count("topicFollows"));
        click(topic, R.id.iv_release);
        // Writing a post from the page passes the topic id, isEdit 0 and the topic author's id,
        // the same extras the write test starts with.
        Intent write = started(topic, TopicCommentActivity.class);
        assertEquals(ids[0], write.getIntExtra("topicid", 0));
        assertEquals(0, write.getIntExtra("isEdit", -1));
        assertEquals(author, write.getIntExtra("userid", 0));

        // After leaving the page with back, the stored llCount rises from 5 to 6.
        topic.onBackPressed();
        waitFor("the view counted", () -> store.get("topics", ids[0]).get("llCount").getAsInt() == 6);
    }

    @Test
    public void theOwnerSeesTheAuditStateEditsAndDeletes() {
        me = me("小李");
        // As owner of a pending topic, the page shows the 审核中 state label and hides both the
        // edit/delete bar and the post button.
        int pending = add("topics", "userId", me, "title", "我的话题", "auditState", 0, "cryptonym", 0);
        CircleTopicDetailsActivity waiting = topicPage(pending);
        waitFor("the pending topic", () -> waiting.topDetails != null);
        assertEquals("审核中", text(waiting, R.id.tv_state));
        assertTrue(visible(waiting, R.id.tv_state));
        assertFalse(visible(waiting, R.id.ll_edit_deleted));
        assertFalse(visible(waiting, R.id.iv_release));

        // Once a topic of the owner is published, the edit/delete bar shows, and edit passes the
        // topic id to the release screen.
        int published = add("topics", "userId", me, "title", "通过的话题", "auditState", 1, "cryptonym", 0);
        CircleTopicDetailsActivity mine = topicPage(published);
        waitFor("the published topic", () -> mine.topDetails != null);
        assertTrue(visible(mine, R.id.ll_edit_deleted));
        click(mine, R.id.iv_edit);
        assertEquals(published, started(mine, CircleReleaseTopicActivity.class).getIntExtra("id", 0));
        click(mine, R.id.iv_delete);
        // Delete only acts after confirm_ok in deleteDialog; then the page finishes and the store
        // row is gone.
        mine.deleteDialog.getContentView().findViewById(R.id.confirm_ok).performClick();
        waitFor("the deletion", mine::isFinishing);
        assertTrue(store.get("topics", published) == null);
    }

    @Test
    public void releaseATopicThenEditIt() throws Exception {
        me = me("小李");
        CircleReleaseTopicActivity release = start(CircleReleaseTopicActivity.class);
        // With content typed but no title, submitting gives the title prompt toast and saves
        // nothing.
        type(release, R.id.edittext, "大家推荐几本书");
        release.tvRight.performClick();
        assertEquals("请输入话题标题", toast());
        type(release, R.id.ed_title, "好书推荐");
        // Adds a picked cover photo and taps ll_niming, which shows up as cryptonym 1 in the
        // stored topic.
        click(release, R.id.iv_add_banner);
        pick(release, photo("cover"));
        click(release, R.id.ll_niming);
        release.tvRight.performClick();
        waitFor("the topic", release::isFinishing);
        assertEquals("发布成功，等待审核", toast());
        JsonObject topic = store.list("topics").get(0);
        assertEquals("好书推荐", topic.get("title").getAsString());
        // A newly released topic is stored with auditState 0 and a cover URL starting with "http"
        // instead of the local photo.
        assertEquals(0, topic.get("auditState").getAsInt());
        assertEquals(1, topic.get("cryptonym").getAsInt());
        assertTrue(topic.get("dtHtPic").getAsString().startsWith("http"));

        // Marks the topic rejected (auditState 2) before reopening it with its id for editing.
        store.update("topics", topic.get("id").getAsInt(), java.util.Map.of("auditState", 2));
        CircleReleaseTopicActivity edit = start(CircleReleaseTopicActivity.class,
                new Intent(app(), CircleReleaseTopicActivity.class).putExtra("id", topic.get("id").getAsInt()));
        waitFor("the topic to edit", () -> "好书推荐".equals(text(edit, R.id.ed_title)));
        // The photo adapter counts one item beyond the single loaded cover.
        assertEquals(1, edit.photoAdapter.getItemCount() - 1);
        type(edit, R.id.ed_title, "好书推荐二");
        edit.tvRight.performClick();
        waitFor("the edit", edit::isFinishing);
        JsonObject edited = store.list("topics").get(0);
        assertEquals("好书推荐二", edited.get("title").getAsString());
        // The cover is left untouched, so the edited topic keeps the same URL.
        assertEquals(topic.get("dtHtPic").getAsString(), edited.get("dtHtPic").getAsString());
        assertEquals("a rejected topic goes back to review", 0, edited.get("auditState").getAsInt());
    }

    @Test
    public void writeAPostInATopicThenEditIt() {
        int[] ids = topics();
        // Writing a new post sends the topic id in "topicid" with isEdit 0.
        TopicCommentActivity write = start(TopicCommentActivity.class, new Intent(app(), TopicCommentActivity.class)
                .putExtra("topicid", ids[1]).putExtra("isEdit", 0).putExtra("userid", author));
        // The title field stays hidden for posts, and an empty submit gives the 请输入内容 toast.
        assertFalse(visible(write, R.id.ed_title));
        write.tvRight.performClick();
        assertEquals("请输入内容", toast());
        type(write, R.id.edittext, "推荐三体");
        write.tvRight.performClick();
        waitFor("the post", write::isFinishing);
        JsonObject post = store.first("topicPosts", p -> "推荐三体".equals(p.get("dtHtPlDesc").getAsString()));
        assertEquals(ids[1], post.get("dtHtId").getAsInt());
        assertEquals(me, post.get("userId").getAsInt());
        // Posting also stores a 话题被跟帖 message for the topic's author.
        waitFor("the author's notice", () -> store.first("messages", m -> "话题被跟帖".equals(m.get("messageTemplateName").getAsString())) != null);

        // For editing, "topicid" carries the post's own id with isEdit 1; the own-post page sends
        // the same pair.
        TopicCommentActivity edit = start(TopicCommentActivity.class, new Intent(app(), TopicCommentActivity.class)
                .putExtra("topicid", post.get("id").getAsInt()).putExtra("isEdit", 1));
        waitFor("the post to edit", () -> "推荐三体".equals(text(edit, R.id.edittext)));
        type(edit, R.id.edittext, "推荐三体全集");
        edit.tvRight.performClick();
        waitFor("the edit", edit::isFinishing);
        assertEquals("推荐三体全集", store.get("topicPosts", post.get("id").getAsInt()).get("dtHtPlDesc").getAsString());
    }

    private static TopicPostDetailsActivity postPage(int post) {
        return start(TopicPostDetailsActivity.class, new Intent(app(), TopicPostDetailsActivity.class).putExtra("id", post));
    }

    @Test
    public void followingAnAuthorAfterThreePagesOfPostsReloadsThemAndPagingGoesOn() {
        me = me("小李");
        author = user("小王");
        int topic = add("topics", "userId", author, "title", "春游", "auditState", 1, "cryptonym", 0);
        // 35 posts make three full pages of 10 and a fourth page of 5.
        for (int i = 1; i <= 35; i++) {
            add("topicPosts", "dtHtId", topic, "userId", author, "dtHtPlDesc", "帖子" + i, "cryptonym", 0);
        }
        // Hosts the topic-details post list for the topic built above.
        CircleTopicDetailsFragment latest = host(new CircleTopicDetailsFragment(2, topic));
        waitFor("the first page", () -> latest.topicList.size() == 10);
        loadMore(latest.recyclerView);
        waitFor("the second page", () -> latest.topicList.size() == 20);
        loadMore(latest.recyclerView);
        waitFor("the third page", () -> latest.topicList.size() == 30);
        // Following the author from row 2's menu reloads all 30 shown posts to followersStatus 0
        // without shrinking the list, and the next load still brings page four, lifting the list
        // to 35.
        row(latest.recyclerView, 2).findViewById(R.id.iv_more).performClick();
        tapDialog(R.id.tv_airsetting_pop_change);
        waitFor("the reloaded posts", () -> latest.topicList.stream().allMatch(post -> post.getFollowersStatus() == 0));
        assertEquals(30, latest.topicList.size());
        loadMore(latest.recyclerView);
        waitFor("the fourth page", () -> latest.topicList.size() == 35);
    }

    @Test
    public void aSecondFollowInAPostsCommentsKeepsTheShownPagesAndPagingGoesOn() {
        int[] ids = topics();
        int commenter = user("小张");
        // 35 comments on the hot post allow pages of 10 beyond what is shown.
        for (int i = 1; i <= 35; i++) {
            add("postComments", "postId", ids[3], "userId", commenter, "dtHtPlDesc", "评论" + i, "cryptonym", 0);
        }
        TopicPostDetailsActivity post = postPage(ids[3]);
        waitFor("the first comments", () -> post.comments.size() == 10);
        loadMore(post.recyclerView);
        waitFor("the next comments", () -> post.comments.size() == 20);
        // Following and then unfollowing from the same row moves followersStatus from 0 to 2 while
        // the 20 shown comments stay, and the next load still brings the third page, lifting the
        // list to 30.
        row(post.recyclerView, 2).findViewById(R.id.iv_more).performClick();
        tapDialog(R.id.tv_airsetting_pop_change);
        waitFor("the follow", () -> post.comments.get(0).getFollowersStatus() == 0);
        row(post.recyclerView, 2).findViewById(R.id.iv_more).performClick();
        tapDialog(R.id.tv_airsetting_pop_change);
        waitFor("the unfollow", () -> post.comments.get(0).getFollowersStatus() == 2);
        assertEquals(20, post.comments.size());
        loadMore(post.recyclerView);
        waitFor("the third page", () -> post.comments.size() == 30);
    }

    @Test
    public void aPostsCommentsLikeFollowReportEditAndDelete() {
        int[] ids = topics();
        int commenter = user("小张");
        // Eleven comments give one page of 10 and a second page of 1.
        for (int i = 1; i <= 11; i++) {
            add("postComments", "postId", ids[3], "userId", commenter, "dtHtPlDesc", "评论" + i, "cryptonym", 0);
        }
        TopicPostDetailsActivity post = postPage(ids[3]);
        waitFor("the post", () -> post.comments.size() == 10);
        // The tag shows the post's topic title after "#", the count shows all 11 comments, and the
        // praise count shows the one seeded like.
        assertEquals("#春游", text(post, R.id.tv_tag));
        assertEquals("全部评论11", text(post, R.id.tv_pinglun_count));
        assertEquals("1", text(post, R.id.tv_praise_count));
        loadMore(post.recyclerView);
        waitFor("the next comments", () -> post.comments.size() == 11);

        type(post, R.id.bar_edit_text, "我也想去");
        click(post, R.id.bar_btn_send);
        // A sent comment lifts the count to 12 and appears at the top of the list.
        waitFor("the comment", () -> "全部评论12".equals(text(post, R.id.tv_pinglun_count)));
        assertEquals("我也想去", post.comments.get(0).getDtHtPlDesc());
        // ll_zan toggles off the seeded like, leaving no postLikes rows.
        click(post, R.id.ll_zan);
        waitFor("the unlike", () -> "0".equals(text(post, R.id.tv_praise_count)));
        assertEquals(0, store.count("postLikes"));
        click(post, R.id.tv_attention);
        waitFor("the author followed", () -> "已关注".equals(text(post, R.id.tv_attention)));
        // The report flow goes through the right button, then the menu's close item, then the
        // confirm button; it stores one accusation with type "8".
        post.ivRight.performClick();
        tapDialog(R.id.tv_airsetting_pop_close);
        tapDialog(R.id.tv_sure);
        waitFor("the report", () -> store.count("accusations") == 1);
        assertEquals("8", store.list("accusations").get(0).get("type").getAsString());

        // Reassigns the post to the signed-in user so a newly opened page shows the owner's
        // edit/delete bar.
        store.update("topicPosts", ids[3], java.util.Map.of("userId", me));
        TopicPostDetailsActivity own = postPage(ids[3]);
        waitFor("the own post", () -> visible(own, R.id.ll_edit_deleted));
        click(own, R.id.iv_edit);
        Intent edit = started(own, TopicCommentActivity.class);
        assertEquals(ids[3], edit.getIntExtra("topicid", 0));
        assertEquals(1, edit.getIntExtra("isEdit", 0));
        click(own, R.id.iv_delete);
        // Deleting through the confirm dialog finishes the page and leaves no postComments rows,
        // although 12 existed.
        own.dialog.getContentView().findViewById(R.id.confirm_ok).performClick();
        waitFor("the deletion", own::isFinishing);
        assertEquals(0, store.count("postComments"));
    }
}

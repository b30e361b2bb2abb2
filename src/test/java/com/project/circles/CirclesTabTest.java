/*
 * Checks the circles tab of the main screen. The three icon tabs and the search bar are tested on
 * a hosted CirclesFragment, and the dynamic and topic-post feeds inside a real MainActivity. The
 * feed test loads two pages, leaves for a detail screen, adds records while away and returns
 * through the activity lifecycle. It then checks that the reloads and further pages never list a
 * record twice. A final tab switch shows the posts list reloading when its tab is shown again.
 */
package com.project.circles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.circles.activity.CircleSearchActivity;
import com.project.circles.dynamic.activity.DynamicDetailsActivity;
import com.project.circles.dynamic.fragment.DynamicFragment;
import com.project.circles.fragment.CircleDynamicFragment;
import com.project.circles.fragment.CircleTopicFragment;
import com.project.circles.fragment.CirclesFragment;
import com.project.circles.topic.fragment.TopicFragment;
import com.project.jifu.R;
import com.project.jifu.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The circles tab of the main screen: dynamics, topics and events tabs, and the search bar. */
public class CirclesTabTest extends CirclesTest {

    /**
     * Reads the text of the custom view that each tab uses.
     */
    private static String title(CirclesFragment circles, int tab) {
        return ((TextView) circles.tab.getTabAt(tab).getCustomView().findViewById(R.id.tv_tab)).getText().toString();
    }

    /**
     * Returns the resource id the tab icon's drawable was created from, so selected and unselected
     * icons can be told apart.
     */
    private static int icon(CirclesFragment circles, int tab) {
        ImageView icon = circles.tab.getTabAt(tab).getCustomView().findViewById(R.id.iv_tab);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void threeIconTabsAndTheSearchBarOpensCircleSearch() {
        me("小李");
        CirclesFragment circles = host(new CirclesFragment());
        assertEquals(3, circles.tab.getTabCount());
        assertEquals("动态", title(circles, 0));
        assertEquals("话题", title(circles, 1));
        assertEquals("活动", title(circles, 2));
        // Before any selection, the topics tab shows its unselected icon.
        assertEquals(R.mipmap.icon_topic_unselect, icon(circles, 1));

        // Selecting a tab moves the pager and switches that tab to its selected icon and color_fff
        // text.
        circles.tab.getTabAt(1).select();
        idleFor(0);
        assertEquals(1, circles.viewPager.getCurrentItem());
        assertEquals(R.mipmap.icon_topic_select, icon(circles, 1));
        assertEquals(circles.getResources().getColor(R.color.color_fff, null),
                ((TextView) circles.tab.getTabAt(1).getCustomView().findViewById(R.id.tv_tab)).getCurrentTextColor());
        // Selecting another tab puts the previous one back to its unselected icon.
        circles.tab.getTabAt(2).select();
        idleFor(0);
        assertEquals(R.mipmap.icon_topic_unselect, icon(circles, 1));
        assertEquals(R.mipmap.icon_huodong_select, icon(circles, 2));

        // A click on the action bar area opens circle search.
        circles.llActionbar.performClick();
        idleFor(0);
        started(circles.getActivity(), CircleSearchActivity.class);
    }

    @Test
    public void theFeedsShowEachRowOnceAfterALoadMoreAndAReturnFromDetails() {
        keepSession(me("小李"));
        int author = user("小王");
        int topic = add("topics", "userId", author, "title", "春游", "auditState", 1, "cryptonym", 0);
        // Thirteen of each make a first page of ten and a second page of three.
        for (int i = 1; i <= 13; i++) {
            add("dynamics", "userId", author, "dtHtDesc", "动态" + i, "cryptonym", 0);
            add("topicPosts", "dtHtId", topic, "userId", author, "dtHtPlDesc", "帖子" + i, "cryptonym", 0);
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The circles radio button shows the circles fragment inside the main screen.
        click(main.get(), R.id.rb_circles);
        CirclesFragment circles = main.get().circlesFragment;
        // The dynamics list is page 0 of the dynamics fragment's pager, and the posts list is page
        // 1 of the topic fragment's pager.
        CircleDynamicFragment dynamics = (CircleDynamicFragment) page(((DynamicFragment) circles.fragments.get(0)).viewPager, 0);
        ViewPager topicTabs = ((TopicFragment) circles.fragments.get(1)).viewPager;
        CircleTopicFragment posts = (CircleTopicFragment) page(topicTabs, 1);
        waitFor("the first pages", () -> dynamics.items.size() == 10 && posts.topics.size() == 10);
        // Loading more on both lists brings each of them to thirteen.
        loadMore(dynamics.recyclerView);
        loadMore(posts.recyclerView);
        waitFor("the second pages", () -> dynamics.items.size() == 13 && posts.topics.size() == 13);

        // Opening a dynamic's details leaves the main screen, so coming back runs its lifecycle
        // again.
        row(dynamics.recyclerView, 2).findViewById(R.id.ll_details).performClick();
        started(main.get(), DynamicDetailsActivity.class);
        // Ten more of each are added while the details screen is in front.
        for (int i = 14; i <= 23; i++) {
            add("dynamics", "userId", author, "dtHtDesc", "动态" + i, "cryptonym", 0);
            add("topicPosts", "dtHtId", topic, "userId", author, "dtHtPlDesc", "帖子" + i, "cryptonym", 0);
        }
        // The pause-to-resume round trip returns to the main screen and makes both lists reload.
        main.pause().stop().restart().start().resume();
        waitFor("the reloaded feeds", () -> dynamics.items.size() >= 20 && posts.topics.size() >= 20);
        // After the reload each list holds exactly twenty rows, not the thirteen already held with
        // the new ones added on.
        assertEquals(20, dynamics.items.size());
        assertEquals(20, posts.topics.size());
        loadMore(dynamics.recyclerView);
        loadMore(posts.recyclerView);
        waitFor("the rest", () -> dynamics.items.size() >= 23 && posts.topics.size() >= 23);
        // Distinct ids matching the list size show that no row appears twice after the next load
        // more.
        assertEquals(23, dynamics.items.stream().map(item -> item.getId()).distinct().count());
        assertEquals(23, dynamics.items.size());
        assertEquals(23, posts.topics.stream().map(post -> post.getId()).distinct().count());
        assertEquals(23, posts.topics.size());

        // One more post is added, and switching the topic pager away and back makes the posts list
        // reload to include it.
        add("topicPosts", "dtHtId", topic, "userId", author, "dtHtPlDesc", "帖子24", "cryptonym", 0);
        topicTabs.setCurrentItem(0);
        topicTabs.setCurrentItem(1);
        waitFor("the posts after a tab switch", () -> posts.topics.size() >= 24);
        assertEquals(24, posts.topics.size());
    }

    /**
     * Returns the fragment that the title adapter holds for a page index.
     */
    private static Fragment page(ViewPager pager, int index) {
        return ((BaseTitleFragmentAdapter) pager.getAdapter()).getItem(index);
    }
}

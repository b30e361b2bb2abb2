/*
 * Exercises circle search against stored dynamics, topics and events. Typing shows a suggestion
 * popup. A suggestion tap or the search action shows three result tabs, each of whose fragments
 * loads one kind of record. Rows open their detail screens or the follow/report popup. The last
 * test follows the comma-joined history in PrefsManager through saving, reuse and clearing, and
 * checks that the back view returns from results to history before it finishes the screen.
 */
package com.project.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.project.circles.activity.CircleSearchActivity;
import com.project.circles.dynamic.activity.DynamicDetailsActivity;
import com.project.circles.event.activity.EventDetailsActivity;
import com.project.circles.fragment.CircleSearchFragment;
import com.project.circles.topic.activity.CircleTopicDetailsActivity;
import com.project.jifu.R;

import org.junit.Test;

import app.session.PrefsManager;

/** Circle search: suggestions while typing, result tabs whose rows open their screens, the history. */
public class CircleSearchTest extends CirclesTest {

    /** The result tab's fragment as the pager shows it (a later search reloads the same ones). */
    private static CircleSearchFragment tab(CircleSearchActivity search, int index) {
        // Switching the page and idling lets the pager create that tab's fragment before it is
        // looked up.
        search.viewPager.setCurrentItem(index);
        idleFor(0);
        // Fragments are matched on type, which is the tab index plus one: dynamics 1, topics 2,
        // events 3.
        return (CircleSearchFragment) search.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof CircleSearchFragment && ((CircleSearchFragment) fragment).type == index + 1)
                .findFirst().get();
    }

    @Test
    public void suggestionsResultTabsAndTheirRows() {
        me("小李");
        int author = user("小王");
        int dynamic = add("dynamics", "userId", author, "dtHtDesc", "春游真开心", "cryptonym", 0);
        int topic = add("topics", "userId", author, "title", "春游计划", "auditState", 1, "cryptonym", 0);
        int event = add("circleEvents", "userId", author, "title", "春游活动", "qzHdDescPic", "", "auditState", 1);
        // This topic is not audited, so it must not appear, which is why only two suggestions are
        // expected.
        add("topics", "userId", author, "title", "春游待审", "auditState", 0);
        CircleSearchActivity search = start(CircleSearchActivity.class);

        type(search, R.id.et_search, "春");
        ListView suggestions = search.historyPopup.getContentView().findViewById(R.id.lv_ppp);
        // Suggestions arrive asynchronously, so the test waits for the popup list to fill.
        waitFor("the suggestions", () -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() == 2);
        // The suggestions hold the topic and event titles, and the dynamic is not among them.
        assertEquals("春游计划", search.resultList.get(0).getName());
        assertEquals("春游活动", search.resultList.get(1).getName());
        // Tapping a suggestion runs the search and shows the result area.
        suggestions.performItemClick(null, 0, 0);
        waitFor("the results of the suggestion", () -> visible(search, R.id.ll_result));
        CircleSearchFragment topics = tab(search, 1);
        waitFor("the topic found", () -> topics.searchResults.size() == 1);
        row(topics.recyclerView, 0).performClick();
        // The topic row opens its details with the topic id as "id".
        assertEquals(topic, started(search, CircleTopicDetailsActivity.class).getIntExtra("id", 0));

        type(search, R.id.et_search, "春游");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CircleSearchFragment dynamics = tab(search, 0);
        waitFor("the dynamic found", () -> dynamics.searchResults.size() == 1);
        // The more button opens the popup, its close option opens the report dialog, and sure
        // sends the report.
        row(dynamics.recyclerView, 0).findViewById(R.id.iv_more).performClick();
        tapDialog(R.id.tv_airsetting_pop_close);
        tapDialog(R.id.tv_sure);
        waitFor("the report of a dynamic", () -> store.count("accusations") == 1);
        // A report from a dynamic row carries type "6".
        assertEquals("6", store.list("accusations").get(0).get("type").getAsString());
        row(dynamics.recyclerView, 0).performClick();
        Intent details = started(search, DynamicDetailsActivity.class);
        assertEquals(dynamic, details.getIntExtra("id", 0));
        // Dynamic details receive both the record id and its author's id.
        assertEquals(author, details.getIntExtra("userId", 0));
        CircleSearchFragment events = tab(search, 2);
        waitFor("the event found", () -> events.searchResults.size() == 1);
        row(events.recyclerView, 0).performClick();
        assertEquals(event, started(search, EventDetailsActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void aFollowAfterALoadMoreShowsEachDynamicOnce() {
        me("小李");
        int author = user("小王");
        // Twelve matches make a first page of ten and a second page of two.
        for (int i = 0; i < 12; i++) add("dynamics", "userId", author, "dtHtDesc", "春游" + i, "cryptonym", 0);
        CircleSearchActivity search = start(CircleSearchActivity.class);
        type(search, R.id.et_search, "春游");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the results", () -> visible(search, R.id.ll_result));
        CircleSearchFragment dynamics = tab(search, 0);
        waitFor("the first page", () -> dynamics.searchResults.size() == 10);
        // Load more appends the second page, bringing the list to twelve.
        dynamics.refreshLayout.startLoadMore();
        waitFor("the second page", () -> dynamics.searchResults.size() == 12);
        row(dynamics.recyclerView, 0).findViewById(R.id.iv_more).performClick();
        // Following from the popup reloads the list from the first page.
        tapDialog(R.id.tv_airsetting_pop_change);
        waitFor("the reload after the follow", () -> dynamics.searchResults.get(0).getFollowersStatus() == 0);
        // After the reload only the first ten rows remain, so no dynamic appears twice.
        assertEquals(10, dynamics.searchResults.size());
    }

    @Test
    public void theHistoryIsSavedShownAndCleared() {
        me("小李");
        // One saved term gives one history tag at start.
        PrefsManager.setCircleHistory("读书");
        CircleSearchActivity search = start(CircleSearchActivity.class);
        assertEquals(1, search.rvTag.getChildCount());
        type(search, R.id.et_search, "篮球");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the results", () -> visible(search, R.id.ll_result));
        // The new term is appended after the saved one, joined by a comma.
        assertEquals("读书,篮球", PrefsManager.getCircleHistory());
        assertEquals(2, search.rvTag.getChildCount());

        // From the results, the back view returns to the history without finishing.
        click(search, R.id.iv_fin);
        assertTrue(visible(search, R.id.ll_histrory));
        assertFalse(search.isFinishing());
        // Tapping a history tag puts its term into the search field.
        search.rvTag.getChildAt(0).performClick();
        assertEquals("读书", text(search, R.id.et_search));

        // Clearing toasts, removes the stored history and hides the tag list.
        click(search, R.id.iv_clear_history);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("历史记录，清除成功"));
        assertEquals(null, PrefsManager.getCircleHistory());
        assertFalse(visible(search, R.id.rv_tag));
        // From the history, the back view finishes the screen.
        click(search, R.id.iv_fin);
        assertTrue(search.isFinishing());
    }
}

/*
 * Drives the search screen on seeded records: the hot list ranks hot-search entries, typing fills
 * a suggestion popup, a search stores the keyword in the history and opens five result tabs, and
 * each result row starts the screen for its kind while adding a hot-search record. Further cases
 * check that result fragments keep their kind across recreation and that a repeated keyword moves
 * to the end of the stored history.
 */
package com.project.jifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.project.jifu.activity.news.NewsDetailsActivity;
import com.project.jifu.activity.search.SearchActivity;
import com.project.jifu.fragment.SearchFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.session.PrefsManager;

/** Search: hot list, history, suggestions while typing, the five result tabs and where each row leads. */
public class SearchTest extends JifuTest {

    @Test
    public void hotListSuggestionsHistoryAndResultTabs() {
        signIn("小李");
        probe("/courses/activitys/CourseDetailsActivity", "/courses/activitys/LiveDetailsActivity",
                "/mine/student/activity/StudentPersonActivity");
        int course = store.add("courses", record("courseName", "Java入门", "courseType", 1, "lecturerName", "王老师"));
        int live = store.add("courses", record("courseName", "Java直播", "courseType", 5, "liveBroadcastStatus", "2"));
        int news = store.add("courses", record("courseName", "Java新闻", "courseType", 2));
        store.add("courses", record("courseName", "Python入门", "courseType", 1));
        store.add("lecturers", record("nickname", "Java老师", "userid", 20, "lecturerType", "1"));
        // The course appears twice and the news once, so the course ranks first; the count of 3
        // here grows to 7 after four result taps.
        store.add("hotSearches", record("id", news, "type", "3"));
        store.add("hotSearches", record("id", course, "type", "1"));
        store.add("hotSearches", record("id", course, "type", "1"));

        SearchActivity screen = start(SearchActivity.class);
        RecyclerView hot = find(screen, R.id.recyc_hot);
        waitFor("the hot list", () -> rows(hot) == 2);
        // Each hot row reads rank, a spaced dot and the name.
        assertEquals("1 . Java入门", ((TextView) row(hot, 0)).getText().toString());
        assertEquals("2 . Java新闻", ((TextView) row(hot, 1)).getText().toString());

        // An empty field is refused with a toast before any search.
        click(screen, R.id.tv_search);
        assertEquals("请输入搜索内容!", toast());

        // typing asks for suggestions
        type(screen, R.id.et_search, "Java");
        assertTrue(screen.historyPopup.isShowing());
        // Four suggestions for the Java names: course, live, news and lecturer; the Python course
        // does not match.
        waitFor("the suggestions", () -> screen.searchList.size() == 4);
        assertEquals(4, screen.historyAdapter.getCount());

        click(screen, R.id.tv_search);
        waitFor("the result tabs", () -> visible(screen, R.id.ll_result));
        // The first search makes the history just that keyword.
        assertEquals("Java", PrefsManager.getHistory());
        assertEquals(5, screen.viewPager.getAdapter().getCount());
        assertEquals("讲师", screen.viewPager.getAdapter().getPageTitle(3));

        // all kinds in the first tab, each row to its screen (and counted as a hot search)
        RecyclerView all = ((SearchFragment) screen.fragments.get(0)).recyclerView;
        waitFor("the results", () -> rows(all) == 4);
        // The all tab holds four kinds; courses and lives open with courseId, the lecturer with a
        // userId string, and news by class with newsId.
        clickRow(all, 0);
        assertEquals(course, nextStarted().getIntExtra("courseId", 0));
        idleFor(1000);
        clickRow(all, 1);
        assertEquals(live, nextStarted().getIntExtra("courseId", 0));
        idleFor(1000);
        clickRow(all, 3);
        assertEquals("20", nextStarted().getStringExtra("userId"));
        clickRow(all, 2);
        assertEquals(news, started(screen, NewsDetailsActivity.class).getIntExtra("newsId", 0));
        waitFor("the hot searches", () -> store.count("hotSearches") == 7);

        // one kind per tab
        screen.viewPager.setCurrentItem(4);
        idleFor(0);
        // Tab 4 holds news only, so the one row is the news record.
        RecyclerView newsTab = ((SearchFragment) screen.fragments.get(4)).recyclerView;
        waitFor("the news tab", () -> rows(newsTab) == 1);
        assertEquals("Java新闻", ((TextView) row(newsTab, 0).findViewById(R.id.tv_name)).getText().toString());

        // back to the history, which a tag fills in again, then cleared
        click(screen, R.id.iv_fin);
        assertFalse(visible(screen, R.id.ll_result));
        // The first history tag refills the search field with its keyword.
        screen.tagAdapter.getView(0, null, screen.rvTag).performClick();
        assertEquals("Java", screen.etSearch.getText().toString());
        click(screen, R.id.iv_clear_history);
        assertEquals("历史记录，清除成功", toast());
        assertEquals(View.GONE, screen.rvTag.getVisibility());
        // After clearing, the stored history may read as null or empty.
        assertTrue(PrefsManager.getHistory() == null || PrefsManager.getHistory().isEmpty());
    }

    @Test
    public void recreatedResultTabsKeepTheirKinds() {
        signIn("小李");
        store.add("courses", record("courseName", "Java入门", "courseType", 1));
        store.add("courses", record("courseName", "Java新闻", "courseType", 2));
        // Built through an ActivityController so the same screen can be recreated below.
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        type(screen.get(), R.id.et_search, "Java");
        click(screen.get(), R.id.tv_search);
        waitFor("the result tabs", () -> visible(screen.get(), R.id.ll_result));
        waitFor("the results", () -> rows(((SearchFragment) screen.get().fragments.get(0)).recyclerView) == 2);

        // Recreation rebuilds the fragments from saved state; collecting searchType over those the
        // manager holds and sorting them makes the check independent of their order, expecting
        // kinds 0 and 1.
        screen.recreate();
        List<Integer> kinds = new ArrayList<>();
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchFragment) kinds.add(((SearchFragment) fragment).searchType);
        }
        Collections.sort(kinds);
        assertEquals(Arrays.asList(0, 1), kinds);
    }

    @Test
    public void aRepeatedKeywordMovesToTheEndOfTheHistory() {
        signIn("小李");
        PrefsManager.setHistory("语文,数学,英语");
        SearchActivity screen = start(SearchActivity.class, new Intent(app(), SearchActivity.class));
        type(screen, R.id.et_search, "数学");
        click(screen, R.id.tv_search);
        // The keyword already sat in the middle; searching it again removes that copy and appends
        // it, so the list keeps three entries.
        waitFor("the search", () -> "语文,英语,数学".equals(PrefsManager.getHistory()));
    }
}

/*
 * Tests host the home tab, or reach it through MainActivity, after seeding courses, lives,
 * activities, banners, columns, ads and credit rules. Each waits until its sections are filled,
 * then taps items and checks the Intent started. Most screens start from the fragment's activity
 * and are read through next, which also advances the clock a second. That lets delayed main-looper
 * messages run before the next tap. Screens started from the application context are read with
 * nextStarted instead.
 */
package com.project.jifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.google.gson.JsonObject;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.circles.map.activity.CircleTagMapActivity;
import com.project.circles.map.fragment.CircleTagMapFragment;
import com.project.courses.activitys.CourseColumnActivity;
import com.project.courses.activitys.CourseDetailsActivity;
import com.project.courses.activitys.RankingActivity;
import com.project.jifu.activity.CourseEventActivity;
import com.project.jifu.activity.CourseLiveMoreActivity;
import com.project.jifu.activity.EventDetailsActivity;
import com.project.jifu.activity.LiveingMoreActivity;
import com.project.jifu.activity.MainActivity;
import com.project.jifu.activity.ReCourseMoreActivity;
import com.project.jifu.activity.news.NewsDetailsActivity;
import com.project.jifu.activity.news.NewsMoreActivity;
import com.project.jifu.activity.search.SearchActivity;
import com.project.jifu.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The home tab: banner, icons by column type, the course, live, activity and news sections, sign-in and the ad. */
public class HomeTest extends JifuTest {

    /**
     * Takes the next screen started from the home fragment's activity, then idles a second so
     * delayed messages have run before the following click.
     */
    private static Intent next(MainFragment home) {
        Intent intent = shadowOf(home.getActivity()).getNextStartedActivity();
        idleFor(1000);
        return intent;
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void sectionsShowWhatTheServerHasAndEachItemOpensItsScreen() {
        signIn("小李");
        long now = System.currentTimeMillis();
        // Two new free courses, expected to show 免费. The recommended course below costs 99.0 and
        // is expected to show ￥99.0.
        for (int i = 0; i < 2; i++) {
            store.add("courses", record("courseName", "新课" + i, "courseType", 1, "updateTime", now, "price", 0));
        }
        int recommended = store.add("courses", record("courseName", "好课", "courseType", 1, "courseRecommend", 1, "price", 99.0, "isVipFree", 2));
        for (int i = 0; i < 4; i++) {
            // Four lives and four news courses are added, but each section is expected to show
            // only three. News clickCount rises with i, so 资讯3 is expected first.
            store.add("lives", record("name", "直播" + i, "liveBroadcastStatus", "1", "starttime", now + i * 3600_000L, "channelid", 400 + i));
            store.add("courses", record("courseName", "资讯" + i, "courseType", 2, "clickCount", i));
        }
        int activity = store.add("activities", record("title", "本月讲座", "starttime", now, "endtime", now + 3600_000L));

        MainFragment home = host(new MainFragment());
        // All five sections must be filled before anything is tapped.
        waitFor("the sections", () -> rows(home.rv_course_refresh) == 2 && rows(home.rvCourseRecommend) == 1
                && rows(home.rv_zhibo) == 3 && rows(home.rvCourseNews) == 3 && rows(home.rv_activities) == 1);
        assertEquals("资讯3", ((TextView) row(home.rvCourseNews, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("免费", ((TextView) row(home.rv_course_refresh, 0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals("￥99.0", ((TextView) row(home.rvCourseRecommend, 0).findViewById(R.id.tv_price)).getText().toString());

        // 换一批 asks for the newest courses again
        for (int i = 2; i < 6; i++) {
            // Four more new courses, which 换一批 is expected to bring in, giving 4 rows.
            store.add("courses", record("courseName", "新课" + i, "courseType", 1, "updateTime", now));
        }
        home.ll_course_refresh.performClick();
        waitFor("another batch", () -> rows(home.rv_course_refresh) == 4);

        clickRow(home.rvCourseRecommend, 0);
        Intent course = next(home);
        assertEquals(CourseDetailsActivity.class.getName(), target(course));
        assertEquals(recommended, course.getIntExtra("courseId", 0));
        clickRow(home.rv_zhibo, 0);
        Intent live = next(home);
        assertEquals(PolyvCloudClassHomeActivity.class.getName(), target(live));
        // The first live row is expected to carry channel 400 as a string extra.
        assertEquals("400", live.getStringExtra("channelId"));
        clickRow(home.rv_activities, 0);
        // The activity row starts its screen from the application context, so it is read with
        // nextStarted.
        Intent event = nextStarted();
        assertEquals(EventDetailsActivity.class.getName(), target(event));
        assertEquals(activity, event.getIntExtra("eventId", 0));
        clickRow(home.rvCourseNews, 0);
        assertEquals(NewsDetailsActivity.class.getName(), target(next(home)));

        home.ll_more_course.performClick();
        assertEquals(ReCourseMoreActivity.class.getName(), target(next(home)));
        home.ll_more_zhibo.performClick();
        assertEquals(LiveingMoreActivity.class.getName(), target(next(home)));
        home.ll_more_huodong.performClick();
        assertEquals(CourseEventActivity.class.getName(), target(next(home)));
        home.llMore.performClick();
        // The section's more link opens the list of column type 2.
        assertEquals(2, next(home).getIntExtra("columType", 0));
        home.getView().findViewById(R.id.ll_serch).performClick();
        assertEquals(SearchActivity.class.getName(), target(next(home)));
    }

    @Test
    public void bannerAndIconsOpenByType() {
        signIn("小李");
        int news = store.add("courses", record("courseName", "新规", "courseType", 2));
        // A type-2 banner links to a news id and opens its details. The type-1 banner with state 0
        // only toasts that the content was deleted.
        store.add("banners", record("img", "http://localhost/b1.png", "type", 2, "link", String.valueOf(news), "state", 1));
        store.add("banners", record("img", "http://localhost/b2.png", "type", 1, "link", "5", "state", 0));
        // Pairs of icon name and column type. Only columns with columnRecommend 1 are expected on
        // the home tab, so the sixth column makes no icon and five show.
        String[][] icons = {{"直播", "5"}, {"资讯动态", "2"}, {"排行榜", "4"}, {"活动讲座", "7"}, {"产品课堂", "1"}};
        for (String[] icon : icons) {
            store.add("columns", record("columnName", icon[0], "columnType", Integer.parseInt(icon[1]), "columnRecommend", 1, "parentId", 0));
        }
        store.add("columns", record("columnName", "不上首页", "columnType", 1, "parentId", 0));

        MainFragment home = host(new MainFragment());
        // One indicator child per banner.
        waitFor("the banner and icons", () -> home.indicator.getChildCount() == 2 && home.rvicon.getAdapter() != null && rows(home.rvicon) == 5);
        ViewPager pages = (ViewPager) ((ViewGroup) home.bannerView).getChildAt(0);
        // The banner pager is measured and laid out at 1080×400 so its page views exist to be
        // clicked. It is laid out again after switching to page 1.
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 400);
        pages.getChildAt(0).performClick();
        Intent opened = next(home);
        assertEquals(NewsDetailsActivity.class.getName(), target(opened));
        assertEquals(news, opened.getIntExtra("newsId", 0));
        pages.setCurrentItem(1);
        pages.layout(0, 0, 1080, 400);
        pages.getChildAt(1).performClick();
        assertEquals("该内容已删除", toast());
        assertNull(next(home));

        // The icons for types 5, 2, 4 and 7 open these screens in order. The type-1 icon below
        // opens a column list started from the application context.
        String[] screens = {CourseLiveMoreActivity.class.getName(), NewsMoreActivity.class.getName(),
                RankingActivity.class.getName(), CourseEventActivity.class.getName()};
        for (int i = 0; i < screens.length; i++) {
            clickRow(home.rvicon, i);
            assertEquals(screens[i], target(next(home)));
        }
        clickRow(home.rvicon, 4);
        Intent column = nextStarted();
        assertEquals(CourseColumnActivity.class.getName(), target(column));
        assertEquals("产品课堂", column.getStringExtra("name"));
    }

    @Test
    public void aKnowledgeMapIconOpensTheMapsOfItsColumn() {
        keepSession(signIn("小李"));
        store.add("columns", record("columnName", "管理地图", "columnType", 6, "parentId", 0));
        // Only the recommended map column becomes a home icon. The map screen is still expected to
        // list both type-6 columns as tags.
        int tech = store.add("columns", record("columnName", "技术地图", "columnType", 6, "columnRecommend", 1, "parentId", 0));
        store.add("knowledgeMaps", record("name", "Java路线", "columnId", tech));
        MainFragment home = start(MainActivity.class).homeFragment;
        waitFor("the icon", () -> home.rvicon.getAdapter() != null && rows(home.rvicon) == 1);
        clickRow(home.rvicon, 0);
        Intent opened = next(home);
        assertEquals(CircleTagMapActivity.class.getName(), target(opened));
        CircleTagMapActivity map = start(CircleTagMapActivity.class, opened);
        waitFor("the map columns", () -> map.getTags().size() == 2);
        ViewPager pages = map.findViewById(R.id.view_pager);
        // The tapped column is selected on opening, at page index 1, and that page's fragment
        // loads its one map.
        assertEquals(1, pages.getCurrentItem());
        CircleTagMapFragment column = (CircleTagMapFragment) ((BaseTitleFragmentAdapter) pages.getAdapter()).getItem(1);
        assertEquals(tech, column.columnId);
        waitFor("its maps", () -> column.maps.size() == 1);
    }

    @Test
    public void signingInCountsOnceADayAndTheAdOpensItsTarget() {
        int me = signIn("小李");
        store.add("creditRules", record("name", "每日签到", "credit", "5"));
        int news = store.add("courses", record("courseName", "活动通知", "courseType", 2));
        // A style-5 ad of type 20 that points at a news item, shown without delay.
        int ad = store.add("messageApps", record("style", 5, "textTitle", "新功能", "textContent", "快来看看", "skipButtonText", "去看看",
                "type", 20, "typeId", news, "isDelay", 0, "triggerNum", 1));

        MainFragment home = host(new MainFragment());
        waitFor("the ad", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新功能", ((TextView) dialog.findViewById(R.id.tv_ad_title)).getText().toString());
        // Confirming the ad opens the news item and records one messageTriggers row naming the ad.
        dialog.findViewById(R.id.tv_commit).performClick();
        idleFor(0);
        assertEquals(news, nextStarted().getIntExtra("newsId", 0));
        waitFor("the trigger", () -> store.count("messageTriggers") == 1);
        assertEquals(String.valueOf(ad), store.list("messageTriggers").get(0).get("messageAppId").getAsString());

        home.circle_button.performClick();
        // The sign-in dialog's button records a credit from the daily rule, with its name, the
        // user and the credit "5".
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_sign).performClick();
        waitFor("the sign-in", () -> home.signState == 1);
        JsonObject credit = store.first("credits", c -> "每日签到".equals(c.get("name").getAsString()));
        assertEquals(me, credit.get("userid").getAsInt());
        assertEquals("5", credit.get("credit").getAsString());
        idleFor(1000);
        // A second tap the same day only toasts, and the credit count stays at 1.
        home.circle_button.performClick();
        assertEquals("您今天已签到过!", toast());
        assertEquals(1, store.count("credits"));
    }
}

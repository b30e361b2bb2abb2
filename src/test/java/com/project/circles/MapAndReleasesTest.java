/*
 * Drives the knowledge-map screen and the screens for my own releases through records in the
 * store. The map screen makes one tab per column of columnType 6; each tab's fragment lists its
 * column's maps and the courses of the selected map. The releases screen holds one
 * MineReleaseFragment per type in a ViewPager, and tests look these fragments up with the fragment
 * helper before waiting on their lists. Taps on release rows start different detail pages
 * depending on auditState, and the intents they start are reused to open those pages.
 */
package com.project.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.project.circles.fragment.MineReleaseFragment;
import com.project.circles.map.activity.CircleTagMapActivity;
import com.project.circles.map.fragment.CircleTagMapFragment;
import com.project.circles.mine.MineEventDetailsActivity;
import com.project.circles.mine.MineReleaseActivity;
import com.project.circles.mine.MineTopicDetailsActivity;
import com.project.circles.topic.activity.CircleTopicDetailsActivity;
import com.project.jifu.R;

import java.util.function.Predicate;

import org.junit.Test;

/** The knowledge map, one tab per column, and my releases with their pending or rejected pages. */
public class MapAndReleasesTest extends CirclesTest {

    /**
     * Returns the first attached fragment of the given type that passes the predicate. The
     * unchecked casts are guarded by isInstance, and get() throws when no fragment matches, for
     * example before the pager has created it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, Predicate<T> which) {
        return (T) activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> type.isInstance(fragment) && which.test((T) fragment)).findFirst().get();
    }

    @Test
    public void oneTabPerColumnWithItsMapsAndTheirCourses() {
        me("小李");
        // Only the two columns with columnType 6 become tabs; the column of type 1 is ignored.
        add("columns", "columnName", "管理", "columnType", 6, "parentId", 0);
        int tech = add("columns", "columnName", "技术", "columnType", 6, "parentId", 0);
        add("columns", "columnName", "课程", "columnType", 1, "parentId", 0);
        int java = add("knowledgeMaps", "name", "Java路线", "columnId", tech);
        add("knowledgeMaps", "name", "前端路线", "columnId", tech);
        add("mapCourses", "knowledgeMapId", java, "courseName", "Java基础", "labelName", "初级", "nickname", "王老师", "updateTime", 0, "clickCount", 12);
        add("mapCourses", "knowledgeMapId", java, "courseName", "Java进阶", "labelName", "中级", "nickname", "王老师", "updateTime", 0, "clickCount", 3,
                "liveBroadcastStatusName", "直播中");
        CircleTagMapActivity map = start(CircleTagMapActivity.class, new Intent(app(), CircleTagMapActivity.class).putExtra("id", tech));
        waitFor("the columns", () -> map.getTags().size() == 2);
        assertEquals("知识地图", text(map, R.id.base_title_text));
        com.google.android.material.tabs.TabLayout tabs = map.findViewById(R.id.tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("技术", tabs.getTabAt(1).getText().toString());
        // The technology column is the second tab, so opening the screen with its id selects index
        // 1.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) map.findViewById(R.id.view_pager)).getCurrentItem());

        CircleTagMapFragment column = fragment(map, CircleTagMapFragment.class, f -> f.columnId == tech);
        // The first map is selected at start, so its two courses load alongside the two maps.
        waitFor("its maps and the first map's courses", () -> column.maps.size() == 2 && column.courses.size() == 2);
        assertEquals("Java路线", column.maps.get(0).getName());
        // Course rows begin at adapter position 0 here, with no header offset. The lecturer label
        // adds a prefix to the nickname, and only the course with a live status shows that status.
        assertEquals("讲师：王老师", text(row(column.recyclerView, 0), R.id.tv_people));
        assertEquals("直播中", text(row(column.recyclerView, 1), R.id.tv_live));
        row(column.rvTag, 1).performClick();
        // Tapping the second map loads its courses; it has none, so the list empties and the empty
        // view appears.
        waitFor("the second map, which has no course", () -> column.courses.isEmpty());
        assertTrue(column.tvEmpty.isShown());
    }

    private static String text(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myReleasesDeleteAndOpenPendingOrRejectedPages() {
        int me = me("小李");
        add("dynamics", "id", 1, "userId", me, "dtHtDesc", "我的动态", "cryptonym", 0);
        int pending = add("topics", "id", 2, "userId", me, "title", "待审话题", "auditState", 0, "cryptonym", 0);
        int published = add("topics", "id", 3, "userId", me, "title", "通过的话题", "auditState", 1, "cryptonym", 0);
        int rejected = add("circleEvents", "userId", me, "title", "被拒活动", "auditState", 2);
        MineReleaseActivity releases = start(MineReleaseActivity.class);
        assertEquals("我的发布", text(releases, R.id.base_title_text));
        // Type 1 is the dynamics tab, type 2 topics and type 3 events.
        MineReleaseFragment dynamics = fragment(releases, MineReleaseFragment.class, f -> f.type == 1);
        waitFor("my dynamics", () -> dynamics.dynamicList.size() == 1);
        row(dynamics.recyclerView, 2).findViewById(R.id.iv_delete).performClick();
        dynamics.dialog.getContentView().findViewById(R.id.confirm_ok).performClick();
        waitFor("the deletion", () -> "删除成功".equals(toast()));
        assertEquals(0, store.count("dynamics"));

        MineReleaseFragment topics = fragment(releases, MineReleaseFragment.class, f -> f.type == 2);
        waitFor("my topics", () -> topics.topicList.size() == 2);
        // The pending topic shows at adapter position 3 and the published one at 2. A pending
        // topic opens MineTopicDetailsActivity with state 0, while a published one opens the
        // public topic page.
        assertEquals("审核中", text(row(topics.recyclerView, 3), R.id.tv_state));
        row(topics.recyclerView, 3).performClick();
        Intent waiting = started(releases, MineTopicDetailsActivity.class);
        assertEquals(pending, waiting.getIntExtra("id", 0));
        assertEquals(0, waiting.getIntExtra("state", -1));
        row(topics.recyclerView, 2).performClick();
        assertEquals(published, started(releases, CircleTopicDetailsActivity.class).getIntExtra("id", 0));

        // The events tab is switched to before it is looked up, so that its fragment exists.
        releases.viewPager.setCurrentItem(2);
        idleFor(0);
        MineReleaseFragment events = fragment(releases, MineReleaseFragment.class, f -> f.type == 3);
        waitFor("my events", () -> events.eventList.size() == 1);
        row(events.recyclerView, 2).performClick();
        Intent refused = started(releases, MineEventDetailsActivity.class);
        // The rejected event carries its auditState of 2 as the state extra.
        assertEquals(2, refused.getIntExtra("state", -1));

        MineTopicDetailsActivity topic = start(MineTopicDetailsActivity.class, waiting);
        waitFor("the pending topic", () -> topic.viewPager.getAdapter() != null);
        assertEquals("待审话题", text(topic, R.id.base_title_text));
        assertEquals("审核中", text(topic, R.id.tv_state));
        assertFalse(visible(topic, R.id.ll_edit_deleted));

        MineEventDetailsActivity event = start(MineEventDetailsActivity.class, refused);
        assertEquals("被拒活动", text(event, R.id.base_title_text));
        assertEquals("未通过", text(event, R.id.tv_state));
        click(event, R.id.iv_delete);
        event.deleteDialog.getContentView().findViewById(R.id.confirm_ok).performClick();
        waitFor("the deletion", event::isFinishing);
        // After deletion, get returns null for the rejected event's id.
        assertEquals(null, store.get("circleEvents", rejected));
    }
}

package com.project.circles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.project.circles.activity.CircleSearchActivity;
import com.project.circles.fragment.CirclesFragment;
import com.project.jifu.R;

import org.junit.Test;

/** The circles tab of the main screen: dynamics, topics and events tabs, and the search bar. */
public class CirclesTabTest extends CirclesTest {

    private static String title(CirclesFragment circles, int tab) {
        return ((TextView) circles.tab.getTabAt(tab).getCustomView().findViewById(R.id.tv_tab)).getText().toString();
    }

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
        assertEquals(R.mipmap.icon_topic_unselect, icon(circles, 1));

        circles.tab.getTabAt(1).select();
        idleFor(0);
        assertEquals(1, circles.viewPager.getCurrentItem());
        assertEquals(R.mipmap.icon_topic_select, icon(circles, 1));
        assertEquals(circles.getResources().getColor(R.color.color_fff, null),
                ((TextView) circles.tab.getTabAt(1).getCustomView().findViewById(R.id.tv_tab)).getCurrentTextColor());
        circles.tab.getTabAt(2).select();
        idleFor(0);
        assertEquals(R.mipmap.icon_topic_unselect, icon(circles, 1));
        assertEquals(R.mipmap.icon_huodong_select, icon(circles, 2));

        circles.llActionbar.performClick();
        idleFor(0);
        started(circles.getActivity(), CircleSearchActivity.class);
    }
}

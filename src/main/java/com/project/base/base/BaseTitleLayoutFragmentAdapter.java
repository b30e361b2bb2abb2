/*
 * Feeds a fragment pager from a list of fragments and a matching title array, and builds custom
 * tab views that carry a message-count badge. The fragment list is never null after construction,
 * and titles needs an entry for every page index that is used.
 */
package com.project.base.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.project.base.R;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class BaseTitleLayoutFragmentAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public String[] titles;
    public Context context;

    /**
     * These four fields are replaced on each createTabView call, so they refer to the most
     * recently built tab.
     */
    public View tabView;
    public TextView tabTitle;
    public LinearLayout tabLayout;

    public QBadgeView badgeView;   //消息数

    public BaseTitleLayoutFragmentAdapter(Context context, FragmentManager fm,
                                          List<Fragment> fragments, String[] titles) {
        super(fm);

        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.fragments = fragments == null ? new ArrayList<>() : fragments;

        this.titles = titles;
        this.context = context;
    }

    /**
     * 判断Fragment集合是否为NULL
     */
    public boolean isEmpty() {
        // Tests for a null list, not an empty one; an empty list gives false.
        return fragments == null;
    }

    public void add(Fragment fragment) {
        if (isEmpty()) {
            fragments = new ArrayList<>();
        }
        // The pager is not notified of the new item here.
        fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return isEmpty() ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return isEmpty() ? null : fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes titles directly, so a titles array shorter than the fragment list throws for the
        // extra positions.
        return titles[position];
    }

    //选定项卡、消息数
    public View createTabView(int position, int num) {
        // Inflated with no parent, so the caller decides where the tab view is attached.
        tabView = LayoutInflater.from(context).inflate(R.layout.tab_item_title, null);
        tabTitle = tabView.findViewById(R.id.tv_tab);
        tabLayout = tabView.findViewById(R.id.ll_tab);
        tabTitle.setText(titles[position]);

        //设置 消息数
        badgeView = new QBadgeView(context);
        badgeView.bindTarget(tabLayout);
        badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);  //右上角
        badgeView.setGravityOffset(10,true);
        badgeView.setBadgePadding(4,true);
        // Counts above 99 show the text "99+", so 120 becomes "99+" while 7 shows as 7.
        if (num > 99)
            badgeView.setBadgeText("99+");
        else
            badgeView.setBadgeNumber(num);  //设置消息

        return tabView;
    }
}

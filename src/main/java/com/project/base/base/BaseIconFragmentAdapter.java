/*
 * Feeds a ViewPager one caller-supplied Fragment per page and builds an icon-only view for each
 * tab. It does this by inflating the shared icon-and-title tab layout and hiding the title and
 * selection marker. Fragments and icons are both read by the same position, so icons needs an
 * entry for every fragment.
 */
package com.project.base.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.project.base.R;

import java.util.List;

/**
 * ViewPager 适配器：每页一个 Fragment，标签只显示图标（{@link #getTabView(int)}）
 */
public class BaseIconFragmentAdapter extends FragmentPagerAdapter {
    public Context context;
    public List<Fragment> fragments;
    public int[] icons;

    public BaseIconFragmentAdapter(Context context, FragmentManager fm, List<Fragment> fragments, int[] icons) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.icons = icons;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages rather than throwing.
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * 标签视图：图标 R.id.iv_tab
     */
    public View getTabView(int position) {
        // The layout is inflated with no parent, so the returned view is detached and ready to be
        // placed into a tab by the caller.
        View tabView = LayoutInflater.from(context).inflate(R.layout.tab_item_icon_title, null);
        ImageView iconView = tabView.findViewById(R.id.iv_tab);
        iconView.setImageResource(icons[position]);
        // GONE, not INVISIBLE, so the hidden title and marker take no space and only the icon
        // remains.
        tabView.findViewById(R.id.tv_tab).setVisibility(View.GONE);
        tabView.findViewById(R.id.iv_isSelect).setVisibility(View.GONE);
        return tabView;
    }
}

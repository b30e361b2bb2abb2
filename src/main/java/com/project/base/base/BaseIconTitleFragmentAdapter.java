package com.project.base.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.project.base.R;

import java.util.List;

/**
 * ViewPager 适配器：每页一个 Fragment，标签显示图标与标题（{@link #getTabView(int)}）
 */
public class BaseIconTitleFragmentAdapter extends FragmentPagerAdapter {
    public Context context;
    public List<Fragment> fragments;
    public int[] icons;
    public String[] titles;

    public BaseIconTitleFragmentAdapter(Context context, FragmentManager fm, List<Fragment> fragments, int[] icons, String[] titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.icons = icons;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * 标签视图：图标 R.id.iv_tab、标题 R.id.tv_tab、选中条 R.id.iv_isSelect（由调用方设置）
     */
    public View getTabView(int position) {
        View tabView = LayoutInflater.from(context).inflate(R.layout.tab_item_icon_title, null);
        ImageView iconView = tabView.findViewById(R.id.iv_tab);
        iconView.setImageResource(icons[position]);
        TextView titleView = tabView.findViewById(R.id.tv_tab);
        titleView.setText(titles[position]);
        return tabView;
    }
}

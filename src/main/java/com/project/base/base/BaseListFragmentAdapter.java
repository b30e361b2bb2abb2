package com.project.base.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.project.base.bean.NameIdBean;

import java.util.List;

/**
 * ViewPager 适配器：每页一个 Fragment，标题为同一下标标签的名称
 */
public class BaseListFragmentAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public List<NameIdBean> tags;

    public BaseListFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<NameIdBean> tags) {
        super(fm);
        this.fragments = fragments;
        this.tags = tags;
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
        return tags.get(position).getName();
    }
}

/*
 * Backs a ViewPager with a list of Fragments and gives each page a title from a parallel String
 * array, both looked up by position. Subclasses reuse the fragment handling and change how titles
 * or tab views are produced.
 */
package com.project.base.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 适配器：每页一个 Fragment，标题按下标取自 titles
 */
public class BaseTitleFragmentAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public String[] titles;

    public BaseTitleFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list reports zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Needs a title for every fragment; a null or shorter array throws here.
        return titles[position];
    }
}

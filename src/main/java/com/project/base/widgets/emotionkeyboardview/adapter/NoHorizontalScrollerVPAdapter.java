/*
 * Pager adapter that serves a caller-supplied list of Fragments, one per page, in list order,
 * hosted by the FragmentManager passed in.
 */
package com.project.base.widgets.emotionkeyboardview.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 表情面板 ViewPager 的适配器，每页一个 Fragment
 */
public class NoHorizontalScrollerVPAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public NoHorizontalScrollerVPAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks getItem for one.
        return fragments == null ? 0 : fragments.size();
    }
}

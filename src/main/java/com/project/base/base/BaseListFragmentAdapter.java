/*
 * Titles each page with the name of the tag at the same index, instead of from a string array.
 */
package com.project.base.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.project.base.bean.NameIdBean;

import java.util.List;

/**
 * ViewPager 适配器：每页一个 Fragment，标题为同一下标标签的名称
 */
public class BaseListFragmentAdapter extends BaseTitleFragmentAdapter {
    public List<NameIdBean> tags;

    public BaseListFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<NameIdBean> tags) {
        // Null titles are passed because getPageTitle below reads tags, so the inherited titles
        // array is never read.
        super(fm, fragments, null);
        this.tags = tags;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position).getName();
    }
}

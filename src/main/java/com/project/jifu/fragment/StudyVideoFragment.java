/*
 * Builds a two-tab pager with one StudyChildFragment page per title and links the tab bar to it.
 * The pages are held by the child fragment manager, so they belong to this fragment.
 */
package com.project.jifu.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.project.base.base.BaseFragment;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.jifu.R;

import java.util.ArrayList;

public class StudyVideoFragment extends BaseFragment {
    public ArrayList<Fragment> childFragments = new ArrayList<>();
    public String[] titles = {"已完成", "未完成"};

    @BindView(R.id.tab)
    public XTabLayout tab;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_video;
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {

        initViewModel();
    }

    @Override
    public void addListener() {
    }

    private void initViewModel(){

        for (int i = 0; i < titles.length; i++) {


            // The tab position i is passed to newInstance, so index 0 goes with the first title
            // and 1 with the second.
            Fragment fragment =  StudyChildFragment.newInstance(i);

            childFragments.add(fragment);
        }

        BaseTitleFragmentAdapter mAdapter = new BaseTitleFragmentAdapter(getChildFragmentManager(), childFragments, titles);

        viewPager.setAdapter(mAdapter);

        //将TabLayout和ViewPager关联起来。
        tab.setupWithViewPager(viewPager);
        // With two pages this limit is 1, so the page beside the visible one stays alive when
        // switching tabs.
        viewPager.setOffscreenPageLimit(childFragments.size() - 1);

    }


}

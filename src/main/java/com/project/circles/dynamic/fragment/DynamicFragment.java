/*
 * Hosts two tabbed pages of circle dynamics in a ViewPager, with a release button above them.
 * initData builds one CircleDynamicFragment per title, hands the pages and titles to a
 * BaseTitleFragmentAdapter on the child fragment manager, and links the XTabLayout to the pager so
 * tabs and swipes stay in step. newInstance stores a type in the arguments, which initView reads
 * back. Tapping the release icon opens DynamicReleaseActivity.
 */
package com.project.circles.dynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.project.base.base.BaseFragment;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.circles.R;
import com.project.circles.dynamic.activity.DynamicReleaseActivity;
import com.project.circles.fragment.CircleDynamicFragment;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseFragment {

    @BindView(R.id.tab)
    public XTabLayout tab;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.iv_release)
    public ImageView iv_release;
    /**
     * 头标题
     */
    public String titles[] = {"最新", "关注"};
    public int type;
    /**
     * Only the last page built by the loop stays here, because each pass of the loop overwrites
     * it.
     */
    public CircleDynamicFragment fragment;

    @Override
    public void addListener() {

    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If no arguments bundle is present, type keeps its default of 0.
            type = bundle.getInt("type");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.circle_fragment_header_dynamic;
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public void initData() {
        initViewModel();
    }

    /**
     * 获取一个实例
     */
    public static Fragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        Fragment dynamicFragment = new DynamicFragment();
        dynamicFragment.setArguments(bundle);
        return dynamicFragment;
    }

    /**
     * 初始化标签页
     */
    private void initViewModel() {
        /*
         * 初始化各个单页
         */
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        for (int i = 0; i < titles.length; i++) {
            // Pages are numbered from 1, so index 0 gets 1 and index 1 gets 2.
            fragment = new CircleDynamicFragment(i + 1);
            fragmentList.add(fragment);
        }

        /*
         * 初始化Page - 适配器
         */
        BaseTitleFragmentAdapter tabViewpagerAdapter = new BaseTitleFragmentAdapter(getChildFragmentManager(), fragmentList, titles);
        /*
         * 绑定适配器
         */
        viewPager.setAdapter(tabViewpagerAdapter);
        tab.setupWithViewPager(viewPager);
        // With two titles the limit is 1, so the page that is off screen stays alive instead of
        // being rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);


    }


    @OnClick(R.id.iv_release)
    public void onClick() {
        startActivity(new Intent(getActivity(), DynamicReleaseActivity.class));
    }
}

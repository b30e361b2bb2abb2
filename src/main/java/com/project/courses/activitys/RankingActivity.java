/*
 * Shows a ranking screen with three tabs, each a RankingCourseFragment. initData builds one
 * fragment per title, numbering their types from 1, hands the fragments and titles to a pager
 * adapter and links the tab strip to the pager.
 */
package com.project.courses.activitys;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.project.base.base.BaseActivity;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.courses.Fragment.RankingCourseFragment;
import com.project.courses.R;
import com.project.courses.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜：课程、讲师、学分
 */
public class RankingActivity extends BaseActivity {
    @BindView(R2.id.tab)
    public XTabLayout tab;
    @BindView(R2.id.viewPager)
    public ViewPager viewPager;

    /**
     * Order sets each fragment's type: 课程 is 1, 讲师 is 2, 学分 is 3.
     */
    public String[] titles = {"课程", "讲师", "学分"};

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_ranking;
    }

    @Override
    public void initView() {
        setTitleText("排行榜");
    }

    @Override
    public void initData() {
        List<Fragment> fragments = new ArrayList<>();
        // type runs from 1 to titles.length, so adding a title adds a fragment of the next type.
        for (int type = 1; type <= titles.length; type++) {
            fragments.add(RankingCourseFragment.newInstance(type));
        }
        viewPager.setAdapter(new BaseTitleFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // With 3 pages the limit is 2, so every page stays alive and switching tabs doesn't
        // rebuild a fragment.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // Called after setAdapter, since the tabs are built from the pager's adapter.
        tab.setupWithViewPager(viewPager);
    }

    @Override
    public void initListener() {
    }
}

/*
 * Shows in-progress courses as two swipeable pages, recorded and live, under XTabLayout tabs that
 * take their labels from titles. initData builds the pager through initViewPager, using the views
 * bound by the base class.
 */
package com.project.jifu.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.project.base.base.BaseActivity;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.jifu.R;
import com.project.jifu.fragment.StudyLiveFragment;
import com.project.jifu.fragment.StudyVideoFragment;

import java.util.ArrayList;

public class StudyingCourseActivity extends BaseActivity {

    @BindView(R.id.tab)
    public XTabLayout tab;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Titles pair with fragments by index, so their order must match the add() order in
     * initViewPager.
     */
    public String[] titles = {"录播课程", "直播课程"};


    private void initViewPager() {
        fragments.add(new StudyVideoFragment());   //录播课程Fragment
        fragments.add(new StudyLiveFragment());   //直播课程Fragment

        BaseTitleFragmentAdapter adapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tab.setupWithViewPager(viewPager);
        // With two pages the limit works out to 1, so both fragments stay created while the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_studying_course;
    }

    @Override
    public void initView() {
        setTitleText("在学课程");
    }

    @Override
    public void initData() {
        initViewPager();
    }
    @Override
    public void initListener() {

    }
}

/*
 * Shows the user's own posts in three tabs, each a MineReleaseFragment held by a ViewPager that
 * the tab strip is bound to.
 */
package com.project.circles.mine;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.project.base.base.BaseActivity;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.circles.R;
import com.project.circles.fragment.MineReleaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布
 *
 */

public class MineReleaseActivity extends BaseActivity {
    @BindView(R.id.tab)
    public XTabLayout tab;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    public String[] titles = {"动态", "话题", "活动"};


    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_release;
    }

    @Override
    public void initData() {
        setupViewPager();
    }

    @Override
    public void initView() {
        setTitleText("我的发布");
    }

    @Override
    public void initListener() {

    }

    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Each tab gets a 1-based state matching its title position: 1 for 动态, 2 for 话题 and 3
            // for 活动.
            int state = i + 1;
            fragments.add(new MineReleaseFragment(state));
        }
        BaseTitleFragmentAdapter myAdapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(myAdapter);
        tab.setupWithViewPager(viewPager);
        // With three fragments the limit is 2, so every tab stays loaded while the user switches
        // between them.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
    }
}

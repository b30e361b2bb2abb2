/*
 * Hosts three order-list fragments as pages of a ViewPager, with a tab strip above it. titles and
 * fragments are matched by index, so adding a page means adding a title at the same position.
 */
package com.project.mine.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.project.base.base.BaseActivity;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.fragment.CourseOrderFragment;
import com.project.mine.fragment.PointOrderFragment;
import com.project.mine.fragment.VipOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
@Route(path = "/mine/activity/MyOrderActivity")
public class MyOrderActivity extends BaseActivity {
    @BindView(R2.id.tab_order)
    public XTabLayout tabOrder;
    @BindView(R2.id.vp_order)
    public ViewPager vpOrder;

    public String[] titles = new String[]{"课程订单","充值订单","会员订单"};

    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView() {
        setTitleText("我的订单");
        refreshUI(true);
        fragments.add(new CourseOrderFragment());
        fragments.add(new PointOrderFragment());
        fragments.add(new VipOrderFragment());
        BaseTitleFragmentAdapter adapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(),fragments,titles);
        vpOrder.setAdapter(adapter);
        // This runs after setAdapter so the tab strip can be built from the adapter's pages and
        // their titles.
        tabOrder.setupWithViewPager(vpOrder);
        // With three pages the limit is 2, so every page stays in memory once created while the
        // user switches tabs.
        vpOrder.setOffscreenPageLimit(fragments.size() - 1);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_my_order;
    }
}

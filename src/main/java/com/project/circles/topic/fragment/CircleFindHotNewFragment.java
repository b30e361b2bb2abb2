/*
 * Shows two tabs in a ViewPager, one CircleFindTopicFragment per title, each built with this
 * fragment's type and a 1-based index. type comes in through the arguments Bundle and is read in
 * onAttach, which runs before initData builds the pages.
 */
package com.project.circles.topic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.project.base.base.BaseFragment;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.circles.R;
import com.project.circles.R2;
import com.project.circles.fragment.CircleFindTopicFragment;

import java.util.ArrayList;
import java.util.List;

public class CircleFindHotNewFragment extends BaseFragment {

    @BindView(R2.id.viewPager)
    public ViewPager viewPager;
    @BindView(R2.id.tab)
    public XTabLayout tab;

    public int type;
    public String[] titles = new String[]{"最热", "最新"};

    public CircleFindHotNewFragment() {
    }

    /**
     * type is stored in the arguments rather than only in a field, so it is still there when the
     * fragment is recreated through the no-argument constructor.
     */
    public CircleFindHotNewFragment(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
        }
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
    public int getLayoutId() {
        return R.layout.circle_fragment_find;
    }


    @Override
    public void addListener() {

    }

    private void initViewModel() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // i + 1 gives indices 1 and 2, in the same order as titles.
            fragments.add(new CircleFindTopicFragment(type, i + 1));
        }
        BaseTitleFragmentAdapter viewPagerAdapter = new BaseTitleFragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(viewPagerAdapter);
        tab.setupWithViewPager(viewPager);
        // With two pages the limit is 1, so both pages stay alive when switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
    }
}

/*
 * Runs the collections screen: two tabs, recorded courses and live courses, each a fragment in a
 * ViewPager. A title-bar operation label toggles edit mode on the fragment of the current tab.
 * Page changes relabel it as 保存 or 管理 according to whether that fragment's edit layout is visible.
 * currentPosition is shared between the page listener and the label's click handler.
 * collectionFragment and liveFragment, set in initFragments, must exist before either callback
 * runs.
 */
package com.project.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.project.base.base.BaseActivity;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.student.fragment.CollectionLiveFragment;
import com.project.mine.student.fragment.MyCollectionFragment;

import java.util.ArrayList;

/**
 * 我的收藏
 */
@Route(path = "/mine/activity/MyCollectionActivity")
public class MyCollectionActivity extends BaseActivity {
    @BindView(R2.id.txt_operatiion)
    public TextView txt_operatiion;
    @BindView(R2.id.tab_highTeacher)
    public XTabLayout tab_highTeacher;
    @BindView(R2.id.viewPager)
    public ViewPager viewPager;

    public ArrayList<Fragment> fragments = new ArrayList<>();
    public MyCollectionFragment collectionFragment;
    /**
     * Index of the selected tab: 0 for recorded courses, 1 for live courses. Defaults to 0,
     * matching the pager's first page.
     */
    public int currentPosition;
    public CollectionLiveFragment liveFragment, secondLiveFragment;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_my_collection;
    }

    @Override
    public void initView() {
        setTitleText("我的收藏");
        // The operation label is shown and starts as 管理, the non-editing state.
        txt_operatiion.setVisibility(View.VISIBLE);
        txt_operatiion.setText("管理");
    }

    @Override
    public void initListener() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // The adapter holds two fragments, so only positions 0 and 1 act; any other index
                // leaves the label unchanged.
                switch (currentPosition) {
                    case 0:
                        // The label follows the newly shown fragment, so returning to a tab still
                        // in edit mode shows 保存 for it.
                        updateEditText(collectionFragment.getEditLayout());
                        break;
                    case 1:
                        updateEditText(liveFragment.getEditLayout());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sends the click to the fragment of the current tab. Positions other than 0 and 1 do
        // nothing.
        txt_operatiion.setOnClickListener(view -> {
            switch (currentPosition) {
                case 0:
                    collectionFragment.toggleEditMode();
                    break;
                case 1:
                    liveFragment.toggleEditMode();
                    break;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public TextView getTxt_operatiion() {
        return txt_operatiion;
    }

    @Override
    public void initData() {
        initFragments();
    }

    private void initFragments() {
        String[] titles = {"录播课程", "直播课程"};
        collectionFragment = MyCollectionFragment.newInstance(1);
        fragments.add(collectionFragment);
        liveFragment = new CollectionLiveFragment(5);
        fragments.add(liveFragment);
        // After a recreation the pager shows the fragments the FragmentManager restored, not
        // these: they are taken back, so 管理 and tab changes reach the shown ones.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof MyCollectionFragment) collectionFragment = (MyCollectionFragment) restored;
            if (restored instanceof CollectionLiveFragment) liveFragment = (CollectionLiveFragment) restored;
        }
        // titles and fragments share indexes: 0 is 录播课程 and collectionFragment, 1 is 直播课程 and
        // liveFragment.
        BaseTitleFragmentAdapter baseTitleFragmentAdapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(baseTitleFragmentAdapter);
        tab_highTeacher.setupWithViewPager(viewPager);
        // With two fragments the limit is 1, so both pages stay attached. Switching tabs then
        // keeps the other fragment's views, which getEditLayout is read from.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    private void updateEditText(View view) {
        // VISIBLE means editing and shows 保存. INVISIBLE or GONE shows 管理.
        if (view.getVisibility() == View.VISIBLE) {
            txt_operatiion.setText("保存");
        } else {
            txt_operatiion.setText("管理");
        }
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }
}

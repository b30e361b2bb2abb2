/*
 * Builds a three-tab pager for a speaker's profile: a live-course page, the recorded-video page
 * and an info page given content. All three are created from arguments read in initView. Each tab
 * gets an icon view from the shared adapter. The selection listener swaps that icon between a
 * selected and an unselected image and moves the pager to the tapped tab. initView must run before
 * initData, since initViewModel builds the child pages from speakId, otheruserId and content.
 */
package com.project.mine.student.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.project.base.base.BaseFragment;
import com.project.base.base.BaseIconFragmentAdapter;
import com.project.mine.R;
import com.project.mine.R2;

import java.util.ArrayList;
import java.util.List;

public class TeacheringPersonalFragment extends BaseFragment {


    @BindView(R2.id.view_pager)
    public ViewPager viewPager;
    @BindView(R2.id.tab)
    public XTabLayout tab;
    /**
     * Built over fragments and tabIcons, and used to produce each tab's custom view.
     */
    public BaseIconFragmentAdapter pagerAdapter;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * These are the unselected icons, index-matched to fragments. onTabUnselected restores these same
     * drawables.
     */
    public int[] tabIcons = {R.drawable.icon_weixing,R.drawable.icon_zhibo,R.drawable.icon_wodeziliao};

    public int speakId;
    public String content;
    public String otheruserId;

    public static Fragment newInstance(String content, int speakId, String otherUserId) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("speakId", speakId);
        bundle.putString("otheruserId",otherUserId);
        Fragment fragment = new TeacheringPersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void addListener() {

    }

    private void initViewModel() {
        // The type arguments 1, 2 and 3 follow the tab order; TeacherVideoFragment uses type 2 to
        // set its title.
        fragments.add(MineTeacherCourseLiveFragment.newInstance(1,speakId));
        fragments.add(TeacherVideoFragment.newInstance(2,speakId,otheruserId));
        fragments.add(MineTeacherInfoFragment.newInstance(3,content));
        // getChildFragmentManager makes the pages children of this fragment rather than of the
        // activity.
        pagerAdapter = new BaseIconFragmentAdapter(getActivity(),this.getChildFragmentManager(), fragments,tabIcons);
        viewPager.setAdapter(pagerAdapter);
        tab.setupWithViewPager(viewPager);
        tab.setTabMode(1);
        // Replaces each tab's default look with the adapter's view for that index. Both listener
        // methods later look up iv_tab inside this view, so they rely on this loop.
        for (int i=0;i<tab.getTabCount();i++){
            XTabLayout.Tab tab1 = tab.getTabAt(i);
            tab1.setCustomView(pagerAdapter.getTabView(i));
        }
        // With three pages this gives a limit of 2, so every page stays alive while switching tabs
        // instead of being rebuilt.
        viewPager.setOffscreenPageLimit(fragments.size()-1);
        tab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                ImageView imageView = tab.getCustomView().findViewById(R.id.iv_tab);

                // Sets the selected-state image for the tapped position and moves the pager to it;
                // positions past 2 do nothing.
                switch (position){
                    case 0:
                        imageView.setImageResource(R.mipmap.mine_icon_live);
                        viewPager.setCurrentItem(0);
                        break;
                    case 1:
                        imageView.setImageResource(R.mipmap.icon_select_zhibo);
                        viewPager.setCurrentItem(1);
                        break;

                    case 2:
                        imageView.setImageResource(R.drawable.icon_select_wodeziliao);
                        viewPager.setCurrentItem(2);
                        break;
                }

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                // Only the icon changes here; the pager has already moved through onTabSelected.
                ImageView imageView = tab.getCustomView().findViewById(R.id.iv_tab);
                int position = tab.getPosition();
                switch (position){
                    case 0:
                        imageView.setImageResource(R.drawable.icon_weixing);
                        break;
                    case 1:
                        //录播
                        imageView.setImageResource(R.drawable.icon_zhibo);
                        break;

                    case 2:
                        //简介
                        imageView.setImageResource(R.drawable.icon_wodeziliao);
                        break;
                }
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

    }


    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults, so the pages are created with speakId
        // 0 and null strings.
        if (bundle != null) {
            content = bundle.getString("content");
            speakId = bundle.getInt("speakId");
            otheruserId = bundle.getString("otheruserId");
        }
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_teachering;
    }

    @Override
    public void initData() {
        initViewModel();
    }
}

/*
 * Shows a ViewPager of three child pages (dynamics, topics and events) tied to an XTabLayout whose
 * tabs use custom icon-and-title views. Tapping the action bar opens the search screen. initData
 * calls initViewModel, which builds the pages, attaches the adapter and links the tabs. It then
 * swaps in each tab's custom view and sets a listener that repaints the icon, indicator and text
 * colour when a tab is selected or unselected. Before the base class creates the view,
 * onCreateView sets the status bar colour and light mode.
 */
package com.project.circles.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.project.base.base.BaseFragment;
import com.project.base.base.BaseIconTitleFragmentAdapter;
import com.project.base.utils.AnimalUtil;
import com.project.circles.R;
import com.project.circles.R2;
import com.project.circles.activity.CircleSearchActivity;
import com.project.circles.dynamic.fragment.DynamicFragment;
import com.project.circles.event.fragment.CircleEventFragment;
import com.project.circles.topic.fragment.TopicFragment;

import java.util.ArrayList;
import java.util.List;

public class CirclesFragment extends BaseFragment {
    @BindView(R2.id.tab)
    public XTabLayout tab;
    @BindView(R2.id.viewPager)
    public ViewPager viewPager;
    @BindView(R2.id.img_bar_search)
    public ImageView imgBarSearch;
    @BindView(R2.id.ll_actionbar)
    public LinearLayout llActionbar;
    /**
     * Builds each tab's custom view from the icons and titles entries at the same index as its
     * page in fragments.
     */
    public BaseIconTitleFragmentAdapter adapter;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * The order must match the pages added in initViewModel: 0 dynamics, 1 topics, 2 events. The
     * tab listener repaints these same positions with their selected icons.
     */
    public int[] icons = {R.mipmap.icon_dynamic_unselect, R.mipmap.icon_topic_unselect, R.mipmap.icon_huodong_unselect};
    public String[] titles = {"动态", "话题", "活动"};

    private void initViewModel() {
        fragments.add(DynamicFragment.newInstance(1));
        fragments.add(TopicFragment.newInstance(2));
        fragments.add(CircleEventFragment.newInstance(3));

        // getChildFragmentManager ties the three pages to this fragment's lifecycle rather than
        // the host activity's.
        adapter = new BaseIconTitleFragmentAdapter(getActivity(), getChildFragmentManager(), fragments, icons, titles);
        viewPager.setAdapter(adapter);
        //将TabLayout和viewpager关联起来。
        tab.setupWithViewPager(viewPager);

        // setupWithViewPager creates one tab per adapter page, so this loop must run after it. It
        // puts in the custom views whose iv_tab, iv_isSelect and tv_tab children the listener
        // looks up later.
        for (int i = 0; i < tab.getTabCount(); i++) {
            XTabLayout.Tab tabs = tab.getTabAt(i);
            tabs.setCustomView(adapter.getTabView(i));
        }
        // With three pages the limit is 2, so every page stays loaded and switching tabs never
        // rebuilds one.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setCurrentItem(0);
        // Positions 0 to 2 each get their own selected icon, the icon_tab_select indicator and
        // color_fff text. Any other position falls through both switches and keeps its current
        // look.
        tab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            //切换到当前标签
            @Override
            public void onTabSelected(XTabLayout.Tab tabss) {
                // These lookups depend on the custom view set in the loop above; a tab without one
                // has no children to find.
                ImageView iv_tab = (ImageView) tabss.getCustomView().findViewById(R.id.iv_tab);
                ImageView iv_isSelect = (ImageView) tabss.getCustomView().findViewById(R.id.iv_isSelect);
                TextView tv_tab = (TextView) tabss.getCustomView().findViewById(R.id.tv_tab);
                int i = tabss.getPosition();
                switch (i) {
                    case 0:
                        iv_tab.setImageResource(R.mipmap.icon_dynamic_select);
                        iv_isSelect.setImageResource(R.drawable.icon_tab_select);
                        tv_tab.setTextColor(getResources().getColor(R.color.color_fff));
                        // Selecting a tab also moves the pager, so the tapped tab and the visible
                        // page stay in step.
                        viewPager.setCurrentItem(0);
                        break;
                    case 1:
                        iv_tab.setImageResource(R.mipmap.icon_topic_select);
                        iv_isSelect.setImageResource(R.drawable.icon_tab_select);
                        tv_tab.setTextColor(getResources().getColor(R.color.color_fff));
                        viewPager.setCurrentItem(1);
                        break;
                    case 2:
                        iv_tab.setImageResource(R.mipmap.icon_huodong_select);
                        iv_isSelect.setImageResource(R.drawable.icon_tab_select);
                        tv_tab.setTextColor(getResources().getColor(R.color.color_fff));
                        viewPager.setCurrentItem(2);
                        break;
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                // Unselecting restores the unselect icon and color_66f text and sets the indicator
                // image to the ThemeColor resource. It does not move the pager, because the newly
                // selected tab does that.
                ImageView iv_tab = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab);
                TextView tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                ImageView iv_isSelect = (ImageView) tab.getCustomView().findViewById(R.id.iv_isSelect);
                int i = tab.getPosition();
                switch (i) {
                    case 0:
                        iv_isSelect.setImageResource(R.color.ThemeColor);
                        iv_tab.setImageResource(R.mipmap.icon_dynamic_unselect);
                        tv_tab.setTextColor(getResources().getColor(R.color.color_66f));
                        break;
                    case 1:
                        iv_isSelect.setImageResource(R.color.ThemeColor);
                        iv_tab.setImageResource(R.mipmap.icon_topic_unselect);
                        tv_tab.setTextColor(getResources().getColor(R.color.color_66f));
                        break;
                    case 2:
                        iv_isSelect.setImageResource(R.color.ThemeColor);
                        iv_tab.setImageResource(R.mipmap.icon_huodong_unselect);
                        tv_tab.setTextColor(getResources().getColor(R.color.color_66f));
                        break;
                }
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.circle_fragment;
    }

    @Override
    public void addListener() {
    }

    @Override
    public void initData() {
        initViewModel();
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public boolean useContentPage() {
        return false;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Context.getColor(int) exists only from API 23, so only M and newer get the ThemeColor
        // status bar here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().setStatusBarColor(getActivity().getColor(R.color.ThemeColor));
        }
        // Runs after the colour is set, so the status bar content is shown in light mode on top of
        // ThemeColor.
        StatusBarUtil.setLightMode(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick(R2.id.ll_actionbar)
    public void onClick() {
        // Opens the search screen with a shared-element transition from the search icon, using the
        // transition name "search_name".
        AnimalUtil.startActivityWithTransition(getActivity(), imgBarSearch, "search_name", CircleSearchActivity.class);
    }
}

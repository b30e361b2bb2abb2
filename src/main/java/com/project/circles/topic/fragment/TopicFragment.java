/*
 * Shows two tabbed lists of topics and three header shortcuts. initData builds one
 * CircleTopicFragment per entry in titles, passing type 1 or 2, swaps in any pages the child
 * FragmentManager restored, and hands them to BaseTitleFragmentAdapter behind a ViewPager tied to
 * the XTabLayout. The page-change listener from addListener looks the selected page up in that
 * adapter and has it reload its topics. Each of the three header views starts its own activity.
 */
package com.project.circles.topic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.project.base.base.BaseFragment;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.circles.R;
import com.project.circles.R2;
import com.project.circles.fragment.CircleTopicFragment;
import com.project.circles.topic.activity.CircleAttentionTopic;
import com.project.circles.topic.activity.CircleFindActivity;
import com.project.circles.topic.activity.CircleReleaseTopicActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题
 */
public class TopicFragment extends BaseFragment {

    @BindView(R2.id.tab)
    public XTabLayout tab;
    @BindView(R2.id.viewPager)
    public ViewPager viewPager;
    @BindView(R2.id.tv_attention)
    public TextView tvAttention;
    @BindView(R2.id.tv_find_topic)
    public TextView tvFindTopic;
    @BindView(R2.id.iv_release)
    public ImageView ivRelease;
    /**
     * Tab labels; their count is the page count, and a label's index plus one is its page's type,
     * so 最热 gets 1 and 最新 gets 2.
     */
    public String[] titles = {"最热", "最新"};

    // last page created in initViewModel
    public CircleTopicFragment currentPage;

    @Override
    public int getLayoutId() {
        return R.layout.circle_fragment_topic;
    }

    @Override
    public void initView(View v) {

    }

    @Override
    public void initData() {
        initViewModel();
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    private void initViewModel() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            fragments.add(currentPage = new CircleTopicFragment(i + 1));
        }
        // After a recreation the pager shows the pages the FragmentManager restored, not these:
        // they take their places in the list, so a tab change reloads the shown page.
        for (Fragment restored : getChildFragmentManager().getFragments()) {
            // A restored page's type argument minus one gives its tab index: a restored type-2
            // page replaces the new one at index 1.
            if (restored instanceof CircleTopicFragment) fragments.set(restored.getArguments().getInt("type") - 1, restored);
        }
        BaseTitleFragmentAdapter mAdapter = new BaseTitleFragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(mAdapter);
        tab.setupWithViewPager(viewPager);
        // With two pages the limit is 1, so the page off screen is kept alive instead of being
        // rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    @Override
    public void addListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((CircleTopicFragment) ((BaseTitleFragmentAdapter) viewPager.getAdapter()).getItem(position)).reloadTopics();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R2.id.tv_attention, R2.id.tv_find_topic, R2.id.iv_release})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_attention) {
            startActivity(new Intent(getActivity(), CircleAttentionTopic.class));
        } else if (id == R.id.tv_find_topic) {
            startActivity(new Intent(getActivity(), CircleFindActivity.class));
        } else if (id == R.id.iv_release) {
            startActivity(new Intent(getActivity(), CircleReleaseTopicActivity.class));
        }
    }

    /**
     * Wraps type in the arguments of a fresh TopicFragment.
     */
    public static Fragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        Fragment fragment = new TopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}

/*
 * Shows the user's study statistics. On every resume and every pull-down refresh it requests
 * figures for the last three days. It writes today's minutes, a day count and total hours into
 * three text views, then refills the days list that backs the recycler adapter. The views are
 * assigned by the ButterKnife binding, so they exist only between binding and unbind. Four taps go
 * through one onClick method that opens the matching screen.
 */
package com.project.jifu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.project.base.base.BaseFragment;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.AppUtil;
import com.project.jifu.R;
import com.project.jifu.activity.StudyMapActivity;
import com.project.jifu.activity.StudyingCourseActivity;
import com.project.jifu.activity.StudyingMoreActivity;
import com.project.jifu.adapter.StudyingAdapter;
import com.project.jifu.bean.StudyingBean;
import com.project.mine.activity.MineJobActivity;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.List;

public class StudyFragment extends BaseFragment {
    /**
     * The ID comes from another module's R class (circles for tv_1 and tv_2, mine for tv_3), so
     * the layout must contain views with those IDs.
     */
    @BindView(com.project.circles.R.id.tv_1)
    public TextView tv1;//今日学习时长
    @BindView(com.project.circles.R.id.tv_2)
    public TextView tv2;
    @BindView(com.project.mine.R.id.tv_3)
    public TextView tv3;
    @BindView(R.id.img_studying)
    public ImageView imgStudying; //在学课程
    @BindView(R.id.img_job)
    public ImageView imgJob; //我的作业
    @BindView(R.id.img_map)
    public ImageView imgMap; // 学习地图
    @BindView(R.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_more)
    public LinearLayout llMore;

    @BindView(com.project.base.R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Adapter and days share one list: loadStatistics clears and refills days in place, then hands
     * the same list to setList.
     */
    public StudyingAdapter adapter;
    public List<StudyingBean.Days> days = new ArrayList<>();
    @BindView(R.id.txt_bar_title)
    public TextView txt_bar_title;

    @BindView(R.id.scroll)
    public NestedScrollView scroll;

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    public void initView(View view) {
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
        // Only the pull-down refresh is used, so finishRefreshing is the only completion call the
        // fragment ever makes.
        refreshLayout.setEnableLoadmore(false);
        txt_bar_title.setText("我的学习");
    }

    @Override
    public void initData() {
        adapter = new StudyingAdapter(R.layout.item_text, days);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        // The list sits inside the NestedScrollView, so its own nested scrolling is off and the
        // outer view does all the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void addListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                loadStatistics();
            }
        });
    }

    /**
     * Resets the page to its top and gives focus to the scroll view rather than the list, so the
     * list cannot pull the scroll position down. startRefresh then starts a pull-down refresh,
     * whose listener from addListener calls loadStatistics.
     */
    public void initViewModel() {
        recyclerView.setFocusable(false);
        scroll.scrollTo(0, 0);
        scroll.setFocusable(true);
        scroll.setFocusableInTouchMode(true);
        refreshLayout.setFocusable(true);
        refreshLayout.startRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from any of the opened screens shows fresh
        // figures.
        loadStatistics();
    }

    private void loadStatistics() {
        // The request is tagged with this fragment so OkGo can cancel it by that tag; days=3 asks
        // for three days of entries.
        OkGo.<LzyResponse<StudyingBean>>get(UrlPaths.getUserStudyStatistics)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("days", "3")

                .execute(new JsonCallback<LzyResponse<StudyingBean>>(getActivity()) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<StudyingBean>> response) {

                        // On a null body the three figures keep their previous text, but
                        // refreshLayout.finishRefreshing() below still runs.
                        if (response.body().data != null) {
                            StudyingBean data = response.body().data;

                            // Dividing by 60,000 turns milliseconds into minutes, e.g. 5,400,000
                            // becomes 90分钟.
                            tv1.setText(data.getTodayStudytime() / (60 * 1000) + "分钟");
                            tv2.setText(data.getDays() + "天");
                            // The hour figure comes from AppUtil.divide with 3,600,000, the number
                            // of milliseconds in an hour.
                            tv3.setText(AppUtil.divide(data.getTotalStudytime(), 60 * 60 * 1000) + "小时");
                            if (days.size() != 0) {
                                days.clear();
                            }
                            days.addAll(data.getDaysList());
                            adapter.setList(days);
                        }
                        refreshLayout.finishRefreshing();

                    }
                });
    }


    @OnClick({R.id.img_studying, R.id.img_job, R.id.img_map, R.id.ll_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_studying: //在学课程
                startActivity(new Intent(getActivity(), StudyingCourseActivity.class));
                break;
            case R.id.img_job: //我的作业
                // MineJobActivity is opened with jobType 0 and isStudy 1 as extras.
                startActivity(new Intent(getActivity(), MineJobActivity.class).putExtra("jobType", 0).putExtra("isStudy", 1));
                break;
            case R.id.img_map: //学习地图
                startActivity(new Intent(getActivity(), StudyMapActivity.class));
                break;
            case R.id.ll_more: // 更多
                startActivity(new Intent(getActivity(), StudyingMoreActivity.class));
                break;
        }
    }

}

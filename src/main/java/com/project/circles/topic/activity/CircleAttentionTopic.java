/*
 * Shows the topics the user follows in a list with pull-to-refresh and load-more, backed by
 * AttenTopicVM. The activity keeps page, refreshType and teacherList, asks the view model for a
 * page, and updateList merges each delivered page into teacherList before handing it to the
 * adapter. Tapping the follow button opens a confirm popup whose confirm action sends an unfollow
 * request; when the view model reports success, the remembered row is removed. Tapping the row
 * content opens the topic detail screen by route with that item's id.
 */
package com.project.circles.topic.activity;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.base.base.BaseActivity;
import com.project.base.bean.TeacherInfoList;
import com.project.base.utils.ToastUtils;
import com.project.circles.R;
import com.project.circles.adapter.TopicAttentionAdapter;
import com.project.circles.model.AttenTopicVM;

import com.project.base.widgets.ConfirmPopup;

import java.util.ArrayList;
import java.util.List;

public class CircleAttentionTopic extends BaseActivity<AttenTopicVM> {
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    @BindView(R.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.container)
    public ConstraintLayout container;
    public TopicAttentionAdapter adapter;
    /**
     * The adapter is built over this list and handed it again on each setList call, so rows are
     * added and removed here.
     */
    public List<TeacherInfoList> teacherList = new ArrayList<>();
    public ConfirmPopup popup;
    public int page = 1;
    /**
     * 0 for the first load or a pull-to-refresh, 1 for load-more; updateList reads it to decide
     * whether to clear the list and which animation to finish.
     */
    public int refreshType = 0;
    /**
     * Row index picked in the confirm popup, read when the unfollow result arrives.
     */
    public int selectedPosition = 0;

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void initData() {
        adapter = new TopicAttentionAdapter(R.layout.circle_item_topic_attention, teacherList);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(adapter);
        // The first load uses page 1 and refreshType 0, so updateList treats it like a refresh.
        viewModel.loadData(page,this);
    }

    @Override
    public void initView() {
        setTitleText("我关注的话题");
        setRightImage(R.drawable.icon_circle_release, v -> {
            Intent intent=new Intent(this,CircleReleaseTopicActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                refreshType = 0;
                viewModel.loadData(page,CircleAttentionTopic.this);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshType = 1;
                // Pre-increment: from page 1 the request asks for page 2, and page keeps that
                // value for the next load-more.
                viewModel.loadData(++page,CircleAttentionTopic.this);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            if(view.getId()==R.id.tv_attention){
                popup=new ConfirmPopup(this,container,"是否取消关注?", v -> {
                    // The index is captured only on confirm, so the cancel observer removes the
                    // row the user confirmed.
                    selectedPosition=i;
                    viewModel.loadCancelAttention(teacherList.get(i).getId());
                });
            }else if(view.getId()==R.id.ll_content){
                ARouter.getInstance()
                        .build("/circles/topic/activity/CircleTopicDetailsActivity")
                        .withInt("id", teacherList.get(i).getId())
                        .withTransition(R.anim.push_bottom_in,R.anim.push_bottom_out)
                        .navigation();
            }
        });
        viewModel.getLiveData().observe(this, list -> updateList(list));
        // Removes the row at selectedPosition, hides the list when it becomes empty and closes the
        // popup opened for that row.
        viewModel.getCancelData().observe(this,data->{
            ToastUtils.show("取消关注成功");
            teacherList.remove(selectedPosition);
            adapter.setList(teacherList);
            if(teacherList.size()==0){
                refreshLayout.setVisibility(View.GONE);
            }
            popup.dismiss();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_attention_topic;
    }

    private void updateList(List<TeacherInfoList> list) {
        // Called on every delivery, before the list is checked, including empty ones.
        refreshUI(true);
        if (null != list && list.size() != 0) {
            // only a pull-to-refresh of the first page replaces the current items
            if (refreshType == 0&&page==1) {
                teacherList.clear();
            }
            teacherList.addAll(list);
            adapter.setList(teacherList);
        } else {
            // An empty first page hides the whole list; an empty later page only shows a toast and
            // keeps the rows already loaded.
            if(page==1){
                refreshLayout.setVisibility(View.GONE);
            }else{
                ToastUtils.show(getResources().getString(R.string.refresh_no_data));
            }
        }
        // Finishes whichever animation started this load.
        if (refreshType == 0) {
            refreshLayout.finishRefreshing();
        } else {
            refreshLayout.finishLoadmore();
        }
    }
}

/*
 * Shows a paged feed of posts, either the newest ones (listType 1) or those from followed users
 * (listType 2), with refresh, load-more and follow or unfollow from each row's popup menu.
 * Requests go out through viewModel.loadData, and results come back through the LiveData observer
 * into onDataLoaded. That method uses loadType, page and refreshMode to choose whether to clear
 * the list or append to it. onResume and every successful follow change call reloadData, which
 * fetches all loaded rows in one page-1 request and sets refreshMode to 2. The next load-more then
 * works out its page from the widened pageSize. These fields are read only when the response
 * arrives, so they must be set before each request is sent.
 */
package com.project.circles.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.project.base.base.BaseFragment;
import com.project.base.config.UrlPaths;
import com.project.base.utils.AlertDialogUtils;
import com.project.base.utils.ToastUtils;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.circles.R;
import com.project.circles.R2;
import com.project.circles.adapter.CircleDynamicAdapter;
import com.project.circles.bean.DynamicDataItem;
import com.project.circles.dynamic.activity.DynamicDetailsActivity;
import com.project.circles.model.CircleDynamicModel;

import app.session.PrefsManager;
import com.project.base.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class CircleDynamicFragment extends BaseFragment<CircleDynamicModel> {

    @BindView(R2.id.recyclerView)
    public IRecyclerView recyclerView;

    @BindView(R2.id.iv_empty)
    public ImageView ivEmpty;
    @BindView(R2.id.tv_empty_tip)
    public TextView tvEmptyTip;

    public CircleDynamicAdapter adapter;
    /**
     * The adapter is built over this list and receives it again on every load. Adapter positions
     * are offset by 2 from the indexes in this list.
     */
    public List<DynamicDataItem> items=new ArrayList<>();

    public LoadingDialog loadingDialog;

    //加载模式，1为刷新，2为加载更多
    public int loadType=1;

    public int page=1;
    //0为可关注，1为不可关注
    public int reportFlag=0;

    public int pageSize=10;

    //刷新模式，0为普通加载，2为关注状态改变后重新加载
    public int refreshMode=0;

    /**
     * Read from the arguments in onAttach. For any value other than 1 or 2, loadData and
     * reloadData send no request.
     */
    public int listType;

    //当前条目的关注状态
    public int  followersStatus;
    /**
     * The list index, already reduced by 2, of the row whose menu was opened last. toggleAttention
     * reads it after the popup closes.
     */
    public int position;
    public String followLabel;
    public String attentionUserId;

    public CircleDynamicFragment() {
    }

    /**
     * The value goes into the arguments rather than a field, so it is still there when the
     * platform re-creates the fragment through the no-argument constructor. onAttach copies it
     * back into listType.
     */
    public CircleDynamicFragment(int listType) {
        Bundle args = new Bundle();
        args.putInt("listType", listType);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            listType = args.getInt("listType");
        }
    }

    private void onDataLoaded(List<DynamicDataItem> data) {
        setLoading(true);
        // An empty response hides the list when page is 1. On a later page it ends the footer, but
        // only during a load-more.
        if (data == null || data.size() == 0) {
            if (page == 1) recyclerView.setVisibility(View.GONE);
            else if (loadType == 2) recyclerView.setLoadMoreEnd();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            if (loadType == 1 && page == 1) {
                items.clear();
            }
            // A reload can arrive while loadType is still 2 from an earlier load-more. In that
            // case the check above does not clear the list, so this one does. For example, scroll
            // to page 2 and then resume: the reload sends page 1 with 20 rows, and this branch
            // replaces both earlier pages.
            if (refreshMode==2){
                items.clear();
            }
            items.addAll(data);
            adapter.setList(items);

            // Only a load-more leaves the footer in its loading state, so only that path resets
            // it. Likewise only a refresh has to stop the refresh indicator below.
            if (loadType == 2) recyclerView.resetLoadMoreFooter();
        }
        if (loadType == 1) recyclerView.setRefreshing(false);
    }

    private void toggleAttention(){
        // The user id is kept in a field so the attention observer can pass it along when a follow
        // succeeds.
        attentionUserId=""+items.get(position).getUserId();
        // Statuses 0 and 1, labelled as already followed in the menu, go to the delete-follow URL.
        // Any other status goes to the add-follow URL.
        if(followersStatus==0||followersStatus == 1) viewModel.loadAttention(UrlPaths.deleteMyFollowLecturer,attentionUserId);
        else viewModel.loadAttention(UrlPaths.addMyFollowLecturer,attentionUserId);
    }

    @Override
    public void addListener() {

        viewModel.getLiveData().observe(this, this::onDataLoaded);

        viewModel.getAttentionData().observe(this, data->{
            // followersStatus still holds the value from before the request, so it picks the same
            // branch that toggleAttention chose. A new follow also sends a message with the
            // current user's id and the followed user's id.
            if (followersStatus==1||followersStatus==0) {
                ToastUtils.show("取消关注成功");
            }else {
                ToastUtils.show("关注成功");
                String userId=PrefsManager.getUserId();
                sendUMengMessage(userId,"被关注","15","","","","",attentionUserId,"","");
            }
            // Reloading every loaded row picks up the new follow status without losing the scroll
            // depth.
            refreshMode=2;
            reloadData();
        });

        recyclerView.setOnRefreshListener(() -> {
            // Setting pageSize back to 10 undoes any widening from reloadData before page 1 is
            // fetched again.
            refreshMode=0;
            page = 1;
            pageSize = 10;
            loadType = 1;
            loadData();
            recyclerView.resetLoadMoreFooter();
        });
        recyclerView.setOnLoadMoreListener(() -> {
            if (recyclerView.getLoadMoreFooterView().canLoadMore()) {
                loadType = 2;
                // After a reload pageSize spans all loaded pages. For example, pageSize 30 gives
                // page 30/10+1 = 4, of 10 rows again.
                if(refreshMode==2) { page = pageSize/10+1; pageSize = 10; }
                else ++page;
                refreshMode=0;
                loadData();
                recyclerView.setLoadMoreLoading();
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position)->{
            if(view.getId()==R.id.iv_more){
                // The lambda parameter hides the field, so this.position is needed to store the
                // list index for toggleAttention.
                this.position=position-2;
                // The follow option appears only when userStatus is 1 and cryptonym is not 1. In
                // every other case reportFlag is set to 1, and followLabel keeps whatever value it
                // had before.
                if(items.get(this.position).getUserStatus()==1&&items.get(this.position).getCryptonym()!=1){
                    reportFlag=0;

                    followersStatus=items.get(this.position).getFollowersStatus();
                    if(followersStatus==1)followLabel="相互关注";
                    else if(followersStatus==0)followLabel="已关注";
                    else followLabel="关注";

                }else{
                    reportFlag=1;
                }
                // The popup calls toggleAttention when its follow action is chosen. The row's id
                // and user id are passed as strings.
                AlertDialogUtils.showAirSettingPopup(getActivity(), reportFlag,followLabel,"举报", ()->{toggleAttention();}, "6", String.valueOf(items.get(this.position).getId()), "",""+items.get(this.position).getUserId());
            }else if(view.getId()==R.id.ll_details){
                //动态详情
                startActivity(new Intent(getActivity(), DynamicDetailsActivity.class).putExtra("id", items.get(position-2).getId()).putExtra("userId",items.get(position-2).getUserId()));
            }else if(view.getId()==R.id.ll_header){
                //跳转个人主页
                if(items.get(position-2).getCryptonym()==0){
                    // A profile opens only when cryptonym is 0.
                    ARouter.getInstance().build("/mine/student/activity/StudentPersonActivity")
                            .withString("userId",String.valueOf(items.get(position-2).getUserId()))
                            .withTransition(R.anim.push_bottom_in,R.anim.push_bottom_out)
                            .navigation();
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        ivEmpty.setImageResource(R.mipmap.empty_nodynamic);

        // The feed of followed users shows a longer empty-state tip than the newest feed.
        if(listType==2)tvEmptyTip.setText("还没有动态哦~\n快去关注几个朋友吧！");
        else tvEmptyTip.setText("还没有动态哦~");
    }

    @Override
    public int getLayoutId() {
        return R.layout.circle_fragment_dynamic;
    }

    @Override
    public void initData() {
        adapter =new CircleDynamicAdapter(R.layout.circle_item_img,items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        // No request is made here. The first data arrives through onResume.
        recyclerView.setIAdapter(adapter);

    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    /**
     * Sends the current page and pageSize, so callers must set both fields, along with loadType,
     * before calling it.
     */
    public void loadData() {
        if (listType == 1) {
            viewModel.loadData(getActivity(), page, pageSize, UrlPaths.dtNewestList);
        } else if (listType == 2) {
            viewModel.loadData(getActivity(), page, pageSize, UrlPaths.dtFollowList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is also the first load, because initData makes no request. Like a follow change, it
        // reloads every loaded row from page 1, so the result replaces the list.
        refreshMode=2;
        reloadData();
    }

    /**
     * Widens pageSize to cover every loaded page and requests page 1, so one response replaces all
     * rows. For example, page 3 with pageSize 10 requests 30 rows. page goes back to 1, so a
     * second reload keeps that size.
     */
    private void reloadData(){
        // On the first resume page is 1 and pageSize is 10, so this sends page 1 with 10 rows.
        pageSize=pageSize*page;
        page=1;
        if (listType == 1) {
            viewModel.loadData(getActivity(), 1, pageSize, UrlPaths.dtNewestList);
        } else if (listType == 2) {
            viewModel.loadData(getActivity(), 1 , pageSize, UrlPaths.dtFollowList);
        }
    }


}

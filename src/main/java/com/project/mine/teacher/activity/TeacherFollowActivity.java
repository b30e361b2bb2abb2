/*
 * Lists users loaded by TeacherFollowPresenter for userId, in pages of ten, with pull-down refresh
 * and pull-up load-more, and lets each row be followed or unfollowed. The presenter answers
 * through the FollowTeacherView callbacks: showFollowTeacherList clears the list on page 1 before
 * adding, moreFollowTeacherData only appends, and showError stops the matching spinner. A later
 * page that comes back empty or fails steps page back by one. Follow changes are posted directly
 * with OkGo, and on success the list is reloaded from page 1.
 */
package com.project.mine.teacher.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.ClassCommentUtils;
import com.project.base.utils.ToastUtils;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.bean.MineBean;
import com.project.mine.teacher.adapter.MineFollowAdapter;

import app.session.PrefsManager;
import com.project.base.widgets.ConfirmPopup;
import app.presenter.TeacherFollowPresenter;
import com.project.mine.view.FollowTeacherView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户的粉丝列表，可关注或取消关注
 */

@Route(path = "/mine/teacher/activity/TeacherFollowActivity")
public class TeacherFollowActivity extends BaseActivity implements FollowTeacherView {

    @Autowired
    public String userId;
    @Autowired
    public String userName;

    @BindView(R2.id.recycler_view)
    public RecyclerView recycler_view;
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.constraint_layout)
    public ConstraintLayout constraint_layout;
    public MineFollowAdapter adapter;
    public TeacherFollowPresenter presenter;
    /**
     * Backing list for the adapter; each callback refills or extends this same object.
     */
    public List<MineBean> list = new ArrayList<>();
    public int page = 1;
    public int pageSize = 10;
    public ConfirmPopup dialog;


    @Override
    public void initView() {

        // Reads the same extras that ARouter injection sets; a missing "userId" makes the equals
        // check below throw.
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");

        refreshLayout.setHeaderView(new SinaRefreshHeader(this));

        presenter = new TeacherFollowPresenter<>(this);
        // The title says "my fans" when the listed user is the signed-in user, otherwise it
        // prefixes userName.
        if (userId.equals(PrefsManager.getUserId())){
            setTitleText("我的粉丝");
        }else {
            setTitleText(userName + "的粉丝");
        }


    }

    @Override
    public void initData() {
        adapter = new MineFollowAdapter(R.layout.mine_item_follow_teacher, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void initListener() {

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                page = 1;
                presenter.loadFollowTeachers(userId, page, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The field is raised before the request, e.g. from 2 to 3; an empty or failed
                // page 3 sets it back to 2.
                presenter.loadMoreFollowTeachers(userId, ++page, pageSize);
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_attention) {
                // isMeFollow of 1 means the row is already followed, so unfollowing goes through a
                // confirmation popup first, while following posts at once.
                if (list.get(position).isMeFollow() == 1) {
                    // The popup is kept in dialog so the unfollow success path can dismiss it.
                    dialog = new ConfirmPopup(this, constraint_layout, "确定取消关注?", view1 -> postFollowAction(UrlPaths.deleteMyFollowLecturer, 1, position));
                } else {
                    postFollowAction(UrlPaths.addMyFollowLecturer, 2, position);
                }
            } else if (view.getId() == R.id.rl_layout) {
                ClassCommentUtils.openPersonOrTeacher(1, list.get(position).getId(), "2", list.get(position).getLecturerid());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_teacher_follow;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads page 1, replacing any later pages already loaded.
        page = 1;
        presenter.loadFollowTeachers(userId, page, pageSize);
    }

    @Override
    public void showFollowTeacherList(List<MineBean> list) {

        refreshUI(true);

        // An empty first page hides the whole refresh layout; on a later page nothing changes.
        if (list == null || list.size() == 0) {
            if (page == 1) {
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            // Only page 1 clears old rows, so a refresh doesn't append duplicates.
            if (page == 1) {
                this.list.clear();
            }
            this.list.addAll(list);
            adapter.setNewData(this.list);
        }
        refreshLayout.finishRefreshing();
    }

    @Override
    public void moreFollowTeacherData(List<MineBean> list) {

        refreshUI(true);

        if (list == null || list.size() <= 0) {
            if (page == 1) {
                refreshLayout.setVisibility(View.GONE);
            } else {
                // Steps back to the last page that had data, so the next pull-up asks for the same
                // page again.
                page--;
                ToastUtils.show("暂无更多数据!");
            }
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            this.list.addAll(list);
            adapter.setNewData(this.list);
        }
        refreshLayout.finishLoadmore();
    }

    @Override
    public <T> void showError(Response<T> response) {
        refreshErrorUI(false, response);
        // A page above 1 means a load-more was in flight, so it is rolled back and the footer
        // stopped; otherwise the header is stopped.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefreshing();
        }
    }

    /**
     * followType is the request URL, and type picks the success path. Type 1 dismisses dialog, so
     * it needs the popup created on the unfollow path. Both types then reload from page 1.
     */
    private void postFollowAction(String followType, final int type, final int position) {
        // Posts the signed-in user's id and the row's id as form fields, tagged with this
        // activity; no failure handler is set, so on error neither the popup nor the list changes.
        OkGo.<LzyResponse<Object>>post(followType)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("followUserid", String.valueOf(list.get(position).getId()))
                .execute(new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        if (type == 1) {
                            dialog.dismiss();
                        } else {
                            ToastUtils.show("关注成功");
                            sendUMengMessage("被关注","15","","","","", String.valueOf(list.get(position).getId()));
                        }
                        page = 1;
                        presenter.loadFollowTeachers(userId, page, pageSize);
                    }
                });
    }
}

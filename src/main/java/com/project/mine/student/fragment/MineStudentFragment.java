/*
 * Lists the teachers or users the current student follows, with pull-to-refresh, paging and an
 * unfollow action per row. Loading goes through a TeacherAllPresenter, which reports back through
 * showTeacherList or showError; page is raised before a load-more request and lowered again when
 * that page is empty or fails. The type and userId given to newInstance decide what is loaded and
 * which parameters unfollow sends. A row tap opens the person's page, and the follow button
 * removes the row after a confirm popup and a successful server call.
 */
package com.project.mine.student.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.bean.TeacherInfoList;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.ClassCommentUtils;
import com.project.base.utils.ToastUtils;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.adapter.MineAttentionAdapter;

import app.session.PrefsManager;
import com.project.base.widgets.ConfirmPopup;
import app.presenter.TeacherAllPresenter;
import com.project.mine.view.TeacherAllView;

import java.util.ArrayList;
import java.util.List;

public class MineStudentFragment extends BaseFragment implements TeacherAllView {
    @BindView(R2.id.recycler_view)
    public RecyclerView recycler_view;
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.constraint_layout)
    public ConstraintLayout constraint_layout;
    public TeacherAllPresenter presenter;
    public ConfirmPopup dialog;
    /**
     * type comes from the arguments and selects the list kind; unfollow handles 1 and 2. page is
     * the last page requested and pageSize the count passed to the presenter.
     */
    public int type, page = 1, pageSize = 10;
    public String currentUserId, userId;
    /**
     * Shared with the adapter through setNewData; row positions from the adapter index into it.
     */
    public List<TeacherInfoList> teacherList = new ArrayList<>();
    public MineAttentionAdapter adapter;

    /**
     * 描  述: 是否使用ContentPage
     */
    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_attention_student;
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            type = bundle.getInt("type");
            userId = bundle.getString("userId");
        }
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
        // The presenter is created here and both onResume and the refresh listener call it, so
        // initView must have run before them.
        presenter = new TeacherAllPresenter<>(this);
    }

    @Override
    public void initData() {
        adapter = new MineAttentionAdapter(R.layout.mine_item_user_attention, teacherList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(adapter);
    }

    /**
     * Arguments go in a Bundle so they survive fragment recreation; initView reads them back.
     */
    public static Fragment newInstance(int type, String userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("userId", userId);
        Fragment fragment = new MineStudentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void addListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                presenter.loadTeacherAll(userId, page, pageSize, type);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                presenter.loadTeacherAll(userId, ++page, pageSize, type);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_attention) {
                // The popup's confirm action unfollows the clicked row; the popup is kept in
                // dialog so unfollow can dismiss it after success.
                dialog = new ConfirmPopup(getActivity(), constraint_layout,
                        "是否取消关注?", v -> unfollow(position));
            } else if (view.getId() == R.id.rl_layout) {
                // An empty user id becomes "0" so Integer.parseInt receives a number.
                if (TextUtils.isEmpty(teacherList.get(position).getUserid())) {
                    currentUserId = "0";
                } else {
                    currentUserId = teacherList.get(position).getUserid();
                }
                ClassCommentUtils.openPersonOrTeacher(teacherList.get(position).getLecturerType(),
                        Integer.parseInt(currentUserId), "2",
                        teacherList.get(position).getLecturerid());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        // Reloads from page 1 each time the fragment resumes.
        presenter.loadTeacherAll(userId, page, pageSize, type);
    }

    @Override
    public void showError(String mesage) {
        setLoading(false);
        // A failed load-more undoes the increment from onLoadMore, e.g. a failed page 3 sets page
        // back to 2; a failed first page only stops the refresh animation.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefreshing();
        }
    }

    @Override
    public void showTeacherList(List<TeacherInfoList> list) {
        setLoading(true);
        // page decides whether the result replaces the list (page 1) or is appended to it.
        if (page == 1) {
            if (list == null || list.size() == 0) {
                // An empty first page hides the whole refresh layout; teacherList is not cleared
                // in that case.
                refreshLayout.setVisibility(View.GONE);
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                teacherList.clear();
                teacherList.addAll(list);
                adapter.setNewData(teacherList);
            }
            refreshLayout.finishRefreshing();
        } else {
            if (list == null || list.size() <= 0) {
                // No more rows: page steps back so the next pull requests the same page again.
                page--;
                ToastUtils.show(getResources().getString(R.string.refresh_no_data));
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                teacherList.addAll(list);
                adapter.setNewData(teacherList);
            }
            refreshLayout.finishLoadmore();
        }
    }

    /***
     * 描  述: 取消关注
     */
    private void unfollow(int position) {
        // The current user is sent as userid; type 2 adds the lecturer id, and any type other than
        // 1 or 2 sends only userid.
        HttpParams params = new HttpParams();
        params.put("userid", PrefsManager.getUserId());
        if (type == 1) {
            params.put("followUserid", teacherList.get(position).getUserid());
        } else if (type == 2) {
            params.put("followUserid", teacherList.get(position).getUserid());
            params.put("lecturerid", teacherList.get(position).getLecturerid());
        }
        OkGo.<LzyResponse<Object>>post(UrlPaths.deleteMyFollowLecturer)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        dialog.dismiss();
                        // position was captured when the row was clicked and the row is removed
                        // only after success, e.g. removing index 1 from three rows leaves two;
                        // when none remain the refresh layout is hidden.
                        teacherList.remove(position);
                        adapter.setNewData(teacherList);
                        if (teacherList.size() == 0) {
                            refreshLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }
}

/*
 * Lets a user page through a speaker's videos and open the details screen of any one of them.
 * initView builds the presenter, and initData sends the first-page request. Every response comes
 * back through showTeacherCourseList or showError, which choose between first-page and append
 * handling by reading the page field, not the request. Load-more raises page before asking, and
 * both callbacks lower it again when that page brings nothing or fails, so page ends up naming the
 * last page that returned data.
 */
package com.project.mine.student.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.ToastUtils;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.bean.MineVideoBean;
import com.project.mine.student.adapter.MineTeacherVideoAdapter;

import app.session.PrefsManager;
import app.presenter.TeacherVideoPresenter;
import com.project.mine.view.TeacherVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a speaker's videos like the map screen does, but requests go through TeacherVideoPresenter
 * and results arrive in showTeacherCourseList.
 */
public class TeacherVideoFragment extends BaseFragment implements TeacherVideoView {

    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.empty_view)
    public LinearLayout emptyView;
    @BindView(R2.id.tv_status)
    public TextView tv_status;
    public MineTeacherVideoAdapter adapter;
    public TeacherVideoPresenter presenter;
    public List<MineVideoBean> videoList = new ArrayList<>();
    public int page = 1;
    public int pageSize = 10;
    /**
     * 1 when the viewed user is the logged-in user, else 0; it is set in initData before the first
     * request that sends it.
     */
    public int isMe;
    public int type;
    public int speakId;
    public String otherUserId;
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public void addListener() {
        // adapter is used here, so initData must have created it before this runs.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Opens the course details route for the tapped row, passing that item's course id and
            // a bottom slide-in/out animation.
            ARouter.getInstance().build("/courses/activitys/CourseDetailsActivity")
                    .withInt("courseId", videoList.get(i).getCouresId())
                    .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                    .navigation();
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Set back to 1 so the response is handled as a first page and replaces the list.
                page = 1;
                presenter.loadTeacherCourseList(String.valueOf(speakId), PrefsManager.getRootCompanyId(), page, pageSize, isMe);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The increment happens before the call, so showTeacherCourseList already sees the new
                // page value, e.g. 2 after the first page.
                presenter.loadTeacherCourseList(String.valueOf(speakId), PrefsManager.getRootCompanyId(), ++page, pageSize, isMe);
            }
        });
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            speakId = bundle.getInt("speakId");
            otherUserId = bundle.getString("otheruserId");
        }
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
        // Created here because initData calls it for the first request.
        presenter = new TeacherVideoPresenter<>(this);
        if (type == 2) {
            tv_status.setText("录播课程");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_teacher_video;
    }

    @Override
    public void initData() {
        // equals is called on otherUserId, so the arguments must have supplied it in initView.
        if(otherUserId.equals(PrefsManager.getUserId())){
            isMe=1;
        }else{
            isMe=0;
        }
        presenter.loadTeacherCourseList(String.valueOf(speakId), PrefsManager.getRootCompanyId(), page, pageSize, isMe);

        // The adapter is built over videoList, the same list the response handler refills.
        adapter = new MineTeacherVideoAdapter(R.layout.item_teacher_details, videoList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public static Fragment newInstance(int type, int speakId, String otherUserId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("speakId", speakId);
        bundle.putString("otheruserId", otherUserId);
        Fragment fragment = new TeacherVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showTeacherCourseList(List<MineVideoBean> videoBeans) {
        // Branches on the page field as it is now. onRefresh and onLoadMore set it before
        // requesting, so it matches the page being answered.
        setLoading(true);
        if (page == 1) {
            if (videoBeans == null || videoBeans.size() == 0) {
                // An empty first page hides the list area but leaves earlier items in videoList.
                refreshLayout.setVisibility(View.GONE);
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                videoList.clear();
                videoList.addAll(videoBeans);
                adapter.setNewData(videoList);
            }
            refreshLayout.finishRefreshing();
        } else {
            if (videoBeans != null && videoBeans.size() != 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                videoList.addAll(videoBeans);
                adapter.setNewData(videoList);
            } else {
                // Undoes the increment from onLoadMore. For example, an empty page 3 sets page
                // back to 2, so the next load-more asks for 3 again.
                page--;
                ToastUtils.show(getResources().getString(R.string.refresh_no_data));
            }
            refreshLayout.finishLoadmore();
        }

    }

    @Override
    public <T> void showError(Response<T> response) {
        // The inherited error handling runs first; after it, the page count and spinner are
        // settled.
        handleError(false, response);
        // A failed load-more is rolled back like an empty one, for example page 2 goes back to 1.
        // A failed first page just stops the refresh spinner.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefreshing();
        }
    }

}

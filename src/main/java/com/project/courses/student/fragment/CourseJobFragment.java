/*
 * Shows a paged, pull-to-refresh list of homework submissions for one courseware, fetched from
 * coursewareHomeworkCommitList with the courseware id, page number, page size and stored user id.
 * onStart and pull-down refresh both reset pageIndex to 1 and reload the first page, which
 * replaces jobList. Pull-up load advances pageIndex and appends the next page. jobList is shared
 * by the fragment and jobAdapter, so each reply changes it and then hands it to the adapter again.
 * Tapping a row whose user status is 1 opens a details screen chosen by courseType.
 */
package com.project.courses.student.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.ToastUtils;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.student.activity.CoursejobFileDetailsActivity;
import com.project.courses.student.activity.CoursejobVideoDetailsActivity;
import com.project.courses.student.adapter.CourseJobtAdapter;
import com.project.courses.student.bean.CourseGroupBean;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 *@Description: 课程作业
 */
public class CourseJobFragment extends BaseFragment {
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    /**
     * Page number of the latest request; 1 means the first page, whose reply replaces the list
     * instead of appending to it.
     */
    public int pageIndex = 1;

    public CourseJobtAdapter jobAdapter;
    /**
     * Rows asked for per page, sent as the num parameter.
     */
    public int pageSize = 10;

    /**
     * The click listener indexes into this list by adapter position, so it has to stay in step
     * with what the adapter shows.
     */
    public List<CourseGroupBean.CourseJobListItem> jobList = new ArrayList<>();


    public int coursewareId;
    public String courseType;

    public CourseJobFragment() {
    }

    /**
     * coursewareId is sent with every list request. courseType "1-1" sends item taps to the video
     * details screen; any other value opens the file details screen. Both are kept in the
     * arguments, which a recreated fragment gets back.
     */
    public CourseJobFragment(int coursewareId, String courseType) {
        Bundle args = new Bundle();
        args.putInt("coursewareId", coursewareId);
        args.putString("courseType", courseType);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reading the arguments here brings the values back after the system recreates the
        // fragment through the no-argument constructor; with no arguments, coursewareId stays 0
        // and courseType stays null.
        Bundle args = getArguments();
        if (args != null) {
            coursewareId = args.getInt("coursewareId");
            courseType = args.getString("courseType");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frament_course_student_job;
    }

    @Override
    public void initData() {

        // The adapter is built over jobList itself, so rows later added to jobList are the ones it
        // renders.
        jobAdapter = new CourseJobtAdapter(R.layout.course_item_job_text, jobList);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(jobAdapter);

    }

    @Override
    public void addListener() {

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Back to the first page, so a non-empty reply clears jobList before adding.
                pageIndex = 1;
                initViewModel();
            }


            // pageIndex is pre-incremented, so the field already holds the requested page when
            // loadPage runs; after a first page, for example, the request asks for page 2.
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //上拉加载
                loadPage(++pageIndex);
            }
        });
        jobAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only rows with userStatus 1 respond to taps; taps on other rows do nothing.
            if (jobList.get(position).getUserStatus() == 1) {
                // The video screen gets jobId, nickname and type "0"; the file screen also gets
                // the head image as url and the user id as a string.
                if (courseType.equals("1-1"))
                    startActivity(new Intent(getActivity(), CoursejobVideoDetailsActivity.class)
                            .putExtra("jobId", jobList.get(position).getId())
                            .putExtra("name", jobList.get(position).getNickname())
                            .putExtra("type", "0"));
                else
                    startActivity(new Intent(getActivity(), CoursejobFileDetailsActivity.class)
                            .putExtra("jobId", jobList.get(position).getId())
                            .putExtra("name", jobList.get(position).getNickname())
                            .putExtra("url", jobList.get(position).getHeadimg())
                            .putExtra("userId", jobList.get(position).getUserId() + "")
                            .putExtra("type", "0"));
            }
        });
    }

    @Override
    public boolean useContentPage() {
        return false;
    }


    @Override
    public void initView(View v) {

        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
    }

    /**
     * Fetches the page held in pageIndex and, on a non-empty reply, appends it to jobList,
     * clearing the list first when pageIndex is 1.
     */
    private void initViewModel() {
        Map<String, String> params = new HashMap<>();
        params.put("coursewareId", String.valueOf(coursewareId));
        params.put("page", String.valueOf(pageIndex));
        params.put("num", String.valueOf(pageSize));
        params.put("userId", PrefsManager.getUserId());

        // The map of strings becomes the JSON request body, so every value, numbers included, is
        // sent as a string.
        JSONObject jsonObject = new JSONObject(params);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareHomeworkCommitList, this, jsonObject.toString(), new JsonCallback<LzyResponse<CourseGroupBean.CourseJobListBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CourseGroupBean.CourseJobListBean>> response) {
                // A missing or empty list on page 1 hides the whole refresh layout; on a later
                // page nothing changes and the list keeps its rows.
                if (response.body().data == null || response.body().data.getList().size() == 0) {
                    if (pageIndex == 1) {
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Shown again because an earlier empty first page may have hidden it.
                    refreshLayout.setVisibility(View.VISIBLE);
                    if (pageIndex == 1) {//第一页，清空adapter，重新加载数据
                        jobList.clear();
                    }
                    jobList.addAll(response.body().data.getList());
                    jobAdapter.setNewData(jobList);
                }
                // Ends the pull-down animation in both branches.
                refreshLayout.finishRefreshing();
            }
        });

    }

    /**
     * The parameter shadows the field; the caller has already set the field by pre-incrementing
     * it, and this value only goes into the request.
     */
    private void loadPage(int pageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("coursewareId", String.valueOf(coursewareId));
        params.put("page", String.valueOf(pageIndex));
        params.put("num", String.valueOf(pageSize));
        params.put("userId", PrefsManager.getUserId());
        JSONObject jsonObject = new JSONObject(params);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareHomeworkCommitList, this, jsonObject.toString(), new JsonCallback<LzyResponse<CourseGroupBean.CourseJobListBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CourseGroupBean.CourseJobListBean>> response) {
                CourseJobFragment.this.setLoading(true);
                // Only a null data object brings the no-more-data toast; a non-null empty list
                // adds nothing and shows no toast.
                if (response.body().data != null) {
                    jobList.addAll(response.body().data.getList());
                    jobAdapter.setNewData(jobList);
                } else {
                    ToastUtils.show("暂无更多数据!");
                }
                // Ends the pull-up animation whatever the reply held.
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the fragment starts, the list reloads from page 1, and pages loaded earlier
        // are dropped once a non-empty reply clears jobList.
        pageIndex = 1;
        initViewModel();
    }
}

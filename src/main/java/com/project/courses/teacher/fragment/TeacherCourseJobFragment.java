/*
 * Shows a paged list of homework submissions for one courseware item. The list is loaded from the
 * coursewareHomeworkCommitList endpoint into a RecyclerView inside a pull-to-refresh layout. The
 * courseware id and job type travel in the fragment arguments and are read back in onAttach.
 * onStart and pull-to-refresh reset currentPage to 1 and call initViewModel, which replaces the
 * list, while load-more advances currentPage and calls fetchPage, which appends. Both requests
 * fill jobList, which the adapter also shows, and tapping a row whose user status is 1 opens a
 * video or file detail screen depending on jobType.
 */
package com.project.courses.teacher.fragment;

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

public class TeacherCourseJobFragment extends BaseFragment {

    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    /**
     * 1-based page number sent as "page"; reset to 1 by onStart and pull-to-refresh, and increased
     * by load-more before its request is sent.
     */
    public int currentPage = 1;
    /**
     * Sent as "num", so each request asks for up to this many rows.
     */
    public int pageSize = 10;
    public int coursewareId;
    public String jobType;
    /**
     * The adapter shows this same list; each response changes it and then passes it back through
     * setNewData.
     */
    public List<CourseGroupBean.CourseJobListItem> jobList = new ArrayList<>();
    public CourseJobtAdapter adapter;

    /**
     * Android recreates fragments through the no-argument constructor, so the values from the
     * other constructor must survive in the arguments bundle and not in fields.
     */
    public TeacherCourseJobFragment() {
    }

    public TeacherCourseJobFragment(int coursewareId, String jobType) {
        Bundle args = new Bundle();
        args.putInt("coursewareId", coursewareId);
        args.putString("jobType", jobType);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are absent when the no-argument constructor was used, which leaves
        // coursewareId at 0 and jobType null.
        Bundle args = getArguments();
        if (args != null) {
            coursewareId = args.getInt("coursewareId");
            jobType = args.getString("jobType");
        }
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frament_course_job;
    }

    @Override
    public void initData() {
        // The adapter is created here, so addListener, which attaches the click listener to it,
        // depends on initData having run first.
        adapter = new CourseJobtAdapter(R.layout.course_item_job_text, jobList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initView(View view) {

        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));

    }

    @Override
    public void addListener() {

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            // Pull to refresh: reload from the first page
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                currentPage = 1;
                initViewModel();
            }

            // Load more: fetch the next page
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                fetchPage(++currentPage);
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Only rows with user status 1 react to taps; jobType "1-1" opens the video detail
            // with the nickname, and any other type opens the file detail with the head image
            // field passed as "url".
            if (jobList.get(position).getUserStatus() == 1) {
                if (jobType.equals("1-1")) {
                    startActivity(new Intent(getActivity(), CoursejobVideoDetailsActivity.class).putExtra("jobId",jobList.get(position).getId()).putExtra("name",jobList.get(position).getNickname()).putExtra("type","1"));
                } else {
                  startActivity(new Intent(getActivity(), CoursejobFileDetailsActivity.class).putExtra("jobId",jobList.get(position).getId()).putExtra("url",jobList.get(position).getHeadimg()).putExtra("type","1"));
                }

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        currentPage = 1;
        // Each time the fragment starts again, the list restarts from page 1 and the header
        // animation shows while the request runs.
        refreshLayout.startRefresh();
        initViewModel();
    }

    private void initViewModel() {

        // All values go in as strings, so the JSON body looks like
        // {"coursewareId":"7","page":"1","num":"10","userId":...}.
        Map<String, String> map = new HashMap<>();
        map.put("coursewareId", String.valueOf(coursewareId));
        map.put("page", String.valueOf(currentPage));
        map.put("num", String.valueOf(pageSize));
        map.put("userId", PrefsManager.getUserId());
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareHomeworkCommitList, this, jsonObject.toString(), new JsonCallback<LzyResponse<CourseGroupBean.CourseJobListBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CourseGroupBean.CourseJobListBean>> response) {
                // Example: on page 1 with 10 rows returned, the old rows are cleared and the 10
                // new ones are shown. On page 1 with no rows, the whole refresh layout is hidden.
                // A non-empty response on a later page only appends.
                if (response.body().data != null && response.body().data.getList().size() != 0) {
                    if (currentPage == 1) {
                        jobList.clear();
                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                    jobList.addAll(response.body().data.getList());
                    adapter.setNewData(jobList);
                } else {
                    if (currentPage == 1) {
                        refreshLayout.setVisibility(View.GONE);
                    }
                }
                // Ends the header animation whether or not rows arrived.
                refreshLayout.finishRefreshing();
            }
        });
    }

    /**
     * The page number is a parameter, not a read of currentPage, so the callback checks the page
     * as it was when the request was made.
     */
    private void fetchPage(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("coursewareId", String.valueOf(coursewareId));
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(pageSize));
        map.put("userId", PrefsManager.getUserId());
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareHomeworkCommitList, this, jsonObject.toString(), new JsonCallback<LzyResponse<CourseGroupBean.CourseJobListBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CourseGroupBean.CourseJobListBean>> response) {
                setLoading(true);
                // A null data block means there is nothing to append: on page 1 the list is
                // hidden, and on later pages a toast says there is no more data. A non-null block
                // with an empty list leaves jobList unchanged.
                if (response.body().data != null) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    jobList.addAll(response.body().data.getList());
                    adapter.setNewData(jobList);
                } else {
                    if (page == 1) {
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        ToastUtils.show("暂无更多数据!");
                    }
                }
                // Stops the footer animation for every response that reaches onSuccess.
                refreshLayout.finishLoadmore();
            }
        });
    }
}

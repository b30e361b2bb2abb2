/*
 * Lists the user's courses filtered by finished state, loading them page by page over HTTP into a
 * refreshable list whose items open course details. The type argument set by newInstance is mapped
 * to the isfinish request value. initViewModel fetches page 1 and replaces the list, while
 * requestMoreCourses fetches the next page and appends to it. courseList is the list the adapter
 * displays, and page is shared between the two requests. A full reload runs from initData, on
 * every resume and on pull-to-refresh.
 */
package com.project.jifu.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.bean.CourseAllBean;
import com.project.base.config.Constant;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.ToastUtils;
import com.project.jifu.R;
import com.project.jifu.adapter.StudyAdapter;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 学习中
 */
public class StudyChildFragment extends BaseFragment {

    @BindView(R.id.recycler)
    public RecyclerView recycler;

    @BindView(R.id.refresh_layout)
    public TwinklingRefreshLayout refreshLayout;

    /**
     * Shared with adapter. It is cleared when a page-1 response arrives.
     */
    public List<CourseAllBean> courseList = new ArrayList<>();

    @BindView(R.id.empty_view)
    public LinearLayout empty_view;

    /**
     * Created in initView. addListener calls it without a null check, so initView has to run
     * before addListener.
     */
    public StudyAdapter adapter;

    /**
     * Last page requested. It is reset to 1 before each full reload, pre-incremented by
     * requestMoreCourses and restored by that method's error path.
     */
    public int page = 1;
    /**
     * Value sent as isfinish: 1 when type is 0 and 0 when type is 1. Other type values leave it at
     * its last value.
     */
    public int isFinish;
    /**
     * 0 已学完 1 学习中
     */
    public int type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_child;
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public void addListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ARouter.getInstance()
                    .build("/courses/activitys/CourseDetailsActivity")
                    .withInt("courseId", courseList.get(position).getId())
                    .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                    .navigation();
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                initViewModel();
            }
        });

        // This listener handles both pull-to-refresh, which reloads page 1, and load more.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override

            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                initViewModel();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                requestMoreCourses();
            }
        });
    }


    /**
     * type 1进行中  0完成
     * isfinish=0 未完成
     * isfinish=1 完成
     */

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            // getInt yields 0 when the key is absent, which later maps to isFinish 1.
            type = getArguments().getInt("type");
        }
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
        adapter = new StudyAdapter(R.layout.item_vido_more, courseList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Maps type to the opposite isfinish value, e.g. type 1 (in progress) sends isfinish 0.
        if (type == 0) {
            isFinish = 1;
        } else if (type == 1){
            isFinish = 0;
        }
        initViewModel();
    }

    /**
     * Stores type in the arguments, which initView reads back. A fragment created without them
     * gets type 0.
     */
    public static Fragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        StudyChildFragment fragment = new StudyChildFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so the list refreshes after
        // returning from course details.
        if (type == 0) {
            isFinish = 1;
        } else if (type == 1){
            isFinish = 0;
        }
        page = 1;
        initViewModel();
    }

    private void initViewModel() {
        // Requests the current page with Constant.PageSize items; userId is read from PrefsManager
        // at call time.
        Map<String, String> map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        map.put("isfinish", isFinish + "");
        map.put("page", page + "");
        map.put("num", Constant.PageSize+ "");
        HttpManager.getInstance().postRequestUpJson(UrlPaths.kcUserCourseAllIsfinish, this, new JSONObject(map).toString(), new JsonCallback<LzyResponse<List<CourseAllBean>>>() {

            @Override
            public void onSuccess(Response<LzyResponse<List<CourseAllBean>>> response) {
                // An empty result shows empty_view. On page 1 the existing items are cleared, and
                // the refresh indicator is still closed.
                if (response.body().data == null || response.body().data.size() == 0) {
                    empty_view.setVisibility(View.VISIBLE);
                    if (page == 1) {
                        courseList.clear();
                        adapter.setNewData(courseList);
                    }
                } else {
                    empty_view.setVisibility(View.GONE);
                    if (page == 1) {
                        courseList.clear();
                    }
                    courseList.addAll(response.body().data);
                    // Resets expend on every item, older ones included, so all entries start
                    // collapsed after the reload.
                    for (int i = 0; i < courseList.size(); i++) {
                        courseList.get(i).setExpend(false);
                    }
                    adapter.setNewData(courseList);
                }
                refreshLayout.finishRefreshing();
                setLoading(true);
            }

            @Override
            public void onError(Response<LzyResponse<List<CourseAllBean>>> response) {
                // Errors go to handleError; page and the list are left unchanged.
                handleError(false,response);
            }
        });
    }

    private void requestMoreCourses() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        map.put("isfinish", isFinish + "");
        // page is pre-incremented, e.g. 1 becomes 2 both in the request and in the field.
        map.put("page", ++page + "");
        map.put("num", Constant.PageSize + "");
        HttpManager.getInstance().postRequestUpJson(UrlPaths.kcUserCourseAllIsfinish, this, new JSONObject(map).toString(), new JsonCallback<LzyResponse<List<CourseAllBean>>>() {

            @Override
            public void onSuccess(Response<LzyResponse<List<CourseAllBean>>> response) {
                // An empty page keeps the existing items and shows a toast; only the load-more
                // indicator is closed.
                if (response.body().data == null || response.body().data.size() == 0) {
                    if (page == 1) {
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        ToastUtils.show("暂无更多数据!");
                    }
                } else {
                    courseList.addAll(response.body().data);
                    for (int i = 0; i < courseList.size(); i++) {
                        courseList.get(i).setExpend(false);
                    }
                    adapter.setNewData(courseList);
                }
                refreshLayout.finishLoadmore();
                setLoading(true);
            }

            @Override
            public void onError(Response<LzyResponse<List<CourseAllBean>>> response) {
                // Rolls page back so the next load more asks for the same page again; e.g. a
                // failed request for page 3 returns page to 2.
                page--;
                refreshLayout.finishLoadmore();
                handleError(false,response);
            }
        });
    }


}

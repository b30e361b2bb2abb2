/*
 * Shows the user's course download history from the server, 10 rows per page, with pull-to-refresh
 * and load-more. onResume and refresh set pageNo to 1 and call requestDownloadHistory, which
 * replaces the rows. Load-more advances pageNo and calls loadPage, which appends. records is
 * shared with the adapter and with the click handler, which opens course or live details by course
 * type after checking state flags.
 */
package com.project.courses.activitys;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.ToastUtils;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.adapter.DownLoadRecordAdapter;
import com.project.courses.bean.CourseFileGroupBean;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class DownloadRecordActivity extends BaseActivity {


    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R2.id.ll_layout_empty)
    public LinearLayout ll_layout_empty;

    public DownLoadRecordAdapter adapter;
    /**
     * A page index starting at 1; it is reset to 1 on resume and refresh and incremented on
     * load-more.
     */
    public int pageNo = 1;//默认第一页
    public int pageSize = 10;//默认每页10行
    /**
     * The same list instance is given to the adapter and refilled in place.
     */
    public List<CourseFileGroupBean> records = new ArrayList<>();

    /**
     * Posts userId, page and num as JSON. On page 1 it clears records before adding, so a refresh
     * replaces the rows. Null data on page 1 shows the empty view; on later pages it leaves the
     * list as it is. finishRefreshing runs in either case.
     */
    private void requestDownloadHistory() {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        map.put("page", String.valueOf(pageNo));
        map.put("num", String.valueOf(pageSize));

        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.kcUserCourseDownloadHistoryList, this, jsonObject.toString(), new JsonCallback<LzyResponse<List<CourseFileGroupBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<CourseFileGroupBean>>> response) {
                if (response.body().data != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    ll_layout_empty.setVisibility(View.GONE);
                    if (pageNo == 1) {
                        records.clear();
                    }
                    records.addAll(response.body().data);
                    adapter.setNewData(records);
                } else {
                    if (pageNo == 1) {
                        recyclerView.setVisibility(View.GONE);
                        ll_layout_empty.setVisibility(View.VISIBLE);
                    }

                }
                refreshLayout.finishRefreshing();
            }
        });

    }


    public boolean isEditEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_download_record;
    }

    @Override
    public void initData() {
        // The adapter is built over records itself, so later additions are visible through it.
        adapter = new DownLoadRecordAdapter(R.layout.course_item_column, records);
        //创建布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        //为RecyclerView设置适配器
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the screen becomes visible, for example when
        // returning from a details screen.
        pageNo = 1;
        requestDownloadHistory();
    }

    @Override
    public void initView() {
        setTitleText("\u4e0b\u8f7d\u8bb0\u5f55");
        refreshLayout.setHeaderView(new SinaRefreshHeader(this));
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                pageNo = 1;
                requestDownloadHistory();

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // pageNo advances before the request, so after pages 1 and 2 the next load-more
                // asks for page 3.
                pageNo++;
                //加载更多
                loadPage(pageNo);
            }

        });
        // A row opens only when its state is 1. visibleState 0 shows a toast, courseType 1 opens
        // course details and courseType 5 opens live details; other types do nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (records.size() != 0) {
                if (records.get(position).getState() == 1) {
                    if (records.get(position).getVisibleState() == 0) {
                        ToastUtils.show(getString(R.string.visibleState_course));
                    } else if (records.get(position).getCourseType() == 1) {
                        ARouter.getInstance().build("/courses/activitys/CourseDetailsActivity")
                                .withInt("courseId", records.get(position).getId())
                                .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                                .navigation();
                    } else if (records.get(position).getCourseType() == 5) {
                        ARouter.getInstance().build("/courses/activitys/LiveDetailsActivity")
                                .withInt("courseId", records.get(position).getId())
                                .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                                .navigation();
                    }
                } else {
                    ToastUtils.show(getString(R.string.state_course));
                }
            }
        });
    }

    /**
     * The pageNo parameter shadows the field. Results are appended without clearing, and null data
     * shows a no-data toast instead of changing the views.
     */
    private void loadPage(int pageNo) {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        map.put("page", String.valueOf(pageNo));
        map.put("num", String.valueOf(this.pageSize));

        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.kcUserCourseDownloadHistoryList, this, jsonObject.toString(), new JsonCallback<LzyResponse<List<CourseFileGroupBean>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<CourseFileGroupBean>>> response) {
                refreshUI(true);
                if (response.body().data != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    ll_layout_empty.setVisibility(View.GONE);
                    records.addAll(response.body().data);
                    adapter.setNewData(records);

                } else {
                    ToastUtils.show(DownloadRecordActivity.this.getResources().getString(R.string.refresh_no_data));
                }
                // Ends the load-more animation after either outcome.
                refreshLayout.finishLoadmore();
            }
        });
    }


}

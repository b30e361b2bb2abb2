/*
 * Course categories screen with two lists. rvCourse shows the top-level columns, and
 * rlvErClassification shows the children of the selected column through CourseColumnAdapter.
 * requestColumns posts JSON with column types 1 and 5 and the root company id, then replaces
 * columnList and refreshes both adapters. It runs from initData and from pull-to-refresh.
 * selectedIndex is shared by the left adapter's convert, its click handler and the response
 * handler, and it decides which column's children the right list shows. CourseColumnAdapter calls
 * navigateToColumn and navigateToColumnChild, which open detail screens through ARouter.
 */
package com.project.jifu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.bean.NewCourseBeanItem;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.refresh.LoadBottomView;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.AnimalUtil;
import com.project.base.view.CustomSkeletonScreenView;
import com.project.jifu.R;
import com.project.jifu.activity.search.SearchActivity;

import com.ethanhua.skeleton.SkeletonScreen;
import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description： 课程分类
 */
public class NewCourseFragment extends BaseFragment {

    @BindView(R.id.txt_bar_title)
    public TextView txtBarTitle;
    @BindView(R.id.img_bar_search)
    public ImageView imgBarSearch;
    @BindView(R.id.rv_course)
    public RecyclerView rvCourse;
    @BindView(R.id.rlv_er_classification)
    public RecyclerView rlvErClassification;
    @BindView(R.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;

    /**
     * Left-hand list of top-level columns; it highlights the row at selectedIndex.
     */
    public BaseQuickAdapter<NewCourseBeanItem, BaseViewHolder> classAdapter;
    /**
     * Right-hand list; it holds the child list of columnList.get(selectedIndex).
     */
    public BaseQuickAdapter<NewCourseBeanItem, BaseViewHolder> childAdapter;
    public SkeletonScreen skeletonScreen;
    public List<NewCourseBeanItem> columnList = new ArrayList<>();

    /**
     * Starts at 0, so the first column is selected after the first load. It is not reset on
     * refresh, so the selection survives a reload.
     */
    public int selectedIndex = 0;

    private void requestColumns() {
        // Sent to the server as the "columnTypes" value of the request body.
        Integer[] columnTypes = {
                1, 5
        };
        Map<String, Object> params = new HashMap<>();
        params.put("columnTypes", columnTypes);
        JSONObject paramsJson = new JSONObject(params);
        try {
            // If this put throws, the exception is only printed and the request is still sent
            // without rootcompanyid.
            paramsJson.put("rootcompanyid", PrefsManager.getRootCompanyId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.postRequestUpJson(UrlPaths.ofCourseColumnByCourseV2,
                this,
                paramsJson.toString(),
                new JsonCallback<LzyResponse<List<NewCourseBeanItem>>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<NewCourseBeanItem>>> response) {
                        setLoading(true);
                        // A null data list leaves both lists as they were, but the refresh header
                        // and skeleton are still cleared below.
                        if (response.body().data != null) {
                            if (columnList.size() != 0) {
                                columnList.clear();
                            }
                            columnList.addAll(response.body().data);

                            classAdapter.setNewData(columnList);
                            // Guards against a shorter reply. For example, with selectedIndex 4
                            // and only 3 columns returned, the right list keeps its previous
                            // children.
                            if (selectedIndex < columnList.size()) {
                                childAdapter.setNewData(columnList.get(selectedIndex).getChildList());
                            }

                        }
                        // Both onSuccess and onError end the refresh and hide the skeleton, so
                        // neither one stays on screen after a request.
                        refreshLayout.finishRefreshing();
                        CustomSkeletonScreenView.hideSkeleton(skeletonScreen);

                    }

                    @Override
                    public void onError(Response<LzyResponse<List<NewCourseBeanItem>>> response) {
                        super.onError(response);
                        refreshLayout.finishRefreshing();
                        CustomSkeletonScreenView.hideSkeleton(skeletonScreen);
                    }
                });
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public void addListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                requestColumns();
            }
        });

        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // getViewByPosition returns a view only for a row that is currently bound. An
                // off-screen old row is corrected by convert when it is bound again, because
                // convert compares against selectedIndex.
                View oldItem = baseQuickAdapter.getViewByPosition(selectedIndex, R.id.ll_item);
                if (oldItem != null) {
                    oldItem.setSelected(false);
                    ((TextView) baseQuickAdapter.getViewByPosition(selectedIndex, R.id.tv_item_name))
                            .setTextColor(ColorUtils.getColor(R.color.color_33));
                }
                baseQuickAdapter.getViewByPosition(i, R.id.ll_item).setSelected(true);
                ((TextView) baseQuickAdapter.getViewByPosition(i, R.id.tv_item_name))
                        .setTextColor(ColorUtils.getColor(R.color.color_0F75EF));

                // selectedIndex must be updated before the child list is swapped, because convert
                // reads it when the left rows are rebound.
                selectedIndex = i;
                childAdapter.setNewData(columnList.get(selectedIndex).getChildList());
            }
        });
    }

    /**
     * Starts the refresh layout's refresh from code.
     */
    public void initViewModel() {
        refreshLayout.startRefresh();
    }

    @OnClick({R.id.img_bar_search})
    public void onClick(View v) {
        if (v.getId() == R.id.img_bar_search) {
            // Opens the search screen with imgBarSearch as the shared element under the transition
            // name "search_name".
            AnimalUtil.startActivityWithTransition(getActivity(), imgBarSearch,
                    "search_name", SearchActivity.class);
        }
    }

    @Override
    public void initView(View rootView) {
        txtBarTitle.setText("课程分类");

        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
        refreshLayout.setBottomView(new LoadBottomView(getActivity()));
        refreshLayout.setEnableRefresh(true);
        // Load-more is off because one request returns the whole column tree.
        refreshLayout.setEnableLoadmore(false);

        classAdapter = new BaseQuickAdapter<NewCourseBeanItem, BaseViewHolder>(
                R.layout.item_course_classification_1) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, NewCourseBeanItem item) {
                helper.setText(R.id.tv_item_name, item.getColumnName());
                // Highlights the row whose position equals selectedIndex. Every other row is
                // reset, so a recycled view cannot keep a stale highlight.
                if (selectedIndex == helper.getPosition()) {
                    helper.getView(R.id.ll_item).setSelected(true);
                    helper.setTextColor(R.id.tv_item_name,
                            ColorUtils.getColor(R.color.color_0F75EF));
                } else {
                    helper.getView(R.id.ll_item).setSelected(false);
                    helper.setTextColor(R.id.tv_item_name,
                            ColorUtils.getColor(R.color.color_33));
                }
            }
        };
        // The fragment is passed in so that the right-hand rows can call its navigation methods.
        childAdapter = new CourseColumnAdapter(this, R.layout.item_course_classification_2);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setInitialPrefetchItemCount(4);
        rvCourse.setHasFixedSize(true);
        rvCourse.setLayoutManager(layoutManager);
        classAdapter.setHasStableIds(true);
        rvCourse.setAdapter(classAdapter);
        // Binding to the RecyclerView is what lets getViewByPosition in the click handler find row
        // views.
        classAdapter.bindToRecyclerView(rvCourse);

        //加载骨架屏
        skeletonScreen = CustomSkeletonScreenView.showSkeleton(skeletonScreen, rvCourse, classAdapter, R.layout.item_skeleton_course);

        rlvErClassification.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlvErClassification.setAdapter(childAdapter);
        childAdapter.bindToRecyclerView(rlvErClassification);
    }

    @Override
    public void initData() {
        // First load of the columns, without going through the pull-to-refresh animation.
        requestColumns();
    }

    /**
     * Package-private so that CourseColumnAdapter can call it. The id and type are sent as strings
     * through string concatenation.
     */
    void navigateToColumn(NewCourseBeanItem item) {
        ARouter.getInstance()
                .build("/courses/activitys/CourseColumnErActivity")
                .withString("courseColumnEr", item.getId() + "")
                .withString("columnType", item.getColumnType() + "")
                .withString("name", item.getColumnName())
                .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                .navigation();
    }
    /**
     * Uses the same extras as navigateToColumn but opens the child-column route.
     */
    void navigateToColumnChild(NewCourseBeanItem item) {
        ARouter.getInstance().build("/courses/activitys/CourseColumnErChildActivity")
                .withString("courseColumnEr", item.getId() + "")
                .withString("columnType", item.getColumnType() + "")
                .withString("name", item.getColumnName())
                .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                .navigation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_course;
    }
}

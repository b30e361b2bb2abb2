/*
 * Shows one column's sub-columns as a horizontal strip and lists the courses of the chosen one,
 * paged through with pull-to-refresh and load-more. Loading runs in two stages through the
 * presenter. First loadColumns fetches the strip, and showCourseColumnList picks its first entry,
 * or the whole column when it is empty. That choice sets selectedId and page before loadCourses
 * asks for courses, and the presenter's answers replace or extend courseList. page is shared by
 * refresh, load-more and the error handler, and each keeps it in step with what was actually
 * loaded.
 */
package com.project.courses.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.core.model.LzyResponse;
import com.project.base.refresh.LoadBottomView;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ToastUtils;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.adapter.ColumTextAdapter;
import com.project.courses.adapter.CourseColumAdapter;
import com.project.courses.bean.ColmunSubBean;
import com.project.courses.bean.CourseListBean;

import app.courses.presenter.ColumnPresenter;
import app.session.PrefsManager;
import view.CourseColumnPageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级栏目：上方是它的二级栏目，选中一个后列出其中的课程（下拉刷新、上拉加载）。
 * Started with the column's "id" (int) and "name".
 */
@Route(path = "/courses/activitys/CourseColumnActivity")
public class CourseColumnActivity extends BaseActivity implements CourseColumnPageView {
    @BindView(R2.id.rv_column)
    public RecyclerView rvColumn;
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.ll_empty)
    public LinearLayout llEmpty;

    /**
     * Both lists are handed to their adapters and then cleared and refilled in place, so each
     * adapter keeps the same list object.
     */
    public List<ColmunSubBean> columnList = new ArrayList<>();
    public List<CourseListBean> courseList = new ArrayList<>();
    public ColumTextAdapter columnAdapter;
    public CourseColumAdapter adapter;
    public ColumnPresenter presenter;
    /**
     * The column id as a String; the Er subclass replaces it and columnType with values from its
     * own extras.
     */
    public String columnId;
    public String columnType = "1";
    /**
     * The chosen sub-column, 0 while the column has none: then the whole column is listed.
     */
    public int selectedId;
    /**
     * The 1-based page last requested; load-more raises it before the request, and the callbacks
     * lower it again when nothing arrives.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_column;
    }

    @Override
    public void initView() {
        // A missing "id" extra becomes "0".
        columnId = String.valueOf(getIntent().getIntExtra("id", 0));
        setTitleText(getIntent().getStringExtra("name"));
        refreshLayout.setHeaderView(new SinaRefreshHeader(this));
        refreshLayout.setBottomView(new LoadBottomView(this));
        presenter = new ColumnPresenter<>(this);
    }

    @Override
    public void initData() {
        columnAdapter = new ColumTextAdapter(R.layout.course_item_text, columnList);
        rvColumn.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvColumn.setAdapter(columnAdapter);
        adapter = new CourseColumAdapter(courseList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Only the strip is requested here; courses follow once it arrives and a sub-column is
        // chosen.
        loadColumns();
    }

    @Override
    public void initListener() {
        // Both adapters are dereferenced here, so initData must have run before initListener.
        columnAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> selectColumn(position));
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> openCourse(this, courseList.get(position)));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh restarts at page 1 for whichever sub-column is currently selected.
                page = 1;
                loadCourses();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                loadCourses();
            }
        });
    }

    public void loadColumns() {
        presenter.loadColumn(columnId, columnType);
    }

    public void loadCourses() {
        // The fourth argument is 1 while no sub-column is chosen (selectedId 0) and 2 once one is.
        presenter.loadColumnCourse(selectedId, columnId, "", selectedId == 0 ? 1 : 2, page, "", columnType);
    }

    private void selectColumn(int position) {
        // Exactly one entry is marked as clicked, so the strip highlights only the chosen
        // sub-column.
        for (int i = 0; i < columnList.size(); i++) {
            columnList.get(i).setClick(i == position);
        }
        columnAdapter.notifyDataSetChanged();
        selectedId = columnList.get(position).getId();
        // Switching sub-column restarts paging; otherwise the next load-more would continue from
        // the previous sub-column's page number.
        page = 1;
        loadCourses();
    }

    @Override
    public void showCourseColumnList(List<ColmunSubBean> list) {
        // A null answer is treated like an empty one.
        columnList.clear();
        if (list != null) {
            columnList.addAll(list);
        }
        columnAdapter.setNewData(columnList);
        rvColumn.setVisibility(columnList.isEmpty() ? View.GONE : View.VISIBLE);
        // With no sub-columns the strip is hidden and the whole column is listed. Otherwise the
        // first entry is selected: with three entries, entry 0 is highlighted and its courses are
        // loaded.
        if (columnList.isEmpty()) {
            selectedId = 0;
            page = 1;
            loadCourses();
        } else {
            selectColumn(0);
        }
    }

    @Override
    public void showErLevelSingleList(List<CourseListBean> list) {
        refreshUI(true);
        courseList.clear();
        if (list != null) {
            // A null answer leaves the list empty, which shows the empty view below instead of
            // failing.
            courseList.addAll(markItemTypes(list));
        }
        adapter.setNewData(courseList);
        llEmpty.setVisibility(courseList.isEmpty() ? View.VISIBLE : View.GONE);
        refreshLayout.finishRefreshing();
    }

    @Override
    public void showMoreErLevelSingleList(List<CourseListBean> list) {
        if (list == null || list.isEmpty()) {
            // Undoes the increment made in onLoadMore. For example, if page 3 comes back empty,
            // page returns to 2, so the next pull asks for page 3 again.
            page--;
            ToastUtils.show("暂无更多数据!");
        } else {
            courseList.addAll(markItemTypes(list));
            adapter.setNewData(courseList);
        }
        refreshLayout.finishLoadmore();
    }

    @Override
    public <T> void showError(Response<LzyResponse<T>> response) {
        refreshErrorUI(true, response);
        // A failed first page keeps page at 1, and a failed later page is undone like an empty
        // one. Both finish calls run because either a refresh or a load-more may have been
        // pending.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    /**
     * News rows (courseType 2) use the news layout, the rest the course card.
     */
    private static List<CourseListBean> markItemTypes(List<CourseListBean> list) {
        for (CourseListBean bean : list) {
            // Changes the beans in place and returns the same list: courseType 2 becomes item type
            // 2, and any other type becomes item type 1.
            bean.setItemType(bean.getCourseType() == 2 ? 2 : 1);
        }
        return list;
    }

    /**
     * 按类型打开：1 录播课程，2 资讯，5 直播，6 知识地图（讲课人自己打开讲师页）
     */
    public static void openCourse(Activity activity, CourseListBean bean) {
        // Course types other than 1, 2, 5 and 6 open nothing.
        int courseType = bean.getCourseType();
        if (courseType == 1) {
            CourseDetailsActivity.startActivityColumn(activity, bean.getId());
        } else if (courseType == 2) {
            ARouter.getInstance().build("/activity/news/NewsDetailsActivity").withInt("newsId", bean.getId())
                    .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
        } else if (courseType == 5) {
            // A live course opens only when AppUtil.isClickAllowed(1000) returns true.
            if (AppUtil.isClickAllowed(1000)) {
                activity.startActivity(new Intent(activity, LiveDetailsActivity.class).putExtra("courseId", bean.getId()));
            }
        } else if (courseType == 6) {
            // Compares the user id with the speaker id as strings, so user "7" with speakerId 7
            // opens the teacher page and anyone else opens the student page.
            String path = PrefsManager.getUserId().equals(String.valueOf(bean.getSpeakerId()))
                    ? "/courses/teacher/activity/TeacherMapDetailsActivity" : "/courses/student/activity/CourseMapDetailsActivity";
            ARouter.getInstance().build(path).withInt("courseId", bean.getId())
                    .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
        }
    }
}

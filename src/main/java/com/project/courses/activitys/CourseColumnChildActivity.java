/*
 * Shows one course column as a paged, pull-to-refresh list that the user can sort with three tabs,
 * and opens the matching detail page for each tapped item. initView reads the extras and builds
 * the refresh views and the presenter. initData creates the adapter over courseList. initListener
 * wires refresh, load-more, item taps and the scroll-to-top button, and because it uses the
 * adapter it needs initData to have run first. Every load calls presenter.loadColumnErChild with
 * the shared page, sortType, sortOrder and columnType fields, and the presenter answers through
 * showErLevelSingleList, showMoreErLevelSingleList or showError, which update courseList and the
 * page counter.
 */
package com.project.courses.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.core.model.LzyResponse;
import com.project.base.refresh.LoadBottomView;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.AnimalUtil;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ToastUtils;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.adapter.CourseColumAdapter;
import com.project.courses.bean.CourseListBean;

import app.session.PrefsManager;
import app.courses.presenter.ColumnErChildPresenter;
import view.CourseLevelView;

import java.util.ArrayList;
import java.util.List;

/**
 * The route path is what ARouter callers use. initView reads the column id (the String extra
 * courseColumnEr), columnType and name straight from the intent, so those extras must be set under these keys.
 */
@Route(path = "/courses/activitys/CourseColumnErChildActivity")
public class CourseColumnChildActivity extends BaseActivity implements CourseLevelView {

    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.ll_tab_type)
    public LinearLayout ll_tab_type;
    /**
     * Injection fills this from the "courseColumnEr" extra, and initView reads the same extra
     * again. If the extra is missing, String.valueOf sends the text "null" as the column id.
     */
    @Autowired
    public String courseColumnId;
    @Autowired
    public String name;                               //标题
    @BindView(R2.id.tv_default)
    public TextView tvDefault;                        //综合
    @BindView(R2.id.tv_new)
    public TextView tvNew;                            //最新
    @BindView(R2.id.tv_hot)
    public TextView tvHot;                            //最热

    @BindView(R2.id.iv_top)
    public ImageView iv_Top;
    @BindView(R2.id.iv_default)
    public ImageView ivDefault;                        //综合
    @BindView(R2.id.iv_new)
    public ImageView ivNew;                            //最新
    @BindView(R2.id.iv_hot)
    public ImageView ivHot;                            //最热
    @BindView(R2.id.iv_empty)
    public ImageView ivEmpty;
    @BindView(R2.id.tv_empty_tip)
    public TextView tvEmptyTip;
    /**
     * This is the single list the adapter shows. A page-1 result clears it first, and later pages
     * append to it.
     */
    public List<CourseListBean> courseList = new ArrayList<>();
    public ColumnErChildPresenter presenter;
    /**
     * Holds the 1-based page of the last request. Load-more raises it before asking, and showError
     * lowers it again when that request fails.
     */
    public int page = 1;
    public int pageSize = 10;
    public int selectedTab = 1;                    //1综合2最新3最热
    public int sortType = 1;                       //排序方式，随标签切换
    /**
     * Each tab sets this pair: tab 1 gives sortType 1 with "", tab 2 gives 2 with "0", and tab 3
     * gives 3 with "1".
     */
    public String sortOrder = "";                //排序顺序，随标签切换
    public CourseColumAdapter adapter;
    /**
     * Only the value "1" shows the sort tab bar. The value is also passed on every request.
     */
    public String columnType;
    /**
     * Kept so that showMoreErLevelSingleList can switch the footer to its end state.
     */
    private LoadBottomView loadBottomView;
    @Override
    public int getLayoutId() {
        return R.layout.course_activity_column_er_child;
    }

    @Override
    public void initView() {
        courseColumnId = getIntent().getStringExtra("courseColumnEr");
        columnType = getIntent().getStringExtra("columnType");
        // TextUtils.equals accepts null, so a missing columnType simply hides the tabs.
        if (TextUtils.equals(columnType,"1")){
            ll_tab_type.setVisibility(View.VISIBLE);
        }else {
            ll_tab_type.setVisibility(View.GONE);
        }
        name = getIntent().getStringExtra("name");
        setTitleText(name);
        // The search page class is found by name at run time. If it is absent, the stack trace is
        // printed and nothing opens.
        setRightImage(R.mipmap.icon_search, v -> {
            try {
                AnimalUtil.startActivityWithTransition(this, v, "search_name", Class.forName("com.project.jifu.activity.search.SearchActivity"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        });
        refreshLayout.setHeaderView(new SinaRefreshHeader(this));
        loadBottomView = new LoadBottomView(this);
        refreshLayout.setBottomView(loadBottomView);
        // Every load goes through this presenter, so loads from onResume or the listeners need
        // initView to have run.
        presenter = new ColumnErChildPresenter<>(this);
        ivEmpty.setImageResource(R.mipmap.empty_course);
        tvEmptyTip.setText("还没有任何课程~");
    }

    @Override
    public boolean isUseBaseStatusBar() {
        return true;
    }

    @Override
    public void initData() {
        // Highlights the default tab icon to match the starting selectedTab and sortType of 1.
        ivDefault.setActivated(true);
        adapter = new CourseColumAdapter(courseList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to page 1 makes showErLevelSingleList replace the list instead of
                // appending to it.
                page = 1;
                presenter.loadColumnErChild(String.valueOf(courseColumnId), sortType, page, pageSize, PrefsManager.getRootCompanyId(), PrefsManager.getUserId(),sortOrder,columnType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The pre-increment means that after page 2 has loaded, this asks for page 3.
                presenter.loadColumnErChild(String.valueOf(courseColumnId), sortType, (++page), pageSize, PrefsManager.getRootCompanyId(), PrefsManager.getUserId(),sortOrder,columnType);
            }
        });
        // The tapped item's courseType picks the target: 1 opens course details, 2 opens news, 5
        // opens live details, and 6 opens a map course page. Any other type does nothing.
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            int courseType = courseList.get(position).getCourseType();
            if (courseType == 1) {//课程
                CourseDetailsActivity.startActivityColumn(CourseColumnChildActivity.this,courseList.get(position).getId());
            }else if (courseType == 2){//资讯
                ARouter.getInstance().build("/activity/news/NewsDetailsActivity")
                        .withInt("newsId", courseList.get(position).getId())
                        .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
            }else if (courseType == 5) {//直播
                // The live page opens only when AppUtil.isClickAllowed(1000) lets this tap through.
                if (AppUtil.isClickAllowed(1000)) {
                    startActivity(new Intent(this, LiveDetailsActivity.class).putExtra("courseId", courseList.get(position).getId()));
                }
            } else if (courseType == 6) {
                // Both ids are compared as text. For example, user 42 and speaker 42 give "42" and
                // "42", which opens the lecturer page; otherwise the student page opens.
                if (("" + PrefsManager.getUserId()).equals(String.valueOf(courseList.get(position).getSpeakerId()))) {//讲师
                    ARouter.getInstance().build("/courses/teacher/activity/TeacherMapDetailsActivity")
                            .withInt("courseId", courseList.get(position).getId())
                            .withTransition(com.project.base.R.anim.push_bottom_in, com.project.base.R.anim.push_bottom_out).navigation();
                } else {
                    //课程详情
                    ARouter.getInstance().build("/courses/student/activity/CourseMapDetailsActivity")
                            .withInt("courseId", courseList.get(position).getId())
                            .withTransition(com.project.base.R.anim.push_bottom_in, com.project.base.R.anim.push_bottom_out).navigation();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step so the top button follows the current position.
                override(recyclerView);
            }
        });
    }

    private void override(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            //获取第一个可见view的位置
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // The button appears once the first visible index reaches 4, that is, when the fifth
            // item is at the top.
            if (firstVisibleItemPosition > 3) {
                iv_Top.setVisibility(View.VISIBLE);
            } else {
                iv_Top.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Each tab tap recolours the labels, moves the active icon, sets the sort pair, and reloads
     * from page 1, even when that tab is already selected. iv_top only scrolls the list back to
     * the start.
     */
    @OnClick({R2.id.tv_default, R2.id.tv_new, R2.id.tv_hot, R2.id.iv_top})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_default) {//综合排序
            setTabTextColors(R.color.color_333, R.color.color_99, R.color.color_99);
            ivDefault.setActivated(true);
            ivNew.setActivated(false);
            ivHot.setActivated(false);
            selectedTab = 1;
            sortType = 1;
            sortOrder = "";                 //默认排序
            page = 1;
            presenter.loadColumnErChild(String.valueOf(courseColumnId), sortType, page, pageSize, PrefsManager.getRootCompanyId(), PrefsManager.getUserId(),sortOrder,columnType);
        } else if (id == R.id.tv_new) {//最新
            setTabTextColors(R.color.color_99, R.color.color_333, R.color.color_99);
            ivDefault.setActivated(false);
            ivNew.setActivated(true);
            ivHot.setActivated(false);
            selectedTab = 2;
            sortType = 2;
            sortOrder = "0";
            page = 1;
            presenter.loadColumnErChild(String.valueOf(courseColumnId), sortType, page, pageSize, PrefsManager.getRootCompanyId(), PrefsManager.getUserId(),sortOrder,columnType);
        } else if (id == R.id.tv_hot) {//最热
            setTabTextColors(R.color.color_99, R.color.color_99, R.color.color_333);
            ivDefault.setActivated(false);
            ivNew.setActivated(false);
            ivHot.setActivated(true);
            selectedTab = 3;
            sortType = 3;
            sortOrder = "1";
            page = 1;
            presenter.loadColumnErChild(String.valueOf(courseColumnId), sortType, page, pageSize, PrefsManager.getRootCompanyId(), PrefsManager.getUserId(),sortOrder,columnType);
        } else if (id == R.id.iv_top) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * The three colour resource ids apply in order to the default, newest and hottest labels.
     */
    private void setTabTextColors(int a, int b, int c) {
        tvDefault.setTextColor(getResources().getColor(a));
        tvNew.setTextColor(getResources().getColor(b));
        tvHot.setTextColor(getResources().getColor(c));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 with the current tab's sort each time the screen returns to the front.
        page = 1;
        presenter.loadColumnErChild(String.valueOf(courseColumnId), sortType, page, pageSize, PrefsManager.getRootCompanyId(), PrefsManager.getUserId(),sortOrder,columnType);
    }
    @Override
    public void showErLevelSingleList(List<CourseListBean> list) {
        // Serves page-1 loads. A null or empty result hides the whole refresh layout. Items whose
        // courseType is 2 get item type 2, and all others get 1, so the adapter can pick their row
        // layout.
        refreshUI(true);
        if (list != null && list.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            if (page == 1) {
                courseList.clear();
            }
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCourseType() == 2){//资讯
                    list.get(i).setItemType(2);
                }else {
                    list.get(i).setItemType(1);//课程
                }
            }
            courseList.addAll(list);
            adapter.setNewData(courseList);
        } else {
            refreshLayout.setVisibility(View.GONE);
        }
        // Only the refresh indicator is stopped here; load-more results are finished in
        // showMoreErLevelSingleList.
        refreshLayout.finishRefreshing();
    }

    @Override
    public <T> void showError(Response<LzyResponse<T>> response) {
        // Both indicators are stopped because the failed request may have been either a refresh or
        // a load-more.
        refreshErrorUI(true, response);
        // Only load-more leaves page above 1, so a failed load-more steps back to the last loaded page.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showMoreErLevelSingleList(List<CourseListBean> list) {
        refreshUI(true);
        if (list != null && list.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCourseType() == 2){//资讯
                    list.get(i).setItemType(2);
                }else {
                    list.get(i).setItemType(1);//课程
                }
            }
            courseList.addAll(list);
            adapter.setNewData(courseList);
        } else {
            if (page == 1) {
                refreshLayout.setVisibility(View.GONE);
            } else {
                loadBottomView.setmStatus(LoadBottomView.LoadStatus.THE_END);
                ToastUtils.show("暂无更多数据!");
            }
        }
        refreshLayout.finishLoadmore();
    }

}

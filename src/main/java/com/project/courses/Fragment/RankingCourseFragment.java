/*
 * Shows one of three ranking lists in a pull-to-refresh RecyclerView: courses for type 1,
 * lecturers for type 2 and student credit for type 3. The type comes from the "type" argument that
 * newInstance stores in the fragment's Bundle. initView reads the type, initData builds a
 * CourseRankingListAdapter over the matching list field, and addListener wires item clicks to
 * ARouter routes and connects the refresh and load-more callbacks. Before each refresh, the caller
 * sets page to 1, and the refresh replaces the list. Each load-more increments page first, appends
 * the results, and steps page back if the request fails. The page counter is shared by all six
 * request methods and by onResume, which reloads the first page each time the fragment resumes.
 */
package com.project.courses.Fragment;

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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.bean.CourseAllBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.refresh.LoadBottomView;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.ClassCommentUtils;
import com.project.base.utils.ToastUtils;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.adapter.CourseRankingListAdapter;
import com.project.courses.bean.StudyDataAllBean;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：完成的排行榜数据
 */
public class RankingCourseFragment extends BaseFragment {

    /**
     * Filled in by RankingCourseFragment_ViewBinding, which looks each of these three views up by
     * id in the inflated layout.
     */
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.ll_layout_empty)
    public LinearLayout llLayoutEmpty;
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;

    /**
     * Raw-typed, so one field can hold the course, lecturer or student adapter. initData assigns
     * it for types 1 to 3, and every request callback passes its data through it.
     */
    public CourseRankingListAdapter adapter;

    /**
     * Backing list for type 1. Refreshes clear and refill it, load-more appends to it, and the
     * click handler indexes it by adapter position, so it must match what the adapter shows.
     */
    public List<CourseAllBean> courseList = new ArrayList<>();

    /**
     * Backing lists for types 2 and 3. Only the list that matches type is ever filled.
     */
    public List<StudyDataAllBean> teacherList = new ArrayList<>();//讲师
    public List<StudyDataAllBean> studentList = new ArrayList<>();//学生

    /**
     * 1-based page number sent as "page". onResume and pull-to-refresh reset it to 1, and
     * load-more pre-increments it and decrements it on error. For example, after a refresh page is
     * 1; a load-more requests page 2, and if that request fails, page goes back to 1.
     */
    public int page = 1;
    /**
     * Number of rows requested per page, sent as "num".
     */
    public int pageSize = 10;

    /**
     * Selects the ranking. It stays 0 when no "type" argument was supplied, and then initData
     * creates no adapter.
     */
    public int type;

    /**
     * The framework needs this no-argument constructor to re-create the fragment; create instances
     * through newInstance so that type gets set.
     */
    public RankingCourseFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_fragment_ranking;
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public void initData() {
        // The three branches share the same RecyclerView setup but differ in row layout and
        // backing list; type is also passed to the adapter.
        if (type == 1) {                      //课程排行榜
            adapter = new CourseRankingListAdapter<CourseAllBean>(R.layout.course_item_rank, courseList, type);
            adapter.setHasStableIds(true);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        } else if (type == 2) {               //讲师排行榜
            adapter = new CourseRankingListAdapter<StudyDataAllBean>(R.layout.item_teacher, teacherList, type);
            adapter.setHasStableIds(true);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        } else if (type == 3) {               //学分排行榜
            adapter = new CourseRankingListAdapter<StudyDataAllBean>(R.layout.course_item_ranking, studentList, type);
            adapter.setHasStableIds(true);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page whenever the fragment resumes. The refresh replaces the list, so
        // rows are never duplicated across resumes.
        page = 1;
        if (type == 1) {                      //课程排行榜
            refreshCourse();
        } else if (type == 2) {               //讲师排行榜
            refreshLecturer();
        } else if (type == 3) {               //学分排行榜
            refreshCredit();
        }
    }

    @Override
    public void initView(View view) {
        // initData and addListener branch on type, so it has to be read before they run. A missing
        // Bundle leaves type at 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
        }
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
        refreshLayout.setBottomView(new LoadBottomView(getActivity()));
    }

    @Override
    public void addListener() {
        // Dereferences adapter, so it requires initData to have created one. Course clicks route
        // by getCourseType: 1 opens course details, 5 opens live details and 6 opens a mind-map
        // screen. Any other course type matches no case, and the click does nothing.
        if (type == 1) {                      //课程
            adapter.setOnItemClickListener((BaseQuickAdapter, view, position) -> {
                //跳转课程详情
                switch (courseList.get(position).getCourseType()) {
                    case 1:
                        ARouter.getInstance().build("/courses/activitys/CourseDetailsActivity")
                                .withInt("courseId", courseList.get(position).getId())
                                .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                                .navigation();
                        break;
                    case 5:   //直播课程
                        ARouter.getInstance().build("/courses/activitys/LiveDetailsActivity")
                                .withInt("courseId", courseList.get(position).getId())
                                .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                                .navigation();
                        break;
                    case 6:   //思维导图课程
                        // Compares as strings: the stored lecturer id against "" plus the course's
                        // numeric lecturer id. For example, "42" equals "" + 42, so the current
                        // lecturer's own course opens the teacher screen and any other course
                        // opens the student screen.
                        if (PrefsManager.getLecturerId().equals("" + courseList.get(position).getLecturerId())) {
                            ARouter.getInstance().build("/courses/teacher/activity/TeacherMapDetailsActivity")
                                    .withInt("courseId", courseList.get(position).getId())
                                    .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/courses/student/activity/CourseMapDetailsActivity")
                                    .withInt("courseId", courseList.get(position).getId())
                                    .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                                    .navigation();
                        }
                        break;
                }
            });
        } else if (type == 2) { //讲师
            adapter.setOnItemClickListener((BaseQuickAdapter, view, position) -> {
                // Passes the row's type, user id, the constant "2" and the row id to
                // ClassCommentUtils.openPersonOrTeacher.
                ClassCommentUtils.openPersonOrTeacher(teacherList.get(position).getType(), teacherList.get(position).getUserid(), "2", teacherList.get(position).getId());
            });
        } else { //学生
            // Any type other than 1 or 2 reaches this branch and opens the student profile, with
            // the numeric user id converted to a string.
            adapter.setOnItemClickListener((BaseQuickAdapter, view, position) ->
                    ARouter.getInstance().build("/mine/student/activity/StudentPersonActivity")
                            .withString("userId", String.valueOf(studentList.get(position).getUserid()))
                            .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                            .navigation());
        }

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh resets to page 1 and calls the same refresh method that onResume
                // uses for this type.
                page = 1;
                if (type == 1) {                      //课程排行榜
                    refreshCourse();
                } else if (type == 2) {               //讲师排行榜
                    refreshLecturer();
                } else if (type == 3) {               //学分排行榜
                    refreshCredit();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Each load-more method advances page itself, so page is not changed here. For
                // type 1 the course load-more method is initViewModel.
                if (type == 1) {                      //课程排行榜
                    initViewModel();
                } else if (type == 2) {               //讲师排行榜
                    loadMoreLecturer();
                } else if (type == 3) {               //学分排行榜
                    loadMoreCredit();
                }
            }
        });
    }

    /**
     * 刷新课程列表
     */
    private void refreshCourse() {
        // Requests the current page of course rankings and sends user id, root company id and role
        // label from PrefsManager. tag(this) marks the request with this fragment so OkGo can
        // cancel it by tag. Only this callback receives getActivity() as a constructor argument.
        OkGo.<LzyResponse<List<CourseAllBean>>>get(UrlPaths.courseRankingList)
                .tag(this)
                .params("page", page)
                .params("num", pageSize)
                .params("userid", PrefsManager.getUserId())
                .params("rootcompanyid", PrefsManager.getRootCompanyId())
                .params("roleLabel", PrefsManager.getRoleLabel())
                .execute(new JsonCallback<LzyResponse<List<CourseAllBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<CourseAllBean>>> response) {
                        // Null or empty data on page 1 hides the list and leaves courseList
                        // untouched. Non-empty data clears the list and refills it, so a refresh
                        // replaces the rows rather than adding to them.
                        if (response.body().data == null || response.body().data.size() == 0) {
                            if (page == 1) {
                                recyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            if (courseList != null) {
                                courseList.clear();
                            }
                            //设置数据
                            courseList.addAll(response.body().data);
                            // Passes the refilled list back to the adapter so it redraws.
                            adapter.setNewData(courseList);
                        }
                        // Ends the refresh state whether or not data arrived. onError does the
                        // same, so a failed request doesn't leave the header stuck refreshing.
                        refreshLayout.finishRefreshing();
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<CourseAllBean>>> response) {
                        super.onError(response);
                        refreshLayout.finishRefreshing();
                    }
                });
    }

    /**
     * 刷新学分列表
     */
    private void refreshCredit() {
        // The credit ranking sends only the user id and paging, with no company id or role label.
        OkGo.<LzyResponse<List<StudyDataAllBean>>>get(UrlPaths.creditRankingList)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("page", page)
                .params("num", pageSize)
                .execute(new JsonCallback<LzyResponse<List<StudyDataAllBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<StudyDataAllBean>>> response) {
                        // Same handling as refreshCourse, applied to studentList: hide the list on
                        // an empty first page, otherwise replace the rows.
                        if (response.body().data == null || response.body().data.size() == 0) {
                            if (page == 1) {
                                recyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            if (studentList != null) {
                                studentList.clear();
                            }
                            //设置数据
                            studentList.addAll(response.body().data);
                            adapter.setNewData(studentList);
                        }
                        refreshLayout.finishRefreshing();
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<StudyDataAllBean>>> response) {
                        super.onError(response);
                        // Ends the refresh state after a failed request as well.
                        refreshLayout.finishRefreshing();
                    }
                });
    }

    /**
     * 刷新讲师列表
     */
    private void refreshLecturer() {
        // The lecturer ranking is scoped by root company id and sends no user id.
        OkGo.<LzyResponse<List<StudyDataAllBean>>>get(UrlPaths.lecturerRankingList)
                .tag(this)
                .params("page", page)
                .params("num", pageSize)
                .params("rootcompanyid", PrefsManager.getRootCompanyId())
                .execute(new JsonCallback<LzyResponse<List<StudyDataAllBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<StudyDataAllBean>>> response) {
                        // Same replace-on-success logic as the other refresh methods, applied to
                        // teacherList.
                        if (response.body().data == null || response.body().data.size() == 0) {
                            if (page == 1) {
                                recyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            if (teacherList != null) {
                                teacherList.clear();
                            }
                            //设置数据
                            teacherList.addAll(response.body().data);
                            adapter.setNewData(teacherList);
                        }
                        refreshLayout.finishRefreshing();
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<StudyDataAllBean>>> response) {
                        super.onError(response);
                        refreshLayout.finishRefreshing();
                    }
                });
    }

    /**
     * 加载更多 课程排行数据
     */
    private void initViewModel() {
        // Pre-increments page, so the new value is both sent and kept. For example, page 1 becomes
        // 2 and "2" is requested. Here page is sent as a string, whereas the refresh methods send
        // the int.
        OkGo.<LzyResponse<List<CourseAllBean>>>get(UrlPaths.courseRankingList)
                .tag(this)
                .params("page", String.valueOf(++page))
                .params("num", pageSize)
                .params("userid", PrefsManager.getUserId())
                .params("rootcompanyid", PrefsManager.getRootCompanyId())
                .params("roleLabel", PrefsManager.getRoleLabel())
                .execute(new JsonCallback<LzyResponse<List<CourseAllBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<CourseAllBean>>> response) {
                        // setLoading(true) runs on every successful response, before the data
                        // check.
                        setLoading(true);
                        // An empty result shows a toast and leaves page advanced. A non-empty
                        // result is appended to courseList and handed back to the adapter.
                        if (response.body().data == null || response.body().data.size() == 0) {
                            ToastUtils.show("\u6682\u65e0\u66f4\u591a\u6570\u636e!");
                        } else {
                            //设置数据
                            courseList.addAll(response.body().data);
                            adapter.setNewData(courseList);
                        }
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<CourseAllBean>>> response) {
                        super.onError(response);
                        // Undoes the pre-increment, so the next load-more asks for the same page
                        // again. finishLoadmore ends the footer state on both paths.
                        page--;
                        refreshLayout.finishLoadmore();
                    }
                });
    }

    /**
     * 加载更多 学分排行数据
     */
    private void loadMoreCredit() {
        // Loads the next credit page with the same pre-increment and error rollback as
        // initViewModel.
        OkGo.<LzyResponse<List<StudyDataAllBean>>>get(UrlPaths.creditRankingList)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("page", String.valueOf(++page))
                .params("num", pageSize)
                .execute(new JsonCallback<LzyResponse<List<StudyDataAllBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<StudyDataAllBean>>> response) {
                        setLoading(true);
                        // Appends to studentList, or shows a toast when the page is empty.
                        if (response.body().data == null || response.body().data.size() == 0) {
                            ToastUtils.show("\u6682\u65e0\u66f4\u591a\u6570\u636e!");
                        } else {
                            //设置数据
                            studentList.addAll(response.body().data);
                            adapter.setNewData(studentList);
                        }
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<StudyDataAllBean>>> response) {
                        super.onError(response);
                        page--;
                        refreshLayout.finishLoadmore();
                    }
                });
    }


    /**
     * 加载更多 讲师排行数据
     */
    private void loadMoreLecturer() {
        // Loads the next lecturer page with the same pre-increment and error rollback, scoped by
        // root company id.
        OkGo.<LzyResponse<List<StudyDataAllBean>>>get(UrlPaths.lecturerRankingList)
                .tag(this)
                .params("page", String.valueOf(++page))
                .params("num", pageSize)
                .params("rootcompanyid", PrefsManager.getRootCompanyId())
                .execute(new JsonCallback<LzyResponse<List<StudyDataAllBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<StudyDataAllBean>>> response) {
                        setLoading(true);
                        // Appends to teacherList, or shows a toast when the page is empty.
                        if (response.body().data == null || response.body().data.size() == 0) {
                            ToastUtils.show("\u6682\u65e0\u66f4\u591a\u6570\u636e!");
                        } else {
                            //设置数据
                            teacherList.addAll(response.body().data);
                            adapter.setNewData(teacherList);
                        }
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<StudyDataAllBean>>> response) {
                        super.onError(response);
                        // Rolls page back so a retry requests the same page.
                        page--;
                        refreshLayout.finishLoadmore();
                    }
                });
    }


    /**
     * Stores type under the "type" key that initView reads. Arguments in the Bundle survive
     * fragment re-creation, while a value set only on the field would not.
     */
    public static Fragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        Fragment fragment = new RankingCourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}

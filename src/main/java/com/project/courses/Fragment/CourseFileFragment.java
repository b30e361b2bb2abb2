/*
 * Shows a course's courseware as a list and opens the screen that matches each item's type. The
 * constructor saves its values in the argument Bundle, and onAttach reads them back, so courseId,
 * speakerId, userRole, teacherId and joinStatus are set before the views are built. Each onResume
 * sets pageIndex to 1 and calls loadFiles, which replaces the list with the first page. Scrolling
 * to the end calls loadFilesPage for the next page and appends it. A tap checks that the user is
 * the course teacher or has joined, then openFile switches on the item's type string to start a
 * job, video, live class or group-file screen.
 */
package com.project.courses.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.ClassCommentUtils;
import com.project.base.utils.ClassStartUtil;
import com.project.base.utils.ToastUtils;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.bean.CourseFileBean;
import com.project.courses.student.activity.file.CourseGroupFileActivity;
import com.project.courses.student.activity.job.CourseJobActivity;
import com.project.courses.student.activity.video.CourseVideoActivity;
import com.project.courses.teacher.activity.job.CourseTeacherJobActivity;
import com.project.courses.teacher.activity.video.TeacherGroupVideoActivity;

import app.session.PermissionHelper;
import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CourseFileFragment extends BaseFragment {
    @BindView(R2.id.recyclerView)
    public IRecyclerView recyclerView;
    /**
     * Binds only each item's name into tv_file_name, and is handed fileList again after every
     * successful load.
     */
    public BaseQuickAdapter<CourseFileBean.ListBean, BaseViewHolder> adapter;
    /**
     * Holds the loaded items in display order. loadFiles clears it before adding page 1,
     * loadFilesPage appends later pages, and item clicks index into it by adapter position.
     */
    public List<CourseFileBean.ListBean> fileList = new ArrayList<>();
    public int courseId;
    /**
     * Page number that loadFiles asks for. onResume sets it to 1, and the load-more listener
     * raises it by one for each request.
     */
    public int pageIndex = 1;
    /**
     * Items per page, sent as num and also used to number items across pages.
     */
    public int pageSize = 100;
    public int speakerId;
    /**
     * Display mode read from ClassCommentUtils in initView and passed as the isMap extra to every
     * screen that openFile starts by Intent.
     */
    public int isMap = 0;
    /**
     * A value of 0 stops users other than the teacher from opening items. It is set from the
     * arguments or through setJoinStatus.
     */
    public int joinStatus = 0;
    /**
     * Compared with PrefsManager.getUserId() to skip the join check on click and to decide whether
     * speakerId is sent.
     */
    public String teacherId;
    public int userRole;
    public PermissionHelper loadingDialog;

    public CourseFileFragment() {
    }

    /**
     * Stores the values in the argument Bundle rather than in fields, so they come back through
     * onAttach even when the fragment is recreated with the empty constructor.
     */
    public CourseFileFragment(int courseId, int speakerId, int userRole, String teacherId, int joinStatus) {
        Bundle args = new Bundle();
        args.putInt("courseId", courseId);
        args.putInt("speakerId", speakerId);
        args.putInt("userRole", userRole);
        args.putString("teacherId", teacherId);
        args.putInt("joinStatus", joinStatus);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments the fields keep their defaults: zeros and a null teacherId.
        Bundle args = getArguments();
        if (args != null) {
            courseId = args.getInt("courseId");
            speakerId = args.getInt("speakerId");
            userRole = args.getInt("userRole");
            teacherId = args.getString("teacherId");
            joinStatus = args.getInt("joinStatus");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_file_fragment_details;
    }

    @Override
    public void addListener() {
        // pageIndex is advanced before the request is sent and stepped back if it fails, so the
        // page that is asked for is always the one after the last one loaded.
        recyclerView.setOnLoadMoreListener(() -> {
            if (recyclerView.getLoadMoreFooterView().canLoadMore()) {
                recyclerView.setLoadMoreLoading();
                loadFilesPage(++pageIndex);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int i) {
                // The teacher can open any item. Other users need a joinStatus other than 0, read
                // through initViewModel, or they get a toast and nothing opens. The id and type
                // come from fileList at the tapped position.
                if (PrefsManager.getUserId().equals(teacherId)) {
                    openFile(fileList.get(i).getId(), fileList.get(i).getCoursewareTypeAll(), i);
                } else {
                    if (initViewModel() == 0) {
                        ToastUtils.show("请先加入课程");
                    } else
                        openFile(fileList.get(i).getId(), fileList.get(i).getCoursewareTypeAll(), i);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // Built from the host activity and asked for all permissions, with the project_name string
        // as the argument.
        loadingDialog = new PermissionHelper(getActivity());
        loadingDialog.requestAllPermissions(getResources().getString(R.string.project_name));
        adapter = new BaseQuickAdapter<CourseFileBean.ListBean, BaseViewHolder>(R.layout.course_item_file_new) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, CourseFileBean.ListBean item) {
                helper.setText(R.id.tv_file_name, item.getName());
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Read once each time the view is created, so a later change is not seen until initView
        // runs again.
        isMap = ClassCommentUtils.getDisplayMode();
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    /**
     * Fetches the page held in pageIndex, which is page 1 when called from onResume, and replaces
     * the list with it.
     */
    public void loadFiles() {
        Map<String, String> parames2 = new HashMap<>();
        parames2.put("courseid", String.valueOf(courseId));
        parames2.put("page", String.valueOf(pageIndex));
        parames2.put("num", String.valueOf(pageSize));
        // speakerId is added only when getLogin() returns "5" and the user is the course teacher.
        // Every request carries loginUserId.
        if (PrefsManager.getLogin().equals("5")) {
            if (PrefsManager.getUserId().equals(teacherId)) {
                parames2.put("speakerId", String.valueOf(speakerId));
            }
        }
        parames2.put("loginUserId", PrefsManager.getUserId());
        JSONObject params = new JSONObject(parames2);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareGroupList, CourseFileFragment.this, params.toString(), new JsonCallback<LzyResponse<CourseFileBean>>() {


            @Override
            public void onSuccess(Response<LzyResponse<CourseFileBean>> response) {
                if (response.body().data != null) {
                    // An empty or missing list hides the recycler view and returns, leaving
                    // fileList and the adapter as they were.
                    if (response.body().data.getList() == null || response.body().data.getList().size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setRefreshing(false);
                    if (fileList.size() != 0) {
                        fileList.clear();
                    }
                    // Numbers items from 1 in arrival order, so a page of three items gets 1, 2
                    // and 3.
                    for (int i = 0; i < response.body().data.getList().size(); i++) {
                        response.body().data.getList().get(i).setIndex(i + 1);
                    }
                    fileList.addAll(response.body().data.getList());
                    adapter.setNewData(fileList);
                } else {
                    // A null data body shows a toast and keeps the current list.
                    ToastUtils.show("此课程暂无课件");
                }
            }


        });
    }

    /**
     * 分页请求
     */
    private void loadFilesPage(int page) {
        // Builds the same parameters as loadFiles but with the given page, and appends the result
        // instead of replacing the list.
        Map<String, String> parames2 = new HashMap<>();
        parames2.put("courseid", String.valueOf(courseId));
        parames2.put("page", String.valueOf(page));
        parames2.put("num", String.valueOf(pageSize));
        if (PrefsManager.getLogin().equals("5")) {
            if (PrefsManager.getUserId().equals(teacherId)) {
                parames2.put("speakerId", String.valueOf(speakerId));
            }
        }
        parames2.put("loginUserId", PrefsManager.getUserId());
        JSONObject params = new JSONObject(parames2);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareGroupList, CourseFileFragment.this, params.toString(), new JsonCallback<LzyResponse<CourseFileBean>>() {


            @Override
            public void onSuccess(Response<LzyResponse<CourseFileBean>> response) {
                if (response.body().data != null) {
                    // An empty page marks the end of loading, so the footer stops offering more.
                    if (response.body().data.getList() == null || response.body().data.getList().size() == 0) {
                        recyclerView.setLoadMoreEnd();
                        return;
                    }
                    for (int i = 0; i < response.body().data.getList().size(); i++) {
                        // Continues the numbering from earlier pages: page 2 with pageSize 100
                        // gives items 101, 102 and so on.
                        response.body().data.getList().get(i).setIndex((page - 1) * pageSize + i + 1);
                    }

                    fileList.addAll(response.body().data.getList());
                    adapter.setNewData(fileList);
                    recyclerView.resetLoadMoreFooter();
                } else {
                    // Null data only resets the footer. pageIndex stays advanced, so the next
                    // scroll asks for the page after it.
                    recyclerView.resetLoadMoreFooter();
                }
            }

            @Override
            public void onError(Response<LzyResponse<CourseFileBean>> response) {
                super.onError(response);
                // Undoes the increment made by the load-more listener. A failed page 3 leaves
                // pageIndex at 2, so the next scroll asks for page 3 again.
                pageIndex--;
                recyclerView.resetLoadMoreFooter();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resetting here makes every return to the fragment reload from the first page and drop
        // any appended pages.
        pageIndex = 1;
        loadFiles();
    }

    /**
     * Returns joinStatus unchanged. The click handler treats 0 as not joined.
     */
    public int initViewModel() {
        return joinStatus;
    }


    public void openFile(int id, String coursewareType, int position) {
        String wareType = coursewareType;
        int idType = id;
        // With an empty list nothing opens.
        if (fileList.size() > 0) {
            // For position 0, the type and id are read again from the first list item instead of
            // the arguments. From the click handler these are the same values.
            if (position == 0) {
                wareType = fileList.get(position).getCoursewareTypeAll();
                idType = fileList.get(position).getId();
            }
            // Type strings that match no case start nothing. userRole 1 picks the teacher-named
            // job and video screens and type "1" for the group-file screen. Other roles get the
            // student screens and type "0".
            switch (wareType) {
                case "1-1":
                case "1-2":
                    if (userRole == 1) {
                        Intent intent = new Intent(getActivity(), CourseTeacherJobActivity.class);
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("id", idType);
                        intent.putExtra("isMap", isMap);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), CourseJobActivity.class);
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("id", idType);
                        intent.putExtra("isMap", isMap);
                        startActivity(intent);
                    }
                    break;

                case "2-":
                    if (userRole == 1) {
                        Intent intent = new Intent(getActivity(), TeacherGroupVideoActivity.class);
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("id", idType);
                        // Video screens also receive wareType, which is always "2-" in this
                        // branch.
                        intent.putExtra("wareType", wareType);
                        intent.putExtra("isMap", isMap);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), CourseVideoActivity.class);
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("id", idType);
                        intent.putExtra("wareType", wareType);
                        intent.putExtra("isMap", isMap);
                        startActivity(intent);
                    }
                    break;
                case "3-1":
                case "3-2":
                case "3-3":
                case "3-4":
                    // Live types start through ClassStartUtil with the item's channelId and id,
                    // then finish PolyvCloudClassHomeActivity.instance if one exists.
                    ClassStartUtil util = new ClassStartUtil();
                    util.startClass(getActivity(), String.valueOf(fileList.get(position).getChannelId())
                            , "0", String.valueOf(idType), 1);
                    if (PolyvCloudClassHomeActivity.instance != null) {
                        PolyvCloudClassHomeActivity.instance.finish();
                    }
                    break;
                case "4-":
                    if (userRole == 1) {
                        Intent groupFileIntent = new Intent(getActivity(), CourseGroupFileActivity.class);
                        groupFileIntent.putExtra("courseId", courseId);
                        groupFileIntent.putExtra("id", idType);
                        groupFileIntent.putExtra("wareType", wareType);
                        groupFileIntent.putExtra("speakId", speakerId);
                        groupFileIntent.putExtra("type", "1");
                        groupFileIntent.putExtra("isMap", isMap);
                        startActivity(groupFileIntent);
                    } else {
                        Intent groupFileIntent = new Intent(getActivity(), CourseGroupFileActivity.class);
                        groupFileIntent.putExtra("courseId", courseId);
                        groupFileIntent.putExtra("id", idType);
                        groupFileIntent.putExtra("wareType", wareType);
                        groupFileIntent.putExtra("speakId", speakerId);
                        groupFileIntent.putExtra("type", "0");
                        groupFileIntent.putExtra("isMap", isMap);
                        startActivity(groupFileIntent);
                    }
                    break;
            }
        }
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
        // Writes the value into the arguments as well, so a recreated fragment reads the new
        // status in onAttach. This needs the arguments to exist, which the argument constructor
        // provides.
        getArguments().putInt("joinStatus", joinStatus);
    }
}

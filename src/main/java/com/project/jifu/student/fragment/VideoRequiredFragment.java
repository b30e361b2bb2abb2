/*
 * Lists the user's required courses in a pull-to-refresh RecyclerView, loaded page by page from
 * the server, and lets the user select and delete them in an edit mode. courseList is one list
 * instance shared with StudentVideoAdapter: loads fill it, the adapter removes deleted rows from
 * it, and setList hands the same list back to redraw. page holds the last requested page: resume
 * and pull-to-refresh reset it to 1 and replace the rows, while load-more increments it and
 * appends. The select-all label, delete count and edit state are kept in step with the adapter
 * through the SelectionListener set in addListener. A delete first posts the selected join ids to
 * the server and removes rows locally only once that succeeds.
 */
package com.project.jifu.student.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.project.base.adapter.EditableAdapter;
import com.project.base.base.BaseFragment;
import com.project.base.config.Constant;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.refresh.LoadBottomView;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.ToastUtils;
import com.project.jifu.R;
import com.project.jifu.bean.StudyingBean;
import com.project.jifu.student.adapter.StudentVideoAdapter;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VideoRequiredFragment extends BaseFragment {

    /**
     * Created once and never reassigned; the adapter holds this same instance, so rows it deletes
     * disappear from here too.
     */
    public List<StudyingBean> courseList;
    public StudentVideoAdapter adapter;

    /**
     * Last page requested; load-more increments it before sending, so after two load-mores from a
     * fresh load it is 3.
     */
    public int page;
    /**
     * Sent as the "isrequired" request value; it is set to 0 and not changed anywhere in this
     * class.
     */
    public int isRequired;

    /**
     * Supplied by the host; toggleEditMode writes to it, so it must be given through the
     * one-argument constructor before edit mode is toggled.
     */
    public TextView manageButton;
    /**
     * Mirrors the select-all button label and decides what the next tap on that button does.
     */
    public boolean allSelected;
    @BindView(R.id.edit_layout)
    public View edit_layout;
    @BindView(R.id.select_all_button)
    public TextView select_all_button;
    @BindView(R.id.delete_count)
    public TextView delete_count;
    @BindView(R.id.delete_button)
    public LinearLayout delete_button;
    @BindView(R.id.empty_view)
    public LinearLayout empty_view;
    @BindView(com.project.circles.R.id.ll_recycler)
    public LinearLayout ll_recycler;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.iv_empty)
    public ImageView ivEmpty;

    @BindView(R.id.tv_empty_tip)
    public TextView tvEmptyTip;


    public VideoRequiredFragment() {
        this(null);
    }

    public VideoRequiredFragment(TextView manageButton) {

        this.courseList = new ArrayList<>();
        this.page = 1;
        this.isRequired = 0;
        this.manageButton = manageButton;

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_required;
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View rootView) {

        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
        refreshLayout.setBottomView(new LoadBottomView(getActivity()));

        ivEmpty.setImageResource(R.mipmap.empty_course);
        tvEmptyTip.setText("还没有任何课程~");


        // The adapter wraps courseList itself; addListener uses adapter, which is assigned only
        // here.
        adapter = new StudentVideoAdapter(getActivity(),courseList);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void addListener() {
        select_all_button.setOnClickListener(view -> {
            // The button toggles: when everything is selected, a tap clears the selection;
            // otherwise it selects every row.
            if (allSelected) {
                initViewModel();
            } else {
                selectAll();
            }
        });
        delete_button.setOnClickListener(view -> onDeleteClick());
        adapter.setOnEventListener(new EditableAdapter.SelectionListener() {
            @Override
            public void onSelectedCountChanged(int count) {
                delete_count.setText(String.valueOf(count));

            }

            @Override
            public void onAllSelected() {
                // Driven by the adapter's checkSelectAll, which keeps the flag and label in step
                // when selection changes row by row.
                allSelected = true;
                select_all_button.setText("取消全选");

            }

            @Override
            public void onNotAllSelected() {
                allSelected = false;
                select_all_button.setText("全选");

            }

            @Override
            public void onDeleteAll() {
                // Called after a delete leaves no rows; it turns the adapter's edit mode off.
                if (adapter != null) {
                    adapter.setEditMode(false);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {      // 下拉刷新
                // Starts over at page 1, so the response replaces courseList instead of appending.
                page = 1;
                loadRequiredCourses();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {      // 上拉加载更多
                // The pre-increment moves page before the request; for example, 1 becomes 2 and
                // page 2 is fetched.
                loadPage(++page);

            }
        });
    }


    private void deleteSelected() {
        List<String> selectedIds = adapter.getSelectedIds();
        Map<String, Object> params = new HashMap<>();
        params.put("ids", selectedIds);
        // org.json turns the List into a JSON array, giving a body such as {"ids":["12","15"]}.
        JSONObject map = new JSONObject(params);

        HttpManager.getInstance().postRequestUpJson(UrlPaths.deleteJoinCourseMap, this, map.toString(), new JsonCallback<LzyResponse<Integer>>() {

            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                if (adapter != null) {
                    // Rows are removed locally only after the server accepts the delete;
                    // adapter.deleteSelected also clears the selection, which is why the counter
                    // is reset to 0 below.
                    adapter.deleteSelected();
                }
                setLoading(true);
                // With no rows left, the list container is hidden.
                if (adapter.getItemCount() == 0) {
                    ll_recycler.setVisibility(View.GONE);
                }
                delete_count.setText(String.valueOf(0));
                ToastUtils.show("删除成功!");
            }
        });
    }

    /**
     * 清除全选
     */
    public void initViewModel() {
        // Resets the flag and label first, then clears the adapter selection, which reports the
        // new count back to delete_count.
        allSelected = false;
        select_all_button.setText("全选");
        adapter.cancelSelectAll();
    }

    public View getEditLayout() {
        return edit_layout;
    }

    public void onDeleteClick() {
        deleteSelected();
    }

    /**
     * 全选
     */
    public void selectAll() {
        allSelected = true;
        select_all_button.setText("取消全选");
        adapter.selectAll();
    }

    /**
     * 切换编辑模式
     */
    public void toggleEditMode() {
        // edit_layout's visibility serves as the edit-mode flag here: visible means editing, so a
        // tap hides it and ends edit mode.
        if (edit_layout.getVisibility() == View.VISIBLE) {
            edit_layout.setVisibility(View.GONE);
            manageButton.setText("管理");
            adapter.setEditMode(false);
        } else {
            // Entering edit mode resets the select-all label, the counter and allSelected, so they
            // start from a known state.
            edit_layout.setVisibility(View.VISIBLE);
            manageButton.setText("保存");
            select_all_button.setText("全选");
            delete_count.setText("0");
            allSelected = false;
            adapter.setEditMode(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, replacing the rows with the server's first page.
        page = 1;
        loadRequiredCourses();
    }

    private void loadRequiredCourses() {
        Map<String, String> params = new HashMap<>();
        // Copied to a final local so the callback checks the page this request was sent for, even
        // if load-more changes page before the response arrives.
        final int requestPage = page;
        params.put("page", String.valueOf(requestPage));
        // Every request value is a string: the page, Constant.PageSize as the row count, the user
        // id from PrefsManager and the required flag.
        params.put("num", String.valueOf(Constant.PageSize));
        params.put("userId", PrefsManager.getUserId());
        params.put("isrequired", String.valueOf(isRequired));
        JSONObject map = new JSONObject(params);

        HttpManager.getInstance().postRequestUpJson(UrlPaths.requiredChooseLearnCourseV2, this, map.toString(), new JsonCallback<LzyResponse<List<StudyingBean>>>(getActivity()) {

            @Override
            public void onSuccess(Response<LzyResponse<List<StudyingBean>>> response) {

                // An empty first page hides the list container and leaves courseList as it was; an
                // empty later page changes nothing.
                if (null == response.body().data || response.body().data.size() == 0) {
                    if (requestPage == 1) {
                        ll_recycler.setVisibility(View.GONE);
                    }
                } else {
                    ll_recycler.setVisibility(View.VISIBLE);
                    // A first page replaces the rows; a later page from this method is appended.
                    if (requestPage == 1) {
                        courseList.clear();
                    }
                    courseList.addAll(response.body().data);
                    adapter.setList(courseList);
                }
                // Ends the pull-to-refresh animation in both branches.
                refreshLayout.finishRefreshing();
            }
        });
    }

    /**
     * Sends the same request as loadRequiredCourses but always appends, and ends the load-more
     * animation instead of the refresh one.
     */
    private void loadPage(final int pageNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNumber));
        params.put("num", String.valueOf(Constant.PageSize));
        params.put("userId", PrefsManager.getUserId());
        params.put("isrequired", String.valueOf(isRequired));
        JSONObject map = new JSONObject(params);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.requiredChooseLearnCourseV2, this, map.toString(), new JsonCallback<LzyResponse<List<StudyingBean>>>(getActivity()) {

            @Override
            public void onSuccess(Response<LzyResponse<List<StudyingBean>>> response) {
                setLoading(true);
                // An empty first page hides the list; an empty later page shows the no-more-data
                // message instead.
                if (null == response.body().data || response.body().data.size() == 0) {
                    if (pageNumber == 1) {
                        ll_recycler.setVisibility(View.GONE);
                    } else {
                        ToastUtils.show(getResources().getString(R.string.refresh_no_data));
                    }
                } else {
                    courseList.addAll(response.body().data);
                    adapter.setList(courseList);
                }
                refreshLayout.finishLoadmore();
            }
        });
    }
}

/*
 * Shows a speaker's items as a paged, pull-to-refresh list, fetched as JSON POSTs to the speaker
 * knowledge-map endpoint. initViewModel loads the first page and replaces the shared list, while
 * loadPage appends later pages. Both fill the same list instance the adapter was built with, then
 * pass it to setList. The page field is the cursor of the last page that returned data: refresh
 * and onResume reset it to 1, and only a non-empty load-more response moves it forward. isMe is
 * worked out in initViewModel and reused by loadPage, so a first-page load has to run before
 * loading more.
 */
package com.project.mine.student.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.bean.MineVideoBean;
import com.project.mine.teacher.adapter.TeacherMapAdapter;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TeacherMapFragment extends BaseFragment {

    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.tv_status)
    public TextView tv_status;
    public TeacherMapAdapter teacherMapAdapter;
    /**
     * Read from the arguments in initView; 3 is the only value that changes the status label.
     */
    public int type;
    public int speakId;
    public String otherUserId;
    /**
     * 1 when the viewed user id equals the logged-in user's id, else 0; it is sent as the isMe
     * request parameter.
     */
    public int isMe;
    public int page = 1;
    /**
     * Sent as num, the number of items asked for per page.
     */
    public int pageSize = 10;
    public List<MineVideoBean> list = new ArrayList<>();
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;

    private void initViewModel() {
        //判断其他用户是否是本人
        if(otherUserId.equals(PrefsManager.getUserId())){
            isMe=1;
        }else{
            isMe=0;
        }
        Map<String, String> params = new HashMap<>();
        params.put("speakerId", String.valueOf(speakId));
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(pageSize));
        params.put("rootcompanyid", PrefsManager.getRootCompanyId());
        params.put("roleLabel", PrefsManager.getRoleLabel());
        params.put("isMe", String.valueOf(isMe));
        JSONObject jsonObject = new JSONObject(params);
        // Copies the page this request was built with. The handler then clears the list only when
        // answering a first-page request, whatever page holds by the time the response arrives.
        final int requestPage = page;
        HttpManager.getInstance().postRequestUpJson(UrlPaths.getSpeakerKnowledgeMap, this, jsonObject.toString(), new JsonCallback<LzyResponse<List<MineVideoBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<LzyResponse<List<MineVideoBean>>> response) {
                // A non-empty first page replaces the list. A null or empty body leaves the list
                // as it was.
                if (response.body().data != null && response.body().data.size() != 0) {
                    if (requestPage == 1) {
                        list.clear();
                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                    list.addAll(response.body().data);
                    teacherMapAdapter.setList(list);
                } else {
                    if (requestPage == 1) {
                        // An empty first page hides the whole refresh layout until a later
                        // response brings data.
                        refreshLayout.setVisibility(View.GONE);
                    }
                }
                // Runs on both branches so the pull-down header stops spinning whether or not data
                // came back.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onError(Response<LzyResponse<List<MineVideoBean>>> response) {
                super.onError(response);
                // Ends the refresh animation after the inherited error handling runs, leaving the
                // list and page untouched.
                refreshLayout.finishRefreshing();
            }
        });
    }

    @Override
    public void addListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resets the cursor before reloading so the response takes the first-page path and
                // replaces the list.
                page = 1;
                initViewModel();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page after the cursor is requested, so after page 1 this asks for page
                // 2.
                loadPage(page + 1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads from page 1, so appended pages are dropped once the
        // first page comes back non-empty.
        page = 1;
        initViewModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_teacher_map;
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public void initData() {
        // The adapter is handed the same list object that both loaders fill, and it is kept in
        // sync through setList.
        teacherMapAdapter = new TeacherMapAdapter(getActivity(), list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(teacherMapAdapter);
    }

    public static Fragment newInstance(int type, int speakId, String otherUserId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("speakId", speakId);
        // This key spelling must match the one initView reads back.
        bundle.putString("otheruserId", otherUserId);
        Fragment fragment = new TeacherMapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            speakId = bundle.getInt("speakId");
            otherUserId = bundle.getString("otheruserId");
        }
        refreshLayout.setHeaderView(new SinaRefreshHeader(getActivity()));
        if (type == 3) {
            tv_status.setText("知识地图");
        }
    }

    /**
     * The parameter shadows the page field; the field is written only after this page returns
     * items.
     */
    private void loadPage(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("speakerId", String.valueOf(speakId));
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(pageSize));
        params.put("rootcompanyid", PrefsManager.getRootCompanyId());
        params.put("roleLabel", PrefsManager.getRoleLabel());
        params.put("isMe", String.valueOf(isMe));
        JSONObject jsonObject = new JSONObject(params);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.getSpeakerKnowledgeMap, this, jsonObject.toString(), new JsonCallback<LzyResponse<List<MineVideoBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<LzyResponse<List<MineVideoBean>>> response) {
                setLoading(true);
                if (response.body().data != null && response.body().data.size() != 0) {
                    list.addAll(response.body().data);
                    teacherMapAdapter.setList(list);
                    // Moves the cursor to the page just received, for example from 1 to 2, so the
                    // next load-more asks for 3. An empty or failed response leaves it alone, and
                    // the same page is asked for again.
                    TeacherMapFragment.this.page = page;
                } else {
                    // This page has no items: the user gets a toast and the list stays as it was.
                    ToastUtils.show(getResources().getString(R.string.refresh_no_data));
                }
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onError(Response<LzyResponse<List<MineVideoBean>>> response) {
                super.onError(response);
                refreshLayout.finishLoadmore();
            }
        });

    }
}

/*
 * Shows a speaker's knowledge-map entries in a pull-to-refresh list that pages through one JSON
 * POST endpoint. Opening or resuming the screen and pulling down reset page to 1 and call
 * fetchMapData, which replaces mapList; pulling up increments page and calls loadPage, which
 * appends and steps page back when nothing comes back or the request fails. Both requests send the
 * same body: the speaker id, page, page size, root company id, role label and isMe. The adapter,
 * both callbacks and the two loaders all work on the one shared mapList.
 */
package com.project.mine.teacher.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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

public class MineTeacherMapActivity extends BaseActivity {

    @BindView(R2.id.ll_recycler)
    public LinearLayout ll_recycler;
    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.empty_view)
    public LinearLayout emptyView;

    public TeacherMapAdapter adapter;
    public String speakerId;
    /**
     * One-based page number of the last page requested; load-more raises it before the request and
     * loadPage lowers it again on an empty or failed result.
     */
    public int page = 1;
    /**
     * Sent as "num" in the request body, so each request asks for up to 10 entries.
     */
    public int pageSize = 10;
    /**
     * Backing list handed to the adapter; page-1 results replace its contents and later pages are
     * appended to it.
     */
    public List<MineVideoBean> mapList = new ArrayList<>();

    /**
     * Sent as the string "1" in the "isMe" field of every request.
     */
    public int isMe = 1;

    @Override
    public void initView() {
        // The launching intent must carry the id under "speakId"; it is sent in each request body
        // under the "speakerId" key.
        speakerId = getIntent().getStringExtra("speakId");
        setTitleText("知识地图");
        refreshLayout.setHeaderView(new SinaRefreshHeader(this));
    }

    @Override
    public void initData() {
        adapter = new TeacherMapAdapter(this, mapList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                page = 1;
                fetchMapData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The field is raised before the call, so with page at 2 this requests page 3 and
                // leaves page at 3 until the response says otherwise.
                loadPage(++page);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_teacher_map;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1, dropping any later pages already
        // appended.
        page = 1;
        fetchMapData();
    }

    private void fetchMapData() {
        // Captured because a load-more can raise the shared page field before this response
        // arrives, and the response must be judged by the page it asked for.
        final int requestedPage = page;

        Map<String, String> map = new HashMap<>();
        map.put("speakerId", speakerId);
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(pageSize));
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        map.put("roleLabel", PrefsManager.getRoleLabel());
        map.put("isMe", String.valueOf(isMe));


        // The map becomes a flat JSON object of string values, posted as the request body text.
        JSONObject jsonObject = new JSONObject(map);

        HttpManager.getInstance().postRequestUpJson(UrlPaths.getSpeakerKnowledgeMap, this, jsonObject.toString(), new JsonCallback<LzyResponse<List<MineVideoBean>>>(MineTeacherMapActivity.this) {
            @Override
            public void onSuccess(Response<LzyResponse<List<MineVideoBean>>> response) {
                if (response.body().data != null) {
                    // A non-null but empty result hides the list container whatever page was asked
                    // for.
                    if (response.body().data.size() != 0) {
                        ll_recycler.setVisibility(View.VISIBLE);
                        // Only a first-page response clears old entries, so repeated refreshes
                        // don't stack duplicates.
                        if (requestedPage == 1) {
                            mapList.clear();
                        }
                        mapList.addAll(response.body().data);
                        adapter.setList(mapList);
                    } else {
                        ll_recycler.setVisibility(View.GONE);
                    }
                } else {
                    // A null result on page 1 hides the list; on any other page the current view
                    // is left as it is.
                    if (requestedPage == 1)
                        ll_recycler.setVisibility(View.GONE);
                }

                // Runs on both outcomes above so the pull-down header always stops spinning.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onError(Response<LzyResponse<List<MineVideoBean>>> response) {
                super.onError(response);
                refreshLayout.finishRefreshing();
            }
        });
    }

    /**
     * The parameter shadows the page field, so inside the callbacks page means the page this
     * request asked for, not the current field value.
     */
    private void loadPage(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("speakerId", speakerId);
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(pageSize));
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        map.put("roleLabel", PrefsManager.getRoleLabel());
        map.put("isMe", String.valueOf(isMe));

        JSONObject jsonObject = new JSONObject(map);

        HttpManager.getInstance().postRequestUpJson(UrlPaths.getSpeakerKnowledgeMap, this, jsonObject.toString(), new JsonCallback<LzyResponse<List<MineVideoBean>>>(MineTeacherMapActivity.this) {
            @Override
            public void onSuccess(Response<LzyResponse<List<MineVideoBean>>> response) {

                refreshUI(true);

                // Null and empty results take the same path here, unlike fetchMapData.
                if (response.body().data != null && response.body().data.size() != 0) {

                    refreshLayout.setVisibility(View.VISIBLE);
                    mapList.addAll(response.body().data);
                    adapter.setList(mapList);

                } else {
                    if (page == 1) {
                        ll_recycler.setVisibility(View.GONE);
                    } else {
                        // Steps the field back to the last page that had data, e.g. requesting
                        // page 4 with nothing returned leaves page at 3 so the next pull-up asks
                        // for page 4 again.
                        MineTeacherMapActivity.this.page = page - 1;
                        ToastUtils.show(getResources().getString(R.string.refresh_no_data));
                    }
                }
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onError(Response<LzyResponse<List<MineVideoBean>>> response) {
                super.onError(response);
                // A failed load-more likewise rolls page back so the same page is retried next
                // time.
                MineTeacherMapActivity.this.page = page - 1;
                refreshLayout.finishLoadmore();
            }
        });
    }
}

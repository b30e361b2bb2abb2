/*
 * Shows one column's knowledge maps as a horizontal tag row, and the courses of the chosen map as
 * a vertical list. The column id goes through the fragment arguments and is read back in onAttach,
 * before initData builds both adapters over the shared maps and courses lists and calls loadMaps.
 * loadMaps posts the column and root company id, refills maps, then loads courses for the first
 * map. Tapping a tag loads that map's courses instead, and each course load replaces courses and
 * sets the shared empty text.
 */
package com.project.circles.map.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.bean.NameIdBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.circles.R;
import com.project.circles.R2;
import com.project.circles.adapter.CircleMapAdapter;
import com.project.circles.adapter.MapTagAdapter;
import com.project.circles.bean.CircleMapBean;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 知识地图的一个栏目：上方是栏目下的知识地图，点选一个后下方列出它的课程（第一个默认选中）。
 */
public class CircleTagMapFragment extends BaseFragment {
    @BindView(R2.id.rv_tag)
    public RecyclerView rvTag;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.tv_empty)
    public TextView tvEmpty;

    /**
     * This is set from the arguments in onAttach. It stays 0 when no arguments exist, as after the
     * no-argument constructor.
     */
    public int columnId;
    public PrefsManager manager;
    public List<NameIdBean> maps = new ArrayList<>();
    public List<CircleMapBean> courses = new ArrayList<>();
    public MapTagAdapter tagAdapter;
    public CircleMapAdapter courseAdapter;

    /**
     * The framework can recreate the fragment through this constructor. On that path manager is
     * never assigned.
     */
    public CircleTagMapFragment() {
    }

    public CircleTagMapFragment(int columnId, PrefsManager manager) {
        Bundle args = new Bundle();
        // The id is stored in the arguments rather than only in a field, so it is available again
        // in onAttach whenever arguments are present.
        args.putInt("columnId", columnId);
        setArguments(args);
        this.manager = manager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            columnId = args.getInt("columnId");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.circle_fragment_tag_map;
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void initData() {
        // Both adapters wrap the very list objects that the callbacks clear and refill, so
        // setNewData is handed the same instances each time.
        tagAdapter = new MapTagAdapter(R.layout.circle_tag_layout, maps);
        rvTag.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvTag.setAdapter(tagAdapter);
        courseAdapter = new CircleMapAdapter(R.layout.circle_item_map, courses);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(courseAdapter);
        loadMaps();
    }

    @Override
    public void addListener() {
        // The tap position indexes maps. For example, tapping the third tag loads the courses of
        // maps.get(2). tagAdapter is created in initData, so that must have run before this line.
        tagAdapter.setOnItemClickListener((adapter, view, position) -> loadCourses(maps.get(position).getId()));
    }

    private void loadMaps() {
        Map<String, String> map = new HashMap<>();
        map.put("rootcompanyid", PrefsManager.getRootCompanyId());
        map.put("columnId", String.valueOf(columnId));
        // The body is the map serialized as JSON, with every value as a string. For example,
        // columnId 5 is sent as "5".
        HttpManager.getInstance().postRequestUpJson(UrlPaths.getKnowledgeMapByColumn, this, new JSONObject(map).toString(),
                new JsonCallback<LzyResponse<List<NameIdBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<NameIdBean>>> response) {
                        maps.clear();
                        // When data is null, maps is left empty after the clear, which leads into
                        // the empty branch below.
                        if (response.body().data != null) {
                            maps.addAll(response.body().data);
                        }
                        tagAdapter.setNewData(maps);
                        // With no maps, the empty text is shown and no course request is sent.
                        if (maps.isEmpty()) {
                            tvEmpty.setVisibility(View.VISIBLE);
                        } else {
                            // The first map's courses load by default, with no tap needed.
                            loadCourses(maps.get(0).getId());
                        }
                    }
                });
    }

    private void loadCourses(int knowledgeMapId) {
        Map<String, String> map = new HashMap<>();
        map.put("knowledgeMapId", String.valueOf(knowledgeMapId));
        HttpManager.getInstance().postRequestUpJson(UrlPaths.getKnowledgeMapCourseList, this, new JSONObject(map).toString(),
                new JsonCallback<LzyResponse<List<CircleMapBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<CircleMapBean>>> response) {
                        // Clearing before adding means a null data field ends with an empty list,
                        // which makes the empty text visible below.
                        courses.clear();
                        if (response.body().data != null) {
                            courses.addAll(response.body().data);
                        }
                        courseAdapter.setNewData(courses);
                        // The same tvEmpty serves both cases, no maps and no courses, and here it
                        // is hidden again once a map has courses.
                        tvEmpty.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}

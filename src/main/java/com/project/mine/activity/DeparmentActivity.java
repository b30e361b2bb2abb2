/*
 * Lets the user choose a department from the tree under the organization id passed in as
 * "zuzhiId". initView creates the adapter over the shared nodes list, and initListener needs that
 * adapter to exist. initData fetches the departments under that root and flattens the nested tree
 * into nodes recursively. It then sorts them with NodeHelper and gives them to the adapter.
 * Tapping an item returns its name and id with result code 10 and closes the screen.
 */
package com.project.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.widgets.expendlist.Dept;
import com.project.base.widgets.expendlist.Node;
import com.project.base.widgets.expendlist.NodeHelper;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.adapter.NodeTreeAdapter;

import java.util.LinkedList;
import java.util.List;

public class DeparmentActivity extends BaseActivity {

    @BindView(R2.id.recycler)
    public RecyclerView recycler;
    @BindView(R2.id.empty_view)
    public LinearLayout empty_view;
    /**
     * A flat list of every department at every depth, shared with the adapter.
     */
    public LinkedList<Node> nodes = new LinkedList<Node>();
    public LinkedList<Dept> departments = new LinkedList<Dept>();
    public NodeTreeAdapter adapter;
    /**
     * Scratch field holding the last Dept built by collectDepartments.
     */
    public Dept dept;
    public String zuzhiId;


    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_deparment;
    }

    @Override
    public void initListener() {
        adapter.setOnTextItemListener((view, dept1) -> {
            // The tapped text is tinted with the theme color just before the screen closes.
            view.setTextColor(getResources().getColor(R.color.ThemeColor));
            Intent i = new Intent();
            i.putExtra("departmentName", dept1.getName());
            // The id goes back as a string, so an id of 15 is sent as "15".
            i.putExtra("departmentId", dept1.getId() + "");
            // The caller has to check for result code 10 to read the chosen department.
            setResult(10, i);
            finish();
        });
    }

    @Override
    public void initView() {
        setTitleText("选择部门");
        zuzhiId = getIntent().getStringExtra("zuzhiId");
        adapter = new NodeTreeAdapter(R.layout.mine_item_depertment, nodes, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(adapter);
    }

    @Override
    public boolean isUseBaseStatusBar() {
        return false;
    }

    @Override
    public void initData() {
        OkGo.<LzyResponse<List<Dept>>>get(UrlPaths.getCOrganization)
                .tag(this)
                .params("rootid", zuzhiId)
                .execute(new JsonCallback<LzyResponse<List<Dept>>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Dept>>> response) {
                        // A null or empty list shows the empty view instead of the tree.
                        if (response.body().data == null || response.body().data.size() == 0) {
                            recycler.setVisibility(View.GONE);
                            empty_view.setVisibility(View.VISIBLE);
                        } else {
                            recycler.setVisibility(View.VISIBLE);
                            empty_view.setVisibility(View.GONE);
                            departments.addAll(response.body().data);
                            collectDepartments(departments);
                            // The sorted result is copied back into nodes, so the field stays the
                            // list the adapter was built over.
                            List<Node> sorted = NodeHelper.sortNodes(nodes);
                            nodes.clear();
                            nodes.addAll(sorted);
                            adapter.setNewData(nodes);
                        }
                    }
                });
    }

    /**
     * 收集部门
     */
    public void collectDepartments(List<Dept> departments) {
        for (int i = 0; i < departments.size(); i++) {
            // Each copy keeps only id, parent id and name; the nesting survives only through the
            // parent id.
            dept = new Dept(departments.get(i).getId(), departments.get(i).getParentId(), departments.get(i).getName());
            nodes.add(dept);
            // Recursion is depth-first, so a parent comes before its children: A with child B,
            // followed by C, gives A, B, C.
            collectDepartments(departments.get(i).getChildren());
        }
    }
}

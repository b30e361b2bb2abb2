package com.project.mine.activity;

import android.content.Intent;
import android.widget.GridView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.bean.NameIdBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.adapter.TagPersonalAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣标签：进入时选中 "ingList" 中的标签 id，确定后以结果码 10 带回选中的 id（"ingList"）
 */
public class InterestActivity extends BaseActivity {

    /** 当前页面，标签适配器通过它回调点击 */
    public static InterestActivity instance;

    @BindView(R2.id.grid_view)
    public GridView gridView;

    public List<NameIdBean> labels = new ArrayList<>();
    public ArrayList<String> selectedIds = new ArrayList<>();
    public TagPersonalAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_interest;
    }

    @Override
    public void initView() {
        instance = this;
        setTitleText("兴趣标签");
        List<String> ids = (List<String>) getIntent().getSerializableExtra("ingList");
        if (ids != null) {
            selectedIds.addAll(ids);
        }
        adapter = new TagPersonalAdapter(this, labels);
        gridView.setAdapter(adapter);
        setRightButton("确定", v -> {
            setResult(10, new Intent().putExtra("ingList", selectedIds));
            finish();
        });
    }

    @Override
    public void initData() {
        OkGo.<LzyResponse<List<NameIdBean>>>get(UrlPaths.getAllUserLabel)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<List<NameIdBean>>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<NameIdBean>>> response) {
                        if (response.body().data != null) {
                            labels.clear();
                            labels.addAll(response.body().data);
                            for (NameIdBean label : labels) {
                                label.setSelect(selectedIds.contains(String.valueOf(label.getId())));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void initListener() {
    }

    /**
     * 点击一个标签：切换其选中状态
     */
    public void initListener(int position, boolean isSelect) {
        NameIdBean label = labels.get(position);
        label.setSelect(!isSelect);
        selectedIds.remove(String.valueOf(label.getId()));
        if (!isSelect) {
            selectedIds.add(String.valueOf(label.getId()));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}

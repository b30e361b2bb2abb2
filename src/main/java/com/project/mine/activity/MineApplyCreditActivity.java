package com.project.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.bean.AlwaysAllBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.utils.ToastUtils;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.adapter.ApplyPriceAdapter;
import com.project.mine.bean.MineBean;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请积分：从积分规则中选一项（默认第一项）提交，记入我的积分记录
 */
public class MineApplyCreditActivity extends BaseActivity {

    @BindView(R2.id.rv_price)
    public RecyclerView rvPrice;
    @BindView(R2.id.btn_commit)
    public TextView btnCommit;

    public List<MineBean> rules = new ArrayList<>();
    public List<AlwaysAllBean> options = new ArrayList<>();
    public ApplyPriceAdapter adapter;
    public int selectedPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_apply_credit;
    }

    @Override
    public void initView() {
        setTitleText("申请积分");
        adapter = new ApplyPriceAdapter(R.layout.mine_item_apply_price, options);
        rvPrice.setLayoutManager(new GridLayoutManager(this, 2));
        rvPrice.setAdapter(adapter);
    }

    @Override
    public void initData() {
        OkGo.<LzyResponse<List<MineBean>>>get(UrlPaths.getCreditRule)
                .tag(this)
                .params("rootcompanyid", PrefsManager.getRootCompanyId())
                .execute(new JsonCallback<LzyResponse<List<MineBean>>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<MineBean>>> response) {
                        refreshUI(true);
                        if (response.body().data != null) {
                            rules.clear();
                            options.clear();
                            rules.addAll(response.body().data);
                            for (MineBean rule : rules) {
                                AlwaysAllBean option = new AlwaysAllBean();
                                option.setText(rule.getName() + "  " + rule.getCredit());
                                option.setSelect(options.size() == selectedPosition);
                                options.add(option);
                            }
                            adapter.setNewData(options);
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            options.get(selectedPosition).setSelect(false);
            options.get(position).setSelect(true);
            selectedPosition = position;
            adapter.notifyDataSetChanged();
        });
    }

    @OnClick(R2.id.btn_commit)
    public void onViewClicked(View view) {
        if (rules.isEmpty()) {
            return;
        }
        MineBean rule = rules.get(selectedPosition);
        OkGo.<LzyResponse<Object>>post(UrlPaths.addUserCredit)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("name", rule.getName())
                .params("credit", rule.getCredit())
                .execute(new JsonCallback<LzyResponse<Object>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        refreshUI(true);
                        ToastUtils.show(response.body().message);
                        finish();
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        refreshErrorUI(false, response);
                    }
                });
    }
}

/*
 * Shows the coupons screen layout: a list, an empty-state view with image and tip, and a refresh
 * container around them. initView sets the title, calls the base refreshUI with true, and turns
 * off both refresh gestures. No listeners are registered and initData loads nothing, so the layout
 * keeps its initial content.
 */
package com.project.mine.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.base.base.BaseActivity;
import com.project.mine.R;
import com.project.mine.R2;

@Route(path = "/mine/activity/MyCouponsActivity")
public class MyCouponsActivity extends BaseActivity {
    @BindView(R2.id.rlv_order)
    public RecyclerView rlvOrder;

    @BindView(R2.id.iv_empty)
    public ImageView ivEmpty;

    @BindView(R2.id.tv_empty_tip)
    public TextView tvEmptyTip;

    @BindView(R2.id.empty_view)
    public LinearLayout emptyView;

    @BindView(R2.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;


    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_my_coupons;
    }

    @Override
    public void initView() {
        setTitleText("优惠券");
        refreshUI(true);
        // Both pull-to-refresh and load-more are disabled, so no gesture can start a reload.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

}

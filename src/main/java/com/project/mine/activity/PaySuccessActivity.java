/*
 * Screen shown after a successful payment, with one button that simply closes it and one that
 * opens the main screen route before closing it.
 */
package com.project.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.project.base.base.BaseActivity;
import com.project.mine.R;
import com.project.mine.R2;

/**
 * 支付成功
 */
@Route(path = "/mine/activity/PaySuccessActivity")
public class PaySuccessActivity extends BaseActivity {

    @BindView(R2.id.iv_explain)
    public ImageView ivExplain;
    @BindView(R2.id.tv_explain)
    public TextView tvExplain;
    @BindView(R2.id.tv_pay_success)
    public TextView tvPaySuccess;

    @Override
    public void initView() {
        setTitleText("支付成功");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Swipe-to-go-back is turned off, so the screen is left only through its buttons or the system
     * back action.
     */
    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_pay_success;
    }

    @BindView(R2.id.back_home)
    public TextView backHome;

    @OnClick({R2.id.tv_pay_success, R2.id.back_home})
    public void onViewClicked(View view) {
        if (R.id.tv_pay_success == view.getId()) {
            finish();
        } else if (R.id.back_home == view.getId()) {
            // Opens the main route with a bottom slide animation, then finishes so this screen is
            // not left on the back stack beneath it.
            ARouter.getInstance().build("/jifu/activity/MainActivity")
                    .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                    .navigation(this);
            finish();
        }
    }
}

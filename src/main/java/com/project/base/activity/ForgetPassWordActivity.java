package com.project.base.activity;

import com.project.base.R;
import com.project.base.base.BaseActivity;

/**
 * 忘记密码：提示使用手机验证码登录
 */
public class ForgetPassWordActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        setTitleText("忘记密码");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_sure).setOnClickListener(v -> finish());
    }
}

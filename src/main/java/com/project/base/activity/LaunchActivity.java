/*
 * Entry screen with two buttons that open the login and registration pages on top of it; it
 * publishes itself in a static field so that a later screen can finish it.
 */
package com.project.base.activity;

import android.content.Intent;

import com.project.base.R;
import com.project.base.base.BaseActivity;

/**
 * 登录注册入口：未登录时启动页、引导页之后进入此页
 */
public class LaunchActivity extends BaseActivity {
    // 登录成功后由登录页关闭
    public static LaunchActivity instance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    public void initView() {
        instance = this;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_launch_login).setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
        findViewById(R.id.btn_launch_register).setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cleared only if the field still points here, so a newer instance that has already
        // replaced it keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}

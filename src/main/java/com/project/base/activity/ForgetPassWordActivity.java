/*
 * Reuses the registration form to reset a password. initView retitles the screen and relabels the
 * confirm button. onClick takes over the code and confirm buttons, so they send the SMS code with
 * type "3" and post the phone, code and new password. Other clicks, such as the password toggle,
 * are left to RegisterActivity.
 */
package com.project.base.activity;

import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.R;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ToastUtils;

/**
 * 忘记密码：RegisterActivity 的表单（手机号、验证码、新密码），提交后重置密码并回到登录页
 */
public class ForgetPassWordActivity extends RegisterActivity {

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("忘记密码");
        btnSure.setText("确定");
    }

    /**
     * Because onClick is overridden, clicks that the view binding forwards to target.onClick
     * arrive here before any handling in the parent.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.get_code) {
            if (AppUtil.checkPhone(editPhone)) {
                sendSmsCode("3");
            }
        } else if (v.getId() == R.id.btn_sure) {
            if (validateLogin()) {
                resetPassword();
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * 校验短信验证码并保存新密码，成功后关闭页面
     */
    private void resetPassword() {
        // Tagged with this page, so the reset is cancelled if the page is destroyed before the
        // answer arrives; only success is handled here.
        OkGo.<LzyResponse<Object>>post(UrlPaths.resetPassword)
                .tag(this)
                .params("phone", editPhone.getText().toString())
                .params("code", editCode.getText().toString())
                .params("password", editNewPwd.getText().toString())
                .execute(new JsonCallback<LzyResponse<Object>>(ForgetPassWordActivity.this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        ToastUtils.show("密码重置成功");
                        finish();
                    }
                });
    }
}

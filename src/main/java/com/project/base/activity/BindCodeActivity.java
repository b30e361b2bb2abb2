/*
 * Binds a phone number to a third-party account. The user requests an SMS code and types it, and
 * one login request then posts the phone, the code, and the openId and accessToken extras from the
 * launching intent. The CountDownHelper reports its ticks to countDownTimerListener and its end to
 * countDownTimerFinish, which re-enables the code button. A successful login saves the returned
 * LoginBean, closes the login and launch screens if they are still open, then closes this page.
 */
package com.project.base.activity;

import android.widget.Button;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.R;
import com.project.base.app.MyApp;
import com.project.base.base.BaseActivity;
import com.project.base.bean.LoginBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClassCommentUtils;
import com.project.base.utils.ToastUtils;

import app.session.CountDownHelper;

/**
 * 微信账号绑定手机号：手机号验证码登录并绑定 openId
 */
public class BindCodeActivity extends BaseActivity implements CountDownHelper.CountDownListener {
    public EditText editPhone;
    public EditText editCode;
    public Button getCode;
    /**
     * Created in initView with this page as both context and listener, so its callbacks land in
     * the two methods at the bottom.
     */
    public CountDownHelper presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_code;
    }

    @Override
    public void initView() {
        setTitleText("绑定手机号");
        editPhone = findViewById(R.id.edit_phone);
        editCode = findViewById(R.id.edit_code);
        getCode = findViewById(R.id.get_code);
        presenter = new CountDownHelper(this, this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        getCode.setOnClickListener(v -> {
            // No request is sent unless checkPhone accepts the number in the field.
            if (AppUtil.checkPhone(editPhone)) sendSmsCode();
        });
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            if (!AppUtil.checkPhone(editPhone)) return;
            if (editCode.getText().length() == 0) {
                ToastUtils.show("请填写验证码");
                return;
            }
            bindPhone();
        });
    }

    private void sendSmsCode() {
        // Tagged with this page, so BaseActivity.onDestroy cancels it if the page closes before
        // the answer arrives.
        OkGo.<LzyResponse<Object>>get(UrlPaths.sendSms)
                .tag(this)
                .params("phone", editPhone.getText().toString())
                .params("type", "6")
                .execute(new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        // The button is disabled only after the server accepts the send;
                        // countDownTimerFinish enables it again.
                        getCode.setEnabled(false);
                        presenter.start();
                        ToastUtils.show("验证码获取成功");
                    }
                });
    }

    private void bindPhone() {
        // The openId and accessToken values come from the intent that opened this page;
        // getStringExtra gives null when the caller did not put them.
        OkGo.<LzyResponse<LoginBean>>post(UrlPaths.loginByPhoneAndCode)
                .tag(this)
                .params("phone", editPhone.getText().toString())
                .params("code", editCode.getText().toString())
                .params("openid", getIntent().getStringExtra("openId"))
                .params("accessToken", getIntent().getStringExtra("accessToken"))
                .params("phoneToken", MyApp.getUmDeviceToken())
                .params("phoneModel", AppUtil.getPhoneModel())
                .params("phoneType", "1")
                .execute(new JsonCallback<LzyResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<LoginBean>> response) {
                        ClassCommentUtils.saveLoginInfo(response.body().data);
                        // Both screens are reached through their static instance fields, which are
                        // null once those screens are destroyed, so each check skips a screen that
                        // is already gone.
                        if (LoginActivity.instance != null) LoginActivity.instance.finish();
                        if (LaunchActivity.instance != null) LaunchActivity.instance.finish();
                        finish();
                    }

                    @Override
                    public void onError(Response<LzyResponse<LoginBean>> response) {
                        // Failures go to BaseActivity.refreshErrorUI, which picks the toast from
                        // the response's exception.
                        refreshErrorUI(false, response);
                    }
                });
    }

    @Override
    public void countDownTimerFinish() {
        getCode.setEnabled(true);
    }

    @Override
    public void countDownTimerListener(String text) {
        // Each tick's text replaces the button label while the button stays disabled.
        getCode.setText(text);
    }
}

/*
 * Registration screen built around a verification code. The get-code button validates the phone,
 * checks it with the server and then requests an SMS code. Success starts a countdown through
 * mHandler and disables the button until CountDownHelper reports the finish. The confirm button
 * validates all three fields locally and posts phone, code and password together, closing the
 * screen on success.
 */
package com.project.base.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.R;
import com.project.base.R2;
import com.project.base.base.BaseActivity;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ToastUtils;

import app.session.CountDownHelper;

/**
 * CountDownHelper drives the code button's label through the two listener callbacks below.
 */
public class RegisterActivity extends BaseActivity implements CountDownHelper.CountDownListener {
    @BindView(R2.id.edit_Phone)
    public EditText editPhone;
    @BindView(R2.id.editCode)
    public EditText editCode;
    @BindView(R2.id.editNewPwd)
    public EditText editNewPwd;
    @BindView(R2.id.get_code)
    public Button getCode;
    @BindView(R2.id.btn_sure)
    public Button btnSure;
    @BindView(R2.id.show_password)
    public ImageView show_password;
    // 倒计时帮助
    public CountDownHelper presenter;

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        // mHandler starts this helper, so it must exist before any code request succeeds.
        presenter = new CountDownHelper(this, this);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setNavBarLightMode(this, true);
    }

    @Override
    public void countDownTimerFinish() {
        // Re-enables the button that sendSmsCode disabled and resets its colour; the label keeps
        // whatever the last tick wrote.
        getCode.setEnabled(true);
        getCode.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void countDownTimerListener(String text) {
        // Receives each tick's text from CountDownHelper and shows it on the code button.
        getCode.setText(text);
    }

    @Override
    public void initData() {
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //倒计时控件显示
                    presenter.start();
                    break;
            }
        }
    };


    @Override
    public void initListener() {

    }

    /**
     * 点击事件
     */
    @OnClick({R2.id.get_code, R2.id.btn_sure, R2.id.show_password})
    public void onClick(View v) {
        if (v.getId() == R.id.get_code) {
            // The existence check, and with it the SMS request, runs only when AppUtil.checkPhone
            // accepts the field.
            if (AppUtil.checkPhone(editPhone)) {
                checkPhoneExists();
            }
        } else if (v.getId() == R.id.btn_sure) {
            if (validateLogin()) {
                submitRegister();
            }
        } else if (v.getId() == R.id.show_password) {
            // The selected state records visibility: selected means the password is shown as plain
            // text.
            if (show_password.isSelected()) {
                show_password.setSelected(false);
                editNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                show_password.setSelected(true);

                editNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        }
    }

    /**
     * @return 输入是否有效
     * @Title: validateLogin
     * @Description: 校验输入的手机号、验证码和密码
     */
    public Boolean validateLogin() {
        // Checks run in order and stop at the first failure, so only one toast appears. The phone
        // must be exactly 11 characters, while code and password only need to be non-empty. For
        // example, a 10-digit phone passes the first check and fails the second.
        if (editPhone.getText().length() == 0) {
            ToastUtils.show("请填写电话");
            return false;
        } else if (11 != editPhone.getText().length()) {
            ToastUtils.show("请填写11位手机号");
            return false;
        } else if (editCode.getText().length() == 0) {
            ToastUtils.show("请填写验证码");
            return false;
        } else if (editNewPwd.getText().toString().length() == 0) {
            ToastUtils.show("请填写密码");
            return false;
        }
        return true;
    }

    /**
     * @return void
     * @Title: checkPhoneExists
     * @Description: 检查手机号是否存在
     */
    private void checkPhoneExists() {
        // The response body is not examined; any successful response leads to sending a code of
        // type "4".
        OkGo.<LzyResponse<Object>>get(UrlPaths.isHasPhone)
                .tag(this)
                .params("phone", editPhone.getText().toString())
                .execute(new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        sendSmsCode("4");
                    }
                });
    }

    /**
     * @return void
     * @Title: sendSmsCode
     * @Description: 发送验证码
     */
    public void sendSmsCode(String type) {
        OkGo.<LzyResponse<Object>>get(UrlPaths.sendSms)
                .tag(this)
                .params("phone", editPhone.getText().toString())
                .params("type", type)
                .execute(new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        // The countdown is started through mHandler rather than by a direct call.
                        // The button is disabled right after, and countDownTimerFinish enables it
                        // again.
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        msg.sendToTarget();
                        //触发控件失效
                        getCode.setEnabled(false);
                        ToastUtils.show("验证码获取成功");
                    }
                });
    }

    /**
     * @return void
     * @Title: submitRegister
     * @Description: 校验短信验证码并以所填密码注册，成功后关闭页面
     */
    private void submitRegister() {
        // One request both checks the SMS code and sends the password; this class does no other
        // check on the code.
        OkGo.<LzyResponse<Object>>post(UrlPaths.validateSms)
                .tag(this)
                .params("phone", editPhone.getText().toString())
                .params("code", editCode.getText().toString())
                .params("password", editNewPwd.getText().toString())
                .execute(new JsonCallback<LzyResponse<Object>>(RegisterActivity.this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        // The screen closes only on success; on failure it stays open with its
                        // fields intact.
                        refreshUI(true);
                        finish();
                    }
                });
    }
}

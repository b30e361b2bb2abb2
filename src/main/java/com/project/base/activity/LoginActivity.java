/*
 * Runs a phone-number login screen with two modes, SMS code and password, plus a WeChat sign-in
 * path. onClick sends each tap to a branch: the get-code tap calls sendSmsCode, whose success
 * posts to mHandler, which starts the CountDownHelper countdown, and its callbacks then rewrite
 * the button. The login tap runs validateLogin and then requestLogin, and on success saveLoginInfo
 * stores the profile in PrefsManager and leaves for MainActivity. The WeChat tap sends an SDK
 * authorization request, and a code delivered to WxLoginReceiver goes to wxLogin. isPasswordLogin
 * is shared state: it decides the views, the endpoint and the request fields.
 */
package com.project.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.project.base.R;
import com.project.base.app.MyApp;
import com.project.base.base.BaseActivity;
import com.project.base.bean.LoginBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.sydialoglib.SYDialog;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClassCommentUtils;
import com.project.base.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.project.base.widgets.LoadingDialog;
import app.session.CountDownHelper;
import app.session.PermissionHelper;
import app.session.PrefsManager;

/**
 * Implements CountDownHelper.CountDownListener so the helper built in initView can report each
 * countdown tick and the end of the countdown back to the get-code button.
 */
public class LoginActivity extends BaseActivity implements CountDownHelper.CountDownListener {

    public static final boolean DEBUG = false;

    @BindView(R.id.img_back)
    public ImageView img_back;                       // 回退
    @BindView(R.id.tv_type)
    public TextView tv_type;                         // 标题
    @BindView(R.id.tv_register)
    public TextView tv_register;                     // 注册
    @BindView(R.id.iv_pwd_1)
    public ImageView iv_pwd_1;
    @BindView(R.id.tv_pwd_2)
    public View tv_pwd_2;

    @BindView(R.id.edit_phone)
    public EditText editPhone;                  // 手机号
    @BindView(R.id.edit_code)
    public EditText editCode;                   // 验证码或密码

    @BindView(R.id.login_type_btn)
    public TextView login_type_btn;             // 登录方式，验证码或密码

    @BindView(R.id.login)
    public Button login;                        // 登录
    @BindView(R.id.tv_protocol)
    public TextView tvProtocol;
    @BindView(R.id.get_code)
    public Button getCode;                      // 获取验证码
    @BindView(R.id.forget_pwd)
    public TextView forget_pwd;                 // 忘记密码
    @BindView(R.id.show_password)
    public ImageView show_password;            // 显示/隐藏密码
    @BindView(R.id.login_wechat)
    public ImageView login_wechat;             // 微信登录

    public SYDialog popupDialog;
    /**
     * Created and registered in initData and unregistered in onDestroy. The null check in
     * onDestroy covers a teardown that happens before initData ran.
     */
    public WxLoginReceiver wxReceiver;

    /**
     * Sent unchanged as the "type" parameter of every requestLogin call. This class never
     * reassigns it.
     */
    public String loginType = "";  // 登录类型
    /**
     * The single switch between the two login modes. onClick flips it, the back button resets it
     * to false, and requestLogin and validateLogin read it to pick the field name and the toast
     * text.
     */
    public boolean isPasswordLogin = false;                // 默认，验证码登录
    /**
     * Static handle to the live screen, set in initView. onDestroy clears it only while it still
     * points at this object, so destroying an older instance cannot wipe a newer one.
     */
    public static LoginActivity instance;

    // 验证码发送成功后启动倒计时
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        // The handler is bound to the main looper, so this runs on the UI thread. what 1 is the
        // only code handled; sendSmsCode sends it on success, and it starts the countdown and
        // greys the button text.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                presenter.start();
                getCode.setTextColor(Color.parseColor("#999999"));
            }
        }
    };

    /**
     * Set by requestLogin and loginByPhoneAndCode and kept in a field so their callbacks can reach
     * it through getLoadingDialog. Each new call replaces the previous reference.
     */
    public LoadingDialog loadingDialog;
    /**
     * Created in initView. mHandler starts it, and it calls back countDownTimerListener on each
     * tick and countDownTimerFinish at the end.
     */
    public CountDownHelper presenter;                    // 验证码倒计时

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        instance = this;

        // Light mode gives dark icons on both the status bar and the navigation bar.
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setNavBarLightMode(this, true);

        // 用户协议与隐私政策两处可点击
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.login_agreement));
        // This span covers characters 11 to 14 of the agreement string (end index 15 is exclusive)
        // and opens the web page with index 1. setSpan throws IndexOutOfBoundsException if the
        // resource text is shorter than these offsets, so the offsets must follow the resource
        // text.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openWebView(1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the theme color with no underline and no shadow, so it reads
                // as coloured inline text rather than a default hyperlink.
                ds.setColor(getResources().getColor(R.color.ThemeColor));
                ds.setUnderlineText(false);         // 去掉下划线
                ds.clearShadowLayer();
            }
        }, 11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second span covers characters 16 to 19 and opens the page with index 2. The
        // character at index 15, between the two spans, stays plain.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openWebView(2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.ThemeColor));
                ds.setUnderlineText(false);         // 去掉下划线
                ds.clearShadowLayer();
            }
        }, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append adds the spanned text after any text the layout already gives tvProtocol, so the
        // offsets above are relative to the appended string only.
        tvProtocol.append(spannableString);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, and
        // neither link would respond.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());         // 使链接可点击

        // The activity is passed twice: once as the context and once as the listener that receives
        // ticks.
        presenter = new CountDownHelper(this, this);
        // 监听输入变化，设置登录按钮的激活状态
        editCode.addTextChangedListener(codeWatcher);

    }

    @Override
    public void initListener() {
    }

    @Override
    public boolean isUseBaseStatusBar() {
        return false;
    }

    @Override
    public void initData() {
        // 微信广播
        wxReceiver = new LoginActivity.WxLoginReceiver();
        // Registration is paired with unregister in onDestroy. wxLogin is reached only through
        // this receiver.
        wxReceiver.register();
    }

    @OnClick({R.id.get_code, R.id.login_type_btn, R.id.login, R.id.forget_pwd, R.id.show_password, R.id.img_back, R.id.tv_register, R.id.login_wechat})
    public void onClick(View view) {
        // One method handles all eight bound ids, chosen by view id in an if/else chain. A tap
        // whose guard fails does nothing: an invalid phone, a failed validation, or a WeChat tap
        // inside the 1000 ms window.
        int id = view.getId();
        if (id == R.id.get_code) {
            // checkPhone gates the request. The main screen sends SMS type "6".
            if (AppUtil.checkPhone(editPhone)) {
                sendSmsCode(editPhone, getCode, "6");
            }
        } else if (id == R.id.login_type_btn) {
            // Each branch of the toggle sets every mode-dependent view so the two states never
            // mix. It also clears the input, so a typed code is not reused as a password or the
            // reverse.
            isPasswordLogin = !isPasswordLogin;
            if (isPasswordLogin) {
                show_password.setVisibility(View.VISIBLE);
                getCode.setVisibility(View.GONE);
                forget_pwd.setVisibility(View.VISIBLE);
                login_type_btn.setText("验证码登录");
                editCode.setHint("请输入密码");
                tv_type.setText("密码登录");

                // TYPE_CLASS_TEXT with the password variation masks the input. The code branch
                // uses TYPE_CLASS_PHONE to get a numeric keypad.
                editCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editCode.setText("");
                login_wechat.setVisibility(View.GONE);

                iv_pwd_1.setVisibility(View.VISIBLE);
                tv_pwd_2.setVisibility(View.VISIBLE);
            } else {
                show_password.setVisibility(View.GONE);
                getCode.setVisibility(View.VISIBLE);
                forget_pwd.setVisibility(View.GONE);
                login_type_btn.setText("密码登录");
                editCode.setHint("请输入验证码");
                tv_type.setText("登录/注册");
                editCode.setInputType(InputType.TYPE_CLASS_PHONE);
                editCode.setText("");
                login_wechat.setVisibility(View.VISIBLE);
                iv_pwd_1.setVisibility(View.GONE);
                tv_pwd_2.setVisibility(View.GONE);
            }
        } else if (id == R.id.login) {
            // The button is disabled before the request so a second tap cannot start a second
            // login, and both callbacks in requestLogin re-enable it. If validation fails, the
            // button stays enabled.
            if (validateLogin()) {
                login.setEnabled(false);    // 登录，禁用
                if (isPasswordLogin) {
                    // The endpoint follows the mode: password mode posts to loginByPhoneAndPass
                    // and code mode posts to loginByPhoneAndCode.
                    requestLogin(UrlPaths.loginByPhoneAndPass);
                } else {
                    requestLogin(UrlPaths.loginByPhoneAndCode);
                }
            }
        } else if (id == R.id.forget_pwd) {
            Intent intent1 = new Intent(this, ForgetPassWordActivity.class);
            // REORDER_TO_FRONT brings an existing ForgetPassWordActivity forward instead of
            // stacking a second copy.
            intent1.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent1);
        } else if (id == R.id.show_password) {
            // 密码显示不显示
            if (show_password.isSelected()) {
                // The selected state of the eye icon records whether the password is shown.
                // Selected means visible, so a tap on a selected icon hides the text again.
                show_password.setSelected(false);
                // 密码隐藏
                editCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                // HideReturnsTransformationMethod leaves the characters readable, unlike
                // PasswordTransformationMethod.
                show_password.setSelected(true);
                // 密码显示
                editCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        } else if (id == R.id.img_back) {
            // 返回或关闭
            if (tv_type.getText().equals("密码登录")) {
                // Password mode is detected by the title text. Back from that mode restores the
                // same code-mode state as the toggle's else branch instead of closing, and back
                // from code mode finishes the screen. Changing the title strings means changing
                // this comparison too.
                isPasswordLogin = false;
                show_password.setVisibility(View.GONE);
                getCode.setVisibility(View.VISIBLE);
                forget_pwd.setVisibility(View.GONE);
                login_type_btn.setText("密码登录");
                editCode.setHint("请输入验证码");
                tv_type.setText("登录/注册");
                editCode.setInputType(InputType.TYPE_CLASS_PHONE);
                editCode.setText("");
                login_wechat.setVisibility(View.VISIBLE);
                iv_pwd_1.setVisibility(View.GONE);
                tv_pwd_2.setVisibility(View.GONE);
            } else {
                finish();
            }
        } else if (id == R.id.tv_register) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (id == R.id.login_wechat && AppUtil.isClickAllowed(1000)) {
            // 按键计时防止两次点击
            new PermissionHelper(this).requestAllPermissions(getResources().getString(R.string.project_name));
            // 微信登录，通过WXAPIFactory获取IWXAPI实例
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            // The app is registered under the same id used to create the API object before sendReq
            // hands the authorization request to WeChat. No response is handled here; this class
            // only gets a code through WxLoginReceiver.
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            // 请求授权读取用户信息
            req.scope = "snsapi_userinfo";
            // The state is a fixed value sent along with the request.
            req.state = "app_wechat";
            iwxapi.sendReq(req);
        }
    }


    @Override
    public void onDestroy() {
        // The static handle is cleared before the superclass teardown, and the receiver is
        // unregistered after it.
        if (instance == this) instance = null;
        super.onDestroy();
        if (wxReceiver != null)
            wxReceiver.unregister();

    }

    /**
     * An inner, non-static class, so it can call the enclosing activity's registerReceiver,
     * unregisterReceiver and wxLogin.
     */
    public class WxLoginReceiver extends BroadcastReceiver {

        public void register() {
            IntentFilter filter = new IntentFilter("com.project.jifu.wx.login");
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
            // Only the action named in the filter is delivered.
            LoginActivity.this.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        }

        public void unregister() {
            // Must follow a register call, because unregisterReceiver throws
            // IllegalArgumentException for a receiver that is not registered.
            LoginActivity.this.unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The authorization code is read from the "code" extra and passed straight to wxLogin.
            String code = intent.getStringExtra("code");
            Log.e("weixinonreceive", "onReceive");
            wxLogin(code);
        }
    }

    /**
     * These static accessors return the given activity's fields. The login callbacks reach
     * isPasswordLogin and loadingDialog through them.
     */
    public static CountDownHelper getPresenter(LoginActivity activity) {
        return activity.presenter;
    }

    public static boolean isPasswordLogin(LoginActivity activity) {
        return activity.isPasswordLogin;
    }

    public static LoadingDialog getLoadingDialog(LoginActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * 弹出验证码登录框
     */
    private void showLoginPopup() {
        popupDialog = new SYDialog.Builder(this).setDialogView(R.layout.pop_login_verticly).setCancelable(true).setCancelableOutside(false).setBuildChildListener((dialog, view, layoutRes) -> {
            EditText phoneText = (EditText) view.findViewById(R.id.edit_phone);
            EditText codeText = (EditText) view.findViewById(R.id.edit_code);
            ImageView backView = (ImageView) view.findViewById(R.id.iv_back);
            Button codeButton = (Button) view.findViewById(R.id.get_code);
            Button loginButton = (Button) view.findViewById(R.id.login);
            phoneText.setText(editPhone.getText().toString());
            backView.setOnClickListener(v -> popupDialog.dismiss());
            codeButton.setOnClickListener(v -> {
                if (AppUtil.checkPhone(phoneText)) {
                    this.getCode = codeButton;
                    sendSmsCode(phoneText, codeButton, "5");
                }
            });
            loginButton.setOnClickListener(v -> {
                if (phoneText.getText().length() == 0) {
                    ToastUtils.show("请填写电话");
                } else if (phoneText.getText().length() != 11) {
                    ToastUtils.show("请填写11位手机号");
                } else if (codeText.getText().toString().length() == 0) {
                    ToastUtils.show("请填写验证码");
                } else {
                    loginButton.setEnabled(false);
                    loginByPhoneAndCode(loginButton, phoneText, codeText);
                }
            });
        }).show();
    }


    /**
     * 验证输入是否正确
     *
     * @return boolean
     */
    public Boolean validateLogin() {
        // 请填写电话
        if (editPhone.getText().length() == 0) {
            // Only the length is checked. An empty field is caught first and any length other than
            // 11 second, so ten digits shows the 11-digit message; the content is not inspected
            // here.
            ToastUtils.show("请填写电话");
            return false;
        }

        // 请填写11位手机号
        if (editPhone.getText().length() != 11) {
            ToastUtils.show("请填写11位手机号");
            return false;
        }

        // 请填写验证码或密码
        if (editCode.getText().toString().length() == 0) {
            // The same empty check serves both modes, and only the toast wording depends on
            // isPasswordLogin. Returning true lets onClick disable the button and send the
            // request.
            if (isPasswordLogin) {
                ToastUtils.show("请填写密码");
            }else {
                ToastUtils.show("请填写验证码");
            }
            return false;
        }

        return true;
    }

    private void openWebView(int type) {
        // The route always gets type 1. The caller's argument goes into "index": 1 from the first
        // agreement span and 2 from the second.
        ARouter.getInstance()
                .build("/base/activity/WebViewActivity")
                .withInt("type", 1)
                .withInt("index", type)
                .navigation();
    }

    private void fetchWeixinAccessToken(String code) {
        final LoadingDialog dialog = LoadingDialog.show(this);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("https://api.weixin.qq.com/sns/oauth2/access_token").append("?").append("appid=").append("YOUR_WECHAT_APP_ID")
                .append("&secret=").append("YOUR_WECHAT_APP_SECRET").append("&code=").append(code).append("&grant_type=authorization_code");

        GetRequest getRequest = OkGo.<Response>get(stringBuffer.toString()).tag(this);

        getRequest.retryCount(0).execute(new JsonCallback<Response>() {
            @Override
            public void onSuccess(Response<Response> response) {
                String s = "onResponse: " + response.body().toString();
                dialog.dismiss();
            }

        });
    }

    /**
     * 微信登录
     */
    private void wxLogin(String code) {
        // Posts the WeChat code with the device fields to weixinLogin. retryCount(0) reports a
        // failure once with no retry. The dialog is a local here, unlike requestLogin, which
        // stores it in loadingDialog.
        final LoadingDialog dialog = LoadingDialog.show(this);
        HttpParams params = new HttpParams();
        params.put("code", code);
        params.put("phoneToken", MyApp.getUmDeviceToken());          // phoneToken
        params.put("phoneModel", AppUtil.getPhoneModel());           // phoneModel
        params.put("phoneType", "1");                     // phoneType
        PostRequest postRequest = OkGo.<LzyResponse<LoginBean>>post(UrlPaths.weixinLogin)
                .tag(this).retryCount(0).params(params);

        postRequest.execute(new JsonCallback<LzyResponse<LoginBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<LoginBean>> response) {
                refreshUI(true);
                LoginBean data = response.body().data;
                if (data != null) {
                    // When isHasUser returns 1, the profile is saved through ClassCommentUtils and
                    // both LaunchActivity and this screen are closed. Any other value opens
                    // BindCodeActivity with the openId and access token and leaves this screen
                    // open.
                    if (data.isHasUser() == 1) {
                        ToastUtils.show("登录成功！");
                        ClassCommentUtils.saveLoginInfo(data);
                        if (LaunchActivity.instance != null) LaunchActivity.instance.finish();
                        finish();
                    } else {
                        Intent intent = new Intent(LoginActivity.this, BindCodeActivity.class);
                        intent.putExtra("openId", data.getOpenid());
                        intent.putExtra("accessToken", data.getAccessToken());
                        startActivity(intent);
                    }
                }
                // The dismissal comes after the branch, so the dialog also closes when data is
                // null.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Response<LzyResponse<LoginBean>> response) {
                // On error the dialog is also closed, and refreshErrorUI gets the failed response.
                refreshErrorUI(false, response);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * The parameters shadow the editPhone and getCode fields, so the request reads the field
     * passed in and disables the button passed in. The countdown callbacks, however, update the
     * getCode field; type is the SMS type chosen by the caller.
     */
    private void sendSmsCode(EditText editPhone, Button getCode, String type) {
        GetRequest getRequest = OkGo.<LzyResponse<Object>>get(UrlPaths.sendSms)
                .tag(this)
                .params("phone", editPhone.getText().toString())    // 手机号直接从输入框获取
                .params("type", type);
        getRequest.execute(new JsonCallback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {
                //创建消息
                Message msg = mHandler.obtainMessage();
                // The countdown starts through the main-thread handler rather than directly.
                // mHandler handles only what 1.
                msg.what = 1;
                msg.sendToTarget();
                // The button stays disabled until countDownTimerFinish re-enables it. On error it
                // is never disabled, so the user can ask again at once.
                getCode.setEnabled(false);
                ToastUtils.show("验证码获取成功");
            }

            @Override
            public void onError(Response<LzyResponse<Object>> response) {
                refreshErrorUI(false, response);
            }
        });
    }

    /**
     * @param type      登录接口地址
     */
    private void requestLogin(String type) {
        // The argument is the endpoint URL, not a mode. The dialog goes into the field so both
        // callbacks can dismiss it.
        loadingDialog = LoadingDialog.show(this);
        HttpParams params = new HttpParams();
        params.put("phone", editPhone.getText().toString());
        // The same input is sent as "password" or "code" depending on the mode, matching the
        // endpoint onClick chose.
        if (isPasswordLogin) {
            params.put("password", editCode.getText().toString());
        } else {
            params.put("code", editCode.getText().toString());
        }
        // 登录类型
        params.put("type", loginType);
        params.put("phoneToken", MyApp.getUmDeviceToken());          // phoneToken
        params.put("phoneModel", AppUtil.getPhoneModel());           // phoneModel
        params.put("phoneType", "1");                     // phoneType

        PostRequest postRequest = OkGo.<LzyResponse<LoginBean>>post(type)
                .tag(this)
                .params(params);

        postRequest.execute(new JsonCallback<LzyResponse<LoginBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<LoginBean>> response) {
                // Re-enabling here matches the disable in onClick and happens before saveLoginInfo
                // navigates away.
                login.setEnabled(true);
                refreshUI(true);
                // A null data body skips saving and leaves the user on this screen with the button
                // enabled. The dialog is still dismissed below.
                LoginBean bean = response.body().data;
                if (bean != null) {
                    if (isPasswordLogin(LoginActivity.this)) {
                        saveLoginInfo(bean);
                    } else {
                        saveLoginInfo(bean);
                    }
                    // When isLogin returns 1, sendUMengMessage is also called with label "16".
                    if (bean.isLogin() == 1) {
                        sendUMengMessage("首次登录", "16", "", "", "", "", "");
                    }
                }
                if (getLoadingDialog(LoginActivity.this) != null) {
                    getLoadingDialog(LoginActivity.this).dismiss();
                }
            }

            @Override
            public void onError(Response<LzyResponse<LoginBean>> response) {
                // The error path re-enables the button after the disable in onClick, so the user
                // can retry once refreshErrorUI has reported the failure.
                login.setEnabled(true);
                refreshErrorUI(false, response);
                if (getLoadingDialog(LoginActivity.this) != null) {
                    getLoadingDialog(LoginActivity.this).dismiss();
                }
            }
        });
    }

    /**
     * The same code-login post as requestLogin, but it takes the phone field, code field and
     * button from the caller and sends no "type" parameter. Only the passed button is disabled and
     * re-enabled.
     */
    private void loginByPhoneAndCode(final Button button, EditText editPhone, EditText editCode) {
        loadingDialog = LoadingDialog.show(this);
        HttpParams params = new HttpParams();
        params.put("phone", editPhone.getText().toString());
        params.put("code", editCode.getText().toString());
        params.put("phoneToken", MyApp.getUmDeviceToken());          // phoneToken
        params.put("phoneModel", AppUtil.getPhoneModel());           // phoneModel
        params.put("phoneType", "1");                     // phoneType
        PostRequest postRequest = OkGo.<LzyResponse<LoginBean>>post(UrlPaths.loginByPhoneAndCode)
                .tag(this)
                .params(params);

        postRequest.execute(new JsonCallback<LzyResponse<LoginBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<LoginBean>> response) {
                button.setEnabled(true);
                refreshUI(true);
                LoginBean data = response.body().data;
                // The dialog is dismissed before saveLoginInfo, because that method finishes the
                // screen.
                if (getLoadingDialog(LoginActivity.this) != null) {
                    getLoadingDialog(LoginActivity.this).dismiss();
                }
                if (data != null) {
                    saveLoginInfo(data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<LoginBean>> response) {
                // On failure the passed button is re-enabled and the dialog closed, so the user
                // can retry.
                button.setEnabled(true);
                refreshErrorUI(false, response);
                if (getLoadingDialog(LoginActivity.this) != null) {
                    getLoadingDialog(LoginActivity.this).dismiss();
                }
            }
        });
    }

    /**
     * Writes every profile field to PrefsManager, then opens MainActivity and finishes
     * LaunchActivity (if it is alive) and this screen. Callers must not touch views after it
     * returns.
     */
    private void saveLoginInfo(LoginBean data) {
        // When isLogout returns 1, the user id is first recorded through insertJiFen with the
        // label "首次登录".
        if (data.isLogout() == 1) {
            BaseActivity.insertJiFen(String.valueOf(data.getId()), "首次登录", "");
        }
        // 保存 Token
        PrefsManager.setToken(data.getToken());
        // 保存 用户图像
        PrefsManager.setUserIcon(data.getHeadimg());
        // 保存 用户登录名（电话）
        PrefsManager.setUserName(data.getPhone());
        // 保存 用户昵称
        PrefsManager.setUserNickName(data.getNickname());
        // 保存 用户 uid
        PrefsManager.setUserId(String.valueOf(data.getId()));
        // 保存 地区
        PrefsManager.setAreaName(data.getAddress());
        // 保存 用户登录方式
        PrefsManager.setLogin(String.valueOf(data.getType()));
        // 保存 公司名称
        PrefsManager.setCompanyName(data.getCompanyName());
        // 保存 岗位名称
        PrefsManager.setStationName(data.getStationName());
        // 保存 公司ID
        PrefsManager.setCompanyId(String.valueOf(data.getCompanyid()));
        PrefsManager.setGradeRuleName(data.getGradeRuleName());
        PrefsManager.setGradeRuleImg(data.getGradeRuleImg());
        // Numeric values are stored as strings, through String.valueOf or + "", so an id of 42 is
        // stored as "42".
        PrefsManager.setRootCompanyId(data.getRootcompanyid() + "");
        PrefsManager.setEducation(data.getEducation() + "");
        // The organization name is written only when it is non-null, so a previously stored value
        // survives. Every other field is overwritten as given.
        if (data.getOrganizationName() != null)
            PrefsManager.setOrganizationName(data.getOrganizationName());
        PrefsManager.setEducationName(data.getEducationName());
        PrefsManager.setLecturerId(data.getLecturerid());
        PrefsManager.setRoleLabel(String.valueOf(data.getRoleLabel()));
        // All preferences are written before MainActivity is opened, so the next screen reads the
        // new session.
        ARouter.getInstance().build("/jifu/activity/MainActivity").navigation();
        if (LaunchActivity.instance != null) LaunchActivity.instance.finish();
        finish();
    }


    /**
     * 验证码/密码输入框的监听
     */
    public TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Activation is a visual state only. It turns on at six or more characters: "12345"
            // leaves it off and "123456" turns it on. Login taps still go through validateLogin,
            // which only needs a non-empty field.
            if (s.length() > 5) {
                login.setActivated(true);   // 激活登录
            } else {
                login.setActivated(false);
            }
        }
    };

    @Override
    public void countDownTimerFinish() {
        // When the countdown ends, the blue text returns and the button that sendSmsCode disabled
        // is enabled again.
        getCode.setTextColor(Color.parseColor("#0F75EF"));
        getCode.setEnabled(true);
    }

    @Override
    public void countDownTimerListener(String text) {
        // Each tick writes the helper's text onto the button, replacing its label while the
        // countdown runs.
        getCode.setText(text);
    }


}

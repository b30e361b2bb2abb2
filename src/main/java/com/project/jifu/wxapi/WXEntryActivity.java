/*
 * Receives WeChat SDK callbacks and relays login results to the rest of the app. onCreate hands
 * the launch intent to the SDK, which calls onResp with the result. A successful authorization
 * response has its code sent as a broadcast limited to this app's package; a cancel or denial
 * shows the SDK's error text. The activity then finishes whatever the result was.
 */
package com.project.jifu.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.core.callback.JsonCallback;
import com.project.base.utils.ToastUtils;
import com.project.jifu.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 说明：微信回调类.
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        //得到IWXAPI对象
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        //得到相应
        mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only authorization responses carry a code, so the cast below is guarded by this
                // type check; other successful responses just finish.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    final String code = authResp.code;
                    Intent intentbro = new Intent("com.project.jifu.wx.login");
                    // Setting the package means only receivers inside this app get the code.
                    intentbro.setPackage(getPackageName());
                    intentbro.putExtra("code", code);
                    sendBroadcast(intentbro);
                }
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.show(resp.errStr);
                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.show(resp.errStr);
                break;

            default:
                break;
        }
        // Runs after every branch, including unlisted error codes.
        finish();
    }

    /**
     * Builds the token-exchange URL from the app credentials and the given code, then issues a GET
     * tagged with this activity so OkGo can cancel it by tag.
     */
    private void getAccessToken(String code) {
//        https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code
        StringBuffer loginUrl = new StringBuffer();
        loginUrl.append("https://api.weixin.qq.com/sns/oauth2/access_token");
        loginUrl.append("?appid=");
        loginUrl.append("YOUR_WX_APP_ID");
        loginUrl.append("&secret=");
        loginUrl.append("YOUR_WX_APP_SECRET");
        loginUrl.append("&code=");
        loginUrl.append(code);
        loginUrl.append("&grant_type=authorization_code");
        OkGo.<Response>get(loginUrl.toString()).tag(this).execute(new JsonCallback<Response>() {
            @Override
            public void onSuccess(Response<Response> response) {
                String result = "onResponse: " + response.body().toString();
            }
        });
    }
}

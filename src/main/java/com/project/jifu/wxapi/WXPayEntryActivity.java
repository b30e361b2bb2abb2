/*
 * Receives the WeChat SDK's response after a payment, sends the pay result code as a
 * package-scoped broadcast to the paying screen, and closes itself. onCreate passes the launching
 * intent to IWXAPI.handleIntent, which calls back onReq or onResp on this activity.
 */
package com.project.jifu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 说明：微信支付回调类，把支付结果码以广播 com.project.jifu.wx.pay.result 交给发起支付的页面（PayBaseActivity）.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //得到IWXAPI对象，与发起支付时注册的 app id 相同
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        //得到相应
        mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types are not broadcast, but the activity still finishes because it
        // has no content view of its own.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 0 成功，-1 错误，-2 取消；只发给本应用
            Intent intentbro = new Intent("com.project.jifu.wx.pay.result");
            intentbro.setPackage(getPackageName());
            intentbro.putExtra("resultCode", resp.errCode);
            sendBroadcast(intentbro);
        }
        finish();
    }
}

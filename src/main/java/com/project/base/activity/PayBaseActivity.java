/*
 * Starts an order payment by one of three routes chosen by payType. "1" pays from the learn-point
 * balance in a single server call, "2" fetches signed parameters and hands them to the WeChat SDK,
 * and any other value fetches parameters and runs the Alipay SDK on a worker thread. Alipay
 * results return through the main-looper handler to showPayResult. WeChat results arrive as an
 * in-app broadcast that PayResultReceiver passes to checkWxPayResult. initView must run before any
 * payment, since it creates wxApi, registers the receiver and obtains the subclass's PayCallback,
 * and onDestroy unregisters the receiver.
 */
package com.project.base.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.R;
import com.project.base.base.BaseActivity;
import com.project.base.bean.PayBean;
import com.project.base.bean.PayResult;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.DialogCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.utils.DeviceUtil;
import com.project.base.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.session.PrefsManager;

import java.util.Map;

/**
 * 支付基类
 */
public abstract class PayBaseActivity extends BaseActivity {

    /**
     * Created and registered in initView; startWechatPay sends through it, so it is null until
     * initView has run.
     */
    public IWXAPI wxApi;                   // 微信支付接口
    /**
     * Message code used by the Alipay worker thread; handleMessage ignores every other what value.
     */
    public static final int PAY_RESULT_WHAT = 1;
    /**
     * Registered in initView and unregistered in onDestroy, so WeChat results are only handled
     * while this activity lives.
     */
    public PayResultReceiver resultReceiver;
    /**
     * Routing key for getPayBtn: "1" is learn-point balance, "2" is WeChat, and anything else
     * takes the Alipay branch. initView resets it to "3", so a value set before initView is lost.
     */
    public String payType = "3";           // 支付类型
    /**
     * Obtained once from createPayCallback in initView; every result path calls into it.
     */
    public PayCallback payCallback;         // 支付回调
    public PrefsManager userHelper; // 用户信息帮助类

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public void initView() {
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        resultReceiver = new PayResultReceiver();
        resultReceiver.register();
        userHelper = new PrefsManager(this);
        payType = "3";
        // Called last, so the subclass implementation runs after wxApi, the receiver and
        // userHelper already exist.
        payCallback = createPayCallback();
    }

    /**
     * @Title: createPayCallback
     * @Description: 创建支付回调
     * @return: PayCallback
     */
    public abstract PayCallback createPayCallback();

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_RESULT_WHAT:
                    // msg.obj is expected to be the map that PayTask.payV2 returned, as posted by
                    // startAlipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    showPayResult(resultStatus, resultInfo);
                    break;
            }
        }
    };

    /**
     * @param payType
     * @Title: setPayType
     * @Description: 设置支付方式
     * @return: void
     */
    public void setPayType(String payType) {
        // Subclasses call this before getPayBtn to choose the route; the value is not checked.
        this.payType = payType;
    }

    /**
     * 获取支付方式
     *
     * @return
     */
    public String getPayType() {
        return payType;
    }

    /**
     * @param orderNumber 订单号
     * @param body        参数
     * @param orderType   订单类型
     * @Title: getPayBtn
     * @Description: 请求支付
     * @return: void
     */

    public void getPayBtn(String orderNumber, String body, String orderType) {
        // A missing WeChat app blocks only the "2" route. For example, payType "3" on a device
        // without WeChat still reaches requestPayParam.
        if (!DeviceUtil.isWeChatInstalled(getApplicationContext()) && getPayType().equals("2")) {
            ToastUtils.show("请先安装微信");
        } else {
            if (TextUtils.equals(payType, "1")) {
                learnPointPay(orderType, orderNumber);
            } else {
                requestPayParam(orderNumber, body, orderType);
            }
        }
    }

    /**
     * @param orderNo   订单号
     * @param body      参数
     * @param orderType 订单类型
     * @Title: requestPayParam
     * @Description: 请求支付接口
     * @return: void
     */
    private void requestPayParam(String orderNo, String body, String orderType) {
        // Asks the server for provider pay parameters for this order. The current payType is sent
        // with it, and tradeType is always "1".
        OkGo.<LzyResponse<PayBean>>post(UrlPaths.payParam)
                .tag(this)
                .params("body", body)
                .params("userid", PrefsManager.getUserId())
                .params("orderNo", orderNo)
                .params("orderType", orderType)
                .params("payType", payType)
                .params("tradeType", "1")
                .execute(new DialogCallback<LzyResponse<PayBean>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<PayBean>> response) {
                        // With null data neither SDK is started, but refreshUI(true) below still
                        // runs.
                        if (response.body().data != null) {
                            // payType is read when the response arrives, not when the request was
                            // sent, so changing it in between changes which SDK is started.
                            if (payTypeOf(PayBaseActivity.this).equals("2")) {
                                getCallback(PayBaseActivity.this).showError("");
                                dispatchWechat(PayBaseActivity.this, response.body().data);
                            } else {
                                // 支付宝支付
                                getCallback(PayBaseActivity.this).showLoading("");
                                dispatchAlipay(PayBaseActivity.this, response.body().data);
                            }
                        }
                        PayBaseActivity.this.refreshUI(true);

                    }

                    @Override
                    public void onError(Response<LzyResponse<PayBean>> response) {
                        // Only the UI refresh happens on failure; payCallback receives no signal
                        // here.
                        PayBaseActivity.this.refreshErrorUI(false, response);
                    }
                });
    }

    private void startAlipay(final PayBean payInfo) {
        final String orderInfo = payInfo.getOrderinfo();
        // An empty order string stops here with a toast, so no handler message is sent and
        // finishState is never called for this attempt.
        if (TextUtils.isEmpty(orderInfo)) {
            ToastUtils.show("获取支付信息失败！");
            return;
        }
        // 在子线程中调起支付宝，结果通过handler回传
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayBaseActivity.this);
                // payV2 blocks until the user leaves the Alipay flow, which is why it runs on its
                // own thread and not on the UI thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                // Hands the result map to the main-looper handler, where handleMessage builds a
                // PayResult from it.
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * @param resultStatus 返回状态
     * @param resultInfo   返回信息
     * @Title: showPayResult
     * @Description: 显示支付结果
     * @return: void
     */
    private void showPayResult(String resultStatus, String resultInfo) {
        // Only status "9000" counts as success. Any other status shows the SDK's result text if
        // there is any. finishState runs in both cases.
        if (TextUtils.equals(resultStatus, "9000")) {
            payCallback.onSuccess();
            ARouter.getInstance().build("/mine/activity/PaySuccessActivity").withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
        } else {
            if (!TextUtils.isEmpty(resultInfo))
                ToastUtils.show(resultInfo);
        }
        payCallback.finishState("");
    }

    /**
     * @param orderType 订单类型
     * @param orderNo   订单号
     * @Title: learnPointPay
     * @Description: 学币支付
     * @return: void
     */
    public void learnPointPay(String orderType, String orderNo) {
        // Pays from the learn-point balance in one request with no SDK involved; source is always
        // "1".
        OkGo.<LzyResponse<Object>>post(UrlPaths.learnPointPay)
                .tag(this)
                .params("orderType", orderType)
                .params("orderNo", orderNo)
                .params("source" , "1")
                .execute(new DialogCallback<LzyResponse<Object>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        // Any non-null body is taken as success. The success page opens through
                        // navigateToPaySuccess, which also calls payCallback.onSuccess.
                        if (response.body() != null) {
                            refreshUI(true);
                            getCallback(PayBaseActivity.this).showTip("支付成功！");
                            triggerPaySuccess(PayBaseActivity.this);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        // Keeps DialogCallback's own error handling before the subclass warning is
                        // shown.
                        super.onError(response);
                        getCallback(PayBaseActivity.this).showWarning("支付失败!");
                    }
                });
    }


    /**
     * @param resultState code
     * @Title: checkWxPayResult
     * @Description: 检查微信支付结果
     * @return: void
     */
    private void checkWxPayResult(int resultState) {
        // resetState runs before the code is examined, so the callback is reset whatever the
        // outcome. Only 0 opens the success page. For example, a broadcast without the resultCode
        // extra arrives as -1 and shows only the failure toast.
        payCallback.resetState("");
        switch (resultState) {
            case 0: //支付成功
                ToastUtils.show("支付成功");
                navigateToPaySuccess();
                break;
            case -1:// 错误
                ToastUtils.show("支付失败");
                break;
            case -2: //取消支付
                ToastUtils.show("取消支付");
                break;
            default:
                ToastUtils.show("支付失败");
                break;
        }
    }

    /**
     * 导航到支付成功
     */
    private void navigateToPaySuccess() {
        // Shared by the WeChat and learn-point paths; onSuccess fires before the success page
        // opens.
        payCallback.onSuccess();
        ARouter.getInstance().build("/mine/activity/PaySuccessActivity").withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
    }

    /**
     * @param payInfor 支付信息
     * @Title: startWechatPay
     * @Description: 调起微信支付
     * @return: void
     */
    private void startWechatPay(PayBean payInfor) {
        // Copies the server-signed fields into a PayReq. The outcome is handled only when a
        // broadcast with the result action reaches PayResultReceiver, not from sendReq.
        PayReq request = new PayReq();
        request.appId = payInfor.getAppid();
        request.partnerId = payInfor.getPartnerid();
        request.prepayId = payInfor.getPrepayid();
        request.nonceStr = payInfor.getNoncestr();
        request.timeStamp = payInfor.getTimestamp();
        request.packageValue = payInfor.getPackageX();
        request.packageValue = payInfor.getPackageX();
        request.sign = payInfor.getSign();

        wxApi.sendReq(request);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null check covers an activity destroyed before initView created the receiver.
        if (resultReceiver != null) {
            resultReceiver.unregister();
        }
    }

    /**
     * @ClassName: PayResultReceiver
     * @Description: 微信支付回调广播
     */
    public class PayResultReceiver extends BroadcastReceiver {

        public void register() {
            final IntentFilter filter = new IntentFilter();
            filter.addAction("com.project.jifu.wx.pay.result");
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within the app.
            PayBaseActivity.this.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        }

        public void unregister() {
            // Must pair with one register call; unregistering a receiver that is not registered
            // throws IllegalArgumentException.
            PayBaseActivity.this.unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.project.jifu.wx.pay.result")) {
                // A missing extra defaults to -1, which checkWxPayResult reports as failure.
                int resultCode = intent.getIntExtra("resultCode", -1);
                dispatchPayCode(PayBaseActivity.this, resultCode);
            }
        }

    }

    /**
     * @ClassName PayCallback
     * @Description: 支付回调
     */
    public interface PayCallback {
        void showLoading(String text);

        void showError(String text);

        void showTip(String text);

        void showWarning(String text);

        void resetState(String text);

        void finishState(String text);

        void onStart(String text);

        /**
         * Called on every success path just before the success page is opened.
         */
        void onSuccess();
    }

    /**
     * Static forwarders that the anonymous callbacks use to reach the enclosing activity's private
     * members and fields.
     */
    private static void dispatchPayCode(PayBaseActivity self, int resultCode) {
        self.checkWxPayResult(resultCode);
    }

    private static void dispatchAlipay(PayBaseActivity self, PayBean info) {
        self.startAlipay(info);
    }

    private static void dispatchWechat(PayBaseActivity self, PayBean info) {
        self.startWechatPay(info);
    }

    private static PayCallback getCallback(PayBaseActivity self) {
        return self.payCallback;
    }

    private static void triggerPaySuccess(PayBaseActivity self) {
        self.navigateToPaySuccess();
    }

    private static String payTypeOf(PayBaseActivity self) {
        return self.payType;
    }

}

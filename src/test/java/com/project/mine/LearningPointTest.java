/*
 * Tops up learning points for user 7, starting from a balance of 10 and one paid order, LP1, of
 * 18. Each test opens MyLearningPointActivity, picks a tier and pays. PayTask.testResultStatus
 * decides Alipay's answer and is reset after every test. The payment callback is wrapped to count
 * answers, and any order other than LP1 is one the screen created.
 */
package com.project.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.project.base.activity.PayBaseActivity;
import com.project.jifu.AppTest;
import com.project.jifu.wxapi.WXPayEntryActivity;
import com.project.mine.activity.MyLearningPointActivity;
import com.project.mine.activity.PaySuccessActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.session.PrefsManager;

/** Learning points: the balance, the nine tiers, paying by Alipay or WeChat, the success page. */
public class LearningPointTest extends AppTest {

    @Before
    public void balance() {
        PrefsManager.setUserId("7");
        // open waits for 28.0, which is this 10 plus the paid order's 18.
        store.add("users", Map.of("id", 7, "learnPoint", 10));
        store.add("orders", Map.of("userId", 7, "orderNo", "LP1", "learnPoint", 18, "createTime", 1L, "payTime", 2L));
    }

    @After
    public void unpaidAgain() {
        // The field is static, so a status left set would carry into the next test.
        PayTask.testResultStatus = null;
    }

    /**
     * from names where the screen was opened from; "order" is the case that is paid through to the
     * success page.
     */
    private static MyLearningPointActivity open(String from) {
        MyLearningPointActivity points = start(MyLearningPointActivity.class,
                new Intent(app(), MyLearningPointActivity.class).putExtra("from", from));
        waitFor("the balance", () -> "28.0".equals(text(points, R.id.tv_num)));
        return points;
    }

    /** Counts the answers of the payment SDK (PayBaseActivity calls finishState once per answer). */
    private static AtomicInteger answers(MyLearningPointActivity points) {
        AtomicInteger answers = new AtomicInteger();
        PayBaseActivity.PayCallback screen = points.payCallback;
        // A dynamic proxy replaces the screen's callback; it counts finishState calls and forwards
        // every call to the original.
        points.payCallback = (PayBaseActivity.PayCallback) java.lang.reflect.Proxy.newProxyInstance(
                PayBaseActivity.PayCallback.class.getClassLoader(), new Class<?>[]{PayBaseActivity.PayCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("finishState")) answers.incrementAndGet();
                    return method.invoke(screen, args);
                });
        return answers;
    }

    private JsonObject newOrder() {
        // The first order whose number is not LP1, that is, the one the screen created.
        return store.first("orders", order -> !"LP1".equals(order.get("orderNo").getAsString()));
    }

    @Test
    public void alipayCreatesTheOrderAndItStaysUnpaid() {
        MyLearningPointActivity points = open("mine");
        assertEquals(9, OrdersTest.laidOut(points.recyclerView).getAdapter().getItemCount());
        // Position 1 of the nine tiers is the 68-point tier, as the new order shows.
        points.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        AtomicInteger answers = answers(points);
        click(points, R.id.btn_pay);
        // With no result status set, the answer is not a success, so the order gets no payTime and
        // no page opens.
        waitFor("Alipay's answer", () -> answers.get() == 1);

        JsonObject order = newOrder();
        assertEquals(68, order.get("learnPoint").getAsInt());
        // The order records payMethod 3 for Alipay; the WeChat test below expects 2.
        assertEquals(3, order.get("payMethod").getAsInt());
        assertFalse(order.has("payTime"));
        assertNull("no success page", nextStarted());
        assertFalse(points.isFinishing());
        assertEquals("28.0", text(points, R.id.tv_num));
    }

    @Test
    public void aPaidTopUpReachesTheSuccessPageWhoseButtonsGoBackOrHome() {
        probe("/jifu/activity/MainActivity");
        // 9000 is Alipay's success status, which sends the screen to PaySuccessActivity and
        // finishes it.
        PayTask.testResultStatus = "9000";
        MyLearningPointActivity points = open("order");
        click(points, R.id.btn_pay);
        waitFor("the success page", () -> points.isFinishing());
        Intent success = nextStarted();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());

        // The same intent starts two success pages, one for each button.
        PaySuccessActivity done = start(PaySuccessActivity.class, success);
        click(done, R.id.tv_pay_success);
        assertTrue(done.isFinishing());
        PaySuccessActivity home = start(PaySuccessActivity.class, success);
        click(home, R.id.back_home);
        // The home button routes to /jifu/activity/MainActivity, which probe pointed at the probe
        // activity.
        assertEquals(AppTest.Probe.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void weChatMissingIsSaidAndItsCancelIsShown() {
        MyLearningPointActivity points = open("mine");
        click(points, R.id.wechatpay_button);
        click(points, R.id.btn_pay);
        // With WeChat not yet installed, paying still creates an order and then toasts 请先安装微信.
        waitFor("the WeChat check", () -> "请先安装微信".equals(toast()));
        assertEquals(2, newOrder().get("payMethod").getAsInt());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm with one signature makes WeChat count as
        // installed for the second attempt.
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(app().getPackageManager()).installPackage(weChat);
        click(points, R.id.btn_pay);
        // Three orders means LP1 plus one for each of the two attempts.
        waitFor("the second order", () -> store.count("orders") == 3);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp cancelled = new PayResp();
        // errCode -2 is the WeChat SDK's cancel code; it shows 取消支付 and starts no success page.
        cancelled.errCode = -2;
        entry.onResp(cancelled);
        waitFor("the cancel", () -> "取消支付".equals(toast()));
        assertNull(nextStarted());
    }
}

/*
 * Starts the order confirmation screen with a course or VIP bean and checks the stored order and
 * the screen's state after paying. A learning-point balance below the price leaves Alipay chosen
 * and a balance at or above it picks the balance; a wrapped pay callback counts the SDK's answers,
 * and the WeChat option ends in a toast here.
 */
package com.project.jifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.project.base.activity.PayBaseActivity;
import com.project.base.bean.VipBean;
import com.project.courses.bean.CourseDetailsBean;
import com.project.jifu.activity.ConfirmOrderActivity;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;

/** Order confirmation: course and VIP orders, the learning-point balance, Alipay's answer and WeChat's absence. */
public class OrderTest extends JifuTest {

    @Before
    public void clearTheLastTap() throws ReflectiveOperationException {
        // lastClickTime is a static field, so its value carries over between tests in one JVM;
        // setting it to -1000 before each test keeps an earlier test's tap from affecting the
        // first tap here.
        java.lang.reflect.Field last = com.aliyun.vodplayerview.utils.FastClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, -1000L);
    }

    /** Counts the answers of the payment SDK (PayBaseActivity calls finishState once per answer). */
    private static AtomicInteger answers(ConfirmOrderActivity screen) {
        AtomicInteger answers = new AtomicInteger();
        PayBaseActivity.PayCallback own = screen.payCallback;
        // The proxy forwards every call to the screen's own callback and counts finishState on the
        // way, so it must be in place before the pay tap to see the answer.
        screen.payCallback = (PayBaseActivity.PayCallback) Proxy.newProxyInstance(PayBaseActivity.PayCallback.class.getClassLoader(),
                new Class<?>[]{PayBaseActivity.PayCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("finishState")) answers.incrementAndGet();
                    return method.invoke(own, args);
                });
        return answers;
    }

    private void tap(ConfirmOrderActivity screen, int id) {
        click(screen, id);
        // A one-second idle after each click spaces taps apart on the test clock.
        idleFor(1000);
    }

    @Test
    public void aCourseOrderStaysUnpaidWhenTheBalanceFallsShort() {
        int me = signIn("小李");
        store.update("users", me, record("learnPoint", 50));
        int id = store.add("courses", record("courseName", "Java入门", "price", 99.0));
        CourseDetailsBean course = new CourseDetailsBean();
        course.setId(id);
        course.setCourseName("Java入门");
        course.setPrice(99.0);
        ConfirmOrderActivity screen = start(ConfirmOrderActivity.class, new Intent(app(), ConfirmOrderActivity.class)
                .putExtra("type", "course").putExtra("course", course));
        assertEquals("确认订单", screen.tvTitle.getText().toString());
        assertEquals("￥99.0", text(screen, R.id.tv_pay_price));
        waitFor("the balance", () -> "50.0".equals(text(screen, R.id.tv_yue_num)));
        assertTrue(visible(screen, R.id.tv_pay_point));
        // Balance 50 against price 99: the tv_pay_point view shows, the balance check mark is
        // hidden and Alipay starts chosen.
        assertFalse(visible(screen, R.id.yue_check));
        assertTrue(screen.alipayCheck.isActivated());

        // the balance row can't be chosen; Alipay pays, and its stand-in answers unpaid
        tap(screen, R.id.yue_button);
        assertTrue(screen.alipayCheck.isActivated());
        // Pay type 3 is the Alipay choice, matching the order's payType below.
        assertEquals("3", screen.getPayType());
        AtomicInteger answers = answers(screen);
        tap(screen, R.id.btn_pay);
        waitFor("Alipay's answer", () -> answers.get() == 1);
        JsonObject order = store.list("orders").get(0);
        assertEquals(id, order.get("courseId").getAsInt());
        assertEquals(1, order.get("orderType").getAsInt());
        assertEquals(3, order.get("payType").getAsInt());
        // No payTime, the screen still open and nothing started: the unpaid answer leaves the
        // order open.
        assertFalse(order.has("payTime"));
        assertFalse(screen.isFinishing());
        assertNull(nextStarted());

        // WeChat is not installed here
        tap(screen, R.id.wechatpay_button);
        assertTrue(screen.wechatpayCheck.isActivated());
        tap(screen, R.id.btn_pay);
        waitFor("the WeChat check", () -> "请先安装微信".equals(toast()));
    }

    @Test
    public void aVipOrderPicksTheBalanceWhenItCoversThePrice() {
        int me = signIn("小李");
        store.update("users", me, record("learnPoint", 500));
        int vipId = store.add("vips", record("name", "年卡会员", "price", "198", "copywriting", "一年畅学"));
        VipBean vip = new Gson().fromJson(store.get("vips", vipId), VipBean.class);
        ConfirmOrderActivity screen = start(ConfirmOrderActivity.class, new Intent(app(), ConfirmOrderActivity.class)
                .putExtra("type", "vip").putExtra("vip", vip));
        assertEquals("结算台", screen.tvTitle.getText().toString());
        assertEquals("一年畅学", text(screen, R.id.tv_vip_info));
        // Balance 500 covers price 198, so the balance check is activated once the balance loads
        // and the pay type becomes 1.
        waitFor("the balance", () -> screen.yueCheck.isActivated());
        assertEquals("1", screen.getPayType());
        idleFor(1000);
        tap(screen, R.id.btn_pay);
        waitFor("the learning-point payment", () -> "支付未完成".equals(toast()));
        JsonObject order = store.list("orders").get(0);
        assertEquals(vipId, order.get("vipId").getAsInt());
        assertEquals(1, order.get("payMethod").getAsInt());
        // VIP orders record the method as payMethod 1 and keep the vip id; no payTime follows the
        // shown toast.
        assertFalse(order.has("payTime"));
    }
}

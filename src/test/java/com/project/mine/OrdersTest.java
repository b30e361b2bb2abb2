/*
 * Seeds one course, one VIP tier and five orders, opens the orders screen, and checks that each of
 * its three tabs lists only the current user's paid orders of its kind. It then follows one row
 * from each tab into that order's detail screen. The three static helpers lay a list out at a
 * fixed size so that its view holders exist. They then read a row's text, or tap a row and return
 * the Intent the tap started. RedeemTest, ShopTest and VipTest reuse them.
 */
package com.project.mine;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.project.jifu.AppTest;
import com.project.mine.activity.CourseOrderDetailActivity;
import com.project.mine.activity.MyOrderActivity;
import com.project.mine.activity.OtherOrderDetailActivity;
import com.project.mine.fragment.CourseOrderFragment;
import com.project.mine.fragment.PointOrderFragment;
import com.project.mine.fragment.VipOrderFragment;

import java.util.Map;

import org.junit.Test;

import app.session.PrefsManager;

/** My orders: the paid course, top-up and VIP orders of the user, each opening its detail. */
public class OrdersTest extends AppTest {

    /**
     * A measure spec of 0 is UNSPECIFIED with size 0. The layout at 1080 by 1920 then makes the
     * RecyclerView bind holders for the rows that fit. Without it,
     * findViewHolderForAdapterPosition finds nothing. The list is returned so calls can chain.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * The cast assumes view id is a TextView. A position with no bound holder, such as one outside
     * the laid-out area, throws a NullPointerException rather than failing an assertion.
     */
    static String rowText(RecyclerView list, int position, int id) {
        return ((android.widget.TextView) laidOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the whole row and runs the queued main-thread work. It then returns the next started
     * Intent, which is null when the tap started nothing.
     */
    static Intent tapRow(RecyclerView list, int position) {
        laidOut(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        idleFor(0);
        return nextStarted();
    }

    @Test
    public void eachTabListsThePaidOrdersAndOpensTheirDetail() {
        PrefsManager.setUserId("7");
        // One epoch-millisecond value serves as both create and pay time for every order here.
        long paid = 1_700_000_000_000L;
        store.add("courses", Map.of("id", 5, "courseName", "Java 入门", "validity", -1));
        store.add("vips", Map.of("id", 2, "name", "年卡", "price", "198", "isHaveEndSigh", 2, "validityTerm", 365));
        store.add("orders", Map.of("userId", 7, "courseId", 5, "orderNo", "C1001", "price", 99.0, "totalPrice", 99.0,
                "actualPrice", 89.0, "payType", 3, "createTime", paid, "payTime", paid));
        // C1002 has no payTime and C1003 belongs to user 8. The wait below for exactly one course
        // order only passes if both are left out.
        store.add("orders", Map.of("userId", 7, "courseId", 5, "orderNo", "C1002", "price", 99.0, "createTime", paid));
        store.add("orders", Map.of("userId", 8, "courseId", 5, "orderNo", "C1003", "price", 99.0, "createTime", paid, "payTime", paid));
        // Has no courseId or vipId and carries learnPoint, so it is the points tab's row. The next
        // order carries vipId 2 for the VIP tab.
        store.add("orders", Map.of("userId", 7, "orderNo", "LP1", "learnPoint", 68, "payMethod", 2, "createTime", paid, "payTime", paid));
        store.add("orders", Map.of("userId", 7, "vipId", 2, "orderNo", "V1", "price", "198", "payMethod", 1, "createTime", paid, "payTime", paid));

        MyOrderActivity orders = start(MyOrderActivity.class);
        // The tabs are taken by index 0, 1 and 2, so these casts depend on the activity's tab
        // order.
        CourseOrderFragment courses = (CourseOrderFragment) orders.fragments.get(0);
        PointOrderFragment points = (PointOrderFragment) orders.fragments.get(1);
        VipOrderFragment vips = (VipOrderFragment) orders.fragments.get(2);
        // The three lists load asynchronously, so the test waits until each holds exactly its one
        // row.
        waitFor("the three lists", () -> courses.orders.size() == 1 && points.dataList.size() == 1 && vips.dataList.size() == 1);
        assertEquals("Java 入门", courses.orders.get(0).getCourseName());

        // The tapped row's Intent starts the detail. Course 5 has validity -1, shown as 永久. The
        // price shown is actualPrice 89.0, not price 99.0, and payType 3 is shown as 支付宝支付.
        CourseOrderDetailActivity course = start(CourseOrderDetailActivity.class, tapRow(courses.rlvOrder, 0));
        assertEquals("支付方式    支付宝支付", text(course, R.id.tv_pay_type));
        assertEquals("订单有效期    永久", text(course, R.id.tv_youxiaoqi));
        assertEquals("￥89.0", text(course, R.id.tv_pay_price));
        // The copy view puts the order number on the system clipboard, which is read back through
        // ClipboardManager.
        click(course, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("C1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The top-up detail shows learnPoint 68 with the 学点 suffix, and payMethod 2 as 微信支付.
        OtherOrderDetailActivity point = start(OtherOrderDetailActivity.class, tapRow(points.rlvOrder, 0));
        assertEquals("68学点", text(point, R.id.tv_pay_price));
        assertEquals("支付方式    微信支付", text(point, R.id.tv_pay_type));
        assertEquals("充值成功", text(point, R.id.tv_order_status));
        // The VIP detail takes name and validityTerm 365 from tier 2 through vipId. payMethod 1
        // here reads as 学点支付.
        OtherOrderDetailActivity vip = start(OtherOrderDetailActivity.class, tapRow(vips.rlvOrder, 0));
        assertEquals("年卡", text(vip, R.id.tv_vip_name));
        assertEquals("有效期   365天", text(vip, R.id.tv_youxiaoqi));
        assertEquals("支付方式    学点支付", text(vip, R.id.tv_pay_type));
    }
}

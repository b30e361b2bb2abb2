/*
 * Tests the VIP screen for a non-member and for a member. Setup seeds user 7 and two tiers before
 * each test. The first test checks the offer state, the rules link, and that the chosen card is
 * what the order screen receives. The second gives the user the year tier and checks the member
 * card, the days left, and that renewal is enabled only while that tier is selected. The third
 * checks the selection highlight after scrolling through twelve tiers.
 */
package com.project.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.project.base.bean.VipBean;
import com.project.jifu.AppTest;
import com.project.mine.activity.MyVipActivity;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import app.session.PrefsManager;

/** VIP: the offer or the member card, the cards, renewal of the tier held only, rules, buying. */
public class VipTest extends AppTest {

    @Before
    public void cards() {
        PrefsManager.setUserId("7");
        store.add("users", Map.of("id", 7, "nickname", "小李"));
        store.add("vips", Map.of("name", "月卡", "price", "30", "copywriting", "30天"));
        store.add("vips", Map.of("name", "年卡", "price", "198", "copywriting", "365天"));
        probe("/base/activity/WebViewActivity", "/base/activity/ConfirmOrderActivity");
    }

    @Test
    public void aNonMemberSeesTheOfferAndBuysTheChosenCard() {
        MyVipActivity vip = start(MyVipActivity.class);
        waitFor("the cards", () -> vip.vipList.size() == 2);
        // With no user VIP record the card area is hidden and the button offers to open.
        assertFalse(visible(vip, R.id.rl_vip_card));
        assertEquals("立即开通", text(vip, R.id.btn_pay));
        assertTrue(vip.btnPay.isEnabled());

        // The rules link starts a screen with type 6 and a url containing "agreement".
        click(vip, R.id.tv_rule);
        Intent rules = nextStarted();
        assertEquals(6, rules.getIntExtra("type", 0));
        assertTrue(rules.getStringExtra("url").contains("agreement"));

        // Row 1 selects 年卡. The order Intent then carries type "vip" and that tier as a serialized
        // VipBean.
        OrdersTest.laidOut(vip.rlvVipCard).findViewHolderForAdapterPosition(1).itemView.performClick();
        click(vip, R.id.btn_pay);
        Intent order = nextStarted();
        assertEquals("vip", order.getStringExtra("type"));
        assertEquals("年卡", ((VipBean) order.getSerializableExtra("vip")).getName());
    }

    @Test
    public void aMemberSeesTheCardAndMayRenewOnlyTheTierHeld() {
        PrefsManager.setUserVipId("1");
        // Dates are relative to today, so the end date always gives 20 days left. vipId 2 is the
        // second tier added, 年卡.
        store.add("userVips", Map.of("userId", 7, "vipId", 2, "vipStarttime", LocalDate.now().minusDays(10).toString(),
                "vipEndtime", LocalDate.now().plusDays(20).toString()));
        MyVipActivity vip = start(MyVipActivity.class);
        waitFor("the member card", () -> "年卡".equals(text(vip, R.id.tv_vip_type)) && vip.vipList.size() == 2);
        assertTrue(visible(vip, R.id.rl_vip_card));
        assertEquals("剩余 20 天", text(vip, R.id.tv_vip_day));
        assertEquals("小李", text(vip, R.id.tv_user_name));
        assertEquals("续费", text(vip, R.id.btn_pay));
        assertFalse("the month card is not the tier held", vip.btnPay.isEnabled());
        // Selecting row 1, the 年卡 tier that vipId 2 names, enables renewal.
        OrdersTest.laidOut(vip.rlvVipCard).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(vip.btnPay.isEnabled());
    }

    @Test
    public void tappingACardWhileTheSelectedOneIsScrolledAwayLeavesOnlyItSelected() {
        // Adds tiers named 3号卡 to 12号卡, making twelve in all.
        for (int i = 3; i <= 12; i++) {
            store.add("vips", Map.of("name", i + "号卡", "price", "9", "copywriting", "卡"));
        }
        MyVipActivity vip = start(MyVipActivity.class);
        waitFor("the cards", () -> vip.vipList.size() == 12);
        // Scrolls and lays out again so that a holder for position 11 is bound before the tap.
        OrdersTest.laidOut(vip.rlvVipCard).scrollToPosition(11);
        OrdersTest.laidOut(vip.rlvVipCard).findViewHolderForAdapterPosition(11).itemView.performClick();
        assertEquals("12号卡", vip.selectedVip.getName());
        // Scrolling back rebinds row 0. That row must not be drawn as activated once 12号卡 is the
        // selected tier.
        vip.rlvVipCard.scrollToPosition(0);
        assertFalse(OrdersTest.laidOut(vip.rlvVipCard).findViewHolderForAdapterPosition(0).itemView.isActivated());
    }
}

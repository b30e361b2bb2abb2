/*
 * Seeds user 7 of root company 3 with twelve credit records, one login day, learning points and
 * two company rules. It also adds rows for another user and another company that must not show. It
 * then checks MineCreditActivity's header, its paging and its three entries. Each entry is
 * followed by taking the intent the credits screen started and starting the target activity from
 * it.
 */
package com.project.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.project.jifu.AppTest;
import com.project.mine.activity.CreditExplatinActivity;
import com.project.mine.activity.MineApplyCreditActivity;
import com.project.mine.activity.MineCreditActivity;
import com.project.mine.activity.shop.CreditShopActivity;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import app.session.PrefsManager;

/** My credits: records with paging, my credit, learning points received, login days, rules, apply, the mall. */
public class CreditTest extends AppTest {

    @Before
    public void records() {
        PrefsManager.setUserId("7");
        PrefsManager.setRootCompanyId("3");
        store.add("users", Map.of("id", 7, "receiveLearnPoint", 30));
        for (int i = 1; i <= 12; i++) {
            // Each record is worth "5学分", so twelve make the 60分 total even though the first page
            // shows only ten.
            store.add("credits", Map.of("userid", 7, "name", "学习课程" + i, "credit", "5学分", "examine", "通过", "createTime", 1_700_000_000_000L));
        }
        store.add("credits", Map.of("userid", 8, "name", "别人的", "credit", "100"));
        String today = LocalDate.now().toString();
        store.add("loginDays", Map.of("userid", 7, "date", today));
        store.add("creditRules", Map.of("rootcompanyid", 3, "name", "参加培训", "credit", "10"));
        store.add("creditRules", Map.of("rootcompanyid", 3, "name", "发表文章", "credit", "20"));
        store.add("creditRules", Map.of("rootcompanyid", 4, "name", "别家的规则", "credit", "1"));
    }

    @Test
    public void recordsPageAndTheHeaderShowsCreditPointsAndLoginDays() {
        MineCreditActivity credits = start(MineCreditActivity.class);
        // The list and the total load separately, so both are polled together; 10 is the first
        // page's size.
        waitFor("the first page", () -> credits.list.size() == 10 && "60分".equals(text(credits, R.id.tv_credit)));
        waitFor("the learning points", () -> "30".equals(text(credits, R.id.tv_zeng_credit)));
        // Today's seeded date counts as one login day, and the other days of the month so far
        // count as unsigned. On the 15th, for example, this reads 1天 未签到14天.
        String signDays = "本月已登录天数：1天 未签到" + (LocalDate.now().getDayOfMonth() - 1) + "天";
        waitFor("the login days", () -> signDays.equals(text(credits, R.id.tv_sign_day)));
        // The row shows the credit as 5积分, then two spaces, then the examine state.
        assertEquals("5积分  通过", OrdersTest.rowText(credits.recycler_view, 0, R.id.item_tv_credit));

        // Loading more fetches page 2, which holds the last two of the twelve records.
        credits.refreshLayout.startLoadMore();
        waitFor("the second page", () -> credits.list.size() == 12);
        assertEquals(2, credits.page);
    }

    @Test
    public void rulesApplyingAndTheMallButton() {
        MineCreditActivity credits = start(MineCreditActivity.class);
        waitFor("my credit", () -> credits.credit == 60);

        click(credits, R.id.tv_explain);
        CreditExplatinActivity rules = start(CreditExplatinActivity.class, started(credits, CreditExplatinActivity.class));
        waitFor("the rules", () -> rules.mAdapter != null && rules.mAdapter.getItemCount() == 2);

        click(credits, R.id.tv_credit_shenqing);
        MineApplyCreditActivity apply = start(MineApplyCreditActivity.class, started(credits, MineApplyCreditActivity.class));
        // Only company 3's two rules are offered.
        waitFor("the choices", () -> apply.options.size() == 2);
        // Position 1 is 发表文章 worth 20, which the commit stores as the newest credits row, with
        // userid as a string.
        OrdersTest.laidOut(apply.rvPrice).findViewHolderForAdapterPosition(1).itemView.performClick();
        click(apply, R.id.btn_commit);
        waitFor("the application", apply::isFinishing);
        JsonObject applied = store.list("credits").get(store.count("credits") - 1);
        assertEquals("发表文章", applied.get("name").getAsString());
        assertEquals(20, applied.get("credit").getAsInt());
        assertEquals("7", applied.get("userid").getAsString());

        click(credits, R.id.tv_credit_shop);
        Intent mall = started(credits, CreditShopActivity.class);
        // The mall receives the total credit, 60, as myXueFen.
        assertEquals(60, mall.getIntExtra("myXueFen", 0));
    }
}

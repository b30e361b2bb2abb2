/*
 * Tests the points mall against seeded shop items and exchange orders. The first test checks the
 * balance passed in by Intent, which items and banners are listed, and that an item opens its
 * details. The second deletes a finished exchange, edits an address and confirms a delivery
 * through the rows' dialogs. The third checks that an empty mall shows its grid again after a
 * refresh. exchange seeds one order per call as JSON, and infoOf taps a row's info view and
 * returns the dialog shown.
 */
package com.project.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.project.jifu.AppTest;
import com.project.mine.activity.shop.CreditDetailsActivity;
import com.project.mine.activity.shop.CreditRecordActivity;
import com.project.mine.activity.shop.CreditShopActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.session.PrefsManager;

/** The points mall: banners and items, an item's details, and my exchange records. */
public class ShopTest extends AppTest {

    /**
     * Runs before each test. The third item has state 0. The later expectation of two items and
     * one banner holds only if state-0 items are not listed and only a listed item with a loopUrl
     * gives a banner.
     */
    @Before
    public void mall() {
        PrefsManager.setUserId("7");
        PrefsManager.setCompanyId("12");
        PrefsManager.setLogin("1");
        store.add("shopItems", Map.of("itemName", "保温杯", "itemPrice", 120, "loopUrl", "http://localhost/cup.png"));
        store.add("shopItems", Map.of("itemName", "笔记本", "itemPrice", 40));
        store.add("shopItems", Map.of("itemName", "已下架", "itemPrice", 1, "state", 0, "loopUrl", "http://localhost/x.png"));
    }

    /**
     * The format arguments fill, in order, the order number, itemName, orderStatus and fetchWay.
     * The number is "S" plus the status, so each status gets its own order number. itemName goes
     * into the JSON text as is, so it must hold no double quote or backslash.
     */
    private void exchange(int orderStatus, int fetchWay, String itemName) {
        server.seed(String.format("{\"shopOrders\": [{\"companyId\": 12, \"userId\": 7, \"orderNo\": \"S%d\", \"itemName\": \"%s\","
                + " \"itemPrice\": 40, \"orderStatus\": %d, \"fetchWay\": %d, \"realname\": \"李雷\", \"telphone\": \"13800000001\","
                + " \"address\": \"旧地址\", \"createTime\": 1700000000000}]}", orderStatus, itemName, orderStatus, fetchWay));
    }

    /**
     * Lays the list out, taps the row's tv_get_info view and returns the latest dialog. The cast
     * throws if that tap showed some other dialog type.
     */
    private static AlertDialog infoOf(CreditRecordActivity records, int position) {
        OrdersTest.laidOut(records.recyclerView).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_get_info).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void bannersAndListedItemsEachOpeningItsDetails() {
        // The myXueFen extra of 60 is shown as the text "60".
        CreditShopActivity shop = start(CreditShopActivity.class, new Intent(app(), CreditShopActivity.class).putExtra("myXueFen", 60));
        assertEquals("60", text(shop, R.id.tv_1));
        waitFor("the items and banners", () -> shop.shopItems.size() == 2 && shop.bannerUrls.size() == 1);
        assertEquals("http://localhost/cup.png", shop.bannerUrls.get(0));

        // Row 1 is the second listed item. Its details load asynchronously, so the test waits on
        // the name before checking the price of 40.
        CreditDetailsActivity item = start(CreditDetailsActivity.class, OrdersTest.tapRow(shop.rvCycler, 1));
        waitFor("the item", () -> "笔记本".equals(text(item, R.id.tv_name)));
        assertEquals("40", text(item, R.id.tv_fenshu));
    }

    @Test
    public void exchangeRecordsDeleteChangeTheAddressAndConfirmDelivery() {
        exchange(4, 2, "已完成");
        exchange(2, 2, "待发货");
        exchange(3, 1, "已发货");
        // This order is user 8's, so the record list of 3 holds only user 7's three exchanges.
        store.add("shopOrders", Map.of("companyId", 12, "userId", 8, "orderNo", "X", "orderStatus", 4, "fetchWay", 1));
        CreditShopActivity shop = start(CreditShopActivity.class);
        click(shop, R.id.ll_record);
        CreditRecordActivity records = start(CreditRecordActivity.class, started(shop, CreditRecordActivity.class));
        waitFor("my exchanges", () -> records.records.size() == 3);
        // Only row 0, the status-4 order, shows a delete icon. Row 1, with status 2, does not.
        assertTrue(visible(OrdersTest.laidOut(records.recyclerView).findViewHolderForAdapterPosition(0).itemView, R.id.iv_delete));
        assertFalse(visible(records.recyclerView.findViewHolderForAdapterPosition(1).itemView, R.id.iv_delete));

        // Confirming in deleteDialog removes the order from both the list and the store, which
        // goes from 4 orders to 3, and dismisses the dialog.
        records.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        records.deleteDialog.getContentView().findViewById(R.id.confirm_ok).performClick();
        waitFor("the deletion", () -> records.records.size() == 2 && store.count("shopOrders") == 3);
        assertFalse(records.deleteDialog.isShowing());

        // After the deletion, row 0 is the status-2 order. Its info dialog's positive button opens
        // the address form, and saving writes the new address into the store's record 2.
        AlertDialog info = infoOf(records, 0);
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.ed_address)).setText("新地址 1 号");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the new address", () -> "新地址 1 号".equals(store.get("shopOrders", 2).get("address").getAsString()));

        // Row 1 is now the status-3 order with fetchWay 1. Its positive button confirms receipt,
        // which sets orderStatus 4 in the store's record 3 and then in the shown list.
        AlertDialog sent = infoOf(records, 1);
        assertEquals("确认收货", sent.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the delivery", () -> store.get("shopOrders", 3).get("orderStatus").getAsInt() == 4);
        waitFor("the list again", () -> records.records.get(1).getOrderStatus() == 4);
    }

    @Test
    public void anEmptyShopShowsItsItemsOnceSomeAreListed() {
        // Items 1 and 2 are set to state 0, and item 3 already has it, so no item is listed.
        store.update("shopItems", 1, Map.of("state", 0));
        store.update("shopItems", 2, Map.of("state", 0));
        CreditShopActivity shop = start(CreditShopActivity.class);
        // the screen loads page 1 at its start and again on resume: both empty answers come first
        waitFor("the empty grid", () -> shop.rvCycler.getVisibility() == android.view.View.GONE && requestsAnswered());
        // Relisting item 2 and pulling to refresh should bring back exactly one item and make the
        // grid visible again.
        store.update("shopItems", 2, Map.of("state", 1));
        shop.refreshLayout.startRefresh();
        waitFor("the item", () -> shop.shopItems.size() == 1);
        assertEquals(android.view.View.VISIBLE, shop.rvCycler.getVisibility());
    }

    /**
     * True only for VISIBLE. INVISIBLE and GONE both count as not visible.
     */
    private static boolean visible(android.view.View row, int id) {
        return row.findViewById(id).getVisibility() == android.view.View.VISIBLE;
    }
}

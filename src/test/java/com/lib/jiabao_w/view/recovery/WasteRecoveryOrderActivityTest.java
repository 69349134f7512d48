/*
 * Tests the screen that confirms a waste order. orderIntent opens it as the customer screen would,
 * with a parcelable list of two weighed items and the customer's id, name, phone and account.
 * Confirming must create a pending order on the stub server at the prices carried in the Intent,
 * start the order list with the new order's detail on top, and finish both this screen and the
 * customer screen. The phone icon must open the dialer only when the number is a mobile one.
 */
package com.lib.jiabao_w.view.recovery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.RecoveryPointPriceListBean.DataBean.ListBean.ChildBean;
import com.lib.jiabao_w.view.scan.UserInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WasteRecoveryOrderActivityTest extends AppTest {

    /**
     * 确认订单 creates the order at the recovery point's prices, opens the order list with the new
     * order's details on top, and closes the customer and order screens.
     */
    @Test
    public void confirmedOrderOpensTheListAndItsDetails() {
        login();
        UserInfoActivity customer = start(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)
                .putExtra(UserInfoActivity.USER_ACCOUNT, "1001"));
        // The customer screen must be loaded and alive, because confirming is expected to finish
        // it too.
        waitFor(() -> customer.findViewById(R.id.ll_activated).isShown());
        Activity order = start(orderIntent("13700137001"));
        click(order, R.id.tv_confirm_order);

        // Robolectric hands the started Intents back newest first: the detail was started on top.
        Intent detail = waitForStarted(order);
        assertEquals(WasterRecoveryOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        Intent list = shadowOf(order).getNextStartedActivity();
        assertEquals(WasteRecoveryActivity.class.getName(), list.getComponent().getClassName());
        JsonArray orders = StubServer.list("recovery_orders");
        // The newly created order is the last entry in the server's list.
        JsonObject created = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(created.get("serial").getAsString(), detail.getStringExtra(WasterRecoveryOrderDetailActivity.OREDER_NUMBER));
        assertEquals(1001, created.get("customer_id").getAsInt());
        // Status 4 is the pending status the detail tests see on unpaid orders.
        assertEquals(4, created.get("status").getAsInt());
        // 10 斤 at 0.8 plus 2.5 斤 at 3.5 is 8 + 8.75 = 16.75, the prices carried in the Intent.
        assertEquals(16.75f, created.get("amount").getAsFloat(), 0.001);
        // One scrap entry for each weighed item.
        assertEquals(2, created.getAsJsonArray("scrap_info").size());
        assertTrue(order.isFinishing());
        assertTrue(customer.isFinishing());
    }

    /** The phone icon opens the dialer with the customer's number; a number that is not a mobile one does not. */
    @Test
    public void callTheCustomer() {
        login();
        Activity order = start(orderIntent("13700137001"));
        click(order, R.id.iv_call_phone);
        Intent dial = shadowOf(order).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13700137001"), dial.getData());

        Activity noPhone = start(orderIntent(""));
        click(noPhone, R.id.iv_call_phone);
        // An empty number shows an error toast and starts no activity.
        assertEquals("出错了(18)", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noPhone).getNextStartedActivity());
    }

    /** The order screen as UserInfoActivity opens it for customer 1001 after 10 斤 黄纸板 and 2.5 斤 易拉罐. */
    private static Intent orderIntent(String phone) {
        Gson gson = new Gson();
        // Gson fills the beans the way parsed server data would, with wasteCount set to the weight
        // entered.
        ChildBean paper = gson.fromJson("{\"id\":101,\"name\":\"黄纸板\",\"guidance_price\":\"0.8\",\"wasteCount\":10}", ChildBean.class);
        ChildBean cans = gson.fromJson("{\"id\":302,\"name\":\"易拉罐\",\"guidance_price\":\"3.5\",\"wasteCount\":2.5}", ChildBean.class);
        return new Intent(RuntimeEnvironment.getApplication(), WasteRecoveryOrderActivity.class)
                .putParcelableArrayListExtra(WasteRecoveryOrderActivity.WASTE_LIST, new ArrayList<>(Arrays.asList(paper, cans)))
                .putExtra(WasteRecoveryOrderActivity.CUSTOMER_ID, 1001).putExtra(WasteRecoveryOrderActivity.CUSTOMER_NAME, "李阿姨")
                .putExtra(WasteRecoveryOrderActivity.CUSTOMER_PHONE, phone).putExtra(WasteRecoveryOrderActivity.CUSTOMER_ACCOUNT, "U1001");
    }
}

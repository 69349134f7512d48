package com.lib.jiabao_w.view.large;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;

import stubserver.StubServer;

/**
 * Helpers of the large-item door pickup tests: seeded orders (stubs/server/seed-orders.json) by
 * status, opened the way the order list and the detail screen open them.
 */
public abstract class LargeDoorTest extends AppTest {

    /** Open (1), accepted (2, pick-up code 5930) and picked-up (3) orders of the seed. */
    static final String OPEN = "202612171000002001";
    static final String ACCEPTED = "202612160900002002";
    static final String PICKED_UP = "202612150900002003";

    /** The seeded large-item order with that serial, as the stand-in holds it now. */
    static JsonObject order(String serial) {
        return StubServer.find("large_orders", "serial", serial);
    }

    /** Logs in and opens the order's detail screen as a row of the order list does, loaded. */
    static LargeDoorOrderDetailActivity openDetail(String serial) {
        Activity home = login();
        LargeDoorOrderDetailActivity detail = start(new Intent(home, LargeDoorOrderDetailActivity.class)
                .putExtra(LargeDoorOrderDetailActivity.OREDER_NUMBER, serial));
        waitForText(detail, serial);
        return detail;
    }

    /** Logs in and opens the pay screen of a picked-up order through its detail screen's 去支付. */
    static LargeDoorPayOrderActivity openPay(String serial) {
        LargeDoorOrderDetailActivity detail = openDetail(serial);
        click(detail, R.id.tv_operation_order);
        return start(waitForStarted(detail));
    }

    static void waitForText(Activity activity, String text) {
        waitFor(() -> screen(activity).contains(text));
    }

    static String screen(Activity activity) {
        return visibleText(activity.getWindow().getDecorView());
    }

    /** The row view under parent whose visible text contains text. */
    static View row(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (visibleText(parent.getChildAt(i)).contains(text)) {
                return parent.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + visibleText(parent));
    }
}

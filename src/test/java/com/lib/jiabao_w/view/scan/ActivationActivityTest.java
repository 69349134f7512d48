/*
 * Tests of activating a customer who is not yet activated. The customer info screen starts the
 * activation screen for a result, and the activation screen starts the block picker for a result.
 * Each result is passed back by hand with receiveResult. Success is checked on the StubServer's
 * customer record and on the info screen once it shows the activated panel. Helpers from
 * NewUserInfoActivityTest and SetVillageActivityTest open the customer and find a block row.
 */
package com.lib.jiabao_w.view.scan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.view.main.choose_address.SetVillageActivity;
import com.lib.jiabao_w.view.main.choose_address.SetVillageActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivationActivityTest extends AppTest {

    /** Opens not-yet-activated customer 1002 and taps 激活; returns the Intent sent. */
    private static Intent activationOf1002(NewUserInfoActivity info) {
        // The 激活 button is tapped only after the not-activated panel is showing.
        waitFor(() -> info.findViewById(R.id.ll_not_activation).getVisibility() == View.VISIBLE);
        click(info, R.id.btn_activation);
        // The info screen waits for a result, so the intent is taken from the for-result queue.
        return shadowOf(info).getNextStartedActivityForResult().intent;
    }

    private static void fillIn(Activity activation) {
        type(activation, R.id.et_phone_num, "13700137002");
        type(activation, R.id.et_customer_name, "钱阿姨");
        type(activation, R.id.et_password, "654321");
    }

    @Test
    public void activatesTheCustomerInTheChosenBlock() {
        login();
        NewUserInfoActivity info = NewUserInfoActivityTest.openCustomer("1002");
        Intent toActivation = activationOf1002(info);
        ActivationActivity activation = start(toActivation);
        // The account is shown as U followed by the customer id.
        assertEquals("U1002", ((TextView) activation.findViewById(R.id.tv_customer_account)).getText().toString());
        fillIn(activation);

        click(activation, R.id.et_address);
        Intent toPicker = shadowOf(activation).getNextStartedActivityForResult().intent;
        SetVillageActivity picker = start(toPicker);
        waitFor(() -> SetVillageActivityTest.row(SetVillageActivityTest.list(picker), "翠湖小区") != null);
        assertTrue(SetVillageActivityTest.row(SetVillageActivityTest.list(picker), "翠湖小区").performClick());
        // The picker's result carries the chosen block back to the activation form.
        shadowOf(activation).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("翠湖小区", ((TextView) activation.findViewById(R.id.et_address)).getText().toString());

        click(activation, R.id.btn_activation_user);
        waitFor(activation::isFinishing);
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        JsonObject customer = StubServer.byId("customers", 1002);
        assertEquals(1, customer.get("status").getAsInt());
        // Choosing 翠湖小区 stores block 3 on the customer.
        assertEquals(3, customer.get("block_id").getAsInt());
        assertEquals("钱阿姨", customer.get("nickname").getAsString());

        // Only the result code is passed on, and the info screen then shows the activated panel
        // and the new name.
        shadowOf(info).receiveResult(toActivation, shadowOf(activation).getResultCode(), null);
        waitFor(() -> info.findViewById(R.id.ll_activated).getVisibility() == View.VISIBLE);
        assertTrue(visibleText(info.getWindow().getDecorView()).contains("钱阿姨"));
    }

    @Test
    public void blockNeverChosenIsRefusedByTheServer() {
        login();
        ActivationActivity activation = start(activationOf1002(NewUserInfoActivityTest.openCustomer("1002")));
        fillIn(activation);
        // The button is enabled with no block chosen, so the refusal arrives as a toast after the
        // tap.
        assertTrue(activation.findViewById(R.id.btn_activation_user).isEnabled());
        click(activation, R.id.btn_activation_user);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择小区", ShadowToast.getTextOfLatestToast());
        assertFalse(activation.isFinishing());
        // Status 4 is unchanged, so the customer stays unactivated.
        assertEquals(4, StubServer.byId("customers", 1002).get("status").getAsInt());
    }
}

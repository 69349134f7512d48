/*
 * Robolectric tests of the weighing screen: the scale reading, tare, the popup calculator, amount
 * checks, and payment of a recovery order by balance, quick pay, wrong password or Alipay. Before
 * each test the scale.weight system property sets the reading to 2.5 and the location and camera
 * permissions are granted. After each test the property is cleared so it does not leak into later
 * tests. Most tests open the screen directly through weighScreen with customer 1001's extras, and
 * one walks the whole path from home. Results are read from the views, the latest dialog or popup,
 * and StubServer's recovery orders and customers.
 */
package com.lib.jiabao_w.view.scan;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.view.recovery.PaymentResultsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WasteWeighActivityTest extends AppTest {

    @Before
    public void scale() {
        // Read as the scale's reading; 2.5 shows as 5.0, twice the value, both on the screen and
        // in the order's weight.
        System.setProperty("scale.weight", "2.5");
        // Without the location permissions the scale is not searched for, as the permission test
        // shows by denying them again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    @After
    public void scaleOff() {
        // Clearing the property keeps a changed reading, such as the tare test's 4, from reaching
        // later tests.
        System.clearProperty("scale.weight");
    }

    /**
     * Home → 称重回收 → account typed on the scan screen → customer → 废品回收: the scale's reading
     * shown in 斤, an order with it paid from the balance.
     */
    @Test
    public void weighedWasteIsOrderedAndPaidFromBalance() {
        Activity home = login();
        click(home, R.id.home_weigh);
        Activity capture = start(shadowOf(home).getNextStartedActivity());
        // The account is typed into the dialog the scan screen opens rather than scanned.
        click(capture, R.id.tv_input_account);
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_customer_account)).setText("1001");
        assertTrue(input.findViewById(R.id.tv_commit_account).performClick());
        Activity customer = start(shadowOf(capture).getNextStartedActivity());
        // The recovery button is tapped only after the customer has loaded and the activated
        // section is visible.
        waitFor(() -> customer.findViewById(R.id.ll_activated).getVisibility() == View.VISIBLE);
        assertTrue(visibleText(customer.getWindow().getDecorView()).contains("李阿姨"));
        click(customer, R.id.btn_waste_recovery);
        WasteWeighActivity weigh = start(shadowOf(customer).getNextStartedActivity());

        // The 2.5 reading doubled; the next line checks the scale's power shown as 100%.
        assertEquals("5.0", text(weigh, R.id.txt_weigh));
        assertEquals("(100%)", text(weigh, R.id.txt_scales_power));
        type(weigh, R.id.edit_money, "12");
        click(weigh, R.id.txt_pay);
        Dialog pay = dialogWith(R.id.tv_determine);
        // The amount typed as 12 appears with one decimal place, 12.0.
        assertEquals("本次交易您需要支付12.0绿叶币，确认要支付吗？", ((TextView) pay.findViewById(R.id.tv_pay_content)).getText().toString());
        assertTrue(pay.findViewById(R.id.tv_determine).performClick());
        ((TextView) pay.findViewById(R.id.et_pay_password)).setText(PASSWORD);

        Intent result = waitForStarted(weigh);
        assertEquals(PaymentResultsActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(PaymentResultsActivity.SUCCESS, result.getIntExtra(PaymentResultsActivity.PAY_RESULT, 0));
        JsonObject order = last(StubServer.list("recovery_orders"));
        assertEquals(1001, order.get("customer_id").getAsInt());
        // The order stores the shown weight 5, not the raw 2.5.
        assertEquals(5f, order.get("weight").getAsFloat(), 0);
        assertEquals(12f, order.get("amount").getAsFloat(), 0);
        assertEquals(6, order.get("status").getAsInt());
        // The 12 paid for the waste is added to the customer's 320.5, giving 332.5.
        assertEquals(332.5f, StubServer.byId("customers", 1001).get("balance").getAsFloat(), 0.001);
    }

    /**
     * Quick pay (on, at most 200) pays without the password; an amount over the balance goes to
     * Alipay, which is never paid here, and the order stays unpaid.
     */
    @Test
    public void quickPayAndThirdPartyPay() {
        WasteWeighActivity weigh = weighScreen();
        // Quick pay is switched on after login and after the screen has opened, so the test relies
        // on it being applied at payment time.
        StubServer.collector(1).addProperty("quick_pay", 1);
        type(weigh, R.id.edit_money, "12");
        click(weigh, R.id.txt_pay);
        // 12 is within the quick-pay limit, so confirming pays at once with no password.
        assertTrue(dialogWith(R.id.tv_determine).findViewById(R.id.tv_determine).performClick());
        assertEquals(PaymentResultsActivity.SUCCESS, waitForStarted(weigh).getIntExtra(PaymentResultsActivity.PAY_RESULT, 0));
        assertEquals(6, last(StubServer.list("recovery_orders")).get("status").getAsInt());

        type(weigh, R.id.edit_money, "6000");
        click(weigh, R.id.txt_pay);
        // 6000 is more than the balance, so the third-party dialog, picked out by its Alipay
        // option, is the one confirmed; it ends in the cancel toast.
        assertTrue(dialogWith(R.id.rb_ali_pay).findViewById(R.id.tv_confirm).performClick());
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = last(StubServer.list("recovery_orders"));
        // The order is still created for the full 6000 and stays at status 4.
        assertEquals(6000f, order.get("amount").getAsFloat(), 0);
        assertEquals(4, order.get("status").getAsInt());
    }

    @Test
    public void wrongPayPasswordIsAskedAgain() {
        WasteWeighActivity weigh = weighScreen();
        type(weigh, R.id.edit_money, "12");
        click(weigh, R.id.txt_pay);
        Dialog pay = dialogWith(R.id.tv_determine);
        assertTrue(pay.findViewById(R.id.tv_determine).performClick());
        ((TextView) pay.findViewById(R.id.et_pay_password)).setText("654321");
        waitFor(() -> "你输入的密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong password the field is emptied and the dialog stays open for another try.
        assertEquals("", text(pay.getWindow().getDecorView(), R.id.et_pay_password));
        assertTrue(pay.isShowing());
        assertEquals(4, last(StubServer.list("recovery_orders")).get("status").getAsInt());
    }

    /** Tare zeroes the shown weight and later readings are shown less it; the calculator keeps its result. */
    @Test
    public void tareAndCalculator() {
        WasteWeighActivity weigh = weighScreen();
        assertEquals("5.0", text(weigh, R.id.txt_weigh));
        // Tare at a shown 5.0 takes that reading as zero.
        click(weigh, R.id.txt_clear_weight);
        assertEquals("0.0", text(weigh, R.id.txt_weigh));
        System.setProperty("scale.weight", "4");
        // One second on the main looper lets the screen take the next reading: 4 doubled is 8,
        // less the tared 5, which shows as 3.0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("3.0", text(weigh, R.id.txt_weigh));

        View calc = calculator(weigh, R.id.num_three, R.id.multiply_btn, R.id.num_one, R.id.dot_btn, R.id.num_two, R.id.equal_btn);
        // 3 × 1.2 = 3.6, typed with the dot key.
        assertEquals("3.6", text(calc, R.id.result_text));
        assertTrue(calc.findViewById(R.id.img_close).performClick());
        // Closing and reopening the calculator shows the last result again.
        assertEquals("3.6", text(calculator(weigh), R.id.result_text));
    }

    /**
     * An operator tapped first works on 0; after a negative result, a minus swapped for plus
     * leaves the sign: 0+2-5 = -3, then -3 - swapped for + 1 = -2.
     */
    @Test
    public void calculatorOperatorFirstAndSwappedAfterANegativeResult() {
        View calc = calculator(weighScreen(), R.id.plus_btn, R.id.num_two, R.id.subtract_btn, R.id.num_five, R.id.equal_btn,
                R.id.subtract_btn, R.id.plus_btn, R.id.num_one, R.id.equal_btn);
        assertEquals("-2", text(calc, R.id.result_text));
    }

    /** An empty amount, or one that is only a decimal point, is refused before any order. */
    @Test
    public void emptyOrDotAmountIsRefusedBeforeAnyOrder() {
        WasteWeighActivity weigh = weighScreen();
        int orders = StubServer.list("recovery_orders").size();
        // Nothing has been typed, so the amount is empty.
        click(weigh, R.id.txt_pay);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        type(weigh, R.id.edit_money, ".");
        click(weigh, R.id.txt_pay);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, StubServer.list("recovery_orders").size());
        // Neither refusal created an order or started a result screen.
        assertNull(shadowOf(weigh).getNextStartedActivity());
    }

    /** Without the location permission the scale is searched for once it is granted. */
    @Test
    public void scaleIsSearchedAfterLocationPermissionIsGranted() {
        // Only location is denied; the camera grant from the setup stays in place.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        WasteWeighActivity weigh = weighScreen();
        // With no scale found the weight stays at 0.0.
        assertEquals("0.0", text(weigh, R.id.txt_weigh));
        // The permissions the screen asked for are granted, and the result is delivered by calling
        // the callback with the request code the screen used.
        String[] perms = shadowOf(weigh).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        weigh.onRequestPermissionsResult(shadowOf(weigh).getLastRequestedPermission().requestCode, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Running the main looper lets the search that the grant started connect to the scale, so
        // the 5.0 reading appears.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5.0", text(weigh, R.id.txt_weigh));
    }

    /** The weighing screen as UserInfoActivity starts it for the seeded customer 1001. */
    private WasteWeighActivity weighScreen() {
        login();
        // Only login precedes this, so the scan and customer screens are skipped and the extras
        // carry the customer's id, name, phone and account.
        return start(new Intent(RuntimeEnvironment.getApplication(), WasteWeighActivity.class)
                .putExtra("customer_ID", 1001).putExtra("customer_name", "李阿姨")
                .putExtra("customer_phone", "13700137001").putExtra("customer_account", "U1001"));
    }

    /** Opens the calculator and taps the keys in turn; returns its view. */
    private static View calculator(WasteWeighActivity weigh, int... keys) {
        // Pending main-thread work runs first so the screen is settled before the popup is opened.
        shadowOf(Looper.getMainLooper()).idle();
        click(weigh, R.id.img_show_calc);
        // The calculator is a popup window, so its view comes from the application's latest popup
        // and not from the activity's window.
        View calc = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int id : keys) {
            // Every key must have a click listener, or the assertion fails on it.
            assertTrue(calc.findViewById(id).performClick());
        }
        return calc;
    }

    /** Waits for the dialog that has the view, as shown last. */
    private static Dialog dialogWith(int id) {
        // Waiting for a dialog that holds a given view picks the intended one when another dialog
        // was shown before it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static JsonObject last(JsonArray array) {
        // The array must not be empty; on an empty array get(-1) throws.
        return array.get(array.size() - 1).getAsJsonObject();
    }
}

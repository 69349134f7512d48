package com.lib.jiabao_w.view.bill;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

public class MyBillActivityTest extends AppTest {

    /** Logs in and opens 我的账单 from the home screen, waiting for the balance to load. */
    static MyBillActivity myBill() {
        MyBillActivity bill = open(login(), R.id.home_my_bill);
        waitFor(() -> text(bill, R.id.tv_balance).length() > 0);
        return bill;
    }

    /** Taps the view and starts the activity that the tap starts. */
    static <T extends Activity> T open(Activity from, int id) {
        click(from, id);
        return start(waitForStarted(from));
    }

    /** Waits until the latest toast says text (a network reply's toast comes later). */
    static void waitForToast(String text) {
        try {
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
            throw e;
        }
    }

    /** The seeded collector in the stand-in's state. */
    static JsonObject me() {
        return StubServer.collector(1);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeEntryShowsBalanceIncomeAndExpenditure() {
        MyBillActivity bill = myBill();
        assertEquals("5000.0", text(bill, R.id.tv_balance));
        assertEquals("8000.0", text(bill, R.id.tv_income));
        assertEquals("3000.0", text(bill, R.id.tv_expenditure));
    }
}

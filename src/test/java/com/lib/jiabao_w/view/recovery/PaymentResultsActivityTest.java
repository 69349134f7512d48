/*
 * Robolectric tests of the payment result screen, which is started with a pay-result code, an
 * order serial and a recovery-order flag, and is judged by the text it shows and by what its
 * tv_view_order button does. A known success starts MainActivity on a fresh task and a known
 * failure closes the screen. With an UNKNOWN result the screen asks the stub server about the
 * serial first, then behaves as it would for the answer it gets.
 */
package com.lib.jiabao_w.view.recovery;

import android.content.Intent;

import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentResultsActivityTest extends AppTest {

    /** The result screen as a pay flow opens it. */
    private static PaymentResultsActivity result(int payResult, String serial, boolean recoveryOrder) {
        // Carries the three extras the screen reads, then hands the Intent to AppTest's start and
        // returns the activity it produces.
        return start(new Intent(RuntimeEnvironment.getApplication(), PaymentResultsActivity.class)
                .putExtra(PaymentResultsActivity.PAY_RESULT, payResult).putExtra(PaymentResultsActivity.ORDER_NUMBER, serial)
                .putExtra(PaymentResultsActivity.IS_RECOVERY_ORDER, recoveryOrder));
    }

    private static String shown(PaymentResultsActivity page) {
        // Reads every visible text of the window, one per line, which is how the expected strings
        // below are written.
        return visibleText(page.getWindow().getDecorView());
    }

    @Test
    public void successGoesHomeAndFailureCloses() {
        PaymentResultsActivity success = result(PaymentResultsActivity.SUCCESS, null, false);
        // The title and the status both read 支付成功, and the button label comes after them.
        assertEquals("支付成功\n支付成功\n完成\n", shown(success));
        click(success, R.id.tv_view_order);
        Intent home = shadowOf(success).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Exactly NEW_TASK | CLEAR_TASK, so home replaces the whole back stack; any extra or
        // missing flag breaks the equality.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        // Runs the work already posted to the main looper, so the first screen has settled before
        // the second one starts.
        ShadowLooper.idleMainLooper();

        PaymentResultsActivity failure = result(PaymentResultsActivity.FAIL, null, false);
        assertEquals("支付失败\n支付失败\n完成\n", shown(failure));
        click(failure, R.id.tv_view_order);
        // A failure starts nothing and only finishes the screen.
        assertTrue(failure.isFinishing());
    }

    @Test
    public void unknownResultIsAskedOfTheServer() {
        // Logged in, because an unknown result is settled by a server request.
        login();
        // Each row holds a serial, the recovery-order flag and the status the server should
        // report, so both flags are tried with both outcomes.
        String[][] orders = {
                {"202612131000001004", "true", "支付成功"}, {"202612161030001002", "true", "支付失败"},
                {"202612130900002005", "false", "支付成功"}, {"202612150900002003", "false", "支付失败"}};
        for (String[] order : orders) {
            PaymentResultsActivity page = result(PaymentResultsActivity.UNKNOWN, order[0], Boolean.parseBoolean(order[1]));
            // Waits until the server's answer appears twice, as title and as status.
            waitFor(() -> shown(page).contains(order[2] + "\n" + order[2]));
            // An order the server reports paid goes home like a confirmed payment; an unpaid one closes.
            click(page, R.id.tv_view_order);
            // An activity is started exactly when the expected status is 支付成功; for 支付失败 nothing is
            // started.
            assertEquals(order[2].equals("支付成功"), shadowOf(page).getNextStartedActivity() != null);
        }
    }
}

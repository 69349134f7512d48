/*
 * Tests setting and recovering the pay password with an SMS code. recovering opens the recovery
 * screen from the bill menu and sends a code. sendCode waits until the stub Users records a code
 * for PHONE, which the tests then read and type in through fill. The tests check the title, the
 * toasts, whether the screen finishes, and the md5 hash stored on the stub user.
 */
package com.lib.jiabao_w.view.bill;

import android.content.Intent;

import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.view.common.UserInfoManger;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.Users;

import static com.lib.jiabao_w.view.bill.MyBillActivityTest.me;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.myBill;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.open;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.text;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.waitForToast;
import static com.lib.jiabao_w.view.bill.WithdrawalsActivityTest.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindPayPasswordActivityTest extends AppTest {

    /** Opens 找回支付密码 from 我的账单 › 提现密码管理 and has the SMS code sent. */
    static FindPayPasswordActivity recovering() {
        FindPayPasswordActivity find = open(open(myBill(), R.id.ll_pay_password_setting), R.id.ll_find_pay_password);
        assertEquals("找回支付密码", find.getSupportActionBar().getTitle());
        sendCode(find);
        return find;
    }

    static void sendCode(FindPayPasswordActivity find) {
        click(find, R.id.cdb_verification_code);
        // The code is sent over the network, so this waits until it exists before any caller reads
        // Users.lastCode.
        waitFor(() -> Users.lastCode(PHONE) != null);
    }

    static void fill(FindPayPasswordActivity find, String code, String password, String again) {
        type(find, R.id.et_verification_code, code);
        type(find, R.id.et_password, password);
        type(find, R.id.et_password_again, again);
    }

    @Test
    public void setsTheFirstPayPasswordFromTheWithdrawalGate() {
        // With the stored pay password emptied, the withdrawal tap is expected to toast and start
        // the set-password gate instead of withdrawing.
        me().addProperty("pay_password", "");
        WithdrawalsActivity w = loaded(open(myBill(), R.id.ll_withdrawals));
        type(w, R.id.et_withdrawals_amount, "1200");
        click(w, R.id.btn_withdrawals);
        // Read straight after the tap without waiting, so this toast and the gate Intent must come
        // from the click itself.
        assertEquals("没有密码，前去设置密码", ShadowToast.getTextOfLatestToast());
        Intent gate = shadowOf(w).getNextStartedActivity();
        // The same activity runs in set mode when this extra is true, which the title and tv_msg
        // checks below confirm.
        assertTrue(gate.getBooleanExtra(FindPayPasswordActivity.IS_SET_PASSWORD, false));
        FindPayPasswordActivity find = start(gate);
        assertEquals("设置支付密码", find.getSupportActionBar().getTitle());
        // PHONE 13800138000 is shown as 138***8000, keeping the first three and last four digits.
        assertEquals("短信验证，为138***8000设置支付密码", text(find, R.id.tv_msg));
        sendCode(find);
        fill(find, Users.lastCode(PHONE), "654321", "654321");
        click(find, R.id.btn_find_password);
        waitForToast("设置支付密码成功");
        assertTrue(find.isFinishing());
        assertEquals(1, UserInfoManger.getInstance().getPayPasswordStatus());
        // The stub server stores the md5 of the plain password, so comparing hashes confirms the
        // new one was saved.
        assertEquals(StubServer.md5("654321"), me().get("pay_password").getAsString());
    }

    @Test
    public void recoversAForgottenPayPasswordWithTheSmsCode() {
        FindPayPasswordActivity find = recovering();
        fill(find, Users.lastCode(PHONE), "112233", "112233");
        click(find, R.id.btn_find_password);
        waitForToast("设置支付密码成功");
        assertTrue(find.isFinishing());
        assertEquals(StubServer.md5("112233"), me().get("pay_password").getAsString());
    }

    @Test
    public void refusesEmptyShortMismatchedPasswordsAndAWrongCode() {
        FindPayPasswordActivity find = recovering();
        String code = Users.lastCode(PHONE);
        fill(find, code, "112233", "");
        // An empty confirmation keeps the button disabled.
        assertFalse(find.findViewById(R.id.btn_find_password).isEnabled());
        // Five digits pass the enabled check but fail the length rule, and this toast is checked
        // at once without waiting.
        fill(find, code, "12345", "12345");
        click(find, R.id.btn_find_password);
        assertEquals("密码必须是6~12位的数字和字母", ShadowToast.getTextOfLatestToast());
        fill(find, code, "112233", "112234");
        click(find, R.id.btn_find_password);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        // Picks a code certain to differ from the one sent: if the sent code is 000000, 111111 is
        // used instead.
        fill(find, code.equals("000000") ? "111111" : "000000", "112233", "112233");
        click(find, R.id.btn_find_password);
        waitForToast("验证码错误");
        assertFalse(find.isFinishing());
        // The seeded pay password 123456 is unchanged after all four refusals.
        assertEquals(StubServer.md5("123456"), me().get("pay_password").getAsString());
    }
}

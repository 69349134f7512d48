/*
 * Tests changing the pay password. modifying opens the modify screen from the bill menu, and fill
 * types the old, new and confirmation passwords. One test expects success, a finished screen and
 * the new md5 hash on the stub user. The other expects an empty old password to disable the
 * button, then short and mismatched entries to be refused, and then a wrong old password to be
 * rejected with the stored hash unchanged.
 */
package com.lib.jiabao_w.view.bill;

import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.lib.jiabao_w.view.bill.MyBillActivityTest.me;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.myBill;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.open;
import static com.lib.jiabao_w.view.bill.MyBillActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ModifyPayPasswordTest extends AppTest {

    static ModifyPayPassword modifying() {
        return open(open(myBill(), R.id.ll_pay_password_setting), R.id.ll_modify_pay_password);
    }

    static void fill(ModifyPayPassword modify, String old, String password, String again) {
        type(modify, R.id.et_old_password, old);
        type(modify, R.id.et_new_password, password);
        type(modify, R.id.et_new_password_confirm, again);
    }

    @Test
    public void changesThePayPasswordAfterCheckingTheOldOne() {
        ModifyPayPassword modify = modifying();
        fill(modify, "123456", "654321", "654321");
        click(modify, R.id.btn_modity_password);
        waitForToast("密码修改成功");
        assertTrue(modify.isFinishing());
        assertEquals(StubServer.md5("654321"), me().get("pay_password").getAsString());
    }

    @Test
    public void refusesEmptyShortMismatchedAndAWrongOldPassword() {
        ModifyPayPassword modify = modifying();
        fill(modify, "", "654321", "654321");
        assertFalse(modify.findViewById(R.id.btn_modity_password).isEnabled());
        fill(modify, "123456", "65432", "65432");
        click(modify, R.id.btn_modity_password);
        // Read without waiting, so the length check happens before any request is sent.
        assertEquals("密码必须是6~12位的数字和字母", ShadowToast.getTextOfLatestToast());
        fill(modify, "123456", "654321", "654322");
        click(modify, R.id.btn_modity_password);
        // A confirmation that differs in its last digit gets the mismatch toast, also without a
        // request.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        fill(modify, "111111", "654321", "654321");
        click(modify, R.id.btn_modity_password);
        // Only this refusal comes from the server, so its toast is waited for.
        waitForToast("原密码不正确或者密码长度超过限制");
        assertFalse(modify.isFinishing());
        // The seeded pay password 123456 is still stored after the failed change.
        assertEquals(StubServer.md5("123456"), me().get("pay_password").getAsString());
    }
}

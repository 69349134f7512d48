/*
 * Tests the forgotten-password screen against StubServer. typeNewPassword opens the screen from
 * the login link, requests and types a real SMS code, and fills both password fields. The tests
 * then check that a matching pair lets the collector log in with the new password, and that
 * mismatched passwords or a wrong code leave the stored password untouched.
 */
package com.lib.jiabao_w.view.login;

import android.app.Activity;

import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.utils.MD5Tool;
import com.lib.jiabao_w.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.lib.jiabao_w.view.login.RegisterActivityTest.fromLogin;
import static com.lib.jiabao_w.view.login.RegisterActivityTest.logIn;
import static com.lib.jiabao_w.view.login.RegisterActivityTest.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ForgetPasswordActivityTest extends AppTest {

    private static Activity typeNewPassword(String password, String repeat) {
        Activity screen = fromLogin(R.id.tv_forget_password);
        typeCode(screen, PHONE);
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_repeat_password, repeat);
        return screen;
    }

    @Test
    public void resetPasswordThenLogInWithIt() {
        Activity screen = typeNewPassword("newpass1", "newpass1");
        click(screen, R.id.btn_find_password);
        // Success closes the screen, so waiting for isFinishing lets the request complete before
        // the toast is read.
        waitFor(screen::isFinishing);
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), logIn(PHONE, "newpass1").getComponent().getClassName());
    }

    @Test
    public void mismatchedPasswordsAndWrongCodeChangeNothing() {
        Activity screen = typeNewPassword("newpass1", "newpass2");
        click(screen, R.id.btn_find_password);
        // The mismatch is caught on the screen itself, so the toast is checked at once without
        // waiting for a reply.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_repeat_password, "newpass1");
        // The sent code is replaced with 000000, which the server answers with 验证码错误.
        type(screen, R.id.et_verification_code, "000000");
        click(screen, R.id.btn_find_password);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // The server stores the MD5 of the password, so a match with
        // MD5Tool.encryptionStr(PASSWORD) shows the seeded password is still in place.
        assertEquals(MD5Tool.encryptionStr(PASSWORD),
                StubServer.find("collectors", "phone", PHONE).get("password").getAsString());
    }
}

/*
 * Opens the register screen from login, taps its agreement link, and checks that the screen it
 * starts shows the agreement title and the sentence saying that registering means accepting it.
 */
package com.lib.jiabao_w.view.login;

import android.app.Activity;

import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;

import org.junit.Test;

import static com.lib.jiabao_w.view.login.RegisterActivityTest.fromLogin;
import static org.junit.Assert.assertTrue;

public class UserAggrementActivityTest extends AppTest {

    @Test
    public void registerScreenShowsUserAgreement() {
        Activity register = fromLogin(R.id.tv_register);
        click(register, R.id.tv_user_aggreement);
        Activity agreement = start(waitForStarted(register));
        String text = visibleText(agreement.getWindow().getDecorView());
        assertTrue(text, text.contains("用户协议") && text.contains("注册即表示您已阅读并同意本协议"));
    }
}

package com.lib.jiabao_w.view.login;

import android.app.Activity;
import android.content.Intent;

import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.view.base.BaseActivity;
import com.lib.jiabao_w.view.common.UserInfoManger;
import com.lib.jiabao_w.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    @Test
    public void seededCollectorLogsInToHome() {
        Activity home = login();
        assertTrue(home instanceof MainActivity);
        assertEquals(1, UserInfoManger.getInstance().getStatus());
        assertTrue(visibleText(home.getWindow().getDecorView()).contains(UserInfoManger.getInstance().getName()));
    }

    @Test
    public void wrongPasswordStaysWithServerMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone_num, PHONE);
        type(login, R.id.et_password, PASSWORD + "x");
        click(login, R.id.btn_login);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void badPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone_num, "12345");
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        assertEquals("你输入的手机号不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        BaseActivity home = (BaseActivity) login();
        assertEquals(0, RetrofitClient.sNetAPI.getAccountBalance().blockingFirst().getCode());
        home.cookieExpired();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(403, RetrofitClient.sNetAPI.getAccountBalance().blockingFirst().getCode());
    }
}

/*
 * Tests the login screen against StubServer. The seeded collector reaches MainActivity with its
 * name shown, and a wrong password leaves the screen with the server's message. A malformed phone
 * is refused on the screen. Once the server is reset, a screen that needs a session sends the user
 * back to LoginActivity and the saved cookies are gone.
 */
package com.lib.jiabao_w.view.login;

import android.app.Activity;
import android.content.Intent;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.utils.NetworkConfig;
import com.lib.jiabao_w.view.common.UserInfoManger;
import com.lib.jiabao_w.view.main.MainActivity;
import com.lib.jiabao_w.view.scan.NewUserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;
import stubserver.StubServer;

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
        // The name held by UserInfoManger comes from the login reply; finding it in the home
        // screen's visible text shows the screen was filled from that reply.
        assertTrue(visibleText(home.getWindow().getDecorView()).contains(UserInfoManger.getInstance().getName()));
    }

    @Test
    public void wrongPasswordStaysWithServerMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone_num, PHONE);
        type(login, R.id.et_password, PASSWORD + "x");
        click(login, R.id.btn_login);
        // The toast appears only after the network reply arrives, so the test waits for any toast
        // before comparing its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // No started activity means a failed login stays on this screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void badPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A five-digit phone is refused by the click handler, so the toast is checked at once
        // without waiting.
        type(login, R.id.et_phone_num, "12345");
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        assertEquals("你输入的手机号不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        Activity home = login();
        // After the reset the client's saved session is no longer valid on the server, so the next
        // request needing a login fails.
        StubServer.reset();
        NewUserInfoActivity customer = start(new Intent(home, NewUserInfoActivity.class).putExtra(NewUserInfoActivity.USER_ACCOUNT, "1001"));
        assertEquals(LoginActivity.class.getName(), waitForStarted(customer).getComponent().getClassName());
        assertEquals("登录过期，重新登录", ShadowToast.getTextOfLatestToast());
        // A fresh cookie jar reads the cookies persisted in shared preferences; an empty list for
        // the login URL shows the app removed the saved session.
        assertTrue(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(home))
                .loadForRequest(HttpUrl.parse(NetworkConfig.SERVER + "/user/login")).isEmpty());
    }
}

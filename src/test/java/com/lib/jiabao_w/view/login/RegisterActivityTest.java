/*
 * Tests registration and provides the login-screen helpers shared by other login tests. logIn,
 * fromLogin and register each begin from a fresh LoginActivity. register chains fromLogin and
 * typeCode, then submits. typeCode waits for Users to record the SMS code for the phone, so it
 * must run before the code field is read. The tests check the stored collector, its MD5 password
 * and per-user status, and that each check on phone, password format, mismatch or code stops
 * registration.
 */
package com.lib.jiabao_w.view.login;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;

import com.google.gson.JsonObject;
import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.utils.MD5Tool;
import com.lib.jiabao_w.utils.SharedPreferenceTool;
import com.lib.jiabao_w.view.common.UserInfoManger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTest {

    /**
     * Not among the seeded collectors: a failed registration leaves StubServer.find empty for it.
     */
    static final String NEW_PHONE = "13700137000";

    /** Logs in through the login screen and returns the Intent of the screen it opens. */
    static Intent logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone_num, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        // waitForStarted returns the Intent once the asynchronous login reply arrives; callers
        // read its component to see where login leads.
        return waitForStarted(login);
    }

    /** Opens the screen that the login screen's link starts. */
    static Activity fromLogin(int link) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, link);
        // getNextStartedActivity takes the intent the link fired, and start builds the target
        // activity from it.
        return start(shadowOf(login).getNextStartedActivity());
    }

    /** Types the phone, asks for an SMS code and types the code the stand-in sent to that phone. */
    static void typeCode(Activity screen, String phone) {
        type(screen, R.id.et_phone_num, phone);
        click(screen, R.id.cdb_verification_code);
        // The code is sent asynchronously, so the test waits until Users has one for this phone
        // before typing it.
        waitFor(() -> Users.lastCode(phone) != null);
        type(screen, R.id.et_verification_code, Users.lastCode(phone));
    }

    /** Registers through the login screen's 注册 link and returns the screen opened next. */
    static Activity register(String phone, String password) {
        Activity screen = fromLogin(R.id.tv_register);
        typeCode(screen, phone);
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_repeat_password, password);
        click(screen, R.id.btn_register);
        return start(waitForStarted(screen));
    }

    @Test
    public void registeredCollectorGoesToIdentityReview() {
        Activity review = register(NEW_PHONE, "abc123");
        assertTrue(review instanceof UserReviewActivity);
        assertTrue(review.findViewById(R.id.scrollView_commit_review_info).isShown());
        JsonObject collector = StubServer.find("collectors", "phone", NEW_PHONE);
        int id = collector.get("id").getAsInt();
        assertEquals(MD5Tool.encryptionStr("abc123"), collector.get("password").getAsString());
        assertEquals(id, (int) UserInfoManger.getInstance().getId());
        // The status is saved per user under "status" + id; the -1 default makes a missing key
        // fail the comparison.
        assertEquals(8, SharedPreferenceTool.getInt("status" + id, -1));
        // The new account logs in and, not yet reviewed, is sent to the review screen again.
        assertEquals(UserReviewActivity.class.getName(), logIn(NEW_PHONE, "abc123").getComponent().getClassName());
    }

    @Test
    public void registerChecksPhonePasswordsAndCode() {
        Activity screen = fromLogin(R.id.tv_register);
        // Ten digits, one fewer than NEW_PHONE, are refused before a code is requested, so Users
        // records none.
        type(screen, R.id.et_phone_num, "1370013700");
        click(screen, R.id.cdb_verification_code);
        assertEquals("你输入的手机号不正确", ShadowToast.getTextOfLatestToast());
        assertNull(Users.lastCode("1370013700"));

        typeCode(screen, NEW_PHONE);
        // "abc12" has five characters, under the six the error text requires; the error appears as
        // the text is typed and keeps the button disabled.
        type(screen, R.id.et_password, "abc12");
        type(screen, R.id.et_repeat_password, "abc12");
        assertEquals("密码必须是6~12位的数字和字母", ((TextInputLayout) screen.findViewById(R.id.til_password)).getError());
        assertFalse(screen.findViewById(R.id.btn_register).isEnabled());

        type(screen, R.id.et_password, "abc123");
        // The mismatch is flagged on the repeat field as soon as it is typed, and clicking
        // register still shows a toast.
        type(screen, R.id.et_repeat_password, "abc124");
        assertEquals("两次输入密码不一致", ((TextInputLayout) screen.findViewById(R.id.til_repeat_password)).getError());
        click(screen, R.id.btn_register);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        // A trailing space in one field only is a mismatch too.
        type(screen, R.id.et_repeat_password, "abc123 ");
        // Clearing the toasts stops the next assertion from passing on the toast left by the
        // previous click.
        ShadowToast.reset();
        click(screen, R.id.btn_register);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_repeat_password, "abc123");
        // A wrong code gets through the screen's checks and is refused by the server, which then
        // creates no collector.
        type(screen, R.id.et_verification_code, "000000");
        click(screen, R.id.btn_register);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(StubServer.find("collectors", "phone", NEW_PHONE));
        assertFalse(screen.isFinishing());
    }
}

/*
 * Robolectric tests of the customer screen opened with an account text. A known link shows the
 * customer's name, account, phone, balance and avatar, while an unknown number or a malformed
 * account closes the screen with a toast. The pay tests reuse openCustomer.
 */
package com.lib.jiabao_w.view.scan;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewUserInfoActivityTest extends AppTest {

    /** The customer screen as the scan screen opens it for the scanned or typed text. */
    static NewUserInfoActivity openCustomer(String scanned) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewUserInfoActivity.class);
        return start(intent.putExtra(NewUserInfoActivity.USER_ACCOUNT, scanned));
    }

    @Test
    public void showsTheCustomerOfTheScannedLink() {
        login();
        NewUserInfoActivity info = openCustomer(MyCaptureActivityTest.QR_LINK);
        // The balance text in the activated section appears only after the customer reply is
        // bound, so waiting on it makes the later reads see the loaded customer.
        waitFor(() -> visibleText(info.findViewById(R.id.ll_activated)).contains("320.5绿叶币"));
        String shown = visibleText(info.getWindow().getDecorView());
        assertTrue(shown, shown.contains("李阿姨") && shown.contains("U1001") && shown.contains("13700137001"));
        // the stand-in draws each image path in its own colour
        int colour = 0xFF000000 | "/static/avatar/u1001.png".hashCode() & 0x7F7F7F | 0x404040;
        ImageView avatar = info.findViewById(R.id.iv_avatar);
        // The avatar loads asynchronously, so the test waits until the bitmap is in place and then
        // compares its centre pixel with the colour of that path.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(32, 32) == colour);
    }

    @Test
    public void unknownOrMalformedAccountIsRefused() {
        login();
        NewUserInfoActivity unknown = openCustomer("9999");
        // The unknown number is refused only after a lookup, so the test waits for the screen to
        // finish.
        waitFor(unknown::isFinishing);
        assertEquals("你扫描或者输入的账号不存在，请重新扫描", ShadowToast.getTextOfLatestToast());

        NewUserInfoActivity malformed = openCustomer("U1001");
        // The malformed account is refused at once, with no wait and with a differently worded
        // toast, which tells the two refusal paths apart.
        assertTrue(malformed.isFinishing());
        assertEquals("您扫描或输入的账号不存在，请重新输入", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Tests of the code scanner screen. A QR code drawn to a PNG with ZXing is supplied either through
 * the scan.image system property for the camera path or as the result of an album pick. Either
 * path, or an account typed into the dialog, should start the customer info screen with the text
 * in USER_ACCOUNT. NATIVE graphics mode gives Robolectric real bitmap handling, so the PNG's
 * pixels can be read back.
 */
package com.lib.jiabao_w.view.scan;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCaptureActivityTest extends AppTest {

    /** The link a customer's QR code holds. */
    static final String QR_LINK = "http://www.app-host.example/resources/app/index.html?userid=1001";

    @After
    public void forgetImage() {
        // Cleared after every test, so no later test sees an image to scan.
        System.clearProperty("scan.image");
    }

    /** A PNG of the QR code of text, or of a blank page when text is null. */
    static File qrImage(String text) throws Exception {
        // new BitMatrix(200) is a 200×200 matrix with no bits set, so a null text gives an
        // all-white image with no code in it.
        BitMatrix matrix = text == null ? new BitMatrix(200) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Set modules become black (0) and the rest white (0xFFFFFF).
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("code", ".png");
        // The temporary file is removed when the JVM exits.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    static MyCaptureActivity openScan() {
        // The screen is built directly, without logging in, using an explicit intent.
        return Robolectric.buildActivity(MyCaptureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCaptureActivity.class)).setup().get();
    }

    @Test
    public void cameraSeeingACustomerCodeOpensTheCustomer() throws Exception {
        System.setProperty("scan.image", qrImage(QR_LINK).getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity home = login();
        click(home, R.id.home_scan);
        MyCaptureActivity scan = start(waitForStarted(home));
        // Once the code is decoded, the scanner starts the next screen with no further input.
        Intent next = waitForStarted(scan);
        assertEquals(NewUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(QR_LINK, next.getStringExtra(NewUserInfoActivity.USER_ACCOUNT));
        // The scanner finishes after passing the code on.
        assertTrue(scan.isFinishing());
    }

    @Test
    public void typedAccountOpensTheCustomerAndEmptyIsRefused() {
        MyCaptureActivity scan = openScan();
        click(scan, R.id.tv_input_account);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(visibleText(dialog.getWindow().getDecorView()).contains("手动输入ID"));
        // Submitting an empty field shows a toast and starts nothing.
        assertTrue(dialog.findViewById(R.id.tv_commit_account).performClick());
        assertEquals("你还没输入账号", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_customer_account)).setText(" 1003 ");
        assertTrue(dialog.findViewById(R.id.tv_commit_account).performClick());
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(NewUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1003", next.getStringExtra(NewUserInfoActivity.USER_ACCOUNT));
    }

    @Test
    public void albumImageIsDecodedAndOneWithoutCodeFallsBackToTyping() throws Exception {
        MyCaptureActivity scan = openScan();
        click(scan, R.id.tv_select_image_local);
        Intent pick = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // An image with no code shows 扫描失败 and opens a dialog for typing the account.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrImage(null))));
        assertEquals("扫描失败", ShadowToast.getTextOfLatestToast());
        View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        assertTrue(visibleText(dialog).contains("手动输入账号"));

        // The same pick request is answered again, this time with an image of a real code.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrImage(QR_LINK))));
        assertEquals(QR_LINK, shadowOf(scan).getNextStartedActivity().getStringExtra(NewUserInfoActivity.USER_ACCOUNT));
    }
}

/*
 * Checks that the scan screen asks for the CAMERA permission when it does not have it, and that a
 * screen started after the permission is granted shows the 有权限 toast.
 */
package com.lib.jiabao_w.view.recovery;

import android.Manifest;

import com.lib.jiabao_w.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ScanQRCodeActivityTest extends AppTest {

    @Test
    public void opensAndAsksForTheCamera() {
        // setup runs the activity through create, start and resume, where the permission is asked
        // for.
        ScanQRCodeActivity asking = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A new instance is built so that its startup check sees the granted permission.
        Robolectric.buildActivity(ScanQRCodeActivity.class).setup();
        assertEquals("有权限", ShadowToast.getTextOfLatestToast());
    }
}

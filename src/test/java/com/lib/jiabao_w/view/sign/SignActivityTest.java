package com.lib.jiabao_w.view.sign;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lib.jiabao_w.AppTest;
import com.lib.jiabao_w.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.ZoneId;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignActivityTest extends AppTest {

    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @After
    public void clearLocation() {
        System.clearProperty("location.lat");
        System.clearProperty("location.lng");
    }

    /**
     * Fixes the stand-in's clock at 2026-12-17 hour:minute (the seed has full days on the 15th and
     * 16th), puts the device metresNorth metres north of the duty point, logs in and opens the sign
     * screen from home, and waits until the four slot cards have their range checked.
     */
    static SignActivity open(int hour, int minute, double metresNorth) {
        StubServer.setClock(LocalDateTime.of(2026, 12, 17, hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        JsonObject point = StubServer.state().getAsJsonObject("sign_setup");
        System.setProperty("location.lat", String.valueOf(point.get("latitude").getAsDouble() + metresNorth / 111195));
        System.setProperty("location.lng", point.get("longitude").getAsString());
        Activity home = login();
        click(home, R.id.home_sign);
        SignActivity sign = start(waitForStarted(home));
        waitFor(() -> sign.mLocationClient.isStarted() && card(sign, 3) != null);
        // The location fix arrives on the main thread after start.
        ShadowLooper.idleMainLooper();
        return sign;
    }

    static View card(SignActivity sign, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) sign.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Gives a request that must not be sent the time to come back. */
    static void settle() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    /** Today's record of the slot type in the stand-in, or null. */
    private static JsonObject record(int type) {
        for (JsonElement e : StubServer.list("sign_records")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("date").getAsString().equals("2026-12-17") && r.get("type").getAsInt() == type) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void signsInOnTimeWithinCoverage() {
        grant();
        SignActivity sign = open(8, 25, 100);
        assertEquals("2", ((TextView) sign.findViewById(R.id.tv_continuation_days)).getText().toString());
        assertEquals("签到\n按时打卡\n请签到\n", visibleText(card(sign, 0)));
        assertTrue(visibleText(card(sign, 1)).contains("未到时间"));
        // The refresh is due when the on-time window of the 08:30 slot ends: 08:40.
        assertEquals(15 * 60 * 1000, nextRefresh(sign), 1000);

        card(sign, 0).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, record(1).get("status").getAsInt());
    }

    @Test
    public void lateSignInIsRecordedLate() {
        grant();
        SignActivity sign = open(8, 45, 100);
        assertTrue(visibleText(card(sign, 0)).contains("已迟到"));
        // The refresh is due when the late window of the 08:30 slot closes: 09:00.
        assertEquals(15 * 60 * 1000, nextRefresh(sign), 1000);
        card(sign, 0).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5, record(1).get("status").getAsInt());
    }

    @Test
    public void outOfRangeOrRefusedPermissionSendsNothing() {
        SignActivity sign = open(8, 25, 1000);
        assertTrue(visibleText(card(sign, 0)).contains("不在范围内"));

        card(sign, 0).performClick();
        assertEquals(349, shadowOf(sign).getLastRequestedPermission().requestCode);
        sign.onRequestPermissionsResult(349, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝了权限，签到功能将不能使用，请去设置中授予应用权限", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        grant();
        card(sign, 0).performClick();
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(record(1));
    }

    @Test
    public void closedSlotIsNotSignedAndServerRefusalReloads() {
        grant();
        SignActivity sign = open(8, 35, 100);
        card(sign, 1).performClick();
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());

        // The 08:30 slot closes at 09:00 while the screen still offers it.
        StubServer.setClock(StubServer.now() + 30 * 60 * 1000);
        card(sign, 0).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已错过签到时间", ShadowToast.getTextOfLatestToast());
        waitFor(() -> visibleText(card(sign, 0)).contains("未签到"));
        assertNull(record(1));
        // With no slot open at 09:05, the refresh is due when the 12:00 sign-out opens.
        assertEquals((2 * 60 + 55) * 60 * 1000, nextRefresh(sign), 1000);
    }

    @Test
    public void leavingTheScreenStopsLocation() {
        login();
        ActivityController<SignActivity> controller = Robolectric.buildActivity(SignActivity.class).setup();
        waitFor(() -> controller.get().mLocationClient.isStarted());
        controller.destroy();
        assertFalse(controller.get().mLocationClient.isStarted());
    }

    /** Milliseconds from now to the screen's next scheduled refresh. */
    private static long nextRefresh(SignActivity sign) {
        AlarmManager alarms = (AlarmManager) sign.getSystemService(Activity.ALARM_SERVICE);
        return shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime - SystemClock.elapsedRealtime();
    }
}

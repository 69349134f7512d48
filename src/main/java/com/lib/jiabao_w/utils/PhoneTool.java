package com.lib.jiabao_w.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Phone numbers.
 */
public class PhoneTool {

    private PhoneTool() {
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneLegal(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * Opens the dialer with the number filled in; the user places the call. Any number is
     * accepted, landlines included.
     */
    public static void callPhone(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}

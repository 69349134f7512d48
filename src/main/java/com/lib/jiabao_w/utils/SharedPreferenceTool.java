package com.lib.jiabao_w.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lib.jiabao_w.RecoveryApplication;

/**
 * The app's preferences. Each call takes them from the current application, so they can be used
 * from the first class that loads, with no setup.
 */
public class SharedPreferenceTool {

    private static final String NAME = "jiabao_w";

    private SharedPreferenceTool() {
    }

    private static SharedPreferences getPreferences() {
        return RecoveryApplication.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void saveInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static void saveString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }
}

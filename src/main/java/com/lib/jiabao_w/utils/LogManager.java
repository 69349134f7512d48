package com.lib.jiabao_w.utils;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;

/**
 * Error-level logger under one tag. Messages are String.format patterns (%s) when arguments are
 * given, and plain text otherwise.
 */
public class LogManager {

    private static final String TAG = "jiabao_w";
    private static final LogManager sLogger = new LogManager();

    private LogManager() {
    }

    public static LogManager getLogger() {
        return sLogger;
    }

    /**
     * Never throws: a pattern that does not fit its arguments is logged with the arguments
     * appended.
     */
    public void e(String msg, Object... args) {
        String text = String.valueOf(msg);
        if (args != null && args.length > 0) {
            try {
                text = String.format(text, args);
            } catch (IllegalFormatException e) {
                text = text + " " + Arrays.toString(args);
            }
        }
        Log.e(TAG, text);
    }
}

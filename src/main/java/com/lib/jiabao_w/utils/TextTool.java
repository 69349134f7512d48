package com.lib.jiabao_w.utils;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Text helpers for views and values.
 */
public class TextTool {

    private TextTool() {
    }

    /**
     * Null text shows as empty.
     */
    public static void setText(TextView textView, String text) {
        textView.setText(text == null ? "" : text);
    }

    /**
     * True when any of the values is null or empty.
     */
    public static boolean isEmpty(String... values) {
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                return true;
            }
        }
        return false;
    }
}

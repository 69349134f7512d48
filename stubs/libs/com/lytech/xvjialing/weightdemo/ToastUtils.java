package com.lytech.xvjialing.weightdemo;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Lytech weight demo's ToastUtils: a short toast.
 */
public class ToastUtils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

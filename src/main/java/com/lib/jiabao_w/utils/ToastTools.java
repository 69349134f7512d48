package com.lib.jiabao_w.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lib.jiabao_w.RecoveryApplication;

/**
 * Short toasts on the application context, from any thread: calls off the main thread are posted
 * to it.
 */
public class ToastTools {

    private ToastTools() {
    }

    /**
     * Null or empty text shows nothing.
     */
    public static void showToast(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToast(text));
            return;
        }
        Toast.makeText(RecoveryApplication.getApplication(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows "出错了(code)"; the code tells which place failed, and the detail is only logged.
     */
    public static void showToastError(int code, String detail) {
        LogManager.getLogger().e("错误%s：%s", code, detail);
        showToast("出错了(" + code + ")");
    }

    public static void showToastError(int code, Throwable throwable) {
        LogManager.getLogger().e("错误%s：%s", code, Log.getStackTraceString(throwable));
        showToast("出错了(" + code + ")");
    }
}

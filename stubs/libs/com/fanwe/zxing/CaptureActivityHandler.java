package com.fanwe.zxing;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

/**
 * Stand-in for fanwe's zxing CaptureActivityHandler: starts the camera's decoding when built, and
 * again on restartPreviewAndDecode. Decoding takes one picture of the activity's camera on the
 * main thread and hands a code found in it to handleDecode; formats and character set are left to
 * zxing.
 */
public class CaptureActivityHandler extends Handler {

    private final CaptureActivity activity;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        restartPreviewAndDecode();
    }

    public void restartPreviewAndDecode() {
        removeCallbacksAndMessages(null);
        post(() -> {
            Bitmap picture = activity.takePicture();
            Result result = CaptureActivity.decode(picture);
            if (result != null) {
                activity.handleDecode(result, picture);
            }
        });
    }

    /**
     * Stops decoding.
     */
    public void quitSynchronously() {
        removeCallbacksAndMessages(null);
    }
}

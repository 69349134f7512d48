package com.fanwe.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Process;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Stand-in for fanwe's zxing CaptureActivity. The screen is an empty title container
 * (id act_capture_ll_title), the camera area with its viewfinder, and an empty bottom container
 * (id act_capture_ll_bottom); the two ids are the app's resources, looked up by name. There is no
 * camera here: what it would see is the image file named by the setting (Java system property)
 * "scan.image". While the screen is resumed and the CAMERA permission is granted, that image is
 * decoded once with zxing and a code found goes to handleDecode. selectImageFromAlbum picks an
 * image and decodes it the same way; when it holds no code, handleDecode gets an empty text.
 */
public class CaptureActivity extends Activity {

    private static final int REQUEST_CODE_ALBUM = 0x3A1;

    private CaptureActivityHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) (2 * density), Color.WHITE);
        View viewfinder = new View(this);
        viewfinder.setBackground(frame);
        FrameLayout preview = new FrameLayout(this);
        preview.setBackgroundColor(Color.BLACK);
        int size = (int) (240 * density);
        preview.addView(viewfinder, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(container("act_capture_ll_title"), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(container("act_capture_ll_bottom"), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(root);
    }

    private LinearLayout container(String idName) {
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setId(getResources().getIdentifier(idName, "id", getPackageName()));
        return container;
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler = new CaptureActivityHandler(this, null, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.quitSynchronously();
        handler = null;
    }

    /**
     * Called on the main thread with each code found.
     */
    public void handleDecode(Result result, Bitmap barcode) {
    }

    public void selectImageFromAlbum() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap bitmap;
            try {
                bitmap = readImage(getContentResolver().openInputStream(data.getData()));
            } catch (IOException e) {
                bitmap = null;
            }
            Result result = decode(bitmap);
            handleDecode(result != null ? result : new Result("", null, null, null), bitmap);
        }
    }

    /**
     * The camera's picture: the image named by "scan.image", or null without the CAMERA
     * permission, the setting or a readable image.
     */
    Bitmap takePicture() {
        String path = System.getProperty("scan.image");
        if (checkPermission(Manifest.permission.CAMERA, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED
                || path == null) {
            return null;
        }
        try {
            return readImage(new FileInputStream(path));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Decodes and closes the stream; null when it holds no image.
     */
    private static Bitmap readImage(InputStream in) throws IOException {
        try (InputStream image = in) {
            return BitmapFactory.decodeStream(image);
        }
    }

    /**
     * @return the code in the picture, or null when there is none
     */
    static Result decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(image, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
        } catch (NotFoundException e) {
            return null;
        }
    }
}

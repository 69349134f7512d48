package com.lib.jiabao_w.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * File helpers.
 */
public class FileTool {

    private FileTool() {
    }

    /**
     * Writes the bitmap to the file as JPEG, replacing it.
     *
     * @throws IOException when the bitmap is null (an image that could not be decoded) or the
     *                     file cannot be written
     */
    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        if (bitmap == null) {
            throw new IOException("没有图片:" + file);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}

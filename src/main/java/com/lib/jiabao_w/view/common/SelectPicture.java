/*
 * Offers a dimmed dialog that picks an image from the gallery or takes a photo. Each action first
 * checks its runtime permission; if the permission is missing, it requests it and returns, so the
 * user has to choose again after granting it. Results arrive in the host activity's
 * onActivityResult under the PHOTO_REQUEST_* codes. The camera writes to a timestamped file fixed
 * when the instance is constructed, exposed by getCameraFile, and startImageZoom sends an image to
 * a crop activity that is asked to write a 3:2, 300×200 JPEG to a fixed file in the app's DCIM
 * folder.
 */
package com.lib.jiabao_w.view.common;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;
import android.widget.Toast;

import com.lib.jiabao_w.RecoveryApplication;

import java.io.File;

public class SelectPicture {
    /**
     * Request codes that the host activity must match in onActivityResult and
     * onRequestPermissionsResult.
     */
    public static final int PHOTO_REQUEST_CAREMA = 70;//拍照
    public static final int PHOTO_REQUEST_GALLERY = 497;//从相册中选择
    public static final int PHOTO_REQUEST_CROP_CODE = 287;//结果

    public static final int REQUEST_CODE_GET_CAMERA_PERMISSION=424;//获取照相权限
    public static final int REQUEST_CODE_GET_EXTERNAL_PERMISSION=0X69;//获取外部存储权限

    private Activity mActivity;
    private Dialog mDialog;
    /**
     * The item order matters: index 0 opens the gallery and index 1 opens the camera in the click
     * handler.
     */
    private CharSequence[] items = {"相册", "照相机"};
    /**
     * Crop output location, set on every startImageZoom call.
     */
    private Uri uritempFile;
    /**
     * The name is chosen once in the constructor, so repeated photos from one instance reuse and
     * overwrite the same file.
     */
    private File mReceiptFile;

    public SelectPicture(Activity activity) {
        mReceiptFile = new File(RecoveryApplication.getApplication().getExternalFilesDir(Environment.DIRECTORY_DCIM),
                System.currentTimeMillis() + ".jpg");
        this.mActivity = activity;
        mDialog = new AlertDialog.Builder(mActivity)
                .setCancelable(false)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {//相册
                            gallery();
                        } else if (which == 1) {//照相机
                            camera();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        // The window flags are replaced outright with FLAG_DIM_BEHIND, and the background is
        // dimmed to 0.7.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        mActivity.getResources().getDisplayMetrics();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;//该Flag代表背景变暗
        lp.dimAmount = 0.7f;//背景变暗后的动暗暗度
        mDialog.getWindow().setAttributes(lp);
    }

    public void show() {
        mDialog.show();
    }

    public void gallery() {
        // Only write access is checked, but both read and write are requested, so a user who
        // grants write can reach the picker.
        boolean granted = selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(!granted){
            ActivityCompat.requestPermissions(mActivity,new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            },REQUEST_CODE_GET_EXTERNAL_PERMISSION);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    public void camera() {
        boolean granted = selfPermissionGranted(Manifest.permission.CAMERA);
        if(!granted){
            Toast.makeText(mActivity,"需要获取拍照权限才能拍照",Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(mActivity,new String[]{Manifest.permission.CAMERA},REQUEST_CODE_GET_CAMERA_PERMISSION);
            return;
        }
        // 启动系统照相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定照片保存路径（SD卡）
        if (hasSdcard()) {
            // Any earlier photo is deleted first, so the file holds only the new capture.
            if (mReceiptFile.exists()) {
                mReceiptFile.delete();
            }
            // Without mounted storage no output file is set, and the camera app decides where the
            // photo goes.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(mReceiptFile));
            intent.putExtra("return-data", false);
        }

        mActivity.startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
    }

    /**
     * On Android N and later, a content URI from the FileProvider with authority packageName plus
     * ".provider" is returned, because sharing a file URI with another app throws there; older
     * versions use a plain file URI.
     */
    public Uri getUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", file);
        }
        return Uri.fromFile(file);
    }

    public File getCameraFile() {
        return mReceiptFile;
    }

    public void dismss() {
        mDialog.dismiss();
    }

    /**
     * 判断是否授权的方法
     *
     * @param permission 传入权限
     * @return 如果有权限，则返回true;如果没有权限，则返回false
     */
    public boolean selfPermissionGranted(String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;
        // Below Android M permissions are granted at install, so the result stays true. If the
        // target SDK lookup fails, targetSdkVersion stays 0 and the PermissionChecker path is
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int targetSdkVersion = 0;
            // targetSdkVersion >= Android M, we can
            // use Context#checkSelfPermission
            try {
                final PackageInfo info = mActivity.getPackageManager()
                        .getPackageInfo(mActivity.getPackageName(), 0);
                targetSdkVersion = info.applicationInfo.targetSdkVersion;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                result = mActivity.checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED;
            } else {
                result = PermissionChecker.checkSelfPermission(mActivity, permission) == PermissionChecker.PERMISSION_GRANTED;
            }
        }
        return result;
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri 待裁剪的图片
     */
    public void startImageZoom(Uri uri) {
        // Asks a crop activity for a 3:2 crop scaled to 300×200, written as JPEG to a fixed file,
        // so each crop overwrites the previous one.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 200);
        // The crop app writes into the app's own folder, through the provider and a write grant.
        uritempFile = getUri(new File(RecoveryApplication.getApplication().getExternalFilesDir(Environment.DIRECTORY_DCIM), "jiabaotu.jpg"));

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        // The output URI is also put in ClipData so that the read and write grant flags apply to
        // it.
        intent.setClipData(ClipData.newRawUri(null, uritempFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, PHOTO_REQUEST_CROP_CODE);
    }

    /**
     * 判断sdcard是否被挂载
     * @return sdcard是否被挂载
     */
    public static boolean hasSdcard() {
        // True only for MEDIA_MOUNTED; a read-only or removed card returns false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED))
            return true;
        else
            return false;
    }
}

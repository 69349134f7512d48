/*
 * Shows the activity_scan_qrcode layout and secures camera permission for it. onCreate checks the
 * permission with selfPermissionGranted and asks for it when it is missing.
 * onRequestPermissionsResult checks again and, if the permission is still not granted, closes the
 * screen with a hint. openCamera wraps Camera.open.
 */
package com.lib.jiabao_w.view.recovery;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;

import butterknife.ButterKnife;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.BaseActivity;

/**
 * 扫描二维码界面
 */
public class ScanQRCodeActivity extends BaseActivity {

    private static final int REQUEST_CODE_CAMERA_PERMISSION = 555;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);
        ButterKnife.bind(this);

        // Before M, selfPermissionGranted reports true, so the request runs only on platforms that
        // have runtime permissions.
        if (selfPermissionGranted(Manifest.permission.CAMERA)) {
            ToastTools.showToast("有权限");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSION);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    public Camera openCamera(int id) {
        Camera result = null;
        try {
            // Any exception from Camera.open is swallowed and null is returned, so callers must
            // check for null.
            result = Camera.open(id);
        } catch (Exception e) {

        }
        return result;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA_PERMISSION:
                // The permission is checked again instead of reading grantResults, so the outcome
                // reflects the current state whatever the dialog returned.
                if (selfPermissionGranted(Manifest.permission.CAMERA)) {
                    ToastTools.showToast("得到权限了");
                } else {
                    finish();
                    ToastTools.showToast("请允许应用获得拍照权限，否则不能使用此功能");
                }

                break;
        }
    }

    public boolean selfPermissionGranted(String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stays 0 if the package lookup fails, which sends the check to PermissionChecker.
            int targetSdkVersion = 0;
            try {
                final PackageInfo info = getPackageManager().getPackageInfo(
                        getPackageName(), 0);
                targetSdkVersion = info.applicationInfo.targetSdkVersion;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // For apps targeting below M, the platform check reports granted even after the user
            // revokes the permission in settings, so PermissionChecker, which also consults app
            // ops, is used instead.
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= 23, use native method
                result = checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED;
            } else {
                // targetSdkVersion < 23, use PermissionChecker
                result = PermissionChecker.checkSelfPermission(activity, permission)
                        == PermissionChecker.PERMISSION_GRANTED;
            }
        }
        return result;
    }

}

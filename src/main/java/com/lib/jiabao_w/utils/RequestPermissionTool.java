package com.lib.jiabao_w.utils;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks one activity's user for permissions. The activity must pass every
 * onRequestPermissionsResult request code to getResult.
 */
public class RequestPermissionTool {

    private static final int REQUEST_CODE_REQUEST_PERMISSION = 349;
    private final Activity mActivity;
    private String[] mPermissions;
    private RequestPermissionCallback mCallback;

    public RequestPermissionTool(Activity activity) {
        mActivity = activity;
    }

    /**
     * Calls onAgree at once when everything is granted; otherwise asks for the missing
     * permissions, and getResult answers later.
     */
    public void requestPermission(String[] permissions, RequestPermissionCallback callback) {
        mPermissions = permissions;
        mCallback = callback;
        List<String> missing = getMissingPermissions();
        if (missing.isEmpty()) {
            callback.onAgree();
        } else {
            ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), REQUEST_CODE_REQUEST_PERMISSION);
        }
    }

    /**
     * Codes of other requests are ignored. onAgree only when every permission is now granted.
     */
    public void getResult(int requestCode) {
        if (requestCode != REQUEST_CODE_REQUEST_PERMISSION || mCallback == null) {
            return;
        }
        if (getMissingPermissions().isEmpty()) {
            mCallback.onAgree();
        } else {
            mCallback.onRefuse();
        }
    }

    /**
     * Each missing permission once, even if listed twice.
     */
    private List<String> getMissingPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!missing.contains(permission) && !PermissionTool.selfPermissionGranted(mActivity, permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    public interface RequestPermissionCallback {

        void onAgree();

        void onRefuse();
    }
}

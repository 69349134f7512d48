package com.lib.jiabao_w.view.main;

import com.lib.jiabao_w.view.base.BaseActivity;
import com.lib.jiabao_w.view.common.LoadingDataDialogFragment;

/**
 * Shows and hides the loading dialog of one activity. A second show while one is shown, and a
 * dismiss with nothing shown, are ignored.
 */
public class LoadingDataInterface {

    private final BaseActivity mActivity;
    /**
     * The dialog being shown, or null.
     */
    private LoadingDataDialogFragment mDialog;

    public LoadingDataInterface(BaseActivity activity) {
        mActivity = activity;
    }

    public void show() {
        if (mDialog != null) {
            return;
        }
        mDialog = new LoadingDataDialogFragment();
        // Allowing state loss lets a load that finishes after onSaveInstanceState still show it.
        mActivity.getSupportFragmentManager().beginTransaction().add(mDialog, "loading").commitAllowingStateLoss();
    }

    public void dismiss() {
        if (mDialog == null) {
            return;
        }
        mDialog.dismissAllowingStateLoss();
        mDialog = null;
    }
}

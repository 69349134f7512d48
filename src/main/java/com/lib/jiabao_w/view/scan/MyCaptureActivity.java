/*
 * A camera scan screen built on the zxing CaptureActivity. It adds a title bar and a bottom bar to
 * the base layout, and it asks for camera permission, closing itself if the permission is refused.
 * The mode is read once from the Intent: in account mode, a decoded text, or an account typed in a
 * dialog, opens the configured customer screen with a "user_account" extra. In plate-number mode,
 * a separate dialog is shown, but a decoded result triggers nothing. After a successful account
 * scan, the screen finishes unless the caller passed a finish flag other than 1.
 */
package com.lib.jiabao_w.view.scan;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fanwe.zxing.CaptureActivity;
import com.fanwe.zxing.CaptureActivityHandler;
import com.google.zxing.Result;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.PermissionTool;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.common.ActivityManger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyCaptureActivity extends CaptureActivity implements View.OnClickListener {
    /**
     * 扫描状态 扫账号
     */
    public static final int STATUS_ACCOUNT = 0x349;
    /**
     * 扫描状态 扫车牌号
     */
    public static final int STATUS_PLATE_NUMBER = 0x2f5;
    /**
     * Read as an int: 1 (the default) finishes this screen after a successful account scan; any
     * other value keeps it open.
     */
    public static final String EXTRA_IS_FINISH_ACTIVITY = "extra_is_finish_activity";
    /**
     * Int extra holding STATUS_ACCOUNT or STATUS_PLATE_NUMBER; it is read once in init and decides
     * labels, dialogs and decode handling.
     */
    public static final String SCAN_STATUS = "scan_status";
    /**
     * The customer screen (a Class) that an account opens; NewUserInfoActivity when missing.
     */
    public static final String EXTRA_USER_INFO_CLASS = "extra_user_info_class";
    /**
     * Request code matched in onRequestPermissionsResult to recognise the camera permission
     * request.
     */
    private static final int REQUEST_CODE_CAMERA = 0x286;
    public LinearLayout title;
    protected LinearLayout buttom;
    private CaptureActivityHandler handler;
    private ImageView iv_back;
    private TextView tv_select_image_local;
    private TextView mTvInputAccount;
    /**
     * 是否通过广告跳转过来
     */
    private boolean mIsStartByAdvs = false;
    /**
     * 扫描完成之后是否结束当前页面 默认结束
     */
    private int mFinishActivityWhenScanFinish = 1;
    private AlertDialog alertDialog;
    private EditText etCustomerAccount;
    private TextView tvTitle;
    /**
     * Defaults to account mode; an unknown value from the Intent leaves the button label unset and
     * makes clicks and decodes do nothing.
     */
    private int mScanStatus = STATUS_ACCOUNT;
    private AlertDialog inputPlateNUmberDialog;
    private LinearLayout mLlInputPlateNumber;
    private LinearLayout mLlError;
    /**
     * Target screen for both scanned and typed accounts; it is resolved in initIntentData before
     * any click or decode can use it.
     */
    private Class<?> mUserInfoClass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so ActivityManger tracks this screen for its
        // whole lifetime.
        ActivityManger.addActivity(this);
        init();
        // requestPermissions exists only from API 23. Below that, nothing is requested here, and
        // the screen continues without asking.
        if (!PermissionTool.selfPermissionGranted(this, Manifest.permission.CAMERA)) {
            // API版本在23以上，若没有获得权限，动态获取
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_CAMERA) {
            // Permission is re-checked directly instead of reading grantResults. On denial, the
            // screen finishes and a toast explains why.
            if (!PermissionTool.selfPermissionGranted(this, Manifest.permission.CAMERA)) {
                finish();
                ToastTools.showToast("请允许应用获得拍照权限，否则不能使用此功能");
            }
        }
    }

    private void init() {
        // Intent data must be read before the views are built, because the label set below and
        // later clicks depend on mScanStatus and mUserInfoClass.
        initIntentData();
        LayoutInflater inflater = getLayoutInflater();
        View view_title = inflater.inflate(R.layout.include_title, null);
        View view_buttom = inflater.inflate(R.layout.include_buttom, null);
        iv_back = (ImageView) view_title.findViewById(R.id.iv_back);
        tv_select_image_local = (TextView) view_buttom.findViewById(R.id.tv_select_image_local);
        mTvInputAccount = (TextView) view_buttom.findViewById(R.id.tv_input_account);

        // These containers come from the base class layout; the inflated title and bottom views
        // are added into them.
        title = (LinearLayout) super.findViewById(R.id.act_capture_ll_title);
        buttom = (LinearLayout) super.findViewById(R.id.act_capture_ll_bottom);

        // The heights are 56dp for the title bar and 80dp for the bottom bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDIP2PX(getApplicationContext(), 56));
        title.addView(view_title, params);

        LinearLayout.LayoutParams params_buttom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDIP2PX(getApplicationContext(), 80));
        buttom.addView(view_buttom, params_buttom);

        // Listeners are attached only after the three views have been found in the inflated title
        // and bottom layouts.
        registeClick();

        //获取扫描页面打开状态
        mScanStatus = getIntent().getIntExtra(SCAN_STATUS, STATUS_ACCOUNT);
        //根据不同的状态显示不同的文字
        if (mScanStatus == STATUS_ACCOUNT) {
            mTvInputAccount.setText("手动输入账号");
        } else if (mScanStatus == STATUS_PLATE_NUMBER) {
            mTvInputAccount.setText("手动输入车牌号");
        }
    }

    private void initIntentData() {
        /**
         * 获取扫描之后是否结束当前页面 默认结束，其他需求置为非结束
         */
        mFinishActivityWhenScanFinish = getIntent().getIntExtra(EXTRA_IS_FINISH_ACTIVITY, 1);
        mIsStartByAdvs = false;
        // The extra must hold a Class, because getSerializableExtra is cast without a check.
        mUserInfoClass = getIntent().hasExtra(EXTRA_USER_INFO_CLASS) ? (Class<?>) getIntent().getSerializableExtra(EXTRA_USER_INFO_CLASS) : NewUserInfoActivity.class;
    }

    /**
     * 将dip值换算为像素值
     *
     * @param dip .
     * @return .
     */
    public static int convertDIP2PX(Context context, int dip) {
        // 得到屏幕密度
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 56dp at density 2.0 gives 112 + 0.5 = 112.5, truncated to
        // 112; -3dp at density 1.5 gives -4.5 - 0.5 = -5.
        return (int) (dip * scale + 0.5f * (dip >= 0 ? 1 : -1));
    }

    /**
     * 注册界面控件的点击回调事件
     */
    private void registeClick() {
        tv_select_image_local.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        mTvInputAccount.setOnClickListener(this);
    }

    private void clickPhoto() {
        selectImageFromAlbum();
    }

    private void clickBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_image_local:
                clickPhoto();
                break;
            case R.id.iv_back:
                clickBack();
                break;
            case R.id.tv_input_account:
                // The manual-entry button opens the dialog that matches the mode; the plate dialog
                // opens in its input state rather than its error state.
                if (mScanStatus == STATUS_ACCOUNT) {
                    showInputAccountDialog("手动输入ID");
                } else if (mScanStatus == STATUS_PLATE_NUMBER) {
                    showInputPlateNumberDialog(false);
                }
                break;
            default:
                break;
        }
    }

    public void showInputAccountDialog(String title) {
        // The dialog is built once and reused, so later calls only change its title and show it
        // again; the typed text is kept between showings.
        if (alertDialog == null) {
            View view = View.inflate(this, R.layout.dialog_input_account, null);

            alertDialog = new AlertDialog.Builder(this)
                    .setView(view)
                    .setCancelable(true)
                    .create();
            // tvTitle and etCustomerAccount are also reassigned by the plate dialog, so they
            // always point at whichever dialog was built most recently.
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            etCustomerAccount = (EditText) view.findViewById(R.id.et_customer_account);
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // A fresh CaptureActivityHandler restarts the camera preview and decoding, so
                    // scanning resumes after the dialog is cancelled.
                    handler = new CaptureActivityHandler(MyCaptureActivity.this, null, null);
                    handler.restartPreviewAndDecode();
                }
            });
            view.findViewById(R.id.tv_commit_account).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String trim = etCustomerAccount.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        ToastTools.showToast("你还没输入账号");
                    } else {
                        // The typed account is passed as a String under "user_account". Unlike a
                        // scan, this path never finishes this screen.
                        Intent intent = new Intent(MyCaptureActivity.this, mUserInfoClass);
                        intent.putExtra("user_account", trim);
                        startActivity(intent);
                    }
                }
            });
        }
        tvTitle.setText(title);
        alertDialog.show();
    }

    public void showInputPlateNumberDialog(boolean isError) {

        // Built lazily like the account dialog. The isError flag decides on every call which of
        // the two panels is visible.
        if (inputPlateNUmberDialog == null) {
            View view = View.inflate(this, R.layout.dialog_input_plate_number, null);
            mLlInputPlateNumber = (LinearLayout) view.findViewById(R.id.ll_input_plate_number);
            mLlError = (LinearLayout) view.findViewById(R.id.ll_error);
            inputPlateNUmberDialog = new AlertDialog.Builder(this)
                    .setView(view)
                    .setCancelable(true)
                    .create();
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            etCustomerAccount = (EditText) view.findViewById(R.id.et_customer_account);
            //再扫一张点击事件
            view.findViewById(R.id.tv_scan_again).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    inputPlateNUmberDialog.dismiss();
                    handler = new CaptureActivityHandler(MyCaptureActivity.this, null, null);
                    handler.restartPreviewAndDecode();
                }
            });
            //取消点击事件
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputPlateNUmberDialog.dismiss();
                }
            });
            //进入扫描页面点击事件
            view.findViewById(R.id.tv_scan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputPlateNUmberDialog.dismiss();
                }
            });
            //确定点击事件
            view.findViewById(R.id.tv_commit_account).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the empty case shows a toast; a non-empty plate number leaves the
                    // dialog open and starts nothing.
                    String trim = etCustomerAccount.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        ToastTools.showToast("你还没输入车牌号");
                    }
                }
            });
        }

        // Exactly one of the two panels is visible: isError true shows the error panel, false
        // shows the input panel.
        if (isError) {
            mLlInputPlateNumber.setVisibility(View.GONE);
            mLlError.setVisibility(View.VISIBLE);
        } else {
            mLlInputPlateNumber.setVisibility(View.VISIBLE);
            mLlError.setVisibility(View.GONE);
        }
        inputPlateNUmberDialog.show();
    }

    @Override
    public void handleDecode(Result result, Bitmap barcode) {

        // Called by the base class with the decoded barcode. An empty text falls back to the
        // manual dialog for the current mode plus a failure toast.
        String resultString = result.getText();
        Log.e("scan", resultString);
        LogManager.getLogger().e("resultString:%s", resultString);
        if (TextUtils.isEmpty(resultString)) {
            if (mScanStatus == STATUS_ACCOUNT) {
                showInputAccountDialog("手动输入账号");
            } else if (mScanStatus == STATUS_PLATE_NUMBER) {
                showInputPlateNumberDialog(false);
            }
            ToastTools.showToast("扫描失败");
        } else {
            if (mScanStatus == STATUS_ACCOUNT) {
                Intent intent = new Intent(this, mUserInfoClass);
                intent.putExtra("user_account", resultString);
                startActivity(intent);
                // Finish only when the flag is 1; the customer screen has already been started, so
                // it stays open either way.
                if (mFinishActivityWhenScanFinish == 1) {
                    finish();
                }
            } else if (mScanStatus == STATUS_PLATE_NUMBER) {

            }
        }
    }

    protected boolean isLegalUrlParameters2(String url) {
        boolean flag = false;
        String regex = "[a-zA-Z]+://[^\\s]*";
        Pattern p2 = Pattern.compile(regex);
        Matcher m = p2.matcher(url);
        flag = m.find();
        return flag;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this screen from ActivityManger, pairing the addActivity call made in
        // onCreate.
        ActivityManger.removeActivity(this);
    }


}

/*
 * Takes payment for an order on behalf of a BaseActivity. payOrder fetches the account balance; if
 * the real balance covers the amount, it opens a balance dialog that collects a six-digit numeric
 * password and sends its MD5 hash to the green-pay API. Otherwise it opens a dialog that chooses
 * Alipay or WeChat Pay, gets order data from the server and hands it to the matching SDK. Each
 * dialog is built on its first use and then reused, so the current order is kept in fields for the
 * balance dialog and rebound on every show for the third-party dialog. Results reach the caller
 * through the optional OnPayCompleteListener, and most failures appear only as toasts.
 */
package com.lib.jiabao_w.view.common;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.AccountBalanceBean;
import com.lib.jiabao_w.model.bean.retrofit.GreenPayBean;
import com.lib.jiabao_w.model.bean.retrofit.TestAliPayBean;
import com.lib.jiabao_w.model.bean.retrofit.WXPayBean;
import com.lib.jiabao_w.network.FinalObserver;
import com.lib.jiabao_w.network.ObserverForThisProject;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.MD5Tool;
import com.lib.jiabao_w.utils.StringTool;
import com.lib.jiabao_w.utils.TextTool;
import com.lib.jiabao_w.utils.TextWatcherAdapter;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.BaseActivity;
import com.lib.jiabao_w.view.bill.FindPayPasswordActivity;
import com.lib.jiabao_w.view.recovery.PaymentResultsActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayOrder {
    /**
     * Payment-type codes used only inside this class, to pass the radio-button choice from the
     * confirm click to thirdPay.
     */
    private static final int ALI_PAY = 0;//支付宝支付
    private static final int WX_PAY = 1;//微信支付
    /**
     * Hosts both dialogs and supplies the network API, and every started activity and toast
     * context comes from it.
     */
    private BaseActivity mActivity;
    /**
     * Balance dialog, created on the first showBlancePayDialog call and reused for every later
     * order.
     */
    private AlertDialog mAlertDialogBlance;
    /**
     * Third-party dialog, created on the first showThirdPartyPaymentDialog call and reused
     * afterwards.
     */
    private AlertDialog mAlertDialogThird;

    /**
     * Drives the six-cell dot row, and the password watcher updates its count on every keystroke.
     */
    private PasswordAdapter mPasswordAdapter;
    private EditText etPayPassword;
    private RadioButton mRbAliPay;
    /**
     * Confirm button of the third-party dialog, whose click listener is replaced each time the
     * dialog is shown.
     */
    private View mViewConfirm;
    /**
     * Optional listener, checked for null before every call, so payments still run when none is
     * set.
     */
    private OnPayCompleteListener mOnPayCompleteListener;
    /**
     * Amount prompt of the balance dialog, rewritten on each show because the dialog itself is
     * reused.
     */
    private TextView mTvPayContent;
    /**
     * The order and amount of the latest showBlancePayDialog call: the dialog is built once and
     * its password watcher pays these.
     */
    private String mOrderNumber;
    private float mOrderAmount;

    public PayOrder(BaseActivity activity) {
        this.mActivity = activity;
    }

    public void setOnPayCompleteListener(OnPayCompleteListener onPayCompleteListener) {
        mOnPayCompleteListener = onPayCompleteListener;
    }

    /**
     * Asks the server for the balance and compares getReal_balance() with orderAmount, where equal
     * counts as enough: a balance of 20.0 against an amount of 20.0 opens the balance dialog,
     * while 19.5 opens the third-party dialog. A non-zero code only toasts the server message, and
     * any exception while handling the response, such as null data, shows a generic toast.
     */
    public void payOrder(final String orderNumber, final float orderAmount) {
        LogManager.getLogger().e("payOrder,money:%s", orderAmount);
        RetrofitClient.setObservable(mActivity.getNetApi().getAccountBalance())
                .subscribe(new ObserverForThisProject<AccountBalanceBean>(mActivity) {
                    @Override
                    public void onNext(AccountBalanceBean accountBalanceBean) {
                        try {
                            LogManager.getLogger().e("AccountBalanceBean:%s", accountBalanceBean);
                            int code = accountBalanceBean.getCode();
                            if (code == 0) {
                                if (accountBalanceBean.getData().getReal_balance() >= orderAmount) {//如果余额充足
                                    showBlancePayDialog(orderNumber, orderAmount);
                                } else {
                                    showThirdPartyPaymentDialog(orderNumber, orderAmount);
                                }
                            } else {
                                ToastTools.showToast(accountBalanceBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastTools.showToast("异常");
                        }
                    }
                });
    }

    public void showBlancePayDialog(final String orderNumber, final float orderAmount) {
        // Stored before anything else because the watcher, created only on the first call, reads
        // these fields when the sixth digit arrives, so it always pays the most recently shown
        // order.
        mOrderNumber = orderNumber;
        mOrderAmount = orderAmount;
        // The view, listeners and adapter are built once; the dialog is not cancelable, so only
        // the cancel button or a payment outcome closes it.
        if (mAlertDialogBlance == null) {
            View view = View.inflate(mActivity, R.layout.dialog_blance_pay, null);
            mAlertDialogBlance = new AlertDialog.Builder(mActivity)
                    .setView(view)
                    .setCancelable(false)
                    .create();
            View tvCancel = view.findViewById(R.id.tv_cancel);
            etPayPassword = (EditText) view.findViewById(R.id.et_pay_password);
            View tvDetermine = view.findViewById(R.id.tv_determine);
            final LinearLayout lLPayinfo = (LinearLayout) view.findViewById(R.id.ll_pay_info);
            final LinearLayout lLInputPassword = (LinearLayout) view.findViewById(R.id.ll_input_password);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_password);
            mTvPayContent = (TextView) view.findViewById(R.id.tv_pay_content);
            // On each change, non-numeric text is rejected by clearing the field, the dot row is
            // resized to the current length, and reaching six characters submits the MD5 of the
            // text. Clearing the field with setText fires this watcher again with empty text.
            etPayPassword.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!StringTool.isNumeric(s.toString())) {
                        ToastTools.showToast("密码只能是数字");
                        s = "";
                        etPayPassword.setText("");
                    }
                    LogManager.getLogger().e("支付密码位数:%s", s.length());
                    mPasswordAdapter.setPasswordCount(s.length());
                    mPasswordAdapter.notifyDataSetChanged();
                    // Payment fires when the length becomes exactly six, so typing 123456 submits
                    // once with the hashed value; the confirm button is not needed for this.
                    if (s.length() == 6) {
                        greenPay(mOrderNumber, MD5Tool.encryptionStr(s.toString()), mOrderAmount);
                    }
                }
            });
            // Horizontal row of password cells, whose count comes from the adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            mPasswordAdapter = new PasswordAdapter();
            mPasswordAdapter.setPasswordCount(2);
            recyclerView.setAdapter(mPasswordAdapter);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing from the password step also switches back to the info step, so the
                    // next show starts at the amount prompt again.
                    mAlertDialogBlance.dismiss();
                    if (lLInputPassword.getVisibility() == View.VISIBLE) {
                        lLPayinfo.setVisibility(View.VISIBLE);
                        lLInputPassword.setVisibility(View.GONE);
                    }
                }
            });
            tvDetermine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm button has two roles: on the info step it moves to password
                    // entry, and on the password step it only checks the length.
                    if (lLPayinfo.getVisibility() == View.VISIBLE) {
                        // A status of 0 dismisses the dialog and opens FindPayPasswordActivity in
                        // set-password mode instead of asking for a password.
                        if (UserInfoManger.getInstance().getPayPasswordStatus() == 0) {//未设置支付密码
                            mAlertDialogBlance.dismiss();
                            ToastTools.showToast("没有密码，前去设置密码");
                            Intent intent = new Intent(mActivity, FindPayPasswordActivity.class);
                            intent.putExtra(FindPayPasswordActivity.IS_SET_PASSWORD, true);
                            mActivity.startActivity(intent);
                            return;
                        }
                        lLPayinfo.setVisibility(View.GONE);
                        lLInputPassword.setVisibility(View.VISIBLE);
                        // Clears any earlier entry, which also resets the dots through the
                        // watcher, then focuses the field and opens the soft keyboard.
                        etPayPassword.setText("");
                        etPayPassword.setFocusable(true);
                        etPayPassword.setFocusableInTouchMode(true);
                        etPayPassword.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) etPayPassword.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(etPayPassword, 0);
                    } else {
                        String password = etPayPassword.getText().toString();
                        // Fewer than six digits only warns; six digits have already been submitted
                        // by the watcher.
                        if (password.length() < 6) {
                            ToastTools.showToast("你的密码不够六位");
                            return;
                        }
                    }
                }
            });
        }
        // Set on every call, not only on creation, so the reused dialog shows the current order's
        // amount.
        TextTool.setText(mTvPayContent, "本次交易您需要支付" + orderAmount + "绿叶币，确认要支付吗？");
        mAlertDialogBlance.show();
    }

    /**
     * Sends the order number, hashed password and amount. Every server code reaches the listener
     * first. After that, code 0 closes the dialog, and code 1 with error_no 1 clears the field for
     * a retry while the dialog stays open. Code 1 with any other error_no opens
     * PaymentResultsActivity with FAIL and closes the dialog. Other codes only reach the listener,
     * and exceptions are just printed.
     */
    private void greenPay(String orderNumber, String password, float orderAmount) {
        RetrofitClient.setObservable(mActivity.getNetApi().greenPay(orderNumber, password, orderAmount))
                .subscribe(new ObserverForThisProject<GreenPayBean>(mActivity) {
                    @Override
                    public void onNext(GreenPayBean greenPayBean) {
                        try {
                            LogManager.getLogger().e("greenPayBean:%s", greenPayBean);
                            int code = greenPayBean.getCode();
                            if (mOnPayCompleteListener != null) {
                                mOnPayCompleteListener.onPayComplete(code);
                            }
                            if (code == 0) {
                                mAlertDialogBlance.dismiss();
                            } else if (code == 1) {
                                if (greenPayBean.getData().getError_no() == 1) {
                                    ToastTools.showToast("你输入的密码错误，请重新输入");
                                    etPayPassword.setText("");
                                } else {
                                    Intent intent = new Intent(mActivity, PaymentResultsActivity.class);
                                    intent.putExtra(PaymentResultsActivity.PAY_RESULT, PaymentResultsActivity.FAIL);
                                    mActivity.startActivity(intent);
                                    mAlertDialogBlance.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds the dialog on the first call and shows it on every call, binding this call's order to
     * the confirm button.
     */
    public void showThirdPartyPaymentDialog(final String orderNumber, final float orderAmount) {
        LogManager.getLogger().e("showThirdPartyPaymentDialog,money:%s", orderAmount);
        if (mAlertDialogThird == null) {
            View view = View.inflate(mActivity, R.layout.dialog_third_part_pay, null);
            mAlertDialogThird = new AlertDialog.Builder(mActivity)
                    .setView(view)
                    .setCancelable(false)
                    .create();
            mRbAliPay = (RadioButton) view.findViewById(R.id.rb_ali_pay);
            View tvCancel = view.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialogThird.dismiss();
                }
            });
            mViewConfirm = view.findViewById(R.id.tv_confirm);
        }
        // Rebound on every call, unlike the views built above, so confirm pays the order passed
        // this time rather than the first one.
        mViewConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialogThird.dismiss();
                // Any state other than the Alipay radio being checked selects WeChat Pay.
                int payType = mRbAliPay.isChecked() ? ALI_PAY : WX_PAY;
                thirdPay(payType, orderNumber, orderAmount);

            }
        });
        mAlertDialogThird.show();
    }

    /**
     * Routes to the matching payment call; a payType other than the two codes does nothing.
     */
    private void thirdPay(int payType, String orderNumber, float orderAmount) {
        if (payType == ALI_PAY) {
            alipay(orderNumber, orderAmount);
        } else if (payType == WX_PAY) {
            wechatpay(orderNumber, orderAmount);
        }
    }

    /**
     * 微信支付
     */
    public void wechatpay(String orderNumber, float money) {
        // Asks the server for prepay data for the order and amount. On success it copies that data
        // into a PayReq and sends it through the SDK; sendReq only starts the payment, and the
        // outcome is not handled in this class. Code 1 toasts the server message, and failures are
        // logged after the base handling.
        LogManager.getLogger().e("微信支付money:%s", money);
        RetrofitClient.setObservable(RetrofitClient.sNetAPI.WXPay(orderNumber, money)).subscribe(new FinalObserver<WXPayBean>(mActivity) {
            @Override
            public void onSucces(WXPayBean wxPayBean) {
                LogManager.getLogger().e("WXPayBean:%s", wxPayBean);
                WXPayBean.DataBean dataBean = wxPayBean.getData();
                String appid = "WECHAT_APP_ID_PLACEHOLDER";
                IWXAPI wxApi;
                // The API object is created and registered on every success with the same app id
                // that goes into req.appId.
                wxApi = WXAPIFactory.createWXAPI(mActivity, appid, false);
                wxApi.registerApp(appid);
                PayReq req = new PayReq();
                req.appId = appid;
                req.partnerId = dataBean.getPartnerid();
                req.prepayId = dataBean.getPrepayid();
                req.packageValue = dataBean.getPackageX();
                req.nonceStr = dataBean.getNoncestr();
                // The timestamp is turned into a string because PayReq holds it as one.
                req.timeStamp = dataBean.getTimestamp() + "";
                req.sign = dataBean.getSign();
                wxApi.sendReq(req);
            }

            @Override
            public void onCode1(WXPayBean wxPayBean) {
                LogManager.getLogger().e("WXPayBean:%s", wxPayBean);
                ToastTools.showToast(wxPayBean.getMsg());
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                LogManager.getLogger().e("WXPayBean异常:%s", t);
            }
        });
    }

    /**
     * 支付宝支付
     */
    public void alipay(String orderNumber, float money) {
        // Asks the server for the signed order string in data.url. PayTask.payV2 runs on a new
        // thread because it blocks while the payment runs, and its result is then handled back on
        // the UI thread. Code 1 toasts the server message.
        RetrofitClient.setObservable(RetrofitClient.sNetAPI.aliPay(orderNumber, money))
                .subscribe(new FinalObserver<TestAliPayBean>(mActivity) {
                    @Override
                    public void onSucces(TestAliPayBean testAliPayBean) {
                        LogManager.getLogger().e("TestAliPayBean:%s", testAliPayBean);
                        final String orderInfo = testAliPayBean.getData().getUrl();
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
                                LogManager.getLogger().e("支付结果:%s", result);
                                // The Message only wraps the result map and is read back at once;
                                // no Handler receives it.
                                Message msg = Message.obtain();
                                msg.obj = result;
                                final Map<String, String> resultMap = (Map<String, String>) msg.obj;
                                final String resultStatus = resultMap.get("resultStatus");
                                // Toasts and the listener callback run on the UI thread, since
                                // this code runs on the worker thread.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 9000 支付成功；8000 支付结果确认中；6004 支付结果未知，最终交易是否成功以服务端异步通知为准
                                        if (TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000")
                                                || TextUtils.equals(resultStatus, "6004")) {
                                            if (mOnPayCompleteListener != null) {
                                                // The listener receives the fixed value 10 for
                                                // statuses 9000, 8000 and 6004, so a pending or
                                                // unknown result is reported the same way as a
                                                // success.
                                                mOnPayCompleteListener.onPayComplete(10);
                                            }
                                        } else {
                                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                                            if (TextUtils.equals(resultStatus, "4000")) {
                                                ToastTools.showToast("支付失败");
                                                // Status 4000 and any unlisted status are also sent
                                                // to crash reporting with the full result map; 5000,
                                                // 6001 and 6002 only toast.
                                                CrashReport.postCatchedException(new Exception("支付宝支付失败,异常信息:" + resultMap.toString()));
                                            } else if (TextUtils.equals(resultStatus, "5000")) {
                                                ToastTools.showToast("重复请求");
                                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                                ToastTools.showToast("取消支付");
                                            } else if (TextUtils.equals(resultStatus, "6002")) {
                                                ToastTools.showToast("网络连接出错");
                                            } else {
                                                ToastTools.showToast("异常");
                                                CrashReport.postCatchedException(new Exception("支付宝支付异常,异常信息:" + resultMap.toString()));
                                            }
                                        }
                                    }
                                });
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void onCode1(TestAliPayBean testAliPayBean) {
                        LogManager.getLogger().e("TestAliPayBean:%s", testAliPayBean);
                        ToastTools.showToast(testAliPayBean.getMsg());
                    }
                });
    }

    /**
     * onPayComplete receives the green-pay server code on the balance path, or 10 after an Alipay
     * status of 9000, 8000 or 6004; the WeChat path never calls it here.
     */
    public interface OnPayCompleteListener {
        public void onPayComplete(int code);
    }

    //按已输入的密码位数显示圆点
    class PasswordViewHolder extends RecyclerView.ViewHolder {
        private final View mIvCircle;

        public PasswordViewHolder(View itemView) {
            super(itemView);
            mIvCircle = itemView.findViewById(R.id.iv_circle);
        }

        /**
         * Cells before passwordCount show the dot and later ones are INVISIBLE, so they keep their
         * space: a count of 3 fills cells 0 to 2 of the six.
         */
        public void setData(int position, int passwordCount) {
            if (position < passwordCount) {
                mIvCircle.setVisibility(View.VISIBLE);
            } else {
                mIvCircle.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Always shows six cells; passwordCount only decides how many are filled, and a new count
     * appears after notifyDataSetChanged.
     */
    private class PasswordAdapter extends RecyclerView.Adapter<PasswordViewHolder> {

        private int passwordCount;

        public int getPasswordCount() {
            return passwordCount;
        }

        public void setPasswordCount(int passwordCount) {
            this.passwordCount = passwordCount;
        }

        @Override
        public PasswordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so each cell is built without parent layout params.
            return new PasswordViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.itemview_password, null));
        }

        @Override
        public void onBindViewHolder(PasswordViewHolder holder, int position) {
            holder.setData(position, passwordCount);
        }

        @Override
        public int getItemCount() {
            return 6;
        }
    }

}

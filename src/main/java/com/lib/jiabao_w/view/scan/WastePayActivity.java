/*
 * Collects a payment amount for the customer described by the launching Intent, creates a
 * waste-recovery order on the server, then pays that order. The order serial returned by
 * confirmOrder leads to payOrder, which fetches the account balance and opens either a balance-pay
 * dialog (password or quick pay, sent through greenPay) or a dialog that pays through Alipay or
 * WeChat. mOrderNumber, mOrderAmount and quick_pay are set by earlier steps and read by later
 * ones, so these calls depend on running in that order. Alipay results come back on mHandler from
 * a worker thread, and accepted statuses start a 3-second timer that opens PaymentResultsActivity
 * with an unknown result.
 */
package com.lib.jiabao_w.view.scan;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.AccountBalanceBean;
import com.lib.jiabao_w.model.bean.retrofit.ConfirmRecoveryOrderBean;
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
import com.lib.jiabao_w.view.base.ToolBarActivity;
import com.lib.jiabao_w.view.bill.FindPayPasswordActivity;
import com.lib.jiabao_w.view.common.GlideCircleTransform;
import com.lib.jiabao_w.view.common.UserInfoManger;
import com.lib.jiabao_w.view.recovery.PaymentResultsActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description: 废品回收支付页面
 */
public class WastePayActivity extends ToolBarActivity {

    /**
     * 支付完成之后做的事的Activity的Tag
     */
    private static final int REQUEST_CODE_PAYMENTRESULTSACTIVITY = 941;

    /**
     * Customer fields come from Intent extras in onCreate; mCustomerId falls back to -1 when
     * "customer_ID" is absent and is later sent as customer_id in confirmOrder.
     */
    private int mCustomerId;
    private String mCustomerNickname;
    private String mCustomerPhone;
    private String mCustomerAccount;
    private String mCustomerAvatar;

    private Context mContext;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_customer_name)
    TextView mTvCustomerName;
    @BindView(R.id.tv_customer_account)
    TextView mTvCustomerAccount;
    @BindView(R.id.edit_money)
    EditText edit_money;
    @BindView(R.id.txt_pay)
    TextView txt_pay;

    /**
     * -1 means no amount has been parsed yet, and thirdPay refuses to continue while it still
     * holds that value; OnClick sets it from the parsed input.
     */
    private float mOrderAmount = -1;//金额
    /**
     * Serial returned by confirmOrder; the balance, Alipay, WeChat and greenPay requests all send
     * it, so it has to be set before payOrder runs.
     */
    private String mOrderNumber;//订单号

    /**
     * Both payment dialogs are built on first use and then reused; later calls only refresh text
     * and show them again.
     */
    private AlertDialog mAlertDialogBlance;
    private PasswordAdapter mPasswordAdapter;
    private EditText etPayPassword;
    /**
     * 支付宝或微信
     */
    private AlertDialog mAlertDialogThird;
    private ProgressDialog mPayProgressDialog;
    /**
     * Values are compared only inside thirdPay to pick the payment branch.
     */
    private final static int WX_PAY = 887;
    private final static int ALI_PAY = 380;
    //定时器
    private Timer mTimer;
    private TextView mTvPayContent;
    /**
     * Copied from the balance response in payOrder; 1 together with an amount of at most 200 lets
     * the confirm button pay without a password.
     */
    private int quick_pay = 0;

    /**
     * 跳转至支付宝支付后的支付结果回调
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the map returned by PayTask.payV2 on the worker thread in alipay(); the
            // Handler is created with the activity, so this runs on the main thread and may touch
            // dialogs.
            Map<String, String> obj = (Map<String, String>) msg.obj;
            String resultStatus = obj.get("resultStatus");
            // These three statuses are not treated as final: a cancelable waiting dialog appears
            // and the outcome is left to PaymentResultsActivity with an UNKNOWN result; cancelling
            // the dialog cancels the timer so that page never opens.
            if (TextUtils.equals("9000", resultStatus) ||
                    TextUtils.equals("8000", resultStatus) ||
                    TextUtils.equals("6004", resultStatus)) {
                mPayProgressDialog = new ProgressDialog(activity);
                mPayProgressDialog.setTitle("等待支付结果");
                mPayProgressDialog.setCancelable(true);
                mPayProgressDialog.setOnCancelListener(dialog -> mTimer.cancel());
                mPayProgressDialog.show();
                viewPaymeantStatusNotReceivePayment();
            } else if (TextUtils.equals("4000", resultStatus)) {
                ToastTools.showToast("支付失败");
                // 4000 and any unrecognised status are reported to Bugly together with the whole
                // result map, while 5000, 6001 and 6002 only show a toast.
                CrashReport.postCatchedException(new Exception("支付宝支付失败,异常信息:" + obj.toString()));
            } else if (TextUtils.equals("5000", resultStatus)) {
                ToastTools.showToast("重复请求");
            } else if (TextUtils.equals("6001", resultStatus)) {
                ToastTools.showToast("取消支付");
            } else if (TextUtils.equals("6002", resultStatus)) {
                ToastTools.showToast("网络连接出错");
            } else {
                ToastTools.showToast("异常");
                CrashReport.postCatchedException(new Exception("支付宝支付异常,异常信息:" + obj.toString()));
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waste_pay);
        ButterKnife.bind(this);
        mContext = this;
        setToolBar(mToolbar, "废品回收");
        Intent intent = getIntent();
        // Reads the customer data that the launching screen put in the Intent, then shows name,
        // account and avatar.
        mCustomerId = getIntent().getIntExtra("customer_ID", -1);
        mCustomerNickname = intent.getStringExtra("customer_name");
        mCustomerPhone = intent.getStringExtra("customer_phone");
        mCustomerAccount = intent.getStringExtra("customer_account");
        mCustomerAvatar = intent.getStringExtra("customer_avatar");
        mTvCustomerName.setText(mCustomerNickname);
        mTvCustomerAccount.setText(mCustomerAccount);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.mine_avatar_icon).transform(new GlideCircleTransform(activity));
        // The avatar extra is appended to NetworkConfig.HOST, so it is expected to be a
        // server-relative path; the placeholder shows until the image loads and is then cropped to
        // a circle.
        Glide.with(mContext).load(com.lib.jiabao_w.utils.NetworkConfig.HOST + mCustomerAvatar).apply(options).into(mIvAvatar);
        edit_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text enables the pay button and enlarges the input to 36sp; clearing it
                // shrinks the text back to 16sp, but this listener does not disable the button
                // again.
                if (s.length() > 0) {
                    txt_pay.setEnabled(true);
                    edit_money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);

                } else {
                    edit_money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            }
        });
    }

    @OnClick(R.id.txt_pay)
    public void OnClick(View view) {
        if (view.getId() == R.id.txt_pay) {
            // The trimmed text is parsed as a float, so "12.5" gives 12.5f and moves on to
            // confirmOrder; "1.2.3" throws, shows a toast and returns without changing
            // mOrderAmount.
            if (edit_money.getText().toString().trim().length() > 0) {
                try {
                    mOrderAmount = Float.valueOf(edit_money.getText().toString().trim());
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                confirmOrder();
            } else {
                Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 确认订单
     */
    private void confirmOrder() {
        // The amount sent is the raw trimmed text rather than the parsed float, and weight is
        // always "1".
        HashMap<String, String> map = new HashMap<>();
        map.put("customer_id", String.valueOf(mCustomerId));
        map.put("weight", "1");
        map.put("amount", edit_money.getText().toString().trim());
        RetrofitClient.setObservable(getNetApi().recoveryConfirmOrder(map))
                .subscribe(new FinalObserver<ConfirmRecoveryOrderBean>(activity) {
                    @Override
                    public void onSucces(ConfirmRecoveryOrderBean bean) {
                        ToastTools.showToast("确认订单成功");
                        // A null serial stops the flow with an error toast; otherwise payment
                        // starts at once.
                        mOrderNumber = bean.getData().getSerial();
                        if (mOrderNumber == null) {
                            ToastTools.showToastError(45, "订单号为空");
                        } else {
                            payOrder();
                        }
                    }
                });
    }

    /**
     * 开始支付流程
     **/
    private void payOrder() {
        // Balance lookup decides which dialog to show; errors are logged and shown in a toast with
        // the exception text.
        RetrofitClient.setObservable(getNetApi().getAccountBalance())
                .subscribe(new ObserverForThisProject<AccountBalanceBean>(activity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogManager.getLogger().e("支付异常:%s", e);
                        ToastTools.showToastError(30, "获取余额异常:" + e.toString());
                    }

                    @Override
                    public void onNext(AccountBalanceBean bean) {
                        LogManager.getLogger().e("AccountBalanceBean:%s", bean);
                        // Only code 0 leads to a dialog; any other code ends the flow silently
                        // here.
                        if (bean.getCode() == 0) {
                            float real_balance = bean.getData().getReal_balance();
                            quick_pay = bean.getData().getQuick_pay();
                            // Example: balance 50 with amount 30 opens the balance dialog, while
                            // amount 80 falls through to Alipay or WeChat.
                            if (real_balance >= mOrderAmount) {
                                showBlancePayDialog();
                            } else {
                                showThirdPartyPaymentDialog();
                            }
                        }
                    }
                });

    }

    /**
     * The dialog has two panels, payment info and password entry, and toggles between them; it is
     * built once and is not cancelable, so only its cancel and confirm buttons close it.
     */
    public void showBlancePayDialog() {
        if (mAlertDialogBlance == null) {
            final View view = View.inflate(this, R.layout.dialog_blance_pay, null);
            mAlertDialogBlance = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
            etPayPassword = view.findViewById(R.id.et_pay_password);
            final LinearLayout lLPayinfo = view.findViewById(R.id.ll_pay_info);
            final LinearLayout lLInputPassword = view.findViewById(R.id.ll_input_password);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerview_password);
            mTvPayContent = view.findViewById(R.id.tv_pay_content);
            etPayPassword.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A non-digit character clears the field; that setText("") fires this listener
                    // again with empty text, which resets the dots to zero.
                    if (!StringTool.isNumeric(s.toString())) {
                        ToastTools.showToast("密码只能是数字");
                        s = "";
                        etPayPassword.setText("");
                    }
                    // The adapter always draws six cells, and this count decides how many of them
                    // show a filled dot.
                    mPasswordAdapter.setPasswordCount(s.length());
                    mPasswordAdapter.notifyDataSetChanged();
                    // Reaching six digits submits the MD5 hash of the password through greenPay
                    // and switches back to the info panel, so the confirm button never sends the
                    // password itself.
                    if (s.length() == 6) {
                        greenPay(mOrderNumber, MD5Tool.encryptionStr(s.toString()), mOrderAmount);
                        //隐藏支付页面，显示信息展示页面
                        if (lLInputPassword.getVisibility() == View.VISIBLE) {
                            lLPayinfo.setVisibility(View.VISIBLE);
                            lLInputPassword.setVisibility(View.GONE);
                        }
                    }
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            mPasswordAdapter = new PasswordAdapter();
            mPasswordAdapter.setPasswordCount(2);
            recyclerView.setAdapter(mPasswordAdapter);
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restoring the info panel on cancel makes the next show start with the
                    // payment summary rather than the password panel.
                    mAlertDialogBlance.dismiss();
                    if (lLInputPassword.getVisibility() == View.VISIBLE) {
                        lLPayinfo.setVisibility(View.VISIBLE);
                        lLInputPassword.setVisibility(View.GONE);
                    }
                }
            });
            view.findViewById(R.id.tv_determine).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quick pay skips the password and sends an empty one: with quick_pay 1, an
                    // amount of 150 pays at once, while 250 goes through the password steps.
                    if (quick_pay == 1 && mOrderAmount <= 200) {
                        greenPay(mOrderNumber, "", mOrderAmount);
                    } else {
                        if (lLPayinfo.getVisibility() == View.VISIBLE) {
                            // The first press on the info panel either sends a user whose
                            // pay-password status is 0 to FindPayPasswordActivity in set-password
                            // mode, or opens the password panel with a cleared, focused field and
                            // the soft keyboard shown.
                            if (UserInfoManger.getInstance().getPayPasswordStatus() == 0) {
                                mAlertDialogBlance.dismiss();
                                Intent intent = new Intent(activity, FindPayPasswordActivity.class);
                                intent.putExtra(FindPayPasswordActivity.IS_SET_PASSWORD, true);
                                startActivity(intent);
                                return;
                            }
                            lLPayinfo.setVisibility(View.GONE);
                            lLInputPassword.setVisibility(View.VISIBLE);
                            etPayPassword.setText("");
                            etPayPassword.setFocusable(true);
                            etPayPassword.setFocusableInTouchMode(true);
                            etPayPassword.requestFocus();
                            InputMethodManager inputManager = (InputMethodManager) etPayPassword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(etPayPassword, 0);
                        } else {
                            // With the password panel visible, this press only warns about a short
                            // password; payment is triggered by the text watcher once six digits
                            // are typed.
                            if (etPayPassword.getText().toString().length() < 6) {
                                ToastTools.showToast("你的密码不够六位");
                                return;
                            }

                        }
                    }

                }
            });
        }
        // Refreshed on every show because the dialog is reused; the float is printed directly, so
        // 12.5 appears as "12.5".
        TextTool.setText(mTvPayContent, "本次交易您需要支付" + mOrderAmount + "绿叶币，确认要支付吗？");
        mAlertDialogBlance.show();
    }

    public void showThirdPartyPaymentDialog() {
        // Built once; the selection is read only when confirm is pressed.
        if (mAlertDialogThird == null) {
            //初始化布局
            final View view = View.inflate(this, R.layout.dialog_third_part_pay, null);
            final RadioButton rbAliPay = view.findViewById(R.id.rb_ali_pay);
            final RadioButton rbWxPay = view.findViewById(R.id.rb_wx_pay);
            //初始化对话框
            mAlertDialogThird = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
            //添加监听
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消
                    mAlertDialogThird.dismiss();
                }
            });
            //支付
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialogThird.dismiss();
                    // Alipay is used only if its radio button is checked; otherwise the order goes
                    // to WeChat.
                    thirdPay(rbAliPay.isChecked() ? ALI_PAY : WX_PAY);
                }
            });
        }
        //显示对话框
        mAlertDialogThird.show();
    }

    private void thirdPay(int payType) {
        // Guards against paying before an amount was parsed, reporting the order serial in the
        // error toast.
        if (mOrderAmount == -1) {
            ToastTools.showToastError(26, "没有拿到废品回收订单总金额，订单号：" + mOrderNumber);
            return;
        }
        if (payType == ALI_PAY) {
            alipay();
        } else if (payType == WX_PAY) {
            wechatpay();
        }
    }

    public void wechatpay() {
        // The server returns prepay fields that are copied into a PayReq and handed to the WeChat
        // app through sendReq; the timestamp is turned into a string because PayReq takes one.
        RetrofitClient.setObservable(getNetApi().WXPay(mOrderNumber, mOrderAmount))
                .subscribe(new FinalObserver<WXPayBean>(activity) {

                    @Override
                    public void onSucces(WXPayBean bean) {
                        LogManager.getLogger().e("WXPayBean:%s", bean);
                        WXPayBean.DataBean data = bean.getData();
                        IWXAPI api = WXAPIFactory.createWXAPI(activity, "WX_APP_ID_PLACEHOLDER", false);
                        api.registerApp("WX_APP_ID_PLACEHOLDER");
                        PayReq request = new PayReq();
                        request.appId = "WX_APP_ID_PLACEHOLDER";
                        request.partnerId = data.getPartnerid();
                        request.prepayId = data.getPrepayid();
                        request.packageValue = data.getPackageX();
                        request.nonceStr = data.getNoncestr();
                        request.timeStamp = data.getTimestamp() + "";
                        request.sign = data.getSign();
                        api.sendReq(request);
                    }

                    @Override
                    public void onCode1(WXPayBean bean) {
                        LogManager.getLogger().e("WXPayBean:%s", bean);
                        ToastTools.showToast(bean.getMsg());
                        CrashReport.postCatchedException(new Exception("微信支付异常：" + bean));
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        super.onFail(throwable);
                        LogManager.getLogger().e("WXPayBean异常:%s", throwable);
                    }
                });
    }

    public void alipay() {
        // The server supplies the signed order string; payV2 blocks until the Alipay flow ends, so
        // it runs on a new thread and posts its result map to mHandler.
        RetrofitClient.setObservable(getNetApi().aliPay(mOrderNumber, mOrderAmount))
                .subscribe(new FinalObserver<TestAliPayBean>(activity) {

                    @Override
                    public void onSucces(TestAliPayBean bean) {
                        LogManager.getLogger().e("TestAliPayBean:%s", bean);
                        final String orderInfo = bean.getData().getUrl();//订单信息，在服务端获取
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(activity);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                LogManager.getLogger().e("支付结果:%s", result);
                                Message msg = Message.obtain();
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 在子线程中调用支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void onCode1(TestAliPayBean bean) {
                        LogManager.getLogger().e("TestAliPayBean:%s", bean);
                        ToastTools.showToast(bean.getMsg());
                    }
                });
    }

    /**
     * 3s后跳转至支付结果页面
     */
    public void viewPaymeantStatusNotReceivePayment() {
        // The timer is kept in mTimer so the waiting dialog's cancel listener and onDestroy can
        // stop it; after 3000 ms it dismisses the waiting dialog and opens PaymentResultsActivity
        // for a result, marked as a recovery order with UNKNOWN status and the order serial.
        final Timer timer = new Timer();
        mTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                mPayProgressDialog.dismiss();
                Intent intent = new Intent(activity, PaymentResultsActivity.class);
                intent.putExtra(PaymentResultsActivity.IS_RECOVERY_ORDER, true);
                intent.putExtra(PaymentResultsActivity.PAY_RESULT, PaymentResultsActivity.UNKNOWN);
                intent.putExtra(PaymentResultsActivity.ORDER_NUMBER, mOrderNumber);
                startActivityForResult(intent, REQUEST_CODE_PAYMENTRESULTSACTIVITY);
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending timer so the result page is not opened after this activity is gone.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * 内部类
     * 密码展示适配器
     */
    private class PasswordAdapter extends RecyclerView.Adapter<PasswordViewHolder> {

        /**
         * Set by the password watcher to the number of typed digits; getItemCount stays at 6
         * whatever this holds.
         */
        private int passwordCount;//密码长度

        public int getPasswordCount() {
            return passwordCount;
        }

        public void setPasswordCount(int passwordCount) {
            this.passwordCount = passwordCount;
        }

        @Override
        public PasswordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the item layout's root layout parameters are not
            // applied.
            return new PasswordViewHolder(LayoutInflater.from(activity).inflate(R.layout.itemview_password, null));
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

    /**
     * 内部类，适配器的ViewHolder类
     */
    class PasswordViewHolder extends RecyclerView.ViewHolder {

        private final View mIvCircle;

        public PasswordViewHolder(View itemView) {
            super(itemView);
            mIvCircle = itemView.findViewById(R.id.iv_circle);
        }

        public void setData(int position, int passwordCount) {
            // Example: with a count of 3, positions 0 to 2 show the circle and 3 to 5 hide it;
            // INVISIBLE keeps each cell's space so the row does not shift.
            if (position < passwordCount) {
                mIvCircle.setVisibility(View.VISIBLE);
            } else {
                mIvCircle.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 支付接口
     */
    private void greenPay(String turnover_id, String pay_pass, float price) {
        // Handles balance payment for both the password path and the quick-pay path.
        RetrofitClient.setObservable(getNetApi().greenPay(mOrderNumber, pay_pass, price)).subscribe(new ObserverForThisProject<GreenPayBean>(activity) {
            @Override
            public void onNext(GreenPayBean bean) {
                LogManager.getLogger().e("greenPayBean:%s", bean);
                int code = bean.getCode();
                // Code 0 opens the success page and closes the balance dialog; code 1 with
                // error_no 1 means a wrong password, so only the field is cleared (the watcher
                // then resets the dots); other code-1 errors open the failure page; any other code
                // does nothing.
                if (code == 0) {
                    //支付成功
                    Intent intent = new Intent(activity, PaymentResultsActivity.class);
                    intent.putExtra(PaymentResultsActivity.PAY_RESULT, PaymentResultsActivity.SUCCESS);
                    startActivity(intent);
                    //支付拿到数据直接取消支付对话框吧
                    mAlertDialogBlance.dismiss();
                } else if (code == 1) {
                    if (bean.getData().getError_no() == 1) {
                        ToastTools.showToast("你输入的密码错误，请重新输入");
                        etPayPassword.setText("");
                    } else {
                        //支付失败
                        Intent intent = new Intent(activity, PaymentResultsActivity.class);
                        intent.putExtra(PaymentResultsActivity.PAY_RESULT, PaymentResultsActivity.FAIL);
                        startActivity(intent);
                        //支付拿到数据直接取消支付对话框吧
                        mAlertDialogBlance.dismiss();
                    }
                }
            }
        });
    }
}

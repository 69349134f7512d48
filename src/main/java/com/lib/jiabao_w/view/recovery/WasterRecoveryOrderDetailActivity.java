/*
 * Shows one waste-recovery order, looked up by the order number from the launching Intent, and
 * lets the user cancel it, call the customer or pay it. Payment starts with a balance query. A
 * sufficient balance opens a six-digit password dialog that pays through greenPay; otherwise a
 * dialog offers Alipay or WeChat Pay. Alipay results come back through mHandler and WeChat results
 * through EventBus to onMessageEvent; both can start a three-second timer that opens
 * PaymentResultsActivity with an unknown result. mIsPaySuccessful carries a confirmed payment from
 * onMessageEvent to onResume, and each return from the result screen reloads the order.
 */
package com.lib.jiabao_w.view.recovery;

import android.app.ProgressDialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.AccountBalanceBean;
import com.lib.jiabao_w.model.bean.retrofit.CancelWasteOrderBean;
import com.lib.jiabao_w.model.bean.retrofit.GreenPayBean;
import com.lib.jiabao_w.model.bean.retrofit.OrderDetailWasteRecoverBean;
import com.lib.jiabao_w.model.bean.retrofit.TestAliPayBean;
import com.lib.jiabao_w.model.bean.retrofit.WXPayBean;
import com.lib.jiabao_w.network.FinalObserver;
import com.lib.jiabao_w.network.ObserverForThisProject;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.MD5Tool;
import com.lib.jiabao_w.utils.NumberTool;
import com.lib.jiabao_w.utils.PhoneTool;
import com.lib.jiabao_w.utils.StringTool;
import com.lib.jiabao_w.utils.TextTool;
import com.lib.jiabao_w.utils.TextWatcherAdapter;
import com.lib.jiabao_w.utils.TimeTools;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;
import com.lib.jiabao_w.view.bill.FindPayPasswordActivity;
import com.lib.jiabao_w.view.common.GTMessage;
import com.lib.jiabao_w.view.common.UserInfoManger;
import com.lib.jiabao_w.view.common.WxPayMessage;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WasterRecoveryOrderDetailActivity extends ToolBarActivity {

    /**
     * Intent extra key under which the caller must put the order number; onCreate reads it, and
     * every network call here uses that value.
     */
    public static final String OREDER_NUMBER = "order_number";
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.iv_order_status)
    ImageView mIvOrderStatus;
    @BindView(R.id.tv_oreder_status)
    TextView mTvOrederStatus;
    @BindView(R.id.tv_account_number)
    TextView mTvAccountNumber;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.recyclerview_waste)
    RecyclerView mRecyclerviewWaste;
    @BindView(R.id.tv_order_amount)
    TextView mTvOrderAmount;
    @BindView(R.id.ll_cancel_time)
    LinearLayout mLlCancelTime;
    @BindView(R.id.tv_cancel_time)
    TextView mTvCancelTime;
    @BindView(R.id.tv_cancel_order)
    TextView mTvCancelOrder;
    @BindView(R.id.ll_serial_number)
    LinearLayout mLlSerialNumber;
    @BindView(R.id.tv_serial_number)
    TextView mTvSerialNumber;
    @BindView(R.id.tv_finish_time)
    TextView mTvFinishTime;
    @BindView(R.id.ll_finish_time)
    LinearLayout mLlFinishTime;
    @BindView(R.id.ll_pay)
    LinearLayout mLlPay;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    private String mPhone;
    /**
     * Backing list for wasteAdapter; requestData replaces its contents, and
     * WasteViewHolder.setData reads from it by adapter position.
     */
    private List<OrderDetailWasteRecoverBean.DataBean.ScrapInfoBean> wasteList = new ArrayList<>();
    /**
     * -1 means the order amount has not been loaded yet; requestData overwrites it with the server
     * amount, and thirdPay refuses to start while it is still -1.
     */
    private float mOrderAmount = -1;
    private String mOrderNumber;
    private PasswordAdapter mPasswordAdapter;
    /**
     * Pay-type codes passed from the third-party dialog to thirdPay; they are only compared with
     * each other and are never sent anywhere.
     */
    private static final int WX_PAY = 887;
    private static final int ALI_PAY = 380;
    private ProgressDialog mPayProgressDialog;
    /**
     * Set when a GTMessage confirms this order was paid; onResume or onMessageEvent clears it as
     * it opens the success page, and while it is true a WxPayMessage does not start the waiting
     * timer.
     */
    private boolean mIsPaySuccessful;
    /**
     * The pending three-second wait from viewPaymeantStatusNotReceivePayment, kept so that a newer
     * wait, a confirmed payment or onDestroy can cancel it.
     */
    private Timer mTimer;
    /**
     * Request code for PaymentResultsActivity launches made with startActivityForResult;
     * onActivityResult matches it to reload the order.
     */
    private static final int REQUEST_CODE_PAYMENTRESULTSACTIVITY = 941;
    private AlertDialog mAlertDialogThird;
    private TextView mTvPayContent;
    private EditText etPayPassword;
    private AlertDialog mAlertDialogBlance;
    /**
     * Created on the main thread together with the activity, so results sent here from the Alipay
     * worker thread are handled on the main thread, where the dialog and toasts can be used.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the result map from PayTask.payV2 sent in alipay(); its resultStatus
            // string picks the branch.
            Map result = (Map) msg.obj;
            String resultStatus = (String) result.get("resultStatus");
            // These three statuses do not settle the outcome here: the progress dialog is shown
            // and the timed hand-off to the result page, which is given the order number, begins.
            if (TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "6004")) {
                mPayProgressDialog.show();
                viewPaymeantStatusNotReceivePayment();
            } else if ("4000".equals(resultStatus)) {
                ToastTools.showToast("支付失败");
                CrashReport.postCatchedException(new Exception("支付宝支付失败,异常信息:"+result.toString()));
            } else if ("5000".equals(resultStatus)) {
                ToastTools.showToast("重复请求");
            } else if ("6001".equals(resultStatus)) {
                ToastTools.showToast("取消支付");
            } else if ("6002".equals(resultStatus)) {
                ToastTools.showToast("网络连接出错");
            } else {
                ToastTools.showToast("异常");
                CrashReport.postCatchedException(new Exception("支付宝支付异常,异常信息:"+result.toString()));
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waster_recovery_order_detail);
        ButterKnife.bind(this);
        setToolBar(mToolbar, "订单详情");
        mRecyclerviewWaste.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before any data exists and reads wasteList, so it shows nothing
        // until requestData fills the list and notifies it.
        mRecyclerviewWaste.setAdapter(wasteAdapter);
        Intent intent = getIntent();
        mOrderNumber = intent.getStringExtra(OREDER_NUMBER);
        LogManager.getLogger().e("orderNumber：%s", mOrderNumber);
        // Loads the order. It is called again after cancelling, after a balance payment and after
        // the result screen returns, so each call must redraw the whole status area.
        requestData();
        mPayProgressDialog = new ProgressDialog(activity);
        mPayProgressDialog.setTitle("等待支付结果");
        mPayProgressDialog.setCancelable(true);
        // Undone in onDestroy; while registered, every posted event reaches onMessageEvent, whose
        // parameter type is Object.
        EventBus.getDefault().register(this);
    }

    private void requestData() {
        // Fetches the order detail and redraws the page; a response whose code is not 0 is
        // ignored, and the previous contents stay on screen.
        RetrofitClient.setObservable(getNetApi().getWasteOrderDetail(mOrderNumber)).subscribe(new ObserverForThisProject<OrderDetailWasteRecoverBean>(activity) {
            @Override
            public void onNext(OrderDetailWasteRecoverBean orderDetailWasteRecoverBean) {
                LogManager.getLogger().e("orderDetail:%s", orderDetailWasteRecoverBean);
                if (orderDetailWasteRecoverBean.getCode() == 0) {
                    OrderDetailWasteRecoverBean.DataBean data = orderDetailWasteRecoverBean.getData();
                    OrderDetailWasteRecoverBean.DataBean.OrderInfoBean order_info = data.getOrder_info();
                    int status = order_info.getStatus();
                    //订单基本信息
                    TextTool.setText(mTvOrderNumber, order_info.getSerial());
                    // A created_at of 0 hides the time instead of formatting it; any other value
                    // goes through TimeTools.secondStampToDate with the pattern yyyy.MM.dd HH:mm.
                    if (order_info.getCreated_at() == 0) {
                        mTvOrderTime.setVisibility(View.INVISIBLE);
                    } else {
                        TextTool.setText(mTvOrderTime, TimeTools.secondStampToDate(order_info.getCreated_at(), "yyyy.MM.dd HH:mm"));
                    }
                    // Each of the three known statuses sets the icon, the label and which of the
                    // serial-number, finish-time, cancel-time and pay rows are shown; a status
                    // matching none of them leaves these views as they were.
                    if (status == WasteRecoveryFragment.TYPE_PENDING_PAYMENT) {
                        //待付款
                        mIvOrderStatus.setImageResource(R.drawable.recycle_unpaid_icon);
                        mTvOrederStatus.setText("待付款");
                        mLlSerialNumber.setVisibility(View.GONE);
                        mLlFinishTime.setVisibility(View.GONE);
                        mLlCancelTime.setVisibility(View.GONE);
                        mLlPay.setVisibility(View.VISIBLE);
                    } else if (status == WasteRecoveryFragment.TYPE_FINISHED) {
                        //已完成
                        mIvOrderStatus.setImageResource(R.drawable.recycle_completed_icon);
                        mTvOrederStatus.setText("已完成");
                        mLlSerialNumber.setVisibility(View.VISIBLE);
                        mLlFinishTime.setVisibility(View.VISIBLE);
                        mLlCancelTime.setVisibility(View.GONE);
                        mLlPay.setVisibility(View.GONE);
                        // 添加支付流水号和完成订单时间
                        TextTool.setText(mTvSerialNumber, order_info.getFlow());

                        // The finish time comes from updated_at, which is hidden when it is 0.
                        if (order_info.getUpdated_at() == 0) {
                            mTvFinishTime.setVisibility(View.INVISIBLE);
                        } else {
                            TextTool.setText(mTvFinishTime, TimeTools.secondStampToDate(order_info.getUpdated_at(), "yyyy.MM.dd HH:mm"));
                        }
                    } else if (status == WasteRecoveryFragment.TYPE_CANCELLED) {
                        //已取消
                        mIvOrderStatus.setImageResource(R.drawable.recycle_cancel_icon);
                        mTvOrederStatus.setText("已取消");
                        mLlSerialNumber.setVisibility(View.GONE);
                        mLlFinishTime.setVisibility(View.GONE);
                        mLlCancelTime.setVisibility(View.VISIBLE);
                        mLlPay.setVisibility(View.GONE);
                        // For a cancelled order, updated_at is shown as the cancel time under the
                        // same rule for 0.
                        long updated_at = order_info.getUpdated_at();
                        //添加订单的取消时间
                        if (order_info.getUpdated_at() == 0) {
                            mTvCancelTime.setVisibility(View.INVISIBLE);
                        } else {
                            TextTool.setText(mTvCancelTime, TimeTools.secondStampToDate(updated_at, "yyyy.MM.dd HH:mm"));
                        }
                    }
                    //客户信息
                    OrderDetailWasteRecoverBean.DataBean.CustomerInfoBean customer_info = data.getCustomer_info();
                    TextTool.setText(mTvAccountNumber, customer_info.getAccount());
                    TextTool.setText(mTvName, customer_info.getNickname());
                    // Kept for the call button; onClick checks it with PhoneTool.isPhoneLegal
                    // before dialling.
                    mPhone = customer_info.getPhone();
                    TextTool.setText(mTvPhoneNum, mPhone);

                    //废品回收信息
                    wasteList.clear();
                    wasteList.addAll(data.getScrap_info());
                    wasteAdapter.notifyDataSetChanged();

                    // Stored for payment: payOrder compares it with the balance, and greenPay,
                    // WXPay and aliPay send it as the amount.
                    mOrderAmount = data.getAmount();
                    //订单的总金额
                    TextTool.setText(mTvOrderAmount, mOrderAmount + "绿叶币");

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogManager.getLogger().e("error:%s", e);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * One handler for the three views bound by ButterKnife; any other id falls to default and does
     * nothing.
     */
    @OnClick({R.id.tv_pay, R.id.iv_call, R.id.tv_cancel_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_order:
                //取消订单
                RetrofitClient.setObservable(getNetApi().cancelWasteOrder(mOrderNumber)).subscribe(new ObserverForThisProject<CancelWasteOrderBean>(activity) {
                    @Override
                    public void onNext(CancelWasteOrderBean cancelWasteOrderBean) {
                        LogManager.getLogger().e("cancelWasteOrderBean:%s", cancelWasteOrderBean);
                        if (cancelWasteOrderBean.getCode() == 0) {
                            ToastTools.showToast("订单已取消");
                            requestData();
                        }
                    }
                });
                break;
            case R.id.iv_call:
                // An empty or malformed number is reported through showToastError together with
                // the order number, and no call is placed.
                if (!PhoneTool.isPhoneLegal(mPhone)) {
                    ToastTools.showToastError(32,"电话号码为空或者格式有误,mPhone:"+mPhone+",订单号:"+ mOrderNumber);
                    return;
                }
                PhoneTool.callPhone(activity, mPhone);
                break;
            case R.id.tv_pay:
                payOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Queries the balance to choose the payment route; a failed query only logs and reports, and a
     * response code other than 0 does nothing.
     */
    private void payOrder() {
        RetrofitClient.setObservable(getNetApi().getAccountBalance()).subscribe(new ObserverForThisProject<AccountBalanceBean>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogManager.getLogger().e("支付异常:%s",e);
                ToastTools.showToastError(30,"获取余额异常:"+e.toString());


            }

            @Override
            public void onNext(AccountBalanceBean accountBalanceBean) {
                LogManager.getLogger().e("AccountBalanceBean:%s", accountBalanceBean);
                if (accountBalanceBean.getCode() == 0) {
                    // For example, a balance of 50.0 and an amount of 30.0 opens the password
                    // dialog, while a balance of 20.0 opens the Alipay/WeChat chooser; equal
                    // values count as enough.
                    if (accountBalanceBean.getData().getReal_balance() >= mOrderAmount) {
                        showBlancePayDialog();
                    } else {
                        showThirdPartyPaymentDialog();
                    }
                }
            }
        });
    }

    /**
     * 第三方支付, 支付宝或者微信
     */
    public void showThirdPartyPaymentDialog() {
        // The dialog and its listeners are built once and reused; the radio buttons captured by
        // the confirm listener belong to that first view.
        if (mAlertDialogThird == null) {
            View view = View.inflate(this, R.layout.dialog_third_part_pay, null);
            final RadioButton rbAliPay = (RadioButton) view.findViewById(R.id.rb_ali_pay);
            final RadioButton rbWxPay = (RadioButton) view.findViewById(R.id.rb_wx_pay);

            // Not cancelable, so it closes only through its cancel or confirm button.
            mAlertDialogThird = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();

            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialogThird.dismiss();
                }
            });
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialogThird.dismiss();
                    // Alipay is used when its button is checked; in any other state WeChat Pay is
                    // used.
                    thirdPay(rbAliPay.isChecked() ? ALI_PAY : WX_PAY);
                }
            });
        }
        mAlertDialogThird.show();
    }

    /*第三方支付*/
    private void thirdPay(int payType) {
        // Stops payment before requestData has stored an amount.
        if (mOrderAmount == -1) {
            ToastTools.showToastError(26,"没有拿到废品回收订单总金额，订单号："+mOrderNumber);
            return;
        }
        if (payType == ALI_PAY) {   // 阿里支付
            alipay();
        } else if (payType == WX_PAY) {  //微信支付
            wechatpay();
        }
    }

    /*微信支付*/
    public void wechatpay() {
        // Asks the server for WeChat pay parameters for this order and amount, then hands them to
        // the WeChat SDK; the outcome does not come back here but is awaited in onMessageEvent.
        RetrofitClient.setObservable(getNetApi().WXPay(mOrderNumber, mOrderAmount)).subscribe(new FinalObserver<WXPayBean>(activity) {
            @Override
            public void onSucces(WXPayBean wxPayBean) {
                LogManager.getLogger().e("WXPayBean:%s",wxPayBean);
                WXPayBean.DataBean data = wxPayBean.getData();
                // The API object is created and registered with the app id on every payment,
                // before the request is sent.
                final IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, WX_APP_ID, false);
                msgApi.registerApp(WX_APP_ID);
                PayReq request = new PayReq();
                request.appId = WX_APP_ID;
                request.partnerId = data.getPartnerid();
                request.prepayId = data.getPrepayid();
                request.packageValue = data.getPackageX();
                request.nonceStr = data.getNoncestr();
                // PayReq holds the timestamp as a String, so the number is turned into its decimal
                // text.
                request.timeStamp = "" + data.getTimestamp();
                request.sign = data.getSign();
                msgApi.sendReq(request);
            }

            // On the onCode1 path the server's message is shown and the whole bean is reported
            // through CrashReport; no payment request is sent to WeChat.
            @Override
            public void onCode1(WXPayBean wxPayBean) {
                LogManager.getLogger().e("WXPayBean:%s",wxPayBean);
                ToastTools.showToast(wxPayBean.getMsg());
                CrashReport.postCatchedException(new Exception("微信支付异常："+wxPayBean));
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                LogManager.getLogger().e("WXPayBean异常:%s",e);
            }
        });
    }

    /*阿里支付*/

    public void alipay() {
        // Gets an order string from the server (the url field of the response) and gives it to
        // Alipay's PayTask.
        RetrofitClient.setObservable(getNetApi().aliPay(mOrderNumber, mOrderAmount)).subscribe(new FinalObserver<TestAliPayBean>(activity) {
            @Override
            public void onSucces(TestAliPayBean testAliPayBean) {
                LogManager.getLogger().e("TestAliPayBean:%s",testAliPayBean);
                final String orderInfo = testAliPayBean.getData().getUrl();   // 订单信息

                // payV2 runs on a new thread, and its result map reaches the main thread only
                // through mHandler, so all UI work happens in handleMessage.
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

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onCode1(TestAliPayBean testAliPayBean) {
                LogManager.getLogger().e("TestAliPayBean:%s",testAliPayBean);
                ToastTools.showToast(testAliPayBean.getMsg());
            }
        });

    }

    /**
     * 绿叶账户余额足够时的支付弹窗
     */
    public void showBlancePayDialog() {
        // Built once; later calls only refresh the amount text and show the dialog again. It has
        // two panels: ll_pay_info asks for confirmation and ll_input_password takes the six-digit
        // password.
        if (mAlertDialogBlance == null) {
            View view = View.inflate(this, R.layout.dialog_blance_pay, null);
            mAlertDialogBlance = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
            etPayPassword = ((EditText) view.findViewById(R.id.et_pay_password));
            final LinearLayout lLPayinfo = ((LinearLayout) view.findViewById(R.id.ll_pay_info));
            final LinearLayout lLInputPassword = ((LinearLayout) view.findViewById(R.id.ll_input_password));
            RecyclerView recyclerPassword = ((RecyclerView) view.findViewById(R.id.recyclerview_password));
            mTvPayContent = ((TextView) view.findViewById(R.id.tv_pay_content));

            // Runs on every change: non-numeric input clears the field, the dot row is redrawn for
            // the current length, and reaching six characters sends the payment.
            etPayPassword.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the field fires this listener again with empty text; the local s is
                    // reset so that the rest of this pass also sees length 0.
                    if (!StringTool.isNumeric(s.toString())) {
                        ToastTools.showToast("密码只能是数字");
                        s = "";
                        etPayPassword.setText("");
                    }
                    //刷新小圆点view
                    mPasswordAdapter.setPasswordCount(s.length());
                    mPasswordAdapter.notifyDataSetChanged();
                    // Only length 6 triggers greenPay, for example when the sixth digit of 123456
                    // is typed; greenPay receives the output of MD5Tool.encryptionStr, not the
                    // typed digits.
                    if (s.length() == 6) {
                        //发送支付请求
                        String pwd = MD5Tool.encryptionStr(s.toString());
                        greenPay(mOrderNumber, pwd, mOrderAmount);
                    }
                }
            });
            recyclerPassword.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            mPasswordAdapter = new PasswordAdapter();
            mPasswordAdapter.setPasswordCount(2);
            recyclerPassword.setAdapter(mPasswordAdapter);
            //点击cancel
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialogBlance.dismiss();
                    if (lLInputPassword.getVisibility() == View.VISIBLE) {
                        lLPayinfo.setVisibility(View.VISIBLE);
                        lLInputPassword.setVisibility(View.GONE);
                    }
                }
            });
            //点击确定
            view.findViewById(R.id.tv_determine).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lLPayinfo.getVisibility() == View.VISIBLE) {
                        //检测支付密码的有无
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
                    } else if (etPayPassword.getText().toString().length() < 6) {
                        ToastTools.showToast("你的密码不够六位");
                        return;
                    }
                }
            });
        }

        // Set on every call, so a reloaded amount is shown even when the dialog is reused.
        TextTool.setText(mTvPayContent, "本次交易您需要支付" + mOrderAmount + "绿叶币，确认要支付吗？");
        mAlertDialogBlance.show();
    }

    /*绿叶账户支付*/
    private void greenPay(String orderNumber, String pwd, float amount) {
        // Pays from the account balance. Code 0 opens the success page, closes the dialog and
        // reloads the order. Code 1 with error_no 1 clears the field for another try, and any
        // other error_no opens the failure page. Any other code does nothing.
        RetrofitClient.setObservable(getNetApi().greenPay(mOrderNumber, pwd, amount)).subscribe(new ObserverForThisProject<GreenPayBean>(activity) {
            @Override
            public void onNext(GreenPayBean greenPayBean) {
                LogManager.getLogger().e("greenPayBean:%s", greenPayBean);
                //订单支付成功
                int code = greenPayBean.getCode();
                if (code == 0) {
                    Intent intent = new Intent(activity, PaymentResultsActivity.class);
                    intent.putExtra(PaymentResultsActivity.PAY_RESULT, PaymentResultsActivity.SUCCESS);
                    startActivity(intent);
                    mAlertDialogBlance.dismiss();
                    requestData();
                } else if (code == 1) {
                    int errorNo = greenPayBean.getData().getError_no();
                    //密码输入错误
                    if (errorNo == 1) {
                        ToastTools.showToast("你输入的密码错误，请重新输入");
                        etPayPassword.setText("");
                    } else {
                        //账号异常，无法付款
                        Intent intent = new Intent(activity, PaymentResultsActivity.class);
                        intent.putExtra(PaymentResultsActivity.PAY_RESULT, PaymentResultsActivity.FAIL);
                        startActivity(intent);
                        mAlertDialogBlance.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Pairs with the EventBus registration in onCreate and cancels any pending result-page timer
     * before its task runs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Receives every EventBus event because the parameter is Object; only WxPayMessage and
     * GTMessage are acted on, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object message) {
        LogManager.getLogger().e("EventBus收到通知:%s", message);
        if (message instanceof WxPayMessage) {  //微信同步订单的返回对象
            // Once a GTMessage has confirmed payment, a later WxPayMessage does not start another
            // wait.
            if (mIsPaySuccessful) return;
            LogManager.getLogger().e("微信同步通知");
            mPayProgressDialog.show();
            viewPaymeantStatusNotReceivePayment();
        } else if (message instanceof GTMessage) {
            LogManager.getLogger().e("微信异步通知");
            String serial = ((GTMessage) message).getSerial();
            // Only a GTMessage whose serial equals this order number counts. The timer is
            // cancelled so that the unknown-result page does not open as well.
            if (mOrderNumber.equals(serial)) {
                mIsPaySuccessful = true;
                LogManager.getLogger().e("打开支付结果页面");
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mPayProgressDialog.dismiss();
                // On screen, no onResume follows to open the result page, so it opens here.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    mIsPaySuccessful = false;
                    paySuccess();
                }
            }
        }
    }

    /**
     * Opens the success page that onMessageEvent deferred because the confirmation arrived while
     * this activity was not resumed; clearing the flag first keeps it from opening twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mIsPaySuccessful) {
            mIsPaySuccessful = false;
            paySuccess();
        }
    }

    /**
     * Started for a result, so that coming back from it triggers requestData in onActivityResult.
     */
    private void paySuccess() {
        Intent intent = new Intent(activity, PaymentResultsActivity.class);
        intent.putExtra(PaymentResultsActivity.PAY_RESULT, PaymentResultsActivity.SUCCESS);
        startActivityForResult(intent, REQUEST_CODE_PAYMENTRESULTSACTIVITY);
    }

    /*支付后,3秒后打开支付结果页面*/
    public void viewPaymeantStatusNotReceivePayment() {
        // A wait started again replaces the one still pending.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Held in a final local so the task cancels the timer it runs on, even if mTimer has since
        // been replaced.
        final Timer timer = new Timer();
        mTimer = timer;
        // After 3000 ms without a GTMessage cancelling it, PaymentResultsActivity opens with
        // PAY_RESULT UNKNOWN, IS_RECOVERY_ORDER true and the order number.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Ends the timer's thread once its one task has run.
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

    /**
     * Any return from PaymentResultsActivity, whatever the resultCode, reloads the order so that
     * its status shows the payment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PAYMENTRESULTSACTIVITY) {
            //刷新订单状态
            requestData();
        }
    }

    /**
     * Shows one row per wasteList entry; each holder reads its entry by position in setData.
     */
    private RecyclerView.Adapter wasteAdapter = new RecyclerView.Adapter<WasteViewHolder>() {
        @Override
        public WasteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View node = LayoutInflater.from(activity).inflate(R.layout.itemview_sorting_center_waste_type1, parent, false);
            return new WasteViewHolder(node);
        }

        @Override
        public void onBindViewHolder(WasteViewHolder holder, int position) {
            holder.setData(position);
        }

        @Override
        public int getItemCount() {
            return wasteList.size();
        }

    };

    class WasteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_waste_name)
        TextView mTvWasteName;
        @BindView(R.id.tv_weight)
        TextView mTvWeight;
        @BindView(R.id.tv_unit_price)
        TextView mTvUnitPrice;
        @BindView(R.id.tv_total_money)
        TextView mTvTotalMoney;


        public WasteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Price and amount go through NumberTool.getNumberKeepOne. A NumberFormatException is
         * caught, so the name and weight stay set, and the report through showToastError includes
         * both raw values.
         */
        public void setData(int position) {
            OrderDetailWasteRecoverBean.DataBean.ScrapInfoBean scrapInfoBean = wasteList.get(position);
            TextTool.setText(mTvWasteName, scrapInfoBean.getSecond_name());
            TextTool.setText(mTvWeight, scrapInfoBean.getWeight());
            try {
                TextTool.setText(mTvUnitPrice, NumberTool.getNumberKeepOne(scrapInfoBean.getPrice()));
                TextTool.setText(mTvTotalMoney, NumberTool.getNumberKeepOne(scrapInfoBean.getAmount()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ToastTools.showToastError(44,"格式异常，数据:单价："+scrapInfoBean.getPrice() +"，金额："+scrapInfoBean.getAmount() +"， 异常:"+e.toString());
            }

        }
    }

    /**
     * Draws the six password dots. passwordCount is how many are filled; after changing it,
     * notifyDataSetChanged must be called, as the watcher does.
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
            // Inflated without a parent, so the layout params of the item's root are not applied.
            return new PasswordViewHolder(LayoutInflater.from(activity).inflate(R.layout.itemview_password, null));
        }

        @Override
        public void onBindViewHolder(PasswordViewHolder holder, int position) {
            holder.setData(position, passwordCount);
        }

        @Override
        public int getItemCount() {
            // Always six cells, matching the six-digit length checked in the watcher.
            return 6;
        }
    }

    class PasswordViewHolder extends RecyclerView.ViewHolder {
        private final View mIvCircle;

        public PasswordViewHolder(View itemView) {
            super(itemView);
            mIvCircle = itemView.findViewById(R.id.iv_circle);
        }

        /**
         * Fills the dots from left to right: with passwordCount 3, positions 0 to 2 are visible
         * and 3 to 5 are invisible but keep their space.
         */
        public void setData(int position, int passwordCount) {
            if (position < passwordCount) {
                mIvCircle.setVisibility(View.VISIBLE);
            } else {
                mIvCircle.setVisibility(View.INVISIBLE);
            }
        }
    }


}

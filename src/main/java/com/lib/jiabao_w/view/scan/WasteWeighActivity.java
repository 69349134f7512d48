/*
 * Runs a waste-recovery screen. It reads weight and battery level from a Bluetooth scale's
 * advertisements, lets the user tare the reading and work out a price on a pop-up calculator, then
 * creates an order and pays it. Once location permission is held, scanning loops through
 * scanDevice, storing the latest reading in tempWeight and showing the net value in txt_weigh. The
 * pay button parses the amount, confirmOrder obtains the order serial, and payOrder compares the
 * balance to choose balance payment (greenPay) or Alipay/WeChat. mOrderNumber and mOrderAmount
 * must be set before any payment step reads them, and the calculator methods share existedText and
 * the flags declared next to it.
 */
package com.lib.jiabao_w.view.scan;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.beacon.Beacon;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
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
import com.lib.jiabao_w.view.common.UserInfoManger;
import com.lib.jiabao_w.view.recovery.PaymentResultsActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements View.OnClickListener so that the activity itself receives every calculator key tap
 * registered in initEvent. The toolbar-screen buttons go through the ButterKnife-bound OnClick
 * instead.
 */
public class WasteWeighActivity extends ToolBarActivity implements View.OnClickListener {
    /**
     * Codes passed from the third-party dialog to thirdPay to pick the channel; only the fact that
     * they differ matters to the code.
     */
    private static final int ALI_PAY = 0x17c;
    private static final int WX_PAY = 0x377;
    private BluetoothClient mClient;
    private SearchRequest request;
    /**
     * Customer id from the launching intent, or -1 if the extra is absent. confirmOrder sends it
     * unchanged as customer_id.
     */
    private int mCustomerId;
    TextView ac_btn;
    /**
     * Calculator display inside the popup; it is looked up again each time openPopUpwindow
     * inflates a new view.
     */
    EditText mResultText;
    @BindView(R.id.edit_money)
    EditText edit_money;
    TextView subtract_btn;
    PopupWindow popupWindow;
    TextView num0;
    TextView num1;
    TextView num2;
    TextView num3;
    TextView num4;
    TextView num5;
    TextView num6;
    TextView num7;
    TextView num8;
    TextView num9;
    TextView plus_btn;
    TextView multiply_btn;
    TextView divide_btn;
    TextView equal_btn;
    TextView dot_btn;
    private boolean isshow_calc = false;
    private double tempWeight = 0;//读取的蓝牙原始称重数据
    /**
     * Acts as the tare offset: each new reading is shown minus this value, so a reading of 21.0
     * with weight_s 1.5 displays 19.5.
     */
    private double weight_s = 0;//保存原始称重数据
    /**
     * While true, every finished search immediately starts another one; onDestroy clears it to end
     * the loop.
     */
    private boolean issearch = true;
    /**
     * Both payment dialogs are created on first use and reused afterwards, so their listeners are
     * attached only once.
     */
    private AlertDialog mAlertDialogBlance;
    private AlertDialog mAlertDialogThird;
    private ProgressDialog mPayProgressDialog;
    private TextView mTvPayContent;
    private EditText etPayPassword;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.txt_weigh)
    TextView txt_weigh;
    @BindView(R.id.txt_scales_power)
    TextView txt_scales_power;
    @BindView(R.id.txt_clear_weight)
    TextView txt_clear_weight;
    @BindView(R.id.txt_pay)
    TextView txt_pay;
    private PasswordAdapter mPasswordAdapter;
    private String mPhone;
    /**
     * -1 means no amount has been parsed yet, and thirdPay refuses to continue in that case. It is
     * set only by the pay button after the text parses as a float.
     */
    private float mOrderAmount = -1;
    /**
     * Serial returned by confirmOrder. Every payment request sends it, and the chain confirmOrder
     * → payOrder guarantees it is set before any payment dialog appears.
     */
    private String mOrderNumber;
    private static final int RC_LOCATION = 123;
    private static final int REQUEST_CODE_PAYMENTRESULTSACTIVITY = 0X3AD;
    private boolean mIsPaySuccessful;
    /**
     * Copied from the balance response. A value of 1, together with an amount of at most 200, lets
     * the balance dialog pay without a password.
     */
    private int quick_pay = 0;
    /**
     * Three-second timer started after an Alipay result. Both the progress dialog's cancel and
     * onDestroy cancel it so that the result page does not open late.
     */
    private Timer mTimer;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waste_weigh);
        // Binding must happen before setToolBar, because setToolBar reads mToolbar and mToolbar is
        // filled only by the binding.
        ButterKnife.bind(this);
        setToolBar(mToolbar, "废品回收");
        //获取传过来的customerID（编号）
        mCustomerId = getIntent().getIntExtra("customer_ID", -1);
        // Scanning starts only through initPermissions, either now or after the user grants
        // location access.
        initPermissions();
    }

    /**
     * On every touch-down anywhere the soft keyboard is hidden. The event is still passed to
     * super, so the touched view receives it as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager inputMethodManager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
            inputMethodManager.hideSoftInputFromWindow(WasteWeighActivity.this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 扫描设备
     */
    private void scanDevice() {
        // A search can report the same scale many times. When a search stops, onSearchStopped
        // calls this method again while issearch is true, so scanning runs without gaps until
        // onDestroy.
        mClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {

            }

            @Override
            public void onDeviceFounded(SearchResult searchResult) {
                // Only advertisements carrying exactly this device name are parsed; all others are
                // ignored.
                if (TextUtils.equals(searchResult.getName(), "Digital_Scale_Lytech")) {
                    Beacon beacon = new Beacon(searchResult.scanRecord);
                    // The scan record is read as hex text at fixed character positions. Records
                    // without this marker at characters 10 to 18 are skipped, so the slices below
                    // are only taken from matching records.
                    if ((beacon.toString()).substring(10, 18).equals("0201060B")) {
                        //称的整数部分
                        int int_weigh = Integer.parseInt(beacon.toString().substring(18, 24), 16);
                        //称的小数部分
                        int float_weigh = Integer.parseInt(beacon.toString().substring(24, 26), 16);
                        //计算公式
                        double weigh = int_weigh + float_weigh / 100.0;
                        //电量
                        int power = Integer.parseInt(beacon.toString().substring(26, 28), 16);
                        // Battery level from characters 26 to 28; for example "50" in hex is 80
                        // and is shown as "(80%)".
                        txt_scales_power.setText("(" + power + "%)");
                        // 计算重量(千克)
                        DecimalFormat decimalFormat = new DecimalFormat("#.0");
                        // The value is doubled, then rounded to one decimal with DecimalFormat's
                        // default HALF_EVEN mode, so 21.5 becomes 43.0. "#.0" prints values below
                        // 1 without a leading zero (".5"), which parseDouble still accepts.
                        double weight = weigh * 2;
                        String p = decimalFormat.format(weight);
                        Double result = Double.parseDouble(p);
                        if (txt_weigh != null) {
                            // "#0.0" keeps the leading zero on screen, so a net value of 43.0 −
                            // 42.5 shows as "0.5".
                            DecimalFormat showFloatdec = new DecimalFormat("#0.0");
                            txt_weigh.setText(showFloatdec.format(result - weight_s) + "");
                        }
                        // Keeps the un-tared reading so that the clear button can turn it into the
                        // new tare.
                        tempWeight = result;
                    }
                }
            }

            @Override
            public void onSearchStopped() {
                // The new search reuses the same request object created in startBluetooth.
                if (issearch) {
                    scanDevice();
                }
            }

            @Override
            public void onSearchCanceled() {

            }
        });
    }

    /**
     * Handles the toolbar-screen buttons: the calculator icon, clear (tare) and pay.
     */
    @OnClick({R.id.img_show_calc, R.id.txt_clear_weight, R.id.txt_pay})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.img_show_calc://计算器
                openPopUpwindow();
                break;
            case R.id.txt_clear_weight:
                // The current un-tared reading becomes the offset, so later readings display
                // relative to it. The text is set to 0.0 right away instead of waiting for the
                // next advertisement.
                weight_s = tempWeight;
                txt_weigh.setText("0.0");
                break;
            case R.id.txt_pay:
                // The amount must parse as a float; otherwise the click ends with a toast and no
                // order is created. The parsed value goes into mOrderAmount for the balance check
                // and the payment calls, while confirmOrder sends the raw text.
                if (edit_money.getText().toString().trim().length() > 0) {
                    try {
                        mOrderAmount = Float.valueOf(edit_money.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    confirmOrder();
                } else {
                    Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /** 动态申请获取定位权限*/
    @AfterPermissionGranted(RC_LOCATION)
    private void initPermissions() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // If both location permissions are held, scanning starts at once. Otherwise
        // EasyPermissions asks for them, and because of the AfterPermissionGranted annotation it
        // calls this method again after a grant, which then takes the first branch.
        if (EasyPermissions.hasPermissions(WasteWeighActivity.this, perms)) {
            // 权限都申请了
            startBluetooth();
        } else {
            // 没有申请过权限，现在去申请
            /**
             * 第二个参数是被拒绝后再次申请该权限的解释
             * 第三个参数是请求码
             * 第四个参数是要申请的权限
             */
            EasyPermissions.requestPermissions(WasteWeighActivity.this, "获取定位", RC_LOCATION, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 打开蓝牙
     */
    private void startBluetooth() {
        // The client and request are kept in fields because every restarted search in scanDevice
        // reuses them and onDestroy stops the client.
        mClient = new BluetoothClient(WasteWeighActivity.this);

        request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(1000 * 100, 100).build();

        scanDevice();
    }


    /**
     * 打开计算器
     */
    public void openPopUpwindow() {
        // A new view and popup are created on every open. existedText outlives them, so the
        // display resumes with the last expression or result.
        View view = LayoutInflater.from(this).inflate(R.layout.calculator_view, null);
        mResultText = view.findViewById(R.id.result_text);
        mResultText.setText(existedText);
        ImageView img_close = view.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null)
                    popupWindow.dismiss();
                // Copies the display back into existedText when the popup closes, so the next open
                // shows the same text.
                existedText = mResultText.getText().toString();
            }
        });
        num0 = (TextView) view.findViewById(R.id.num_zero);
        num1 = (TextView) view.findViewById(R.id.num_one);
        num2 = (TextView) view.findViewById(R.id.num_two);
        num3 = (TextView) view.findViewById(R.id.num_three);
        num4 = (TextView) view.findViewById(R.id.num_four);
        num5 = (TextView) view.findViewById(R.id.num_five);
        num6 = (TextView) view.findViewById(R.id.num_six);
        num7 = (TextView) view.findViewById(R.id.num_seven);
        num8 = (TextView) view.findViewById(R.id.num_eight);
        num9 = (TextView) view.findViewById(R.id.num_nine);
        plus_btn = (TextView) view.findViewById(R.id.plus_btn);
        subtract_btn = (TextView) view.findViewById(R.id.subtract_btn);
        multiply_btn = (TextView) view.findViewById(R.id.multiply_btn);
        divide_btn = (TextView) view.findViewById(R.id.divide_btn);
        equal_btn = (TextView) view.findViewById(R.id.equal_btn);
        dot_btn = (TextView) view.findViewById(R.id.dot_btn);
        ac_btn = (TextView) view.findViewById(R.id.ac_btn);
        // Listeners are attached only after every key view has been looked up, because initEvent
        // dereferences each one.
        initEvent();
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);
        // The popup fills the screen and is shown at the bottom of the toolbar's window.
        popupWindow.showAtLocation(mToolbar, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 确认订单
     * <p>
     * customer_id
     * 是
     * 是客户id
     * weight
     * 是
     * 称重数量 重量（单位：公斤）
     * amount
     * 是
     * 总价格 金额（单位：元）
     */
    private void confirmOrder() {
        // weight is the net text shown after tare, and amount is the raw edit-box text rather than
        // the parsed mOrderAmount.
        HashMap<String, String> map = new HashMap<>();
        map.put("customer_id", String.valueOf(mCustomerId));
        map.put("weight", txt_weigh.getText().toString().trim());
        map.put("amount", edit_money.getText().toString().trim());
        // The returned serial is needed by every later payment request, so payOrder is chained
        // from this success callback rather than called by the click handler.
        RetrofitClient.setObservable(getNetApi().recoveryConfirmOrder(map)).subscribe(new FinalObserver<ConfirmRecoveryOrderBean>(activity) {
            @Override
            public void onSucces(ConfirmRecoveryOrderBean confirmRecoveryOrderBean) {
                ToastTools.showToast("确认订单成功");
                //获取订单号
                mOrderNumber = confirmRecoveryOrderBean.getData().getSerial();
                // Without a serial no payment can be addressed, so the flow stops here with an
                // error toast.
                if (mOrderNumber == null) {
                    ToastTools.showToastError(45, "订单号为空");
                    return;
                }
                payOrder();
            }
        });
    }

    /**
     * 支付,先拿余额与订单金额对比
     */
    private void payOrder() {
        // Only a response with code 0 moves on to a dialog; any other code ends the flow without a
        // message. Network errors are logged and shown as a toast.
        RetrofitClient.setObservable(getNetApi().getAccountBalance()).subscribe(new ObserverForThisProject<AccountBalanceBean>(activity) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogManager.getLogger().e("支付异常:%s", t);
                ToastTools.showToastError(30, "获取余额异常:" + t.toString());
            }

            @Override
            public void onNext(@NonNull AccountBalanceBean accountBalanceBean) {
                LogManager.getLogger().e("AccountBalanceBean:%s", accountBalanceBean);
                if (accountBalanceBean.getCode() == 0) {
                    float balance = accountBalanceBean.getData().getReal_balance();
                    // Stored for the balance dialog's confirm button, which decides there whether
                    // a password is needed.
                    quick_pay = accountBalanceBean.getData().getQuick_pay();
                    // An equal balance counts as enough: a balance of 10.0 against an amount of
                    // 10.0 opens the balance dialog, while 9.99 opens the third-party dialog.
                    if (balance >= mOrderAmount) {
                        //余额支付
                        showBlancePayDialog();
                    } else {
                        //第三方支付
                        showThirdPartyPaymentDialog();
                    }
                }

            }
        });

    }

    /**
     * Routes every calculator key to this activity's onClick, which dispatches on the view id.
     */
    private void initEvent() {
        num0.setOnClickListener(this);
        num1.setOnClickListener(this);
        num2.setOnClickListener(this);
        num3.setOnClickListener(this);
        num4.setOnClickListener(this);
        num5.setOnClickListener(this);
        num6.setOnClickListener(this);
        num7.setOnClickListener(this);
        num8.setOnClickListener(this);
        num9.setOnClickListener(this);
        plus_btn.setOnClickListener(this);
        subtract_btn.setOnClickListener(this);
        multiply_btn.setOnClickListener(this);
        divide_btn.setOnClickListener(this);
        equal_btn.setOnClickListener(this);
        dot_btn.setOnClickListener(this);
        ac_btn.setOnClickListener(this);
    }

    /**
     * Calculator expression exactly as displayed: a number, optionally with a leading '-', then at
     * most one operator and a second number. A leading '-' appears only after a negative result,
     * for example when 2-7 gives -5. Results can also be "error" or scientific text containing
     * 'e'.
     */
    private String existedText = "0";
    /**
     * True right after '='. The next digit then replaces the result and the next dot starts "0.",
     * while an operator continues from the result.
     */
    private boolean isCounted = false;
    private boolean startWithOperator = false;//负号开头加一个以上运算符距离
    private boolean startWithSubtract = false;//负号开头单个负号
    private boolean noStartWithOperator = false;//没有负号开头，两个以上运算符距离

    /**
     * Each branch rewrites existedText and the last line displays it. Branches that return early
     * leave the text unchanged, so skipping the display update loses nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.num_zero:
                // Digits go through isOverRange, which applies the per-operand length limit and
                // the replace-after-equals rule.
                existedText = isOverRange(existedText, "0");
                break;
            case R.id.num_one:
                existedText = isOverRange(existedText, "1");
                break;
            case R.id.num_two:
                existedText = isOverRange(existedText, "2");
                break;
            case R.id.num_three:
                existedText = isOverRange(existedText, "3");
                break;

            case R.id.num_four:
                existedText = isOverRange(existedText, "4");
                break;

            case R.id.num_five:
                existedText = isOverRange(existedText, "5");
                break;

            case R.id.num_six:
                existedText = isOverRange(existedText, "6");
                break;

            case R.id.num_seven:
                existedText = isOverRange(existedText, "7");
                break;

            case R.id.num_eight:
                existedText = isOverRange(existedText, "8");
                break;

            case R.id.num_nine:
                existedText = isOverRange(existedText, "9");
                break;
            case R.id.dot_btn:
                if (!isCounted) {
                    // When an operator is present, only the text after it is checked, so the first
                    // operand can keep its own dot. For example, "2.5+" becomes "2.5+0.", and a
                    // further dot press is then ignored.
                    if (existedText.contains("+") || existedText.contains("-") || existedText.contains("×") || existedText.contains("÷")) {
                        String second_number = null;
                        if (existedText.contains("+")) {
                            String first_number = existedText.substring(0, existedText.indexOf("+"));
                            second_number = existedText.substring(existedText.indexOf("+") + 1);
                        } else if (existedText.contains("-")) {
                            String first_number = existedText.substring(0, existedText.indexOf("-"));
                            second_number = existedText.substring(existedText.indexOf("-") + 1);
                        } else if (existedText.contains("×")) {
                            String first_number = existedText.substring(0, existedText.indexOf("×"));
                            second_number = existedText.substring(existedText.indexOf("×") + 1);
                        } else if (existedText.contains("÷")) {
                            String first_number = existedText.substring(0, existedText.indexOf("÷"));
                            second_number = existedText.substring(existedText.indexOf("÷") + 1);
                        }
                        boolean is_exit_dot = second_number.contains(".");
                        // An operand that is already 9 or more characters long takes no dot.
                        if (second_number.length() < 9) {
                            if (is_exit_dot) {
                                return;
                            } else {
                                if (second_number.equals("")) {
                                    existedText += "0.";
                                } else {
                                    existedText += ".";
                                }
                            }
                        } else {
                            break;
                        }
                    } else {
                        boolean is_exit_dot = existedText.contains(".");
                        if (existedText.length() < 9) {
                            if (is_exit_dot) {
                                return;
                            } else {
                                existedText += ".";
                            }
                        } else {
                            break;
                        }
                    }
                    isCounted = false;
                } else {
                    // After '=', a dot discards the result and starts a new number.
                    existedText = "0.";
                    isCounted = false;
                }
                break;
            case R.id.plus_btn:
                // Text containing 'e' cannot be extended. This covers scientific results and also
                // "error", so any operator key resets the text to "0".
                if (!existedText.contains("e")) {
                    //负号开头已有运算符
                    if (judgeExpression()) {
                        // A complete expression is evaluated first and the operator appended to
                        // the result, so "3+4" followed by '+' gives "7+". This keeps one operator
                        // at a time during chained input. If evaluation gives "error", nothing is
                        // appended.
                        existedText = getResult();
                        if (!existedText.equals("error")) {
                            existedText += "+";
                        }
                    } else {
                        if (isCounted)
                            isCounted = false;
                        // A trailing '-' is cut off by position because the text may also begin
                        // with '-'; for example "-5-" becomes "-5+". Other trailing operators are
                        // swapped, and a digit gets the operator appended, so "0" becomes "0+".
                        if ((existedText.substring(existedText.length() - 1)).equals("-")) {
                            existedText = existedText.substring(0, existedText.length() - 1) + "+";
                        } else if (existedText.substring(existedText.length() - 1).equals("×")) {
                            existedText = existedText.replace("×", "+");
                        } else if (existedText.substring(existedText.length() - 1).equals("÷")) {
                            existedText = existedText.replace("÷", "+");
                        } else if (!existedText.substring(existedText.length() - 1).equals("+")) {
                            existedText += "+";
                        }
                    }
                } else {
                    existedText = "0";
                }
                break;
            case R.id.subtract_btn:
                if (!existedText.contains("e")) {
                    // Same scheme as '+': evaluate a complete expression first, otherwise swap or
                    // append the trailing operator. For example "5+" becomes "5-" and "-3+"
                    // becomes "-3-".
                    if (judgeExpression()) {
                        existedText = getResult();
                        if (!existedText.equals("error")) {
                            existedText += "-";
                        }
                    } else {
                        if (isCounted)
                            isCounted = false;
                        if (existedText.substring(existedText.length() - 1).equals("+")) {
                            existedText = existedText.replace("+", "-");
                        } else if (existedText.substring(existedText.length() - 1).equals("×")) {
                            existedText = existedText.replace("×", "-");
                        } else if (existedText.substring(existedText.length() - 1).equals("÷")) {
                            existedText = existedText.replace("÷", "-");
                        } else if (!existedText.substring(existedText.length() - 1).equals("-")) {
                            existedText += "-";
                        }
                    }
                } else {
                    existedText = "0";
                }
                break;
            case R.id.multiply_btn:
                if (!existedText.contains("e")) {
                    // Same scheme as '+'; a trailing '-' is replaced by position, so "-5-" becomes
                    // "-5×".
                    if (judgeExpression()) {
                        existedText = getResult();
                        if (!existedText.equals("error")) {
                            existedText += "×";
                        }
                    } else {
                        if (isCounted)
                            isCounted = false;
                        if (existedText.substring(existedText.length() - 1).equals("+")) {
                            existedText = existedText.replace("+", "×");
                        } else if (existedText.substring(existedText.length() - 1).equals("-")) {
                            existedText = existedText.substring(0, existedText.length() - 1) + "×";
                        } else if (existedText.substring(existedText.length() - 1).equals("÷")) {
                            existedText = existedText.replace("÷", "×");
                        } else if (!existedText.substring(existedText.length() - 1).equals("×")) {
                            existedText += "×";
                        }
                    }
                } else {
                    existedText = "0";
                }
                break;
            case R.id.divide_btn:
                if (!existedText.contains("e")) {
                    // Same scheme as '+'. Evaluating first means "8÷0" followed by '÷' turns the
                    // text into "error" with nothing appended.
                    if (judgeExpression()) {
                        existedText = getResult();
                        if (!existedText.equals("error")) {
                            existedText += "÷";
                        }
                    } else {
                        if (isCounted)
                            isCounted = false;
                        if (existedText.substring(existedText.length() - 1).equals("+")) {
                            existedText = existedText.replace("+", "÷");
                        } else if (existedText.substring(existedText.length() - 1).equals("-")) {
                            existedText = existedText.substring(0, existedText.length() - 1) + "÷";
                        } else if (existedText.substring(existedText.length() - 1).equals("×")) {
                            existedText = existedText.replace("×", "÷");
                        } else if (!existedText.substring(existedText.length() - 1).equals("÷")) {
                            existedText += "÷";
                        }
                    }
                } else {
                    existedText = "0";
                }
                break;
            case R.id.equal_btn:
                // Evaluates whatever is present. An incomplete expression such as "5+" comes back
                // unchanged, and isCounted is set in either case.
                existedText = getResult();
                isCounted = true;
                break;
            case R.id.ac_btn:
                existedText = "0";
                break;

            default:
                break;
        }
        // One display update for every branch that does not return early.
        mResultText.setText(existedText);
    }

    /**
     * getCondition must run first, because its flags decide whether there is an operator to
     * evaluate. Operators are checked in the order +, ×, ÷, then '-'. '-' comes last and is split
     * at lastIndexOf because a leading '-' belongs to the first number: "-3-2" gives -3 − 2 = -5,
     * while "-3+2" splits at '+' and gives -1.
     */
    private String getResult() {
        getCondition();
        String result = null;
        if (startWithOperator || noStartWithOperator || startWithSubtract) {
            if (existedText.contains("+")) {
                String first_number = existedText.substring(0, existedText.indexOf("+"));
                String second_number = existedText.substring(existedText.indexOf("+") + 1);
                // A missing right operand returns the text unchanged, e.g. "5+".
                if (second_number.equals("")) {
                    result = existedText;
                } else {
                    // '%f' gives six decimals, which subZeroAndDot trims; for example 2.5 + 0.5
                    // gives "3.000000", which becomes "3".
                    result = subZeroAndDot(String.format("%f", Double.parseDouble(first_number)
                            + Double.parseDouble(second_number)));
                }
            } else if (existedText.contains("×")) {
                String first_number = existedText.substring(0, existedText.indexOf("×"));
                String second_number = existedText.substring(existedText.indexOf("×") + 1);
                if (second_number.equals("")) {
                    result = existedText;
                } else {
                    result = subZeroAndDot(String.format("%f", Double.parseDouble(first_number)
                            * Double.parseDouble(second_number)));
                }
            } else if (existedText.contains("÷")) {
                String first_number = existedText.substring(0, existedText.indexOf("÷"));
                String second_number = existedText.substring(existedText.indexOf("÷") + 1);
                // A right operand spelled exactly "0" yields "error". That text contains an 'e',
                // so the next key press clears it.
                if (second_number.equals("0")) {
                    result = "error";
                } else if (second_number.equals("")) {
                    result = existedText;
                } else {
                    result = subZeroAndDot(String.format("%f", Double.parseDouble(first_number)
                            / Double.parseDouble(second_number)));
                }
            } else if (existedText.contains("-")) {
                String first_number = existedText.substring(0, existedText.lastIndexOf("-"));
                String second_number = existedText.substring(existedText.lastIndexOf("-") + 1);
                if (second_number.equals("")) {
                    result = existedText;
                } else {
                    result = subZeroAndDot(String.format("%f", Double.parseDouble(first_number)
                            - Double.parseDouble(second_number)));
                }
            }
            // Results of 10 or more characters switch to scientific form; for example 123456789 ×
            // 10 gives "1234567890", which becomes "1.234568e+09". Its 'e' makes the next digit or
            // operator start over.
            if (result.length() >= 10) {
                result = String.format("%e", Double.parseDouble(result));
            } else if (result.contains(".")) {
                if (result.substring(0, result.indexOf(".")).length() >= 10) {
                    result = String.format("%e", Double.parseDouble(result));
                }
            }
        } else {
            // Without an operator the text is already a plain number and is returned as it is.
            result = existedText;
        }
        return result;
    }

    /**
     * Appends one digit within length limits and returns the new text. After '=', the digit
     * replaces everything. Scientific or error text is cleared, and a lone "0" is dropped, so
     * typing 7 on "0" gives "7" rather than "07".
     */
    private String isOverRange(String text, String num) {
        if (!isCounted) {
            if (text.contains("e")) {
                text = "0";
            }
            if (text.equals("0")) {
                text = "";
            }
            // With an operator present, only the part after the first operator found is limited. A
            // digit right after an operator is always accepted.
            if (text.contains("+") || text.contains("-") || text.contains("×") || text.contains("÷")) {
                String first_number = null;
                if (text.contains("+")) {
                    first_number = text.substring(text.indexOf("+") + 1);
                } else if (text.contains("-")) {
                    first_number = text.substring(text.indexOf("-") + 1);
                } else if (text.contains("×")) {
                    first_number = text.substring(text.indexOf("×") + 1);
                } else if (text.contains("÷")) {
                    first_number = text.substring(text.indexOf("÷") + 1);
                }
                if (text.substring(text.length() - 1).equals("+") || text.substring(text.length() - 1).equals("-")
                        || text.substring(text.length() - 1).equals("×") || text.substring(text.length() - 1).equals("÷")) {
                    text += num;
                } else {
                    // The limit is under 9 characters without a dot and under 10 with one, so at
                    // most 9 digits either way. For example, "12345678" takes one more digit and
                    // then stops, and "1234.5678" takes one more to reach "1234.56789".
                    boolean is_exit_dot = first_number.contains(".");
                    if (is_exit_dot) {
                        if (first_number.length() < 10) {
                            text += num;
                        }
                    } else {
                        if (first_number.length() < 9) {
                            text += num;
                        }
                    }
                }
            } else {
                // The same 9-digit limit applies when there is only one number.
                boolean is_exit_dot = text.contains(".");
                if (is_exit_dot) {
                    if (text.length() < 10) {
                        text += num;
                    }
                } else {
                    if (text.length() < 9) {
                        text += num;
                    }
                }
            }
            isCounted = false;
        } else {
            // After '=', a digit starts a new number instead of extending the result.
            text = num;
            isCounted = false;
        }
        return text;
    }

    /**
     * Strips trailing zeros, then a trailing dot, but only when a dot appears after the first
     * character. The lazy quantifier must still reach the end, so the whole run of zeros is
     * removed: "2.500000" becomes "2.5" and "5.000000" becomes "5", while "100" has no dot and is
     * left alone.
     */
    public static String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * True only when an operator has a non-empty right operand, meaning the text can be evaluated
     * now. The operator keys use this to choose between evaluating first and swapping the trailing
     * operator. It checks operators in the same order as getResult, so both look at the same one.
     */
    private boolean judgeExpression() {
        getCondition();
        if (startWithOperator || noStartWithOperator || startWithSubtract) {
            if (existedText.contains("+")) {
                return !(existedText.substring(existedText.indexOf("+") + 1).equals(""));
            }
            if (existedText.contains("×")) {
                return !(existedText.substring(existedText.indexOf("×") + 1).equals(""));
            }
            if (existedText.contains("÷")) {
                return !(existedText.substring(existedText.indexOf("÷") + 1).equals(""));
            }
            if (existedText.contains("-")) {
                return !(existedText.substring(existedText.lastIndexOf("-") + 1).equals(""));
            }
        }
        return false;
    }

    /**
     * Recomputes the three flags from existedText on each call. At least one of them is true
     * exactly when the text holds an operator other than a single leading '-'. For example, "-5"
     * sets none, "-5-2" sets startWithSubtract, "-5+2" sets startWithOperator and "5-2" sets
     * noStartWithOperator.
     */
    private void getCondition() {
        startWithOperator = existedText.startsWith("-") && (existedText.contains("+") || existedText.contains("×")
                || existedText.contains("÷"));
        startWithSubtract = existedText.startsWith("-") && (existedText.lastIndexOf("-") != 0);
        noStartWithOperator = !existedText.startsWith("-") && (existedText.contains("+") || existedText.contains("-")
                || existedText.contains("×") || existedText.contains("÷"));
    }


    /**
     * 显示余额支付对话框
     */
    public void showBlancePayDialog() {
        // The dialog, its views and its listeners are created once and reused. Only the amount
        // text is refreshed on each show, and the dialog cannot be dismissed by touching outside
        // it.
        if (mAlertDialogBlance == null) {
            View view = View.inflate(this, R.layout.dialog_blance_pay, null);
            mAlertDialogBlance = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();

            etPayPassword = (EditText) view.findViewById(R.id.et_pay_password);
            LinearLayout llPayInfo = (LinearLayout) view.findViewById(R.id.ll_pay_info);
            LinearLayout llInputPassword = (LinearLayout) view.findViewById(R.id.ll_input_password);
            RecyclerView recyclerViewPassword = (RecyclerView) view.findViewById(R.id.recyclerview_password);
            mTvPayContent = (TextView) view.findViewById(R.id.tv_pay_content);

            // Non-digit input clears the field. The dot row follows the current length, and the
            // sixth digit sends the payment with the password's MD5, then restores the info panel
            // for the next show.
            etPayPassword.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!StringTool.isNumeric(s.toString())) {
                        ToastTools.showToast("密码只能是数字");
                        s = "";
                        etPayPassword.setText("");
                    }
                    // For example, after three digits, three of the six circles are filled.
                    mPasswordAdapter.setPasswordCount(s.length());
                    mPasswordAdapter.notifyDataSetChanged();
                    if (s.length() == 6) {
                        greenPay(mOrderNumber, MD5Tool.encryptionStr(s.toString()), mOrderAmount);
                        if (llInputPassword.getVisibility()==View.VISIBLE) {
                            llPayInfo.setVisibility(View.VISIBLE);
                            llInputPassword.setVisibility(View.GONE);
                        }
                    }
                }
            });
            recyclerViewPassword.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false));
            mPasswordAdapter = new PasswordAdapter();
            mPasswordAdapter.setPasswordCount(2);
            recyclerViewPassword.setAdapter(mPasswordAdapter);
            //取消
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialogBlance.dismiss();
                    if (llInputPassword.getVisibility()==View.VISIBLE) {
                        llPayInfo.setVisibility(View.VISIBLE);
                        llInputPassword.setVisibility(View.GONE);
                    }
                }
            });

            //确认支付
            view.findViewById(R.id.tv_determine).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Password-free payment is used when the account allows it (quick_pay 1) and
                    // the amount is at most 200. For example, 200 pays directly, while 200.5 asks
                    // for a password. An empty string is sent in place of the hash.
                    if (quick_pay==1&&mOrderAmount<=200) {
                        //小额免密支付
                        greenPay(mOrderNumber, "", mOrderAmount);
                    } else {
                        if (llPayInfo.getVisibility() == View.VISIBLE) {
                            // A pay-password status of 0 sends the user off to set a password
                            // first. Otherwise the first tap switches to the password panel,
                            // clears it and opens the keyboard.
                            if (UserInfoManger.getInstance().getPayPasswordStatus() == 0) {
                                mAlertDialogBlance.dismiss();
                                Intent intent = new Intent(activity, FindPayPasswordActivity.class);
                                intent.putExtra(FindPayPasswordActivity.IS_SET_PASSWORD, true);
                                startActivity(intent);
                            } else {
                                llPayInfo.setVisibility(View.GONE);
                                llInputPassword.setVisibility(View.VISIBLE);
                                etPayPassword.setText("");
                                etPayPassword.setFocusable(true);
                                etPayPassword.setFocusableInTouchMode(true);
                                etPayPassword.requestFocus();
                                InputMethodManager ipm = (InputMethodManager) etPayPassword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                ipm.showSoftInput(etPayPassword, 0);
                            }
                        } else {
                            // A tap while the password panel is showing only warns about a short
                            // entry; payment itself is sent by the text watcher at six digits.
                            if (etPayPassword.getText().toString().length() < 6) {
                                ToastTools.showToast("你的密码不够六位");
                                return;
                            }
                        }
                    }

                }
            });
        }
        // Refreshed on every show because the reused dialog may serve a different order amount.
        TextTool.setText(mTvPayContent, "本次交易您需要支付" + mOrderAmount + "绿叶币，确认要支付吗？");
        mAlertDialogBlance.show();
    }


    /**
     * 显示第三方支付对话框
     */
    public void showThirdPartyPaymentDialog() {
        if (mAlertDialogThird == null) {
            // Built once like the balance dialog; later calls only show it again.
            View view = View.inflate(this, R.layout.dialog_third_part_pay, null);
            RadioButton rbAliPay = view.findViewById(R.id.rb_ali_pay);
            RadioButton rbWxPay = view.findViewById(R.id.rb_wx_pay);
            mAlertDialogThird = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
            //取消
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialogThird.dismiss();
                }
            });

            //确认支付
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialogThird.dismiss();
                    // The dialog is closed first, then the radio state chooses the channel: Alipay
                    // if its button is checked, otherwise WeChat.
                    thirdPay(rbAliPay.isChecked() ? ALI_PAY : WX_PAY);
                }
            });
        }
        mAlertDialogThird.show();


    }

    private void thirdPay(int payType) {
        // -1 is the initial amount and means no amount was ever parsed, so payment stops with an
        // error toast that includes the order number.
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
        // The server prepares the signed order. Every PayReq field except appId is copied from its
        // response, and sendReq hands the request to the WeChat app; this method does not handle
        // the payment outcome.
        RetrofitClient.setObservable(getNetApi().WXPay(mOrderNumber, mOrderAmount)).subscribe(new FinalObserver<WXPayBean>(activity) {
            @Override
            public void onSucces(WXPayBean wxPayBean) {
                LogManager.getLogger().e("WXPayBean:%s", wxPayBean);
                WXPayBean.DataBean data = wxPayBean.getData();
                IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);//微信第三方APPID
                msgApi.registerApp("YOUR_WECHAT_APP_ID");          //AppID
                PayReq req = new PayReq();
                req.appId = "YOUR_WECHAT_APP_ID";

                req.partnerId = data.getPartnerid();              //商家ID
                req.prepayId = data.getPrepayid();
                req.packageValue = data.getPackageX();
                req.nonceStr = data.getNoncestr();
                // timeStamp is a String field, so the number is turned into text by concatenation.
                req.timeStamp = "" + data.getTimestamp();
                req.sign = data.getSign();
                msgApi.sendReq(req);              //调起支付
            }

            @Override
            public void onCode1(WXPayBean wxPayBean) {
                LogManager.getLogger().e("WXPayBean:%s", wxPayBean);
                ToastTools.showToast(wxPayBean.getMsg());
                // A business-level failure is shown to the user and also reported to Bugly as a
                // caught exception.
                CrashReport.postCatchedException(new Exception("微信支付异常：" + wxPayBean));
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                LogManager.getLogger().e("WXPayBean异常:%s", e);
            }
        });
    }

    //支付宝支付
    private Handler mHandler = new Handler() {
        // Created on the main thread with the no-argument constructor, so handleMessage runs on
        // the main thread and can show dialogs. alipay posts the PayTask result map here.
        @Override
        public void handleMessage(Message msg) {
            Map<String, String> result = (Map<String, String>) msg.obj;
            //支付状态码 resultStatus
            /**
             *9000 订单支付成功
             * 8000 正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
             * 4000 订单支付失败
             * 5000 重复请求
             * 6001 用户中途取消
             * 6002 网络连接出错
             * */
            String resultStatus = result.get("resultStatus");
            // 9000, 8000 and 6004 are all treated as a pending result: a cancellable progress
            // dialog appears and the order-status page opens after the timer. Cancelling the
            // dialog cancels the timer, so the page never opens.
            if (TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000")
                    || TextUtils.equals(resultStatus,"6004")) {
                mPayProgressDialog = new ProgressDialog(activity);
                mPayProgressDialog.setTitle("等待支付结果");
                mPayProgressDialog.setCancelable(true);
                mPayProgressDialog.setOnCancelListener(dialog -> mTimer.cancel());
                mPayProgressDialog.show();
                viewPaymeantStatusNotReceivePayment();
            } else if (TextUtils.equals(resultStatus, "4000")) {
                //"订单支付失败"
                ToastTools.showToast("支付失败");
                // Failures and unrecognised statuses are also reported to Bugly with the full
                // result map.
                CrashReport.postCatchedException(new Exception("支付宝支付失败,异常信息:" + result.toString()));
            } else if (TextUtils.equals(resultStatus, "5000")) {
                ToastTools.showToast("重复请求");
            } else if (TextUtils.equals(resultStatus, "6001")) {
                //"用户中途取消"
                ToastTools.showToast("取消支付");
            } else if (TextUtils.equals(resultStatus, "6002")) {
                //"网络连接出错"
                ToastTools.showToast("网络连接出错");
            } else {
                //"其它支付错误
                ToastTools.showToast("异常");
                CrashReport.postCatchedException(new Exception("支付宝支付异常,异常信息:" + result.toString()));
            }
        }
    };


    public void alipay() {
        // The server returns the order string. PayTask.payV2 blocks until the Alipay flow ends, so
        // it runs on a new thread and passes its result to mHandler.
        RetrofitClient.setObservable(getNetApi().aliPay(mOrderNumber, mOrderAmount)).subscribe(new FinalObserver<TestAliPayBean>(activity) {
            @Override
            public void onSucces(TestAliPayBean aliPayBean) {
                LogManager.getLogger().e("TestAliPayBean:%s", aliPayBean);
                final String orderInfo = aliPayBean.getData().getUrl();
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
                new Thread(payRunnable).start();
            }

            @Override
            public void onCode1(TestAliPayBean aliPayBean) {
                LogManager.getLogger().e("TestAliPayBean:%s", aliPayBean);
                ToastTools.showToast(aliPayBean.getMsg());
            }
        });
    }


    /**
     * Waits once for three seconds. The task then cancels its own timer, closes the progress
     * dialog and opens PaymentResultsActivity with result UNKNOWN, the recovery flag and the order
     * number. The task runs on the Timer's thread, and keeping the timer in mTimer lets both the
     * dialog's cancel and onDestroy stop it before it fires.
     */
    public void viewPaymeantStatusNotReceivePayment() {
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
        }, 3 * 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts the order number, the password hash (empty for password-free payment) and the amount.
     */
    private void greenPay(String orderCode, String payPassword, float amount) {

        RetrofitClient.setObservable(getNetApi().greenPay(mOrderNumber, payPassword, amount))
                .subscribe(new ObserverForThisProject<GreenPayBean>(activity) {
                    @Override
                    public void onNext(@NonNull GreenPayBean greenPayBean) {
                        LogManager.getLogger().e("greenPayBean:%s", greenPayBean);
                        int code = greenPayBean.getCode();
                        // Code 0 opens the success page. Code 1 with error_no 1 means a wrong
                        // password and clears the field, which resets the dots through the
                        // watcher. Code 1 with any other error_no opens the failure page, and
                        // other codes do nothing.
                        if (code == 0) {
                            Intent intent = new Intent(activity, PaymentResultsActivity.class);
                            intent.putExtra(PaymentResultsActivity.PAY_RESULT, PaymentResultsActivity.SUCCESS);
                            startActivity(intent);
                            mAlertDialogBlance.dismiss();
                        } else if (code == 1) {
                            if (greenPayBean.getData().getError_no() == 1) {
                                ToastTools.showToast("你输入的密码错误，请重新输入");
                                etPayPassword.setText("");
                            } else {
                                Intent intent = new Intent(activity, PaymentResultsActivity.class);
                                intent.putExtra(PaymentResultsActivity.PAY_RESULT, PaymentResultsActivity.FAIL);
                                startActivity(intent);
                                mAlertDialogBlance.dismiss();
                            }
                        }

                    }
                });
    }
    @Override
    protected void onDestroy() {
        // issearch is cleared before stopSearch so that a late stop callback cannot restart
        // scanning. The timer is cancelled so the result page does not open after destruction.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
        issearch = false;
        if (mClient != null) {
            mClient.stopSearch();
            mClient = null;
            request = null;
        }
    }


    private void initView() {
    }


    /**
     * Always six cells, one for each password digit; passwordCount decides how many of them show a
     * filled circle.
     */
    private class PasswordAdapter extends RecyclerView.Adapter<PasswordViewHolder> {

        private int passwordCount;

        public PasswordAdapter() {
        }

        public int getPasswordCount() {
            return passwordCount;
        }

        public void setPasswordCount(int passwordCount) {
            this.passwordCount = passwordCount;
        }

        @Override
        public PasswordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PasswordViewHolder(LayoutInflater.from(activity).inflate(R.layout.itemview_password, null));
        }

        @Override
        public void onBindViewHolder(PasswordViewHolder holder, int position) {
            holder.setData(position, passwordCount);
        }

        @Override
        public int getItemCount() {
            // Fixed at 6, which matches the six-digit length at which the watcher sends the
            // payment.
            return 6;
        }
    }

    /**
     * Holds the circle view of one password cell.
     */
    class PasswordViewHolder extends RecyclerView.ViewHolder {
        private final View mIvCircle;

        public PasswordViewHolder(View itemView) {
            super(itemView);
            mIvCircle = itemView.findViewById(R.id.iv_circle);
        }

        public void setData(int position, int count) {
            // Cells below the count are visible and the rest are INVISIBLE rather than GONE, so
            // all six keep their place; a count of 2 fills positions 0 and 1.
            if (position < count) {
                mIvCircle.setVisibility(View.VISIBLE);
            } else {
                mIvCircle.setVisibility(View.INVISIBLE);
            }
        }
    }
}

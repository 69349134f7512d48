/*
 * Runs the payment step of a large-door order. onCreate reads the order number, waste list,
 * reference amount, name and phone from the Intent and shows them; the user can dial the phone,
 * edit the waste list in ModifyLargeWasteMoreActivity, where the returned list gets a reference
 * total recomputed as the sum of price times weight, or enter an amount and pay through PayOrder.
 * The outcome comes by three routes: PayOrder's callback, an EventBus WxPayMessage, and a
 * GTMessage whose serial equals the order number. A 3-second Timer opens PaymentResultsActivity
 * with an UNKNOWN result unless a matching push cancels it first; a push that arrives while the
 * screen is not resumed is kept in mIsPaySuccessful and acted on in onResume.
 */
package com.lib.jiabao_w.view.large;

import android.app.ProgressDialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.LargeDoorOrderDetailBean;
import com.lib.jiabao_w.utils.BigDecimalTool;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.NumberTool;
import com.lib.jiabao_w.utils.TextTool;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;
import com.lib.jiabao_w.view.common.GTMessage;
import com.lib.jiabao_w.view.common.PayOrder;
import com.lib.jiabao_w.view.common.WxPayMessage;
import com.lib.jiabao_w.view.recovery.PaymentResultsActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LargeDoorPayOrderActivity extends ToolBarActivity {

    /**
     * Intent extra keys. WASTE_LIST and ORDER_NUMBER serve both the incoming Intent and the round
     * trip to ModifyLargeWasteMoreActivity, whose result is read back with WASTE_LIST.
     */
    public static final String ORDER_NUMBER = "order_number";
    public static final String WASTE_LIST = "waste_list";
    public static final String REFERENCE_AMOUNT = "reference_amount";
    public static final String NAME = "name";
    public static final String PHONE = "phone_num";

    /**
     * Matched in onActivityResult to pick out the result of the waste-list editor.
     */
    private static final int REQUEST_CODE_ModifyLargeWasteActivity = 933;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerview_waste)
    RecyclerView mRecyclerviewWaste;
    @BindView(R.id.tv_reference_amount)
    TextView mTvReferenceAmount;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.et_total_money)
    EditText mEtTotalMoney;
    @BindView(R.id.iv_call)
    ImageView mIvCall;
    @BindView(R.id.tv_modify_large_waste)
    TextView mTvModifyLargeWaste;
    @BindView(R.id.tv_pay_order)
    TextView mTvPayOrder;
    @BindView(R.id.activity_forget_password)
    LinearLayout mActivityForgetPassword;

    private PayOrder mPayOrder;
    private String mOrderNumber;
    /**
     * The one list behind the adapter; it is changed in place and never replaced, so the adapter
     * and the editor both see its current contents.
     */
    private ArrayList<LargeDoorOrderDetailBean.DataBean.ScrapInfoBean> wasteList = new ArrayList<>();

    /**
     * Reads wasteList directly, so the row count follows the list; notifyDataSetChanged must be
     * called after the list changes.
     */
    private RecyclerView.Adapter wasteAdapter = new RecyclerView.Adapter<WasteViewHolder>() {

        @Override
        public WasteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(activity).inflate(R.layout.itemview_large_door_waste_type3, parent, false);
            return new WasteViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(WasteViewHolder holder, int position) {
            // The holder looks the item up in wasteList by this position.
            holder.setData(position);
        }

        @Override
        public int getItemCount() {
            return wasteList.size();
        }
    };
    private String mPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_door_pay_order);
        ButterKnife.bind(this);
        setToolBar(mToolbar, "支付订单");
        mPayOrder = new PayOrder(this);
        mPayOrder.setOnPayCompleteListener(new PayOrder.OnPayCompleteListener() {

            @Override
            public void onPayComplete(int payResult) {
                // Case 0 opens the results screen with SUCCESS and finishes this one. Case 1
                // shares the branch but the inner check skips it, so nothing happens. Case 10
                // waits for a push, showing the dialog and starting the 3-second timer. Any other
                // value is ignored.
                switch (payResult) {
                    case 1:
                    case 0:
                        //跳转到支付结果界面
                        if (payResult == 0) {
                            Intent intent = new Intent(activity, PaymentResultsActivity.class);
                            intent.putExtra(PaymentResultsActivity.PAY_RESULT, payResult == 0 ? PaymentResultsActivity.SUCCESS : PaymentResultsActivity.FAIL);
                            startActivity(intent);
                            finish();
                        }
                        break;
                    case 10:
                        // 等待支付结果，超时后跳转到支付结果界面
                        mPayProgressDialog.show();
                        // Uses mPayProgressDialog, which is only assigned near the end of
                        // onCreate, so this callback must not run before onCreate completes.
                        viewPaymeantStatusNotReceivePayment();
                        break;
                }
            }
        });

        Intent intent = getIntent();
        mOrderNumber = intent.getStringExtra(ORDER_NUMBER);
        // A missing list leaves wasteList empty, so the page shows no rows instead of failing.
        ArrayList<LargeDoorOrderDetailBean.DataBean.ScrapInfoBean> scrapList = intent.getParcelableArrayListExtra(WASTE_LIST);
        if (scrapList != null) {
            wasteList.addAll(scrapList);
        }
        // If the extra is missing, the label shows -1. This first value is a whole number, while
        // the total computed after an edit is a decimal.
        int referenceAmount = intent.getIntExtra(REFERENCE_AMOUNT, -1);
        String name = intent.getStringExtra(NAME);
        mPhone = intent.getStringExtra(PHONE);
        mTvReferenceAmount.setText("参考总价：" + referenceAmount + "绿叶币");
        mTvName.setText("姓名：" + name);
        mTvPhoneNum.setText("电话：" + mPhone);

        mRecyclerviewWaste.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerviewWaste.setAdapter(wasteAdapter);
        // 注册EventBus
        EventBus.getDefault().register(this);

        mPayProgressDialog = new ProgressDialog(activity);
        mPayProgressDialog.setTitle("等待支付结果");
        // Cancelable, so the user can close the dialog, but the timer already scheduled still
        // runs.
        mPayProgressDialog.setCancelable(true);

    }

    @OnClick({R.id.iv_call, R.id.tv_modify_large_waste, R.id.tv_pay_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_call:
                // ACTION_DIAL opens the dialer with the number filled in and places no call
                // itself.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + mPhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_modify_large_waste:
                Intent modifyIntent = new Intent(activity, ModifyLargeWasteMoreActivity.class);
                modifyIntent.putParcelableArrayListExtra(WASTE_LIST, wasteList);
                modifyIntent.putExtra(ORDER_NUMBER, mOrderNumber);
                // The edited list comes back in onActivityResult under this request code.
                startActivityForResult(modifyIntent, REQUEST_CODE_ModifyLargeWasteActivity);
                break;
            case R.id.tv_pay_order:
                String money = mEtTotalMoney.getText().toString();
                // Only empty text stops here. Whitespace-only input passes this check and then
                // fails the parse below, which tells the user so.
                if (TextUtils.isEmpty(money)) {
                    ToastTools.showToast("你还没填写金额哦~");
                    return;
                }
                try {
                    // A value that is not a number starts no payment; a toast says so.
                    float totalMoney = Float.parseFloat(money.trim());
                    LogManager.getLogger().e("money:%s", totalMoney);
                    // Example: typing " 12.5 " trims to "12.5" and sends 12.5f with the order
                    // number.
                    mPayOrder.payOrder(mOrderNumber, totalMoney);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ToastTools.showToast("你输入的金额不正确");
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ModifyLargeWasteActivity) {
            if (resultCode == RESULT_OK) {
                ArrayList<LargeDoorOrderDetailBean.DataBean.ScrapInfoBean> list = data.getParcelableArrayListExtra(WASTE_LIST);
                LogManager.getLogger().e("list:%s", list);
                wasteList.clear();
                // Refills the same list the adapter uses, in place, so notifyDataSetChanged below
                // is enough to redraw the rows.
                wasteList.addAll(list);
                wasteAdapter.notifyDataSetChanged();

                // Recomputes the total from the new list as the sum of price times weight, kept in
                // BigDecimal. Example: items 2 × 1.5 and 3 × 2 give 3.0 + 6 = 9.0 before
                // NumberTool formats it.
                BigDecimal tmpReferenceAmount = BigDecimal.ZERO;
                for (LargeDoorOrderDetailBean.DataBean.ScrapInfoBean scrapInfoBean : wasteList) {
                    tmpReferenceAmount = tmpReferenceAmount.add(BigDecimalTool.multiply(scrapInfoBean.getPrice(), scrapInfoBean.getWeight()));
                }
                mTvReferenceAmount.setText("参考总价：" + NumberTool.getNumberCannotKeep(tmpReferenceAmount.toString()) + "绿叶币");
            }
        }
    }

    /**
     * Runs on the main thread. The parameter is Object, so this receives every event type posted
     * to the default bus and filters them by class below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        LogManager.getLogger().e("EventBus收到通知:%s", event);
        if (event instanceof WxPayMessage) {
            // Skipped once a matching push has already reported success, so a late WeChat callback
            // does not start another wait.
            if (!mIsPaySuccessful) {
                // 微信支付回调，等待支付结果
                mPayProgressDialog.show();
                viewPaymeantStatusNotReceivePayment();
            }
        } else if (event instanceof GTMessage) {
            String pushSerialNum = ((GTMessage) event).getSerial();
            // Only a push for this order counts; pushes for other serial numbers are ignored.
            if (mOrderNumber.equals(pushSerialNum)) {
                // The flag is acted on in onResume, or right away, the same way, when the screen
                // is already in front. The timer is cancelled so it cannot also open the results
                // screen.
                mIsPaySuccessful = true;
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mPayProgressDialog.dismiss();
                // When the screen is paused the flag stays true and onResume does the same steps
                // later.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    mIsPaySuccessful = false;
                    paySuccess();
                }
            }
        }
    }

    /**
     * Holds only the most recently scheduled timer, the one a push or onDestroy cancels.
     */
    private Timer mTimer;//重新验证支付状态的Timer
    /**
     * Set by a matching push and cleared when paySuccess runs.
     */
    private boolean mIsPaySuccessful;// 是否支付成功
    /**
     * Shown while waiting for a result and dismissed either by a matching push or when the timer
     * fires.
     */
    private ProgressDialog mPayProgressDialog;

    /**
     * 没有接到支付通知，3秒后跳转到支付结果界面确认支付状态
     */
    public void viewPaymeantStatusNotReceivePayment() {
        // Every call replaces mTimer with a new Timer, so a push can cancel only the most recent
        // one. The timer ends after its task has run, or in onDestroy.
        final Timer timer = new Timer();
        mTimer = timer;
        // After 3000 ms the task runs on the Timer's own thread, not the main thread; the dialog
        // dismissal and the screen change are made from there.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mPayProgressDialog.dismiss();
                Intent intent = new Intent(activity, PaymentResultsActivity.class);
                intent.putExtra(PaymentResultsActivity.IS_RECOVERY_ORDER, false);
                intent.putExtra(PaymentResultsActivity.PAY_RESULT, PaymentResultsActivity.UNKNOWN);
                intent.putExtra(PaymentResultsActivity.ORDER_NUMBER, mOrderNumber);
                startActivity(intent);
                finish();
                // Cancels the local timer, not mTimer, so this instance stops even if mTimer now
                // points to a newer one.
                timer.cancel();
            }
        }, 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Handles a success push that arrived while the screen was not in the foreground; the flag
        // is cleared first so the results screen opens once.
        if (mIsPaySuccessful) {
            mIsPaySuccessful = false;
            paySuccess();
        }
    }


    /**
     * Opens the results screen with SUCCESS and no order number, then closes this screen so Back
     * does not return to the payment form.
     */
    private void paySuccess() {
        Intent intent = new Intent(activity, PaymentResultsActivity.class);
        intent.putExtra(PaymentResultsActivity.PAY_RESULT, PaymentResultsActivity.SUCCESS);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels only the latest timer; an older one still pending after a repeated wait is not
        // reached from here.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }


    /**
     * An inner class, not static, so setData can read the outer wasteList.
     */
    class WasteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_waste_name)
        TextView mTvWasteName;
        @BindView(R.id.tv_waste_count)
        TextView mTvWasteCount;
        @BindView(R.id.tv_reference_price)
        TextView mTvReferencePrice;

        public WasteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            LargeDoorOrderDetailBean.DataBean.ScrapInfoBean scrapInfoBean = wasteList.get(position);
            String firstName = scrapInfoBean.getFirst_name();
            String secondName = scrapInfoBean.getSecond_name();
            // A name is shown only when both parts exist; "A" and "B" give "A-B", and if either
            // part is empty the text is blank.
            if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(secondName)) {
                mTvWasteName.setText("");
            } else {
                mTvWasteName.setText(firstName + "-" + secondName);
            }
            TextTool.setText(mTvWasteCount, NumberTool.getNumberCannotKeep(scrapInfoBean.getWeight()));
            TextTool.setText(mTvReferencePrice, scrapInfoBean.getPrice());
        }
    }
}

/*
 * Shows the detail of one large-item door pickup order and drives its next step. onCreate reads
 * the order number from the Intent, and onResume fetches the detail and fills the views. That
 * fetch stores the status, contact, phone, reference amount and waste list in fields that the
 * click handlers read later. The single action button branches on the stored status: it accepts
 * the order, opens a four-digit pickup code dialog, or goes to LargeDoorPayOrderActivity. A
 * successful accept fetches the detail again, and a successful code check passes the same stored
 * fields to the payment screen.
 */
package com.lib.jiabao_w.view.large;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.LargeDoorOrderDetailBean;
import com.lib.jiabao_w.model.bean.retrofit.PickUpLargeDoorBean;
import com.lib.jiabao_w.model.bean.retrofit.ReceiveOrderLargeDoorBean;
import com.lib.jiabao_w.network.ObserverForThisProject;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.MathTool;
import com.lib.jiabao_w.utils.PhoneTool;
import com.lib.jiabao_w.utils.StringTool;
import com.lib.jiabao_w.utils.TextTool;
import com.lib.jiabao_w.utils.TextWatcherAdapter;
import com.lib.jiabao_w.utils.TimeTools;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description :大件上门订单详情
 */
public class LargeDoorOrderDetailActivity extends ToolBarActivity {

    /**
     * Intent extra key under which callers pass the order number; it is read once in onCreate and
     * sent with every request here.
     */
    public static final String OREDER_NUMBER = "order_number";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.iv_order_status)
    ImageView mIvOrderStatus;
    @BindView(R.id.tv_pay_flow)
    TextView mTvPayFlow;
    @BindView(R.id.ll_pay_flow)
    LinearLayout mLlPayFlow;
    @BindView(R.id.tv_order_finished_time)
    TextView mTvOrderFinishedTime;
    @BindView(R.id.ll_order_finished_time)
    LinearLayout mLlOrderFinishedTime;
    @BindView(R.id.tv_order_cancel_time)
    TextView mTvOrderCancelTime;
    @BindView(R.id.ll_order_cancel_time)
    LinearLayout mLlOrderCancelTime;
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    @BindView(R.id.ll_remarks)
    LinearLayout mLlRemarks;
    @BindView(R.id.tv_account_number)
    TextView mTvAccountNumber;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_arrive_time)
    TextView mTvArriveTime;
    @BindView(R.id.tv_arrive_address)
    TextView mTvArriveAddress;
    @BindView(R.id.recyclerview_waste)
    RecyclerView mRecyclerviewWaste;
    @BindView(R.id.ll_waste_list_title)
    LinearLayout mLlWasteListTitle;
    @BindView(R.id.tv_reference_amount)
    TextView mTvReferenceAmount;
    @BindView(R.id.tv_operation_order)
    TextView mTvOperationOrder;
    @BindView(R.id.ll_real_money)
    LinearLayout mLlRealMoney;
    @BindView(R.id.tv_real_money)
    TextView mTvRealMoney;
    private String mOrderNumber;
    /**
     * Status from the last detail fetch; it stays 0 until the first response, and 0 matches no
     * branch in openationOrder, so the action button does nothing until then.
     */
    private int orderStatus;
    /**
     * Rows shown by wasteAdapter; each fetch clears and refills it, and it is handed as-is to the
     * payment screen.
     */
    private ArrayList<LargeDoorOrderDetailBean.DataBean.ScrapInfoBean> wasteList = new ArrayList<>();
    /**
     * Reference total from the detail response; -1 means no successful fetch yet, and both paths
     * to the payment screen refuse to continue while it is -1.
     */
    private int mAmount = -1;
    private String mContactName;
    private String mPhone;
    /**
     * Row count and contents are read straight from wasteList, so changes to that list have to be
     * followed by notifyDataSetChanged.
     */
    private RecyclerView.Adapter wasteAdapter = new RecyclerView.Adapter<WasteViewHolder>() {
        @Override
        public WasteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so the row's layout params apply.
            View view = LayoutInflater.from(activity).inflate(R.layout.itemview_large_door_waste_type3, parent, false);

            return new WasteViewHolder(view);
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
    private EditText etPayPassword;
    /**
     * The dialog, its input field and the digit adapter are created by the first
     * showDialogInputCode call and reused afterwards.
     */
    private AlertDialog mAlertDialog;
    private PasswordAdapter mPasswordAdapter;
    private Timer mTimer;//打开软键盘的Timer

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_door_order_detail);

        ButterKnife.bind(this);

        setToolBar(mToolbar, "订单详情");
        mRecyclerviewWaste.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerviewWaste.setAdapter(wasteAdapter);

        // A missing extra leaves mOrderNumber null, and it is still sent in the requests below.
        mOrderNumber = getIntent().getStringExtra(OREDER_NUMBER);
        LogManager.getLogger().e("orderNumber：%s", mOrderNumber);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching in onResume reloads the order each time the screen returns to the foreground,
        // for example back from the payment screen, so the status and button follow the server.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a keyboard timer that is still pending from showDialogInputCode; mTimer holds
        // only the most recent one.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private void initData() {
        // Code 0 fills the screen, code 1 does nothing, and 403 calls cookieExpired. An exception
        // while filling the views is caught and printed, so a partial response leaves the screen
        // partly updated.
        RetrofitClient.setObservable(getNetApi().largeWasteDoorOrderDetail(mOrderNumber)).subscribe(new ObserverForThisProject<LargeDoorOrderDetailBean>(activity) {
            @Override
            public void onNext(LargeDoorOrderDetailBean largeDoorOrderDetailBean) {
                try {
                    LogManager.getLogger().e("LargeDoorOrderDetailBean:%s", largeDoorOrderDetailBean);

                    int code = largeDoorOrderDetailBean.getCode();
                    if (code == 0) {
                        LargeDoorOrderDetailBean.DataBean data = largeDoorOrderDetailBean.getData();
                        LargeDoorOrderDetailBean.DataBean.OrderInfoBean order_info = data.getOrder_info();
                        LargeDoorOrderDetailBean.DataBean.CustomerInfoBean customer_info = data.getCustomer_info();
                        LogManager.getLogger().e("LargeDoorOrderDetailBean,getCustomer_info:%s", customer_info);

                        int status = order_info.getStatus();
                        // Saved for openationOrder, which picks the button's action from it.
                        orderStatus = status;
                        TextTool.setText(mTvOrderNumber, order_info.getSerial());

                        long created_at = order_info.getCreated_at();
                        // Timestamps are in seconds; 0 is treated as unset and shown blank instead
                        // of being formatted as the epoch.
                        if (created_at == 0) {
                            mTvOrderTime.setText("");
                        } else {
                            TextTool.setText(mTvOrderTime, TimeTools.secondStampToDate(created_at, "yyyy.MM.dd HH:mm"));
                        }

                        // Each status branch sets the icon, picks which of the pay flow, finished
                        // time, cancel time and real money rows are visible, and sets the action
                        // button. Statuses 1 to 3 keep the button enabled with the label for the
                        // next step, 5 disables it and 6 hides it. Any other status leaves these
                        // views as they were.
                        if (status == 1) {
                            mIvOrderStatus.setImageResource(R.drawable.large_unaccepted_icon);
                            mLlPayFlow.setVisibility(View.GONE);
                            mLlOrderFinishedTime.setVisibility(View.GONE);
                            mLlOrderCancelTime.setVisibility(View.GONE);
                            mTvOperationOrder.setVisibility(View.VISIBLE);
                            mLlRealMoney.setVisibility(View.GONE);

                            mTvOperationOrder.setEnabled(true);
                            mTvOperationOrder.setText("接单");
                        } else if (status == 2) {
                            mLlRealMoney.setVisibility(View.GONE);
                            mIvOrderStatus.setImageResource(R.drawable.large_unarrived_icon);
                            mLlPayFlow.setVisibility(View.GONE);
                            mLlOrderFinishedTime.setVisibility(View.GONE);
                            mLlOrderCancelTime.setVisibility(View.GONE);
                            mTvOperationOrder.setVisibility(View.VISIBLE);

                            mTvOperationOrder.setEnabled(true);
                            mTvOperationOrder.setText("填写取货码");
                        } else if (status == 3) {
                            mLlRealMoney.setVisibility(View.GONE);
                            mIvOrderStatus.setImageResource(R.drawable.large_unarrived_icon);
                            mLlPayFlow.setVisibility(View.GONE);
                            mLlOrderFinishedTime.setVisibility(View.GONE);
                            mLlOrderCancelTime.setVisibility(View.GONE);
                            mTvOperationOrder.setVisibility(View.VISIBLE);

                            mTvOperationOrder.setEnabled(true);
                            mTvOperationOrder.setText("去支付");
                        } else if (status == 5) {
                            mLlRealMoney.setVisibility(View.GONE);
                            mIvOrderStatus.setImageResource(R.drawable.large_canceled1_icon);
                            mLlPayFlow.setVisibility(View.GONE);
                            mLlOrderFinishedTime.setVisibility(View.GONE);
                            mLlOrderCancelTime.setVisibility(View.VISIBLE);
                            // The cancel time is taken from updated_at, the order's last change
                            // time.
                            long updated_at = order_info.getUpdated_at();
                            if (updated_at == 0) {
                                mTvOrderCancelTime.setText("");
                            } else {
                                mTvOrderCancelTime.setText(TimeTools.secondStampToDate(updated_at, "yyyy.MM.dd HH:mm"));
                            }
                            mTvOperationOrder.setVisibility(View.VISIBLE);
                            mTvOperationOrder.setEnabled(false);
                            mTvOperationOrder.setText("用户已取消订单");
                        } else if (status == 6) {
                            // A finished order shows the paid amount, pay flow and finish time,
                            // and it hides the button because no further action remains.
                            mLlRealMoney.setVisibility(View.VISIBLE);
                            mTvOperationOrder.setVisibility(View.GONE);
                            mIvOrderStatus.setImageResource(R.drawable.large_completed_icon);
                            mLlPayFlow.setVisibility(View.VISIBLE);
                            mLlOrderFinishedTime.setVisibility(View.VISIBLE);
                            mLlOrderCancelTime.setVisibility(View.GONE);

                            long updated_at = order_info.getUpdated_at();
                            if (updated_at == 0) {
                                mTvOrderFinishedTime.setText("");
                            } else {
                                mTvOrderFinishedTime.setText(TimeTools.secondStampToDate(updated_at, "yyyy.MM.dd HH:mm"));
                            }
                            TextTool.setText(mTvPayFlow, order_info.getFlow());
                            // The raw amount is shown first, and the next line replaces it with
                            // the floored value; if parsing throws NumberFormatException, the raw
                            // text stays and an error toast is shown.
                            mTvRealMoney.setText(order_info.getActual_amount());
                            try {
                                TextTool.setText(mTvRealMoney,  "" + MathTool.floor(order_info.getActual_amount()));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                LogManager.getLogger().e("大件上门订单详情，实付金额数据格式不正确:" + order_info.getActual_amount());
                                ToastTools.showToastError(38, "大件上门订单详情，实付金额数据格式不正确:" + order_info.getActual_amount());
                            }
                        }

                        String comment = order_info.getComment();
                        // An empty or null comment hides the remarks row.
                        if (TextUtils.isEmpty(comment)) {
                            mLlRemarks.setVisibility(View.GONE);
                        } else {
                            TextTool.setText(mTvRemarks, comment);
                        }

                        // Account and phone come from customer_info, while the contact name and
                        // address come from order_info.
                        TextTool.setText(mTvAccountNumber, customer_info.getAccount());

                        mContactName = order_info.getContact();
                        TextTool.setText(mTvName, mContactName);

                        mPhone = customer_info.getPhone();
                        TextTool.setText(mTvPhoneNum, mPhone);

                        // Day and period are joined by a space; if either is empty, the field is
                        // blank and a caught exception naming the order serial is reported to
                        // Bugly.
                        String visiting_day = order_info.getVisiting_day();
                        String visiting_period = order_info.getVisiting_period();
                        if (!TextUtils.isEmpty(visiting_day)) {
                            mTvArriveTime.setText(visiting_day);

                            if (!TextUtils.isEmpty(visiting_period)) {
                                mTvArriveTime.append(" " + visiting_period);
                            } else {
                                mTvArriveTime.setText("");
                                CrashReport.postCatchedException(new Exception("大件上门，订单列表visiting_period为空,订单号：" + order_info.getSerial()));
                            }
                        } else {
                            mTvArriveTime.setText("");
                            CrashReport.postCatchedException(new Exception("大件上门，订单列表visiting_day为空,订单号：" + order_info.getSerial()));
                        }
                        TextTool.setText(mTvArriveAddress, order_info.getAddress());

                        // Clearing before addAll keeps rows from piling up across the repeated
                        // fetches in onResume and after accepting.
                        wasteList.clear();
                        wasteList.addAll(data.getScrap_info());
                        wasteAdapter.notifyDataSetChanged();

                        // The same amount is shown and kept for the payment intent; for example,
                        // 120 is shown as 参考总价：120绿叶币.
                        mAmount = data.getAmount();
                        TextTool.setText(mTvReferenceAmount, "参考总价：" + mAmount + "绿叶币");
                    } else if (code == 1) {
                    } else if (code == 403) {
                        LargeDoorOrderDetailActivity.this.cookieExpired();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.iv_call_phone, R.id.tv_operation_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_call_phone:
                // An empty or null phone shows an error toast with the order number instead of
                // dialing.
                if (TextUtils.isEmpty(mPhone)) {
                    ToastTools.showToastError(43, "电话号码为空，订单号:" + mOrderNumber);
                    return;
                }
                PhoneTool.callPhone(activity, mPhone);
                break;
            case R.id.tv_operation_order:
                openationOrder();
                break;
        }
    }

    private void openationOrder() {
        // Status 1 accepts the order, 2 asks for the pickup code and 3 goes straight to payment;
        // other statuses do nothing, matching the disabled or hidden button set in initData.
        if (orderStatus == 1) {
            receiveOrder();
        } else if (orderStatus == 2) {
            showDialogInputCode();
        } else if (orderStatus == 3) {
            // The payment screen needs all of the loaded detail data; a missing name or phone, an
            // unset amount or an empty list stops here with an error toast.
            if (TextTool.isEmpty(mContactName, mPhone) || mAmount == -1 || wasteList.size() == 0) {
                ToastTools.showToastError(7, "异常");
                return;
            }

            // These are the same extras as on the success path of pickUp, so both ways into the
            // payment screen receive the same data.
            Intent intent = new Intent(activity, LargeDoorPayOrderActivity.class);
            intent.putParcelableArrayListExtra(LargeDoorPayOrderActivity.WASTE_LIST, wasteList);
            intent.putExtra(LargeDoorPayOrderActivity.REFERENCE_AMOUNT, mAmount);
            intent.putExtra(LargeDoorPayOrderActivity.NAME, mContactName);
            intent.putExtra(LargeDoorPayOrderActivity.PHONE, mPhone);
            intent.putExtra(LargeDoorPayOrderActivity.ORDER_NUMBER, mOrderNumber);

            startActivity(intent);
        }
    }

    private void receiveOrder() {
        // Sends the order number to accept the order. On code 0 the detail is fetched again so the
        // status moves on and the button changes; code 1 shows the server's message.
        RetrofitClient.setObservable(getNetApi().receiveOrderLargeDoor(mOrderNumber)).subscribe(new ObserverForThisProject<ReceiveOrderLargeDoorBean>(activity) {
            @Override
            public void onError(Throwable e) {
                // super.onError keeps the shared observer's own error handling before the extra
                // log and toast.
                super.onError(e);
                LogManager.getLogger().e("接单异常:%s", e);
                ToastTools.showToastError(37, "接单异常:" + e.toString());
            }

            @Override
            public void onNext(ReceiveOrderLargeDoorBean receiveOrderLargeDoorBean) {
                try {
                    LogManager.getLogger().e("ReceiveOrderLargeDoorBean:%s", receiveOrderLargeDoorBean);
                    int code = receiveOrderLargeDoorBean.getCode();
                    if (code == 0) {
                        ToastTools.showToast("接单成功");
                        //刷新界面
                        initData();
                    } else if (code == 1) {
                        ToastTools.showToast(receiveOrderLargeDoorBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * An inner class so that setData can read wasteList; its fields are filled by the generated
     * ViewBinding class during ButterKnife.bind.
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
            String first_name = scrapInfoBean.getFirst_name();
            String second_name = scrapInfoBean.getSecond_name();
            // The name is shown as first-second, e.g. names A and B give A-B; if either one is
            // empty, the name is blank.
            if (!TextUtils.isEmpty(first_name) && !TextUtils.isEmpty(second_name)) {
                mTvWasteName.setText(first_name + "-" + second_name);
            } else {
                mTvWasteName.setText("");
            }
            TextTool.setText(mTvWasteCount, "" + scrapInfoBean.getWeight());
            try {
                // The price is floored for display; a malformed price leaves the field unchanged
                // and shows an error toast.
                TextTool.setText(mTvReferencePrice, "" + MathTool.floor(scrapInfoBean.getPrice()));
            } catch (NumberFormatException e) {
                ToastTools.showToastError(35, "大件上门订单，大件价格数据格式不正确:" + scrapInfoBean.getPrice());
            }
        }
    }

    public void showDialogInputCode() {
        // Built once, so the listeners and the adapter persist between openings; later calls only
        // show the dialog again.
        if (mAlertDialog == null) {
            View inflate = View.inflate(LargeDoorOrderDetailActivity.this, R.layout.dialog_input_pick_up_code, null);
            mAlertDialog = new AlertDialog.Builder(activity).setView(inflate).setCancelable(false).create();

            etPayPassword = inflate.findViewById(R.id.et_pay_password);
            RecyclerView passwordRecycler = inflate.findViewById(R.id.recyclerview_password);

            etPayPassword.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Non-numeric text clears both the field and the local s, so the digit cells
                    // show empty.
                    if (!StringTool.isNumeric(s.toString())) {
                        ToastTools.showToast("取货码只能是数字");
                        s = "";
                        etPayPassword.setText("");
                    }

                    LogManager.getLogger().e("支付密码:%s", s.length());
                    // The adapter keeps the whole string and each of its four cells shows one
                    // character, e.g. "72" fills the first two cells and leaves two blank.
                    mPasswordAdapter.setPasswordCount(s.toString());
                    mPasswordAdapter.notifyDataSetChanged();

                    // Reaching exactly four characters submits at once, without pressing the
                    // confirm button.
                    if (s.length() == 4) {
                        pickUp(mOrderNumber, s.toString());
                    }
                }
            });

            passwordRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            mPasswordAdapter = new PasswordAdapter();
            passwordRecycler.setAdapter(mPasswordAdapter);

            inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etPayPassword.setText("");
                    mAlertDialog.dismiss();
                }
            });

            inflate.findViewById(R.id.tv_determine).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String inputText = etPayPassword.getText().toString();
                    // Confirm submits only the first four characters, e.g. "12345" is sent as
                    // "1234"; fewer than four shows a toast instead.
                    if (inputText.length() < 4) {
                        ToastTools.showToast("你输入的取货码不到四位");
                        return;
                    }

                    inputText = inputText.substring(0, 4);
                    pickUp(mOrderNumber, inputText);
                }
            });
        }

        mAlertDialog.show();

        // The field takes focus first so the keyboard request below targets it. The request runs
        // 100 ms later on a java.util.Timer thread, after show() has been called; the timer then
        // ends, or onDestroy ends it first.
        etPayPassword.requestFocus();

        //打开软键盘
        final Timer timer = new Timer();
        // Only the latest timer is kept, for onDestroy to cancel.
        mTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) etPayPassword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etPayPassword, 0);
                timer.cancel();
            }
        }, 100);
    }

    /**
     * Checks the pickup code with the server. On success, with the detail data loaded, it closes
     * the dialog and opens the payment screen; code 1 shows the server's message and leaves the
     * dialog open for another try.
     */
    private void pickUp(String orderNumber, String inputText) {
        LogManager.getLogger().e("pickUp");

        RetrofitClient.setObservable(getNetApi().pickUpLargeDoor(orderNumber, inputText)).subscribe(new ObserverForThisProject<PickUpLargeDoorBean>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogManager.getLogger().e("取货异常:%s", e);
                ToastTools.showToastError(36, "取货接口有问题:" + e.toString());
            }

            @Override
            public void onNext(PickUpLargeDoorBean pickUpLargeDoorBean) {
                try {
                    LogManager.getLogger().e("PickUpLargeDoorBean:%s", pickUpLargeDoorBean);

                    int code = pickUpLargeDoorBean.getCode();
                    if (code == 0) {
                        // These fields come from the last detail fetch; if any is missing, the
                        // dialog stays open and an error toast is shown.
                        if (mContactName == null || mPhone == null || mAmount == -1 || wasteList.size() == 0) {
                            ToastTools.showToastError(6, "异常");
                            return;
                        }

                        // The dialog is dismissed only here, so a rejected code keeps it open with
                        // the entered digits.
                        mAlertDialog.dismiss();
                        Intent intent = new Intent(LargeDoorOrderDetailActivity.this.activity, LargeDoorPayOrderActivity.class);
                        intent.putParcelableArrayListExtra(LargeDoorPayOrderActivity.WASTE_LIST, wasteList);
                        intent.putExtra(LargeDoorPayOrderActivity.REFERENCE_AMOUNT, mAmount);
                        intent.putExtra(LargeDoorPayOrderActivity.NAME, mContactName);
                        intent.putExtra(LargeDoorPayOrderActivity.PHONE, mPhone);
                        intent.putExtra(LargeDoorPayOrderActivity.ORDER_NUMBER, mOrderNumber);

                        startActivity(intent);
                    } else if (code == 1) {
                        ToastTools.showToast(pickUpLargeDoorBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * One cell of the four-cell pickup code display.
     */
    class PasswordViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvNumber;

        public PasswordViewHolder(View itemView) {
            super(itemView);

            mTvNumber = itemView.findViewById(R.id.tv_number);
        }

        public void setData(int position, String data) {
            // Cells past the end of the entered text, and every cell while nothing has been
            // entered, show blank.
            if (data == null || data.length() <= position) {
                mTvNumber.setText("");
            } else {
                mTvNumber.setText("" + data.charAt(position));
            }
        }

    }

    private class PasswordAdapter extends RecyclerView.Adapter<PasswordViewHolder> {
        /**
         * The current input text, set by the dialog's text listener before each refresh.
         */
        private String password;

        public String getPasswordCount() {
            return password;
        }

        public void setPasswordCount(String password) {
            this.password = password;
        }

        @Override
        public PasswordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With a null parent, the inflater does not apply the row layout's own layout params.
            return new PasswordViewHolder(LayoutInflater.from(activity).inflate(R.layout.itemview_pick_up_code, null));
        }

        @Override
        public void onBindViewHolder(PasswordViewHolder holder, int position) {
            holder.setData(position, password);
        }

        @Override
        public int getItemCount() {
            // Four cells match the four characters that onTextChanged and the confirm button
            // submit.
            return 4;
        }
    }
}

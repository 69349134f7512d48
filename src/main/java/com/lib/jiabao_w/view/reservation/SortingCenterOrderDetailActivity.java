/*
 * Shows one sorting-center recycling order, fetched by its order number, and lets the user act on
 * it: cancel, change the visit time, confirm the visit, call phone numbers, scan, and print labels
 * with a barcode. onCreate binds the views, starts the printer and reads the order number and page
 * type from the Intent. It then fires two independent requests: requestData fills the screen and
 * the waste list, and getTime loads the days and periods the reschedule picker offers.
 * requestData's status switch sets isOrderUnAccepted and isOrderCancel, which the adapter and row
 * holders read to pick the row layout and columns. Successful cancel and confirm requests reload
 * the order through requestData so the screen follows the server's new status.
 */
package com.lib.jiabao_w.view.reservation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.BaseBean;
import com.lib.jiabao_w.model.bean.retrofit.ModifySoringVisitingBean;
import com.lib.jiabao_w.model.bean.retrofit.ReservationTimeListBean;
import com.lib.jiabao_w.model.bean.retrofit.SortingCenterOrderDetailBean;
import com.lib.jiabao_w.network.FinalObserver;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.AidlUtil;
import com.lib.jiabao_w.utils.DecimalFormatTool;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.PhoneTool;
import com.lib.jiabao_w.utils.TextTool;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;
import com.lib.jiabao_w.view.main.MainActivity;
import com.lib.jiabao_w.view.scan.MyCaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SortingCenterOrderDetailActivity extends ToolBarActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_order_status)
    ImageView mIvOrderStatus;
    @BindView(R.id.tv_pick_up_timer)
    TextView mTvPickUpTimer;
    @BindView(R.id.tv_sorting_center_address)
    TextView mTvSortingCenterAddress;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @BindView(R.id.tv_contact_person)
    TextView mTvContactPerson;

    @BindView(R.id.tv_estimate_price)
    TextView mTvMoney;
    @BindView(R.id.tv_money_prompt)
    TextView mTvMoneyPrompt;
    @BindView(R.id.recyclerview_waste)
    RecyclerView mRecyclerviewWaste;
    @BindView(R.id.ll_order_unaccepted)
    LinearLayout mLlOrderUnaccepted;
    @BindView(R.id.ll_accepted_view)
    LinearLayout ll_accepted_view;
    @BindView(R.id.ll_pick_up_time)
    LinearLayout mLlPickUpTime;
    @BindView(R.id.ll_not_order_unaccepted)
    LinearLayout mLlNotOrderUnaccepted;
    @BindView(R.id.ll_weight)
    LinearLayout mLlWeight;
    @BindView(R.id.ll_sorting_center)
    LinearLayout mLlSortingCenter;
    @BindView(R.id.btn_confirm_weight)
    Button btn_confirm_weight;
    @BindView(R.id.ll_pay_number)
    LinearLayout ll_pay_number;
    @BindView(R.id.ll_order_confirm_time)
    LinearLayout ll_order_confirm_time;
    @BindView(R.id.ll_order_cancel_time)
    LinearLayout ll_order_cancel_time;
    /**
     * Replaced by every getParentPopuwindow call; the picker's cancel, confirm and dismiss
     * listeners act on whichever instance is current.
     */
    private PopupWindow parentpopupWindow;
    /**
     * Rows of the waste RecyclerView; cleared and refilled on each successful requestData and read
     * by the adapter, both row holders and the print-all action.
     */
    private List<SortingCenterOrderDetailBean.DataBean.ScrapInfoBean> wasteList = new ArrayList<>();
    /**
     * Read by onCreateViewHolder when a holder is made: true inflates the type2 row layout, false
     * the type1 layout. requestData sets it true for statuses 1, 9, 10 and 5.
     */
    private boolean isOrderUnAccepted = false;//是否是未确认的状态
    /**
     * Reset to false on every requestData success and set only for status 5; in unaccepted rows it
     * shows the weight column and hides the print control.
     */
    private boolean isOrderCancel = false;//是否是取消的状态
    @BindView(R.id.ll_contact_person)
    LinearLayout mLlContactPerson;
    @BindView(R.id.ll_phone_number)
    LinearLayout mLlPhoneNumber;
    /**
     * mOrderNumver comes from the ORDER_NUMBER extra and keys every request. driverPhone and
     * mPhone are filled only for statuses 4, 6, 7 and 8, so until then the call icons show an
     * error toast.
     */
    private String mOrderNumver, driverPhone, mPhone;
    /**
     * Reservation days with their periods, appended by getTime; setTimeChoose maps index i of the
     * day picker to dataList.get(i).
     */
    public List<ReservationTimeListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Taken from the pageType extra; the value "gt" makes both the toolbar arrow and Back start
     * MainActivity before finishing.
     */
    private String type;
    /**
     * Set from the response's recycling name and printed as the first line of every label.
     */
    private String sorting_name;
    /**
     * Order id from the response, zero-padded into the barcode by printBarCode; stays null until
     * requestData succeeds.
     */
    private String orderId;
    @BindView(R.id.tv_phone_customer_service)
    TextView mTvPhoneCustomerService;
    @BindView(R.id.iv_call_customer_service)
    ImageView mIvCallCustomerService;
    //未处理状态
    @BindView(R.id.ll_order_not_finished)
    LinearLayout mLlOrderNotFinished;
    //已结清状态
    @BindView(R.id.ll_order_finished)
    LinearLayout mLlOrderFinished;

    //已取消的订单时间
    @BindView(R.id.tv_cancel_order_time)
    TextView tv_cancel_order_time;
    //扫码
    @BindView(R.id.tv_scan)
    TextView mTvScan;
    //打印
    @BindView(R.id.tv_all_print)
    TextView tv_all_print;
    //状态为为已结清的时候显示
    @BindView(R.id.tv_pay_number)
    TextView tv_pay_number;
    @BindView(R.id.tv_order_confirm_time)
    TextView tv_order_confirm_time;

    //司机信息 通过状态来做显示 已接单
    @BindView(R.id.tv_driver_name)
    TextView tv_driver_name;
    @BindView(R.id.tv_driver_phone)
    TextView tv_driver_phone;

    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    /**
     * Intent extra key for the order number that the detail, cancel, reschedule and confirm
     * requests send.
     */
    public static final String ORDER_NUMBER = "order_number";



    /**
     * The row class is chosen when a holder is created, from isOrderUnAccepted at that moment.
     * Binding delegates to BaseHolder.setData with the adapter position.
     */
    private RecyclerView.Adapter wasteAdapter = new RecyclerView.Adapter<BaseHolder>() {
        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseHolder holder = null;
            if (isOrderUnAccepted) {
                View view = LayoutInflater.from(activity).inflate(R.layout.itemview_sorting_center_waste_type2, parent, false);
                holder = new WasteViewHolderUnAccepted(view);
            } else {
                View view = LayoutInflater.from(activity).inflate(R.layout.itemview_sorting_center_waste_type1, parent, false);
                holder = new WasteViewHolderNotUnAccepted(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            // Each holder subclass reads wasteList.get(position) itself inside setData.
            holder.setData(position);

        }

        @Override
        public int getItemCount() {
            return wasteList.size();
        }
    };

    /**
     * The adapter is attached before any data arrives, so the list starts empty. requestData and
     * getTime run at the same time and may finish in either order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sorting_center_order_detail);
        ButterKnife.bind(this);
        // Prepares the printer helper that printText and printBarCode use later.
        AidlUtil.getInstance().initPrinter();

        setToolBar(mToolbar, "订单详情");
        mRecyclerviewWaste.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerviewWaste.setAdapter(wasteAdapter);
        // With pageType "gt" the toolbar arrow opens MainActivity and then finishes; with any
        // other type it only finishes.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != null) {
                    if (type.equals("gt")) {
                        Intent intent = new Intent(SortingCenterOrderDetailActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                }
                finish();
            }
        });
        // These must be read before requestData runs, because it sends mOrderNumver.
        mOrderNumver = getIntent().getStringExtra(ORDER_NUMBER);
        type = getIntent().getStringExtra("pageType");
        requestData();
        getTime();
    }


    /**
     * Fetches the order and drives the whole screen from its status code; it is also the refresh
     * path after the cancel and confirm actions.
     */
    private void requestData() {

        RetrofitClient.setObservable(getNetApi().sortingCenterOrderDetail(mOrderNumver))
                .subscribe(new FinalObserver<SortingCenterOrderDetailBean>(activity) {
                    @Override
                    public void onSucces(SortingCenterOrderDetailBean bean) {
                        LogManager.getLogger().e("SortingCenterOrderDetailBean:%s", bean);
                        SortingCenterOrderDetailBean.DataBean data = bean.getData();
                        String visiting_day = data.getVisiting_day();
                        // status selects the branch below; orderId and sorting_name are kept for
                        // printing.
                        int status = data.getStatus();
                        orderId = data.getId();
                        sorting_name = data.getRecycling_name();
                        TextTool.setText(mTvPickUpTimer, visiting_day);

                        // These defaults are applied on every response before the switch, so a
                        // reload that moves away from status 1, 9 or 10 hides the unaccepted block
                        // and the print-all button again.
                        mLlOrderUnaccepted.setVisibility(View.GONE);
                        mLlNotOrderUnaccepted.setVisibility(View.VISIBLE);
                        tv_all_print.setVisibility(View.GONE);

                        // Only case 5 sets this to true again, so a reload after a status change
                        // clears stale state.
                        isOrderCancel = false;
                        // Handled codes: 1, 9 and 10 use the unaccepted layout; 4 and 8 show the
                        // center and driver; 5 is cancelled; 6 is settled; 7 waits for weighing.
                        // Any other code leaves isOrderUnAccepted and the detail views as the
                        // previous response or the layout left them.
                        switch (status) {
                            case 1:
                            case 9:
                            case 10:
                                // Statuses 1, 9 and 10 show the unaccepted block and the print-all
                                // button, and blank the sorting center and driver texts.
                                mLlOrderUnaccepted.setVisibility(View.VISIBLE);
                                mLlNotOrderUnaccepted.setVisibility(View.GONE);
                                tv_all_print.setVisibility(View.VISIBLE);

                                isOrderUnAccepted = true;
                                mTvPickUpTimer.setText(data.getVisiting_day());
                                mLlPickUpTime.setVisibility(View.VISIBLE);
                                ll_accepted_view.setVisibility(View.VISIBLE);
                                btn_confirm_weight.setVisibility(View.GONE);
                                mLlSortingCenter.setVisibility(View.GONE);
                                mTvSortingCenterAddress.setText("");
                                mTvPhoneNumber.setText("");
                                mTvContactPerson.setText("");
                                tv_driver_name.setText("");
                                tv_driver_phone.setText("");
                                tv_order_number.setText(bean.getData().getSerial());
                                // created_at is in seconds; modifyTime turns it into a date-time
                                // string.
                                tv_order_time.setText(modifyTime(bean.getData().getCreated_at()));
                                ll_pay_number.setVisibility(View.GONE);
                                ll_order_confirm_time.setVisibility(View.GONE);
                                ll_order_cancel_time.setVisibility(View.GONE);
                                mTvMoney.setText("预估金额："+ data.getEstimate_price() + "绿叶币");
                                break;
                            case 4:
                            case 8:
                                isOrderUnAccepted = false;
                                mLlPickUpTime.setVisibility(View.GONE);
                                ll_accepted_view.setVisibility(View.GONE);
                                btn_confirm_weight.setVisibility(View.GONE);
                                mLlSortingCenter.setVisibility(View.VISIBLE);
                                // Statuses 4 and 8 also store the center and driver phone numbers
                                // so the call icons can dial them.
                                mIvOrderStatus.setImageResource(R.mipmap.appointment_unpaid_icon);
                                mTvSortingCenterAddress.setText(bean.getData().getSorting_name());
                                mTvPhoneNumber.setText(bean.getData().getSorting_phone());
                                mTvContactPerson.setText(bean.getData().getSorting_contacts());
                                tv_driver_name.setText(bean.getData().getDriver_name());
                                tv_driver_phone.setText(bean.getData().getDriver_phone());
                                mPhone = bean.getData().getSorting_phone();
                                driverPhone = bean.getData().getDriver_phone();
                                tv_order_number.setText(bean.getData().getSerial());
                                tv_order_time.setText(modifyTime(bean.getData().getCreated_at()));
                                ll_pay_number.setVisibility(View.GONE);
                                ll_order_confirm_time.setVisibility(View.GONE);
                                ll_order_cancel_time.setVisibility(View.GONE);
                                mTvMoney.setText("预估金额："+ data.getEstimate_price() + "绿叶币");
                                break;
                            case 5:
                                //订单被取消了
                                isOrderUnAccepted = true;
                                isOrderCancel = true;
                                mLlPickUpTime.setVisibility(View.VISIBLE);
                                ll_accepted_view.setVisibility(View.GONE);
                                btn_confirm_weight.setVisibility(View.GONE);
                                mLlSortingCenter.setVisibility(View.GONE);
                                mIvOrderStatus.setImageResource(R.mipmap.appointment_canceled_icon);
                                mTvSortingCenterAddress.setText("");
                                mTvPhoneNumber.setText("");
                                mTvContactPerson.setText("");
                                tv_driver_name.setText("");
                                tv_driver_phone.setText("");
                                tv_order_number.setText(bean.getData().getSerial());
                                tv_order_time.setText(modifyTime(bean.getData().getCreated_at()));
                                // Only this branch fills and shows the cancel time row.
                                tv_cancel_order_time.setText(modifyTime(bean.getData().getCancel_time()));
                                ll_pay_number.setVisibility(View.GONE);
                                ll_order_confirm_time.setVisibility(View.GONE);
                                ll_order_cancel_time.setVisibility(View.VISIBLE);
                                mTvMoney.setText("预估金额："+ data.getEstimate_price() + "绿叶币");
                                break;
                            // Settled orders show the payment flow number and finish time, and the
                            // amount label switches from the estimate to the actual amount.
                            case 6:
                                isOrderUnAccepted = false;
                                mLlPickUpTime.setVisibility(View.GONE);
                                ll_accepted_view.setVisibility(View.GONE);
                                btn_confirm_weight.setVisibility(View.GONE);
                                mLlSortingCenter.setVisibility(View.VISIBLE);
                                mTvSortingCenterAddress.setText(bean.getData().getSorting_name());
                                mTvPhoneNumber.setText(bean.getData().getSorting_phone());
                                mTvContactPerson.setText(bean.getData().getSorting_contacts());
                                tv_driver_name.setText(bean.getData().getDriver_name());
                                tv_driver_phone.setText(bean.getData().getDriver_phone());
                                mPhone = bean.getData().getSorting_phone();
                                driverPhone = bean.getData().getDriver_phone();
                                mIvOrderStatus.setImageResource(R.mipmap.appointment_completed_icon);
                                tv_order_number.setText(bean.getData().getSerial());
                                tv_order_time.setText(modifyTime(bean.getData().getCreated_at()));
                                tv_order_confirm_time.setText(modifyTime(bean.getData().getFinish_time()));
                                tv_pay_number.setText(bean.getData().getFlow());
                                ll_pay_number.setVisibility(View.VISIBLE);
                                ll_order_confirm_time.setVisibility(View.VISIBLE);
                                ll_order_cancel_time.setVisibility(View.GONE);
                                mTvMoney.setText("实收金额："+ data.getActual_amount() + "绿叶币");
                                break;
                            // Only status 7 shows btn_confirm_weight, whose click sends
                            // sortingCenterConfirmVisit.
                            case 7:
                                isOrderUnAccepted = false;
                                mLlPickUpTime.setVisibility(View.GONE);
                                ll_accepted_view.setVisibility(View.GONE);
                                btn_confirm_weight.setVisibility(View.VISIBLE);
                                mLlSortingCenter.setVisibility(View.VISIBLE);
                                mIvOrderStatus.setImageResource(R.mipmap.appointment_unweighed_icon);
                                mTvSortingCenterAddress.setText(bean.getData().getSorting_name());
                                mTvPhoneNumber.setText(bean.getData().getSorting_phone());
                                mPhone = bean.getData().getSorting_phone();
                                mTvContactPerson.setText(bean.getData().getSorting_contacts());
                                tv_driver_name.setText(bean.getData().getDriver_name());
                                tv_driver_phone.setText(bean.getData().getDriver_phone());
                                driverPhone = bean.getData().getDriver_phone();
                                tv_order_number.setText(bean.getData().getSerial());
                                tv_order_time.setText(modifyTime(bean.getData().getCreated_at()));
                                ll_pay_number.setVisibility(View.GONE);
                                ll_order_confirm_time.setVisibility(View.GONE);
                                ll_order_cancel_time.setVisibility(View.GONE);
                                mTvMoney.setText("预估金额："+ data.getEstimate_price() + "绿叶币");
                                break;
                        }
                        // The contents are replaced in place because the adapter reads this same
                        // list field; notifyDataSetChanged then rebinds every row with the new
                        // flags.
                        wasteList.clear();
                        wasteList.addAll(data.getScrap_info());
                        wasteAdapter.notifyDataSetChanged();

                    }


                });

    }

    /**
     * 时间戳转时间
     */
    private String modifyTime(int time) {
        // time is in Unix seconds. Multiplying by 1000L makes the product a long, so 1500000000 s
        // becomes 1500000000000 ms instead of overflowing int. The text uses the device's default
        // time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String t = format.format(time * 1000L);
        return t;
    }

    /**
     * 打印订单条形码，订单号左补零到13位
     */
    private void printBarCode(){
        // Needs orderId set by a successful requestData. Example: orderId "4521" has length 4, so
        // b = 9 and newId = "0000000004521". An id of 13 or more characters gets no zeros, because
        // the loop does not run when b <= 0.
        if(orderId.length() > 0){
            String id = "";
            int b = 13-orderId.length();
            for(int i =0;i < b ;i++){
                id = id  + "0";
            }
            String newId = id+orderId;
            AidlUtil.getInstance().printBarCode(newId,8,162,2,2);
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.btn_confirm_weight, R.id.btnVisitCancel, R.id.btnVisitChangeVisitTime, R.id.iv_call_driver_phone, R.id.iv_call_phone,R.id.iv_call_customer_service,R.id.iv_call_customer_service1,R.id.tv_all_print,R.id.tv_scan})
    public void onClick(View view) {
        // One handler for every annotated view. The two customer service icons both dial the
        // number shown in mTvPhoneCustomerService.
        switch (view.getId()) {
            case R.id.btn_confirm_weight:
                //确认上门回收
                sortingCenterConfirmVisit();

                break;
            case R.id.btnVisitCancel:
                //取消订单
                closeOrder();
                break;
            case R.id.btnVisitChangeVisitTime:
                //更改预约时间
                setTimeChoose();
                break;
            case R.id.iv_call_phone:
                // Empty until a status that fills mPhone arrives; the return stops the switch
                // before dialing.
                if (TextUtils.isEmpty(mPhone)) {
                    ToastTools.showToastError(16, new Exception("电话为空"));
                    return;
                }
                PhoneTool.callPhone(activity, mPhone);
                break;
            case R.id.iv_call_driver_phone:
                if (TextUtils.isEmpty(driverPhone)) {
                    ToastTools.showToastError(16, new Exception("电话为空"));
                    return;
                }
                PhoneTool.callPhone(activity, driverPhone);
                break;
            case R.id.iv_call_customer_service://客服
                // Trimming makes whitespace-only text count as empty.
                String phone = mTvPhoneCustomerService.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastTools.showToastError(17, new Exception("客服电话为空"));
                    return;
                }
                PhoneTool.callPhone(activity, phone);
                break;
            case R.id.iv_call_customer_service1:
                String phone1 = mTvPhoneCustomerService.getText().toString().trim();
                if (TextUtils.isEmpty(phone1)) {
                    ToastTools.showToastError(17, new Exception("客服电话为空"));
                    return;
                }
                PhoneTool.callPhone(activity, phone1);
                break;
            case R.id.tv_all_print://全部打印
                // Prints one text label per waste row, each followed by the same order barcode, so
                // three rows give three label-and-barcode pairs.
                if (wasteList != null) {
                    if (wasteList.size() > 0) {
                        for (int i = 0; i < wasteList.size(); i++) {
                            String bt = "　回收点：" + sorting_name +"\n"+
                                    "　种类："+wasteList.get(i).getCategory_name() +"\n"+
                                    "　重量："+wasteList.get(i).getWeight()+"斤";
                            AidlUtil.getInstance().printText(bt,24,true,true);
                            printBarCode();
                        }
                    }
                }

                break;
            case R.id.tv_scan://扫码
                // Started with startActivity, so no scan result comes back to this screen.
                Intent scan = new Intent(activity,MyCaptureActivity.class);
                scan.putExtra(MyCaptureActivity.SCAN_STATUS, MyCaptureActivity.STATUS_PLATE_NUMBER);
                startActivity(scan);
                break;
        }
    }
    /**
     * Dims or restores the whole window through its alpha; setTimeChoose passes 0.7 while the
     * picker is open, and the dismiss listener passes 1.
     */
    public void backgroundAlpha(double bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = (float) bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Opens a bottom picker with day and period columns. Confirming writes "day period" into
     * mTvPickUpTimer and then sends it through modifySortingVisiting.
     */
    private void setTimeChoose() {
        // Nothing opens while no days have arrived from getTime.
        if (dataList.isEmpty()) {
            return;
        }
        backgroundAlpha(0.7);
        View popview = getParentPopuwindow();
        TextView cancel = (TextView) popview.findViewById(R.id.txtCancel);
        TextView confirm = (TextView) popview.findViewById(R.id.txtConfirm);
        TextView label = (TextView) popview.findViewById(R.id.txtChooseTitle);
        NumberPickerView pickerDay = (NumberPickerView) popview.findViewById(R.id.pickerDay);
        NumberPickerView pickerHour = (NumberPickerView) popview.findViewById(R.id.pickerHour);

        label.setText(R.string.subscribe_time);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentpopupWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's current value is used as the index into its displayed values.
                String day = pickerDay.getDisplayedValues()[pickerDay.getValue()];
                String hour = pickerHour.getDisplayedValues()[pickerHour.getValue()];
                //执行确定动作
                mTvPickUpTimer.setText(day.concat(" ").concat(hour));
                // Dismissing restores the window alpha through the dismiss listener.
                // modifySortingVisiting then sends the time just written to mTvPickUpTimer, so
                // that write must come first.
                parentpopupWindow.dismiss();
                modifySortingVisiting();
            }
        });
        // The day column lists dataList days in order, so picker index i matches dataList.get(i).
        String[] dayData = new String[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            dayData[i] = dataList.get(i).getDay();
        }
        pickerDay.refreshByNewDisplayedValues(dayData);
        // The hour picker starts with the first day's periods; dataList holds at least one entry
        // from getTime.
        List<String> periods = dataList.get(0).getPeriods();
        String[] hourData = new String[periods.size()];
        pickerHour.refreshByNewDisplayedValues(periods.toArray(hourData));

        // While the day column scrolls, the hour column is swapped to the periods of the day at
        // newVal, so each day can offer its own periods.
        pickerDay.setOnValueChangeListenerInScrolling(new NumberPickerView.OnValueChangeListenerInScrolling() {
            @Override
            public void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal) {
                //滚动选择，滚动过程中调用
                List<String> periods = dataList.get(newVal).getPeriods();
                String[] strings = new String[periods.size()];
                //刷新
                pickerHour.refreshByNewDisplayedValues(periods.toArray(strings));
            }
        });
        // Each dismiss of this popup brings the window alpha back to 1.
        parentpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
    }

    /**
     * Inflates the picker layout, shows it full width at the bottom of the window, and returns its
     * root view so the caller can find the controls. The true flag makes the popup focusable.
     */
    public View getParentPopuwindow() {
        View parentPopuwindowView = LayoutInflater.from(this).inflate(R.layout.popu_time_choose, null);
        parentpopupWindow = new PopupWindow(parentPopuwindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        parentpopupWindow.setBackgroundDrawable(new ColorDrawable());
        parentpopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        parentpopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return parentPopuwindowView;
    }


    private void requestCancelOrder() {

    }


    /**
     * Shows a confirmation dialog. Only its confirm button sends the cancel request; the close
     * icon just dismisses it.
     */
    private void closeOrder() {

        Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_waste_cancel);
        TextView title = dialog.findViewById(R.id.txtTitle);
        TextView info = dialog.findViewById(R.id.txtInfo);
        TextView confirm = dialog.findViewById(R.id.txtBtn);
        ImageView headPortraitImage = dialog.findViewById(R.id.imgHead);
        ImageView imgClose = dialog.findViewById(R.id.imgClose);

        title.setText(R.string.order_info_label_order_cancel);
        info.setText(R.string.order_info_label_order_cancel_info);
        confirm.setText(R.string.order_info_label_order_cancel);
        headPortraitImage.setImageResource(R.mipmap.empty_error_icon);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs asynchronously, so the dialog closes at once and the screen
                // refreshes later in cancelSortingOrder's success handler.
                cancelSortingOrder();
                dialog.dismiss();

            }
        });

        dialog.show();
    }


    /**
     * Row used while isOrderUnAccepted is true (statuses 1, 9, 10 and 5); unlike the other row it
     * has its own print control.
     */
    class WasteViewHolderUnAccepted extends BaseHolder {
        @BindView(R.id.tv_waste_name)
        TextView mTvWasteName;
        @BindView(R.id.tv_sorting_center_weight)
        TextView mTvSortingCenterWeight;
        @BindView(R.id.tv_my_weight)
        TextView mTvWeight;
        @BindView(R.id.tv_unit_price)
        TextView mTvUnitPrice;
        @BindView(R.id.tv_total_money)
        TextView mTvTotalMoney;
        @BindView(R.id.tv_print_order)
        TextView tv_print_order;

        public WasteViewHolderUnAccepted(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(int position) {
            if (isOrderCancel) {
                mTvSortingCenterWeight.setVisibility(View.VISIBLE);
                tv_print_order.setVisibility(View.GONE);
            } else {
                mTvSortingCenterWeight.setVisibility(View.GONE);
                tv_print_order.setVisibility(View.VISIBLE);
            }
            final SortingCenterOrderDetailBean.DataBean.ScrapInfoBean wasteBean = wasteList.get(position);
            // btn_confirm_weight is a single activity view, so each bound row overwrites its
            // enabled state and the row bound last decides it.
            if (wasteBean.getCenter_weight() == null) {
                btn_confirm_weight.setEnabled(false);
            } else {
                btn_confirm_weight.setEnabled(true);
            }

            // Prints this row's label with the same text as print-all, followed by the order
            // barcode.
            tv_print_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String bt = "　回收点：" + sorting_name +"\n"+
                            "　种类："+wasteBean.getCategory_name() +"\n"+
                            "　重量："+wasteBean.getWeight()+"斤";
                    AidlUtil.getInstance().printText(bt,24,true,true);
                    printBarCode();
                }
            });
            TextTool.setText(mTvWasteName, wasteBean.getCategory_name());
            TextTool.setText(mTvUnitPrice, wasteBean.getPrice());
            TextTool.setText(mTvTotalMoney, wasteBean.getTotal_price());
            // In this row type the sorting center weight column always reads "--".
            TextTool.setText(mTvSortingCenterWeight, "--");
            // If formatting the weight throws NumberFormatException, the weight cell is left empty
            // and the bind still completes.
            try {
                TextTool.setText(mTvWeight, DecimalFormatTool.decimalFormatOne(wasteBean.getWeight()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                mTvWeight.setText("");
            }
        }
    }

    /**
     * Row used while isOrderUnAccepted is false; it shows the center's weight and falls back to
     * "0" when none is recorded.
     */
    class WasteViewHolderNotUnAccepted extends BaseHolder {
        @BindView(R.id.tv_waste_name)
        TextView mTvWasteName;
        @BindView(R.id.tv_sorting_center_weight)
        TextView mTvSortingCenterWeight;
        @BindView(R.id.tv_my_weight)
        TextView mTvMyWeight;
        @BindView(R.id.tv_unit_price)
        TextView mTvUnitPrice;
        @BindView(R.id.tv_total_money)
        TextView mTvTotalMoney;

        public WasteViewHolderNotUnAccepted(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(int position) {
            SortingCenterOrderDetailBean.DataBean.ScrapInfoBean wasteBean = wasteList.get(position);
            TextTool.setText(mTvWasteName, wasteBean.getCategory_name());
            // Empty and null center weights both show "0".
            if ("".equals(wasteBean.getCenter_weight()) || wasteBean.getCenter_weight() == null) {
                TextTool.setText(mTvSortingCenterWeight, "0");
            } else {
                TextTool.setText(mTvSortingCenterWeight, wasteBean.getCenter_weight());
            }
            TextTool.setText(mTvUnitPrice, wasteBean.getPrice());
            TextTool.setText(mTvTotalMoney, wasteBean.getTotal_price());
            try {
                TextTool.setText(mTvMyWeight, DecimalFormatTool.decimalFormatOne(wasteBean.getWeight()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                mTvMyWeight.setText("");
            }
        }
    }


    /**
     * Common holder type so one adapter can serve both row classes. The base setData does nothing;
     * each subclass fills its own row.
     */
    class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }

        public void setData(int position) {

        }
    }

    /**
     * Loads the reservation days. A null or empty list shows an error and leaves dataList empty,
     * and then setTimeChoose opens nothing.
     */
    private void getTime() {
        RetrofitClient.setObservable(getNetApi().getReservationTimeList())
                .subscribe(new FinalObserver<ReservationTimeListBean>(this) {
                    @Override
                    public void onSucces(ReservationTimeListBean bean) {
                        LogManager.getLogger().e("ReservationTimeListBean:%s", bean);
                        List<ReservationTimeListBean.DataBean> data = bean.getData();
                        if (data == null || data.isEmpty()) {
                            ToastTools.showToastError(22, "返回时间段数据有问题:" + bean.toString());
                            return;
                        }
                        // Appends instead of replacing; onCreate is the only caller.
                        dataList.addAll(data);
                    }
                });
    }

    /**
     * 重新预约上门
     */
    private void modifySortingVisiting() {
        // Sends the time shown in mTvPickUpTimer with the order number. Unlike cancel and confirm,
        // success does not reload the order, so the screen keeps the locally written time.
        RetrofitClient.setObservable(getNetApi().modifySortingVisiting(mTvPickUpTimer.getText().toString().trim(), mOrderNumver))
                .subscribe(new FinalObserver<ModifySoringVisitingBean>(this) {
                    @Override
                    public void onSucces(ModifySoringVisitingBean bean) {
                        LogManager.getLogger().e("ModifySoringVisitingBean:%s", bean);
                        Toast.makeText(SortingCenterOrderDetailActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();

                    }
                });
    }


    /**
     * 取消
     */
    private void cancelSortingOrder() {
        // On success shows the server's message and reloads the order so the status views follow
        // the cancellation.
        RetrofitClient.setObservable(getNetApi().cancelSortingOrder(mOrderNumver))
                .subscribe(new FinalObserver<BaseBean>(this) {
                    @Override
                    public void onSucces(BaseBean bean) {
                        LogManager.getLogger().e("ModifySoringVisitingBean:%s", bean);
                        Toast.makeText(SortingCenterOrderDetailActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        requestData();
                    }
                });
    }


    /**
     * 确认称重
     */
    private void confirmSortingWeight() {
        // Asks the server to confirm the weight for this order; on success shows its message and
        // reloads the order.
        RetrofitClient.setObservable(getNetApi().confirmSortingWeight(mOrderNumver))
                .subscribe(new FinalObserver<BaseBean>(this) {
                    @Override
                    public void onSucces(BaseBean bean) {
                        LogManager.getLogger().e("ModifySoringVisitingBean:%s", bean);
                        Toast.makeText(SortingCenterOrderDetailActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        requestData();
                    }
                });
    }

    /**
     * 确认上门回收
     */
    private void sortingCenterConfirmVisit() {
        // Sent by btn_confirm_weight. On success it shows the server's message and reloads, so the
        // status and buttons follow the server's new state.
        RetrofitClient.setObservable(getNetApi().sortingCenterConfirmVisit(mOrderNumver))
                .subscribe(new FinalObserver<BaseBean>(this) {
                    @Override
                    public void onSucces(BaseBean bean) {
                        LogManager.getLogger().e("ModifySoringVisitingBean:%s", bean);
                        Toast.makeText(SortingCenterOrderDetailActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        requestData();
                    }
                });
    }

    /**
     * 按返回键回到主页面
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With pageType "gt", Back starts MainActivity and finishes. The event goes to super in
        // every case, so other page types get the default Back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type != null) {
                if (type.equals("gt")) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

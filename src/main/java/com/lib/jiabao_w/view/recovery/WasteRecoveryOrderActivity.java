/*
 * Confirmation screen for a waste-recovery order. onCreate reads the customer details and the
 * chosen waste items from the Intent extras and shows them. It sums guidance price times count
 * into an order total and lists each item with its own line total. Confirming sends each item's id
 * and weight, with the customer id, as category[i] JSON strings. On success it opens the recovery
 * list and then the new order's detail screen, and passes the scan, add-waste, this and user-info
 * activity classes to ActivityManger.removeAndFinishActivity. Cancel finishes the screen, and the
 * phone icon dials the customer when the number passes the checks.
 */
package com.lib.jiabao_w.view.recovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.ConfirmRecoveryOrderBean;
import com.lib.jiabao_w.model.bean.retrofit.RecoveryPointPriceListBean;
import com.lib.jiabao_w.network.FinalObserver;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.BigDecimalTool;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.NumberTool;
import com.lib.jiabao_w.utils.PhoneTool;
import com.lib.jiabao_w.utils.TextTool;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;
import com.lib.jiabao_w.view.common.ActivityManger;
import com.lib.jiabao_w.view.scan.MyCaptureActivity;
import com.lib.jiabao_w.view.scan.UserInfoActivity;
import com.tencent.bugly.crashreport.CrashReport;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 废品回收订单页面
 */
public class WasteRecoveryOrderActivity extends ToolBarActivity {

    /**
     * Keys for the extras read in onCreate. WASTE_LIST must hold a Parcelable ArrayList of the
     * chosen items.
     */
    public static final String CUSTOMER_ID = "customer_ID";
    public static final String CUSTOMER_NAME = "customer_name";
    public static final String CUSTOMER_PHONE = "customer_phone";
    public static final String CUSTOMER_ACCOUNT = "customer_account";
    public static final String WASTE_LIST = "waste_list";
    public static final String CUSTOMER_AVATAR = "customer_avatar";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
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

    /**
     * Holds the items taken from WASTE_LIST. The adapter rows, the total and the confirm request
     * all read from it.
     */
    private List<RecoveryPointPriceListBean.DataBean.ListBean.ChildBean> wasteList = new ArrayList<>();
    /**
     * -1 when the CUSTOMER_ID extra is absent; confirmOrder sends the value as it is.
     */
    private int mCusomerId;
    private String mCustomerPhone;
    private String mCustomerNickname;
    private String mCustomerAccount;

    private RecyclerView.Adapter wasteAdapter = new RecyclerView.Adapter<WasteViewHolder>() {
        @Override
        public WasteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the row keeps its layout params
            // and RecyclerView adds it itself.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.itemview_sorting_center_waste_type1, parent, false);
            WasteViewHolder wasteViewHolder = new WasteViewHolder(inflate);
            return wasteViewHolder;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waste_recovery_order);
        ButterKnife.bind(this);
        setToolBar(mToolbar, "确认订单");
        Intent intent = getIntent();
        // A missing WASTE_LIST extra gives null here, and addAll below would then throw, so
        // callers must always supply it.
        ArrayList<RecoveryPointPriceListBean.DataBean.ListBean.ChildBean> tradeWasteList =
                intent.getParcelableArrayListExtra(WASTE_LIST);
        mCusomerId = intent.getIntExtra(CUSTOMER_ID, -1);
        mCustomerNickname = intent.getStringExtra(CUSTOMER_NAME);
        mCustomerPhone = intent.getStringExtra(CUSTOMER_PHONE);
        mCustomerAccount = intent.getStringExtra(CUSTOMER_ACCOUNT);
        TextTool.setText(mTvAccountNumber, mCustomerAccount);
        TextTool.setText(mTvName, mCustomerNickname);
        TextTool.setText(mTvPhoneNum, mCustomerPhone);
        wasteList.addAll(tradeWasteList);


        LogManager.getLogger().e("wasteList:%s", wasteList);
        // Starts from zero and adds BigDecimalTool.multiply(guidance price, count) for each item,
        // so an empty list shows a total of 0.
        BigDecimal totalPrice = BigDecimal.ZERO;
        for (RecoveryPointPriceListBean.DataBean.ListBean.ChildBean childBean : wasteList) {
            String guidance_price = childBean.getGuidance_price();
            BigDecimal multiple = BigDecimalTool.multiply(guidance_price, childBean.getWasteCount());
            totalPrice = totalPrice.add(multiple);

        }
        // The total is formatted by NumberTool.getNumberKeepOne, and 绿叶币 is appended as the unit.
        mTvOrderAmount.setText(NumberTool.getNumberKeepOne(totalPrice.toString()) + "绿叶币");
        mRecyclerviewWaste.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerviewWaste.setAdapter(wasteAdapter);
    }


    /**
     * One handler serves all three ids. The generated binding wraps each in a debouncing listener
     * that calls this method.
     */
    @OnClick({R.id.tv_confirm_order, R.id.tv_cancel_order, R.id.iv_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //点击确认订购
            case R.id.tv_confirm_order:
                confirmOrder();
                break;
            //点击取消订购
            case R.id.tv_cancel_order:
                finish();
                break;
            case R.id.iv_call_phone:
                // Dials only when the number is non-empty and PhoneTool accepts it. Otherwise an
                // error toast with code 18 shows the number as it was received.
                if (!TextUtils.isEmpty(mCustomerPhone) && PhoneTool.isPhoneLegal(mCustomerPhone)) {//号码不为空且合法
                    PhoneTool.callPhone(activity, mCustomerPhone);
                } else {
                    ToastTools.showToastError(18, "电话号码为空或者不合法, 电话号码:" + mCustomerPhone);
                }
                break;
        }
    }

    /**
     * 废品回收确认订购
     */
    private void confirmOrder() {
        //封装废品数据
        HashMap<String, String> jsonParams = new HashMap<>();
        try {
            // Keys are numbered from 0. With two items the map holds category[0] and category[1],
            // each valued with a JSON string such as {"second_id":...,"weight":...}.
            for (int i = 0; i < wasteList.size(); i++) {
                JSONObject wasteJson = new JSONObject();
                RecoveryPointPriceListBean.DataBean.ListBean.ChildBean waste = wasteList.get(i);
                wasteJson.put("second_id", waste.getId());//废品id
                wasteJson.put("weight", waste.getWasteCount());//废品重量
                jsonParams.put("category[" + i + "]", wasteJson.toString());
            }
            // The request goes out only after every item has been put into the map, along with the
            // customer id from the Intent.
            RetrofitClient.setObservable(getNetApi().recoveryConfirmOrder(mCusomerId, jsonParams))
                    .subscribe(new FinalObserver<ConfirmRecoveryOrderBean>(activity) {
                        @Override
                        public void onSucces(ConfirmRecoveryOrderBean confirmRecoveryOrderBean) {
                            ToastTools.showToast("确认订单成功");
                            ConfirmRecoveryOrderBean.DataBean data = confirmRecoveryOrderBean.getData();
                            String serial = data.getSerial();
                            // A null serial shows error toast 45 and leaves this screen open, with
                            // no navigation.
                            if (serial != null) {
                                Intent intent = new Intent(WasteRecoveryOrderActivity.this.activity, WasterRecoveryOrderDetailActivity.class);
                                intent.putExtra(WasterRecoveryOrderDetailActivity.OREDER_NUMBER, serial);
                                // The recovery list is started before the detail screen, so the
                                // detail screen, started last, is the one shown on top.
                                WasteRecoveryOrderActivity.this.startActivity(new Intent(WasteRecoveryOrderActivity.this.activity, WasteRecoveryActivity.class));
                                WasteRecoveryOrderActivity.this.startActivity(intent);
                                // The list passed includes this class too, so the confirmation
                                // screen is closed along with the scan and entry screens.
                                ActivityManger.removeAndFinishActivity(MyCaptureActivity.class, AddWasteWasteRecoveryActivity.class,
                                        WasteRecoveryOrderActivity.class, UserInfoActivity.class);
                            } else {
                                ToastTools.showToastError(45, "订单号为空");
                            }

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            // Reached only when putting an item into a JSONObject fails. That happens before the
            // request is built, so nothing is sent and only toast 20 is shown.
            ToastTools.showToastError(20, "JSONException：" + e.toString());
        }
    }

    /**
     * An inner class, so setData reads the activity's wasteList by position.
     */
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

        public void setData(int position) {
            //获取二级分类下的废品
            RecoveryPointPriceListBean.DataBean.ListBean.ChildBean waste = wasteList.get(position);
            //设置废品分类名
            TextTool.setText(mTvWasteName, waste.getName());
            //显示废品重量
            TextTool.setText(mTvWeight, waste.getWasteCount() + "");
            //显示废品单价
            try {
                // The unit price is shown by passing the raw guidance price string to
                // NumberTool.getNumberKeepOne.
                TextTool.setText(mTvUnitPrice, NumberTool.getNumberKeepOne(waste.getGuidance_price()));
                //计算废品的总价格,绿叶币, 保留一位小数点
                float mUnitPrice = Float.parseFloat(waste.getGuidance_price());


                // Multiplying by 1.0 first makes the product double. Example: a price of "2.5" and
                // a count of 3 give 2.5 × 3 = 7.5, which is handed to getNumberKeepOne.
                TextTool.setText(mTvTotalMoney, NumberTool.getNumberKeepOne(1.0 * mUnitPrice * waste.getWasteCount()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // A price that Float.parseFloat rejects leaves the total text as the holder last
                // had it, and is reported through Bugly's CrashReport instead of crashing the
                // list.
                CrashReport.postCatchedException(new Exception("指导价格不是数值," + waste.getGuidance_price()));
            }

        }
    }


}

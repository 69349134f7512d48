/*
 * Lets the user pick waste items by category and give each one a weight, typed in or read from a
 * Bluetooth scale, then returns the picked items to the caller. A network call fills the category
 * list, and tapping a category loads its items into the second list. A weight field stores its
 * value in resultWasteMap when it loses focus. Scale readings go into whichever field last gained
 * focus, held in editText. When the scale sends the same reading twice in a row, updateHandler
 * clears that field's focus two seconds later, which stores the reading. Confirm forces the same
 * store first, then returns the items with a positive weight.
 */
package com.lib.jiabao_w.view.recovery;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.beacon.Beacon;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.SortingCenterWastePriceBean;
import com.lib.jiabao_w.network.FinalObserver;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.TextTool;
import com.lib.jiabao_w.utils.TextWatcherAdapter;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;
import com.lytech.xvjialing.weightdemo.NumberFormatUtils;
import com.lytech.xvjialing.weightdemo.ToastUtils;
import com.lytech.xvjialing.weightdemo.WeightUtlis;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SortingWasteRecoveryActivity extends ToolBarActivity implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "SortingWasteRecoveryActivity";

    @BindView(R.id.recyclerview_kind)
    RecyclerView mRecyclerviewKind;
    @BindView(R.id.recyclerview_waste)
    RecyclerView mRecyclerviewWaste;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.tv_next_generate_order)
    TextView tv_next_generate_order;
    @BindView(R.id.et_request_focus)
    EditText mEtRequestFocus;

    private KindAdapter mKindAdapter;
    private WasteAdapter mWasteAdapter;
    private Context mContext;

    private static final int RC_LOCATION = 123;

    /**
     * Number of digits allowed after the decimal point in a weight field. The text watcher adds it
     * to the point's index to get the length cap.
     */
    private int mDecimalNumber = 1;
    private String mCustomerNickname, mCustomerPhone, mCustomerAccount;
    private int mCustomerId;

    /**
     * Layout position of the weight field that last gained focus, or -1 when there is none. A
     * category tap resets it to -1.
     */
    private int childItemPosition = -1;

    /**
     * Categories from the price list. The child list of each one supplies the item rows.
     */
    private List<SortingCenterWastePriceBean.DataBean.ListBean> wasteListBig = new ArrayList<>();
    /**
     * Items of the category now shown. WasteAdapter reads its rows from here, and
     * setSmallCategoryData refills it.
     */
    private List<SortingCenterWastePriceBean.DataBean.ListBean.ChildBean>  wasteListSmall = new ArrayList<>();
    /**
     * Items whose weight field has lost focus at least once, keyed by item id. An id seen again
     * replaces the earlier entry. Entries with weight -1 stay in the map but are skipped on
     * confirm.
     */
    private SparseArray<SortingCenterWastePriceBean.DataBean.ListBean.ChildBean> resultWasteMap = new SparseArray<>();

    private WeightUtlis weightUtlis;
    //蓝牙客户端
    private BluetoothClient mClient;
    private SearchRequest request;//扫描请求对象
    private double recentWeight;
    private long startTime;
    /**
     * Last reading taken from the scale. Each new reading is compared with it to find out whether
     * the weight is steady.
     */
    private double tempWeight = 0;
    /**
     * Keeps the scan restarting in onSearchStopped. onDestroy sets it to false to end the loop.
     */
    private boolean issearch = true;

    WasteAdapter.WasteViewHolder viewHolder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_waste_waste_recovery);
        // Views must be bound first, because the adapters are attached to them and initData's
        // response redraws them.
        ButterKnife.bind(this);
        setToolBar(mToolbar, "选择废品");
        mContext = this;

        // Scanning starts here at once if location permission is already held; otherwise it starts
        // after the user grants it.
        initPermissions();

        mRecyclerviewKind.setLayoutManager(new LinearLayoutManager(activity));
        mKindAdapter = new KindAdapter();
        mRecyclerviewKind.setAdapter(mKindAdapter);

        mRecyclerviewWaste.setLayoutManager(new LinearLayoutManager(activity));
        mWasteAdapter = new WasteAdapter();
        mRecyclerviewWaste.setAdapter(mWasteAdapter);

        Intent intent = getIntent();
        // A missing customer id reads as -1.
        mCustomerId = intent.getIntExtra("customer_ID", -1);
        mCustomerNickname = intent.getStringExtra("customer_name");
        mCustomerPhone = intent.getStringExtra("customer_phone");
        mCustomerAccount = intent.getStringExtra("customer_account");

        if (mWasteAdapter != null) {
            // Whenever a weight field gains focus it is stored in editText, so the next scale
            // readings are written into that row.
            mWasteAdapter.setOnItemClickLitener(new OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    editText = (EditText) view;
                }

            });
        }

        initData();

    }

    /**
     * EasyPermissions calls this method again once RC_LOCATION is granted, so the granted path
     * also reaches startBluetooth.
     */
    @AfterPermissionGranted(RC_LOCATION)
    private void initPermissions() {
        String[] perms = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        if (EasyPermissions.hasPermissions(this, perms)) {// 已经获取了该权限
            Log.d(TAG, "HasPermission");
            startBluetooth();
        } else {
            EasyPermissions.requestPermissions(this, "获取定位", RC_LOCATION,
                    perms);
            Log.d(TAG, "requestPermissions");
        }
    }

    /**
     * Creates the client and one scan request. scanDevice runs the request again each time a scan
     * stops.
     */
    private void startBluetooth() {
        mClient = new BluetoothClient(this);   //实例化BluetoothClient类
        request = new SearchRequest.Builder().searchBluetoothLeDevice(100000, 100).build();
        scanDevice();

    }

    /**
     * Weight field that receives scale readings. It is set when a field gains focus and cleared
     * once a steady reading is stored.
     */
    EditText editText;

    private void scanDevice() {
        mClient.search(request, new SearchResponse() {

            @Override
            public void onSearchStarted() {

            }

            @Override
            public void onDeviceFounded(SearchResult device) {//获得设备名比较
                // Only advertisements from a device with exactly this name are read; all others
                // are ignored.
                if (TextUtils.equals(device.getName(), "Digital_Scale_Lytech")) {
                    Beacon beaconP = new Beacon(device.scanRecord);
                    // The weight is read from the beacon's string form: characters 18 to 23 as a
                    // hex whole part, and 24 to 25 as hex hundredths. For 00000C and 32 that gives
                    // 12 + 50/100 = 12.5.
                    int integerPart = Integer.parseInt(beaconP.toString().substring(18, 24),16);
                    int decimalPart = Integer.parseInt(beaconP.toString().substring(24, 26),16);
                    double tempWeight = integerPart + decimalPart / 100.0;
                    // The reading is doubled and formatted to one decimal, so 12.5 gives 25.0,
                    // written as "25.0". The pattern prints no leading zero, so 0.2 becomes ".2",
                    // which parseDouble still reads as 0.2.
                    double result = tempWeight * 2;
                    DecimalFormat dcmFmt = new DecimalFormat("#.0");
                    String dcmStr = dcmFmt.format(result);

                    double roundedWeight = Double.parseDouble(dcmStr);
                    // With no focused field, the reading is only kept in tempWeight.
                    if (editText != null) {
                        editText.setText("" + roundedWeight);
                        // A reading equal to the one before it queues a store two seconds later.
                        // Any change cancels every queued store, so a field is stored only once
                        // the scale holds steady. Each further equal reading queues one more
                        // message.
                        if (roundedWeight == SortingWasteRecoveryActivity.this.tempWeight) {
                            if (updateHandler != null) {
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = roundedWeight;
                                updateHandler.sendMessageDelayed(msg, 2000);
                            }
                        } else {
                            if (updateHandler != null) {
                                updateHandler.removeCallbacksAndMessages(null);
                            }
                        }
                    }
                    // Saved after the comparison, so the next reading is compared with this one.
                    SortingWasteRecoveryActivity.this.tempWeight = roundedWeight;
                }

            }

            @Override
            public void onSearchStopped() {
                // Restarts the scan each time it stops, so readings keep arriving until onDestroy
                // clears issearch.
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
     * Replaces the categories with the server's list and shows the first category's items. An
     * empty list leaves the item list as it was.
     */
    private void initData() {
        RetrofitClient.setObservable(getNetApi().sortingCenterPriceList()).subscribe(new FinalObserver<SortingCenterWastePriceBean>() {
            @Override
            public void onSucces(SortingCenterWastePriceBean sortingCenterWastePriceBean) {
                LogManager.getLogger().e("RecoveryPointPriceListBean:%s", sortingCenterWastePriceBean);
                List<SortingCenterWastePriceBean.DataBean.ListBean> list = sortingCenterWastePriceBean.getData().getList();
                wasteListBig.clear();
                wasteListBig.addAll(list);
                if (!wasteListBig.isEmpty()) {
                    setSmallCategoryData(0);
                }
                mKindAdapter.notifyDataSetChanged();
            }
        });
    }

    class KindAdapter extends RecyclerView.Adapter<KindAdapter.KindViewHolder> {
        /**
         * Index of the highlighted category. It starts at 0, which matches the first category that
         * initData shows.
         */
        private int selectPostion;

        @Override
        public KindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new KindViewHolder(LayoutInflater.from(activity).inflate(R.layout.itemview_my_warehouse_kind, parent, false));
        }

        @Override
        public void onBindViewHolder(KindViewHolder holder, int position) {
            // The click listener captures the bound position, so it is set again on every bind.
            holder.setClickListener(position);
            holder.setData(position);
        }

        @Override
        public int getItemCount() {
            return wasteListBig.size();
        }

        class KindViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvKindName;

            public KindViewHolder(View itemView) {
                super(itemView);
                tvKindName = (TextView) itemView.findViewById(R.id.tv_kind_name);
            }

            public void setClickListener(final int position) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new category's items start with no focused field.
                        childItemPosition = -1;
                        // Both the old row and the new row are redrawn so the highlight moves.
                        notifyItemChanged(selectPostion);
                        selectPostion = position;
                        notifyItemChanged(position);//根据position刷新数据。要不然选中的效果没有变化
                        wasteListBig.get(position).getId();
                        setSmallCategoryData(position);
                    }
                });
            }

            public void setData(int position) {
                boolean isSelect = position == selectPostion;
                setTextSelectStatus(tvKindName, isSelect);
                SortingCenterWastePriceBean.DataBean.ListBean kindBean = wasteListBig.get(position);
                TextTool.setText(tvKindName, kindBean.getName());
            }
        }

        /**
         * A selected row gets the main text color on white; the others get grey text on the
         * background color.
         */
        public void setTextSelectStatus(TextView textView, boolean isSelect) {
            if (isSelect) {
                textView.setTextColor(ActivityCompat.getColor(activity, R.color.main));
                textView.setBackgroundColor(ActivityCompat.getColor(activity, R.color.white));
            } else {
                textView.setTextColor(ActivityCompat.getColor(activity, R.color.textGrey));
                textView.setBackgroundColor(ActivityCompat.getColor(activity, R.color.bg));
            }
        }
    }


    class WasteAdapter extends RecyclerView.Adapter<WasteAdapter.WasteViewHolder> {

        private OnItemClickLitener mOnItemClickLitener;

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        @Override
        public WasteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WasteViewHolder(LayoutInflater.from(activity).inflate(R.layout.itemview_my_warehouse_waste_type3_02, parent, false));
        }

        @Override
        public void onBindViewHolder(WasteViewHolder holder, int position) {
            // Listeners are set on every bind because a holder is reused for other positions.
            holder.setClickAndFocusListener(position);
            holder.setData(position);
        }

        @Override
        public int getItemCount() {
            return wasteListSmall.size();
        }

        class WasteViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_waste_name)
            TextView mTvWasteName;
            @BindView(R.id.et_weight)
            EditText mEtWeight;
            @BindView(R.id.tv_price)
            TextView mTvPrice;

            public WasteViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }


            //一条目输入框失去焦点的时候就把数据加入到排单信息里面去
            public void setClickAndFocusListener(int position) {
                // The bean is captured at bind time, so a focus loss writes into the item this
                // holder showed when it was last bound.
                final SortingCenterWastePriceBean.DataBean.ListBean.ChildBean wasteBean = wasteListSmall.get(position);
                mEtWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // On gaining focus, any queued store for the previous field is cancelled
                        // before this field becomes the scale's target.
                        if (hasFocus) {
                            if (updateHandler != null) {
                                updateHandler.removeCallbacksAndMessages(null);
                            }
                            childItemPosition = getLayoutPosition();
                            if (mOnItemClickLitener != null) {
                                mOnItemClickLitener.onItemClick(v, childItemPosition);
                            }
                        }

                        // On losing focus, the text is parsed as the item's weight, and empty text
                        // gives -1. The item is then put into resultWasteMap, so typing 3.5
                        // records 3.5 and clearing the field records -1.
                        if (!hasFocus) {
                            float weight;
                            String string = mEtWeight.getText().toString();
                            if (!TextUtils.isEmpty(string)) {
                                try {
                                    weight = Float.parseFloat(string);
                                } catch (NumberFormatException e) {
                                    // Text with no number, such as ".", counts as empty.
                                    weight = -1f;
                                }
                            } else {
                                weight = -1f;
                            }
                            LogManager.getLogger().e("weight:%s", weight);
                            wasteBean.setWasteCount(weight);
                            resultWasteMap.append(wasteBean.getId(), wasteBean);
                        }
                    }
                });
                mEtWeight.addTextChangedListener(new TextWatcherAdapter() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Empty text leaves the current filters as they are.
                        if (s.length() > 0) {
                            String string = s.toString();
                            // Once the text has a point, its length is capped at the point's index
                            // plus mDecimalNumber plus 1. For "12.3" that is 2 + 1 + 1 = 4
                            // characters. Without a point the length is free again.
                            if (string.contains(".")) {
                                int i = string.indexOf(".") + mDecimalNumber + 1;
                                InputFilter[] filters = {new InputFilter.LengthFilter(i)};
                                mEtWeight.setFilters(filters);
                            } else {
                                mEtWeight.setFilters(new InputFilter[0]);
                            }
                        }
                    }
                });
            }

            public void setData(int position) {
                SortingCenterWastePriceBean.DataBean.ListBean.ChildBean wasteBean = wasteListSmall.get(position);
                TextTool.setText(mTvWasteName, wasteBean.getName());
                float weight = wasteBean.getWasteCount();
                // The cap left by the row's previous text would cut this row's weight.
                mEtWeight.setFilters(new InputFilter[0]);
                // A weight of 0 or less, as left by a reset or an empty entry, shows the hint
                // instead of a number.
                if (weight <= 0.0f) {
                    mEtWeight.setText("");
                    mEtWeight.setHint("请输入重量（斤）");
                } else {
                    mEtWeight.setText("" + weight);
                }
                mTvPrice.setText("价格：" + wasteBean.getSorting_default_price() + "绿叶币/斤");

            }
        }

    }

    /**
     * Shows the children of the given category as the item rows. The index must be within
     * wasteListBig.
     */
    public void setSmallCategoryData(int bigPosition) {
        wasteListSmall.clear();
        wasteListSmall.addAll(wasteListBig.get(bigPosition).getChild());
        mWasteAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_reset, R.id.txt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                //重置
                // The focused weight field is committed first, so it is reset too. Only the shown
                // category's items leave the map; other categories stay picked.
                mEtRequestFocus.requestFocus();
                // Each shown item gets weight 0 and its id is removed from the map, so confirm
                // will not return it.
                for (int i = 0; i < wasteListSmall.size(); i++) {
                    wasteListSmall.get(i).setWasteCount(0f);
                    resultWasteMap.remove(wasteListSmall.get(i).getId());
                }
                mWasteAdapter.notifyDataSetChanged();
                break;
            case R.id.txt_confirm:
                // Moving focus to the hidden field makes the focused weight field lose focus and
                // store its text before the map is read.
                mEtRequestFocus.requestFocus();
                int size = resultWasteMap.size();
                if (size == 0) {
                    ToastTools.showToast("你还没有选择添加任何废品哦");
                    return;
                }
                ArrayList<SortingCenterWastePriceBean.DataBean.ListBean.ChildBean> arrayList = new ArrayList<>();
                float totalWeight = 0;
                // Only items with a positive weight are returned and added up. With A at 3.5 and B
                // at -1, the list is [A] and the total is 3.5.
                for (int i = 0; i < size; i++) {
                    SortingCenterWastePriceBean.DataBean.ListBean.ChildBean valueAt = resultWasteMap.valueAt(i);

                    if (valueAt.getWasteCount() > 0) {
                        float weight = valueAt.getWasteCount();
                        if (weight > 0) {
                            totalWeight = totalWeight + weight;
                        }
                        arrayList.add(valueAt);
                    }
                }

                // The map has entries, but none has a positive weight, for example when every
                // touched field was left empty.
                if (totalWeight == 0) {
                    ToastTools.showToast("你还没有选择添加任何废品哦");
                    return;
                }

                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("waste_list", arrayList);
                // The list is returned under RESULT_CANCELED in the "waste_list" extra.
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Clearing issearch before stopping keeps onSearchStopped from starting a new scan.
            issearch = false;
            if (mClient != null) {
                mClient.stopSearch();
                mClient = null;
                request = null;
            }
            // Queued stores are dropped so none runs after the activity is destroyed.
            if (updateHandler != null) {
                updateHandler.removeCallbacksAndMessages(null);
                updateHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the delayed store. If the reading it carries still equals the latest reading, the
     * focused field loses focus, which stores its weight through the focus listener, and the
     * keyboard is hidden.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The object is the boxed Double queued by scanDevice.
                    double tempWeight = (double) msg.obj;
                    if (tempWeight == SortingWasteRecoveryActivity.this.tempWeight) {
                        if (updateHandler != null) {
                            updateHandler.removeCallbacksAndMessages(null);
                        }
                        editText.clearFocus();
                        // Cleared so that later readings change no field until another field gains
                        // focus.
                        editText = null;

                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(mEtRequestFocus.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    break;
            }
        }
    };


    /**
     * Handles message codes. Codes 10, 6 and 7 show a toast, 4 starts a connection, 5 starts
     * reading, and 8 carries a weight reading.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    Log.d(TAG, "CANNNOT_FOUNED_DEVICE");
                    ToastUtils.showToast(mContext, "无法找到设备");
                    break;
                case 4:
                    weightUtlis.connectBluetooth();
                    Log.d(TAG, "FOUNED_DEVICE");
                    break;
                case 5:
                    Log.d(TAG, "CONNECTED_DEVICE");
                    weightUtlis.readData();
                    break;
                case 6:
                    Log.d(TAG, "CENNCTED_DEVICE_FIELD");
                    ToastUtils.showToast(mContext, "连接设备失败");
                    break;
                case 7:
                    Log.d(TAG, "DISCONNECTED");
                    ToastUtils.showToast(mContext, "蓝牙断开");
                    break;
                case 8:
                    try {
                        double weight = (double) msg.obj;
                        // The reading is doubled before use, the same as in scanDevice.
                        double result = NumberFormatUtils.transfer(weight * 2);
                        if (mWasteAdapter != null) {
                            mWasteAdapter.setOnItemClickLitener(new OnItemClickLitener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    editText = (EditText) view;
                                }

                            });
                        }
                        // Readings are compared as strings, so an unchanged value leaves the field
                        // and the queued stores alone. A new value is written into the focused
                        // field, and if it is positive a store is queued two seconds later.
                        if (!TextUtils.equals(String.valueOf(result), String.valueOf(tempWeight))) {
                            recentWeight = result;
                            tempWeight = result;
                            if (updateHandler != null) {
                                updateHandler.removeCallbacksAndMessages(null);
                            }
                            if (editText != null) {
                                editText.setText(String.valueOf(tempWeight));
                            }
                            if (tempWeight > 0) {
                                updateHandler.sendEmptyMessageDelayed(1, 2000);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}

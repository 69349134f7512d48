/*
 * Lets the user pick waste items by category, give each item a weight, and return the chosen items
 * to the caller. The recovery point's price list is fetched once. Its top-level entries fill the
 * category list, and the selected category's children fill the item list. Weights are typed in or
 * read from a BLE scale found by name in a repeating scan. Each reading goes into the weight field
 * that last gained focus, and a reading that holds for two seconds commits by clearing that focus.
 * Losing focus stores the weight on the item and files the item by id in a map, which confirm
 * turns into the result.
 */
package com.lib.jiabao_w.view.recovery;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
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
import com.lib.jiabao_w.model.bean.retrofit.RecoveryPointPriceListBean;
import com.lib.jiabao_w.network.FinalObserver;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.TextTool;
import com.lib.jiabao_w.utils.TextWatcherAdapter;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;
import com.lib.jiabao_w.view.common.UserInfoManger;
import com.lytech.xvjialing.weightdemo.NumberFormatUtils;
import com.lytech.xvjialing.weightdemo.ToastUtils;
import com.lytech.xvjialing.weightdemo.WeightUtlis;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AddWasteWasteRecoveryActivity extends ToolBarActivity implements EasyPermissions.PermissionCallbacks {

    private static final String TAG = AddWasteWasteRecoveryActivity.class.getSimpleName();
    private static final int RC_LOCATION = 123;

    private Context mContext;
    /**
     * Digits allowed after the decimal point in a weight field; the row text watcher uses it to
     * size the length filter.
     */
    private int mDecimalNumber = 1;  //几位小数
    /**
     * The weight field that scale readings are written into. It is set when a row's field gains
     * focus and cleared when a steady reading commits.
     */
    EditText editText;
    WasteAdapter.WasteViewHolder viewHolder;
    /**
     * Adapter position of the focused item row, or -1 after a category switch.
     */
    private int childItemPosition = -1;
    private List<RecoveryPointPriceListBean.DataBean.ListBean> wasteListBig = new ArrayList<>();
    private List<RecoveryPointPriceListBean.DataBean.ListBean.ChildBean> wasteListSmall = new ArrayList<>();
    /**
     * Items that have been given a weight, keyed by item id. Entries stay when the category
     * changes, so picks from several categories are returned together.
     */
    private SparseArray<RecoveryPointPriceListBean.DataBean.ListBean.ChildBean> resultWasteMap = new SparseArray<>();
    private KindAdapter mKindAdapter;
    private WasteAdapter mWasteAdapter;

    //蓝牙秤
    private WeightUtlis weightUtlis;
    private BluetoothClient mClient;
    /**
     * Last reading shown; each new reading is compared with it to tell whether the scale has
     * settled.
     */
    private double tempWeight = 0;
    private double recentWeight;
    private SearchRequest request;
    private long startTime;
    /**
     * Keeps onSearchStopped restarting the scan until onDestroy clears it.
     */
    private boolean issearch = true;
    /**
     * Dispatches scale events by msg.what: 10 is device not found, 4 is found (so connect), 5 is
     * connected (so start reading), 6 is connect failed, 7 is disconnected, and 8 carries a weight
     * in msg.obj.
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
                        // The raw weight is doubled and passed through NumberFormatUtils.transfer.
                        // The value is compared with tempWeight through their string forms.
                        double doubledWeight = NumberFormatUtils.transfer(weight * 2);
                        if (mWasteAdapter != null) {
                            mWasteAdapter.setOnItemClickLitener(new OnItemClickLitener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    editText = (EditText) view;
                                }
                            });
                        }
                        // Only a changed value is shown. It replaces tempWeight and cancels any
                        // queued commit, and a positive value queues a new commit two seconds out.
                        if (!TextUtils.equals(String.valueOf(doubledWeight), String.valueOf(tempWeight))) {
                            recentWeight = doubledWeight;
                            tempWeight = doubledWeight;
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
    /**
     * Commits a settled reading. When message 1 arrives and its weight still equals tempWeight,
     * the field loses focus, which makes the row's focus listener store the weight. Nulling
     * editText stops further readings until another field is focused.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if ((double) msg.obj == tempWeight) {
                    if (updateHandler != null) {
                        // Several equal readings may each have queued a commit; the first one to
                        // fire drops the rest.
                        updateHandler.removeCallbacksAndMessages(null);
                    }
                    editText.clearFocus();
                    editText = null;
                    InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The window is named through the focus sink, as after clearFocus no view may
                    // hold the focus.
                    im.hideSoftInputFromWindow(mEtRequestFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    };
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_request_focus)
    EditText mEtRequestFocus;
    @BindView(R.id.tv_next_generate_order)
    TextView tv_next_generate_order;
    @BindView(R.id.recyclerview_kind)
    RecyclerView mRecyclerviewKind;
    @BindView(R.id.recyclerview_waste)
    RecyclerView mRecyclerviewWaste;
    @BindView(R.id.tv_reset)
    TextView tv_reset;

    private int mCustomerId;
    private String mCustomerNickname;
    private String mCustomerPhone;
    private String mCustomerAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_waste_waste_recovery);
        ButterKnife.bind(this);
        setToolBar(mToolbar, "选择废品");
        mContext = this;

        initPermissions();

        mRecyclerviewKind.setLayoutManager(new LinearLayoutManager(activity));
        mKindAdapter = new KindAdapter();
        mRecyclerviewKind.setAdapter(mKindAdapter);

        mRecyclerviewWaste.setLayoutManager(new LinearLayoutManager(activity));
        mWasteAdapter = new WasteAdapter();
        mRecyclerviewWaste.setAdapter(mWasteAdapter);

        Intent intent = getIntent();
        // Missing extras give -1 for the id and null for the strings.
        mCustomerId = intent.getIntExtra("customer_ID", -1);
        mCustomerNickname = intent.getStringExtra("customer_name");
        mCustomerPhone = intent.getStringExtra("customer_phone");
        mCustomerAccount = intent.getStringExtra("customer_account");

        if (mWasteAdapter != null) {
            // Focusing a row's weight field calls this listener, which makes that field the target
            // for scale readings.
            mWasteAdapter.setOnItemClickLitener((view, position) -> editText = (EditText) view);
        }

        // Runs after both adapters exist, because the response callback notifies them.
        initData();
    }

    /**
     * Scanning starts here only if location permission is already held. Otherwise, the annotation
     * makes EasyPermissions call this method again once request RC_LOCATION is granted.
     */
    @AfterPermissionGranted(RC_LOCATION)
    private void initPermissions() {
        //获取位置
        String[] params = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, params)) {
            Log.d(TAG, "HasPermission");
            startBluetooth();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "获取定位", RC_LOCATION, params);
            Log.d(TAG, "requestPermissions");
        }
    }

    private void startBluetooth() {
        mClient = new BluetoothClient(this);
        // A BLE-only search request. When a search ends, onSearchStopped starts another while
        // issearch is true, so scanning never pauses.
        request = new SearchRequest.Builder().searchBluetoothLeDevice(100000, 100).build();
        scanDevice();
    }

    private void scanDevice() {
        mClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
            }

            @Override
            public void onDeviceFounded(SearchResult searchResult) {
                // The weight is read from the advertisement of a device with exactly this name,
                // without connecting to it.
                if (TextUtils.equals(searchResult.getName(), "Digital_Scale_Lytech")) {
                    Beacon beacon = new Beacon(searchResult.scanRecord);
                    // Six hex digits from the beacon's text form give the whole part and the next
                    // two give the hundredths, and the sum is doubled. For example, whole part 5
                    // and hundredths 25 give (5 + 0.25) × 2 = 10.5.
                    String hexInteger = beacon.toString().substring(18, 24);
                    String hexDecimal = beacon.toString().substring(24, 26);
                    int integerPart = Integer.parseInt(hexInteger, 16);
                    int decimalPart = Integer.parseInt(hexDecimal, 16);
                    double currentWeight = (integerPart + (decimalPart / 100.0)) * 2;
                    DecimalFormat df = new DecimalFormat("#.0");
                    // Rounded to one decimal through the "#.0" format, then parsed back to a
                    // double.
                    double lastWeight = Double.parseDouble(df.format(currentWeight));
                    if (editText != null) {
                        editText.setText(lastWeight + "");
                        // A reading equal to the previous one queues a commit two seconds out, and
                        // a different reading cancels every queued commit. A commit therefore
                        // lands only if the value stays put through its delay.
                        if (lastWeight == tempWeight) {
                            if (updateHandler != null) {
                                Message message = new Message();
                                message.what = 1;
                                message.obj = lastWeight;
                                updateHandler.sendMessageDelayed(message, 2000);
                            }
                        } else {
                            if (updateHandler != null) {
                                updateHandler.removeCallbacksAndMessages(null);
                            }
                        }
                    }
                    // Updated even when no field is focused, so the next comparison uses the
                    // latest reading.
                    tempWeight = lastWeight;
                }
            }

            @Override
            public void onSearchStopped() {
                if (issearch) {
                    scanDevice();
                }
            }

            @Override
            public void onSearchCanceled() {
            }
        });
    }

    private void initData() {
        int recoveryPointId = UserInfoManger.getInstance().getRecoveryPointId();

        // Fetches the price list for the logged-in user's recovery point. On success, the first
        // category's items are loaded, matching KindAdapter's initial highlighted index of 0.
        RetrofitClient.setObservable(getNetApi().recoveryPointPriceList(recoveryPointId))
                .subscribe(new FinalObserver<RecoveryPointPriceListBean>() {
                    @Override
                    public void onSucces(RecoveryPointPriceListBean recoveryPointPriceListBean) {
                        LogManager.getLogger().e("RecoveryPointPriceListBean:%s", recoveryPointPriceListBean);
                        List<RecoveryPointPriceListBean.DataBean.ListBean> list = recoveryPointPriceListBean.getData().getList();
                        wasteListBig.clear();
                        wasteListBig.addAll(list);
                        // An empty list leaves the item list as it was.
                        if (!wasteListBig.isEmpty()) {
                            setSmallCategoryData(0);
                        }
                        mKindAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Replaces the item list with the children of the category at selectPosition and redraws it.
     * The position must be within wasteListBig.
     */
    public void setSmallCategoryData(int selectPosition) {
        wasteListSmall.clear();
        RecoveryPointPriceListBean.DataBean.ListBean listBean = wasteListBig.get(selectPosition);
        wasteListSmall.addAll(listBean.getChild());
        mWasteAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.txt_confirm, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_confirm:
                // Moving focus to the sink field makes the field being edited lose focus, so its
                // last value is stored before the map is read.
                mEtRequestFocus.requestFocus();
                if (resultWasteMap.size() == 0) {
                    ToastTools.showToast("你还没有选择添加任何废品哦");
                } else {
                    float wasteAllWeight = 0;
                    List<RecoveryPointPriceListBean.DataBean.ListBean.ChildBean> childBeanList = new ArrayList<>();
                    // Only items with a positive weight go into the result; -1 from an emptied
                    // field and 0 from a reset are dropped. For example, weights 3.5, -1 and 2
                    // give a total of 5.5 and a list of two items.
                    for (int index = 0; index < resultWasteMap.size(); index++) {
                        RecoveryPointPriceListBean.DataBean.ListBean.ChildBean wasteBean = resultWasteMap.valueAt(index);
                        float weightNum = wasteBean.getWasteCount();
                        if (weightNum > 0) {
                            if (weightNum > 0) {
                                wasteAllWeight += weightNum;
                            }
                            childBeanList.add(wasteBean);
                        }
                    }
                    // The map can hold entries whose weights are all non-positive, hence this
                    // second check.
                    if (wasteAllWeight == 0) {
                        ToastTools.showToast("你还没有选择添加任何废品哦");
                    } else {
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("waste_list", (ArrayList<? extends Parcelable>) childBeanList);
                        // The result code is RESULT_CANCELED, so the caller has to read the intent
                        // data rather than check for RESULT_OK.
                        setResult(RESULT_CANCELED, intent);
                        finish();
                    }
                }
                break;
            case R.id.tv_reset:
                // The focused weight field is committed first, so it is reset too. Only the shown
                // category's items are zeroed and taken out of the map; items of other categories
                // stay picked.
                mEtRequestFocus.requestFocus();
                for (int index = 0; index < wasteListSmall.size(); index++) {
                    RecoveryPointPriceListBean.DataBean.ListBean.ChildBean wasteBean = wasteListSmall.get(index);
                    wasteBean.setWasteCount(0f);
                    resultWasteMap.remove(wasteBean.getId());
                }
                mWasteAdapter.notifyDataSetChanged();
                break;
        }
    }

    class KindAdapter extends RecyclerView.Adapter<KindAdapter.KindViewHolder> {
        /**
         * Index of the highlighted category. It starts at 0, which is the category initData loads
         * first.
         */
        private int selectPostion;

        @Override
        public KindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new KindViewHolder(LayoutInflater.from(activity).inflate(R.layout.itemview_my_warehouse_kind, parent, false));
        }

        @Override
        public void onBindViewHolder(KindViewHolder holder, int position) {
            // The listener is rebuilt on every bind because a recycled holder shows a different
            // position.
            holder.setClickListener(position);
            holder.setData(position);

        }

        @Override
        public int getItemCount() {
            return wasteListBig.size();
        }

        class KindViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvKindName;

            public KindViewHolder(View inflate) {
                super(inflate);
                tvKindName = (TextView) inflate.findViewById(R.id.tv_kind_name);
            }

            public void setClickListener(int pos) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Redraws only the old and new highlighted rows, then loads the chosen
                        // category's items. The focused-row position is reset because those rows
                        // are replaced.
                        childItemPosition = -1;
                        notifyItemChanged(selectPostion);
                        selectPostion = pos;
                        notifyItemChanged(pos);
                        wasteListBig.get(pos).getId();
                        setSmallCategoryData(pos);
                    }
                });
            }

            public void setData(int pos) {
                boolean isSelect = (pos == selectPostion);
                setTextSelectStatus(tvKindName, isSelect);
                RecoveryPointPriceListBean.DataBean.ListBean listBean = wasteListBig.get(pos);
                TextTool.setText(tvKindName, listBean.getName());
            }
        }

        /**
         * The selected category gets main-colour text on white; the others get grey text on the bg
         * colour.
         */
        public void setTextSelectStatus(TextView textView, boolean isSelected) {
            if (isSelected) {
                textView.setTextColor(ActivityCompat.getColor(activity, R.color.main));
                textView.setBackgroundColor(ActivityCompat.getColor(activity, R.color.white));
            } else {
                textView.setTextColor(ActivityCompat.getColor(activity, R.color.textGrey));
                textView.setBackgroundColor(ActivityCompat.getColor(activity, R.color.bg));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Item list for the selected category. Each row shows a name, a weight field and the guidance
     * price.
     */
    class WasteAdapter extends RecyclerView.Adapter<WasteAdapter.WasteViewHolder> {
        private OnItemClickLitener mOnItemClickLitener;

        public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
            this.mOnItemClickLitener = onItemClickLitener;
        }

        class WasteViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_waste_name)
            TextView mTvWasteName;
            @BindView(R.id.et_weight)
            EditText mEtWeight;
            @BindView(R.id.tv_price)
            TextView mTvPrice;

            public WasteViewHolder(View inflate) {
                super(inflate);
                ButterKnife.bind(this, inflate);
            }

            /**
             * Ties the row's weight field to the item bean at position. The listeners capture that
             * bean, so they are set again on each bind.
             */
            public void setClickAndFocusListener(int position) {
                RecoveryPointPriceListBean.DataBean.ListBean.ChildBean wasteBean = wasteListSmall.get(position);
                mEtWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Gaining focus cancels any queued scale commit. It also hands this field
                        // to the click listener, which makes it the target for readings.
                        if (hasFocus) {
                            if (updateHandler != null) {
                                updateHandler.removeCallbacksAndMessages(null);
                            }
                            childItemPosition = getLayoutPosition();
                            if (mOnItemClickLitener != null) {
                                mOnItemClickLitener.onItemClick(v, childItemPosition);
                            }
                        }

                        if (!hasFocus) {
                            String weightStr = mEtWeight.getText().toString();
                            // An empty field, or one holding no number such as ".", is stored as -1,
                            // which the confirm step treats as not chosen.
                            float weight = -1;
                            if (!TextUtils.isEmpty(weightStr)) {
                                try {
                                    weight = Float.parseFloat(weightStr);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            LogManager.getLogger().e("weight:%s", weight);
                            wasteBean.setWasteCount(weight);
                            // When the id is already present, SparseArray.append falls back to put
                            // and replaces the entry, so editing an item again keeps a single
                            // entry.
                            resultWasteMap.append(wasteBean.getId(), wasteBean);
                        }
                    }
                });

                mEtWeight.addTextChangedListener(new TextWatcherAdapter() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            String number = s.toString();
                            if (number.contains(".")) {
                                // Caps the length at mDecimalNumber digits after the point. For
                                // "12.3", the point is at index 2, giving 2 + 1 + 1 = 4
                                // characters.
                                mEtWeight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number.indexOf(".") + mDecimalNumber + 1)});
                            } else {
                                // Without a point the length is free again.
                                mEtWeight.setFilters(new InputFilter[0]);
                            }
                        }
                    }
                });
            }

            public void setData(int position) {
                RecoveryPointPriceListBean.DataBean.ListBean.ChildBean wasteBean = wasteListSmall.get(position);
                TextTool.setText(mTvWasteName, wasteBean.getName());
                float weight = wasteBean.getWasteCount();
                // The cap left by the row's previous text would cut this row's weight.
                mEtWeight.setFilters(new InputFilter[0]);
                // A weight of zero or -1 means none yet, shown as an empty field with the hint.
                if (weight <= 0) {
                    mEtWeight.setText("");
                    mEtWeight.setHint("请输入重量（斤）");
                } else {
                    mEtWeight.setText(weight + "");
                }
                // Shows the item's guidance price per jin in the app's coin unit.
                mTvPrice.setText("价格：" + wasteBean.getGuidance_price() + "绿叶币/斤");
            }
        }

        @Override
        public WasteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WasteViewHolder(LayoutInflater.from(activity).inflate(R.layout.itemview_my_warehouse_waste_type3_02, parent, false));
        }

        @Override
        public void onBindViewHolder(WasteViewHolder holder, int position) {
            holder.setClickAndFocusListener(position);
            holder.setData(position);
        }

        @Override
        public int getItemCount() {
            return wasteListSmall.size();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // issearch is cleared before stopSearch, so the stop callback does not start a new
            // scan.
            issearch = false;
            if (mClient != null) {
                mClient.stopSearch();
                mClient = null;
                request = null;
            }
            if (updateHandler != null) {
                updateHandler.removeCallbacksAndMessages(null);
                // Nulling the handler makes the null checks in the scan and focus callbacks skip
                // any work that arrives late.
                updateHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

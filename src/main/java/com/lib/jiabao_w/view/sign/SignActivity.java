/*
 * Shows today's sign-in slots in a two-column grid, keeps them fresh with alarm broadcasts, checks
 * the device position against a fixed point, and sends a sign-in when a row is tapped. onCreate
 * registers a receiver for a broadcast action named after this class, builds the adapter and
 * location client, and calls initData. initData fetches today's situation, stores the slots in
 * signStatusList, schedules the next refresh with startTimer and starts location. startTimer's
 * alarm reaches the receiver, which calls initData again. Each location fix marks every slot in or
 * out of range. A tap asks for permissions and, once they are granted, submits the slot's type.
 */
package com.lib.jiabao_w.view.sign;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.SignBean;
import com.lib.jiabao_w.model.bean.retrofit.TodaySignSituationBean;
import com.lib.jiabao_w.network.ObserverForThisProject;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.RequestPermissionTool;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;

import java.util.ArrayList;
import java.util.List;

public class SignActivity extends ToolBarActivity {
    private static final String IS_REFUSE_PERMISSION = "is_refuse_permission_SignActivity";
    @BindView(R.id.tv_continuation_days)
    TextView mTvContinuationDays;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    public LocationClient mLocationClient = null;
    /**
     * Requested again on every row tap through RequestPermissionTool before a sign request can be
     * sent.
     */
    String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Shared by initData, which replaces its contents; by the location listener, which sets
     * withinLimits on its items; and by the adapter, which reads it by position.
     */
    private List<TodaySignSituationBean.DataBean.SignBean> signStatusList = new ArrayList<>();
    /**
     * Fixed point and coverage radius from the server. In initData a value of -1 in any of the
     * three marks bad data, and mCoverage starts at -1 until a response arrives.
     */
    private double mLatitude;
    private double mLongitude;
    private int mCoverage = -1;
    private SignAdapter mAdapter;
    private AlarmManager mAlarmManger;
    private MyReceiver mReceiver;
    /**
     * Slot times and getNow share one unit, and their difference is passed to startTimer, which
     * takes seconds.
     */
    private TodaySignSituationBean.DataBean.SignSetupBean mSign_setup;
    private static final int REQUEST_CODE_REQUEST_PERMISSION = 349;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            initData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        setToolBar(mToolbar, "签到");
        mAlarmManger = (AlarmManager) getSystemService(ALARM_SERVICE);


        // The action is the class name, the same action startTimer puts on its Intent, so every
        // alarm it schedules is delivered to mReceiver.
        IntentFilter filter = new IntentFilter(); //创建IntentFilter对象
        filter.addAction(SignActivity.class.getName());
        mReceiver = new MyReceiver();
        // The receiver is registered at runtime and removed in onDestroy, so alarm broadcasts
        // refresh the screen only while this activity exists.
        registerReceiver(mReceiver, filter);         //注册Broadcast Receiver


        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));

        mAdapter = new SignAdapter();
        mRecyclerview.setAdapter(mAdapter);
        //创建LocationClient对象
        mLocationClient = new LocationClient(getApplicationContext());
        // Must exist before any row can be clicked, because the click handler and
        // onRequestPermissionsResult both use it.
        mRequestPermissionTool = new RequestPermissionTool(this);

        // Options are set and the listener is registered here, but the client starts only in
        // getLocationMsg. That call comes after initData has stored the target coordinates, so the
        // first fix is compared against loaded values.
        initLocation();
        mLocationClient.registerLocationListener(myListener1);    //注册监听函数
        initData();
    }

    //通过新开一个广播来刷新今日签到状况
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each alarm reloads everything, and that reload schedules the next alarm, so the
            // refresh chain continues for as long as there are slot times ahead.
            initData();
        }
    }

    //在time秒后发送广播以刷新数据
    public void startTimer(long time) {
        // time is in seconds and may be negative when a slot's limit has passed. An alarm whose
        // trigger time is in the past is delivered at once by AlarmManager.
        LogManager.getLogger().e("多久后开始刷新数据:%s", time);
        //发送广播
        Intent intent = new Intent();
        // Calls with the same action and request code 0 resolve to one PendingIntent, so each new
        // alarm replaces the previous one rather than adding a second.
        intent.setAction(SignActivity.class.getName());


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and later set() may be deferred, so setExact is used. For time 1200 the
            // alarm fires 1,200,000 ms after the current elapsedRealtime, a clock that keeps
            // counting during sleep.
            mAlarmManger.setExact(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + time * 1000, PendingIntent.getBroadcast(activity, 0, intent, 0));
        } else {
            // Before API 19, set() is exact already. Here 50 ms are added on top of the same
            // seconds-to-milliseconds conversion.
            mAlarmManger.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + time * 1000 + 50, PendingIntent.getBroadcast(activity, 0, intent, 0));
        }
    }

    private void initData() {
        RetrofitClient.setObservable(getNetApi().todaySignSituation())
                .subscribe(new ObserverForThisProject<TodaySignSituationBean>(activity) {
            @Override
            public void onNext(TodaySignSituationBean mBean) {
                try {
                    LogManager.getLogger().e("TodaySignSituationBean:%s", mBean);
                    int code = mBean.getCode();
                    // Only code 0 is acted on; any other code leaves the grid, the timer and the
                    // location client as they were.
                    if (code == 0) {
                        TodaySignSituationBean.DataBean mData = mBean.getData();
                        int mContinuation = mData.getContinuation();
                        mTvContinuationDays.setText(mContinuation + "");
                        List<TodaySignSituationBean.DataBean.SignBean> mSign = mData.getSign();
                        mSign_setup = mData.getSign_setup();
                        boolean haveRightStatus = false;
                        boolean canSign = false;
                        boolean isLate = false;
                        int aimType = 1;
                        // When several slots have status 1 or 2, the last one in the list decides
                        // aimType, canSign and isLate. Types 1 and 3 are sign-in slots and 2 and 4
                        // are sign-out slots, matching the labels setData shows.
                        for (TodaySignSituationBean.DataBean.SignBean mSignBean : mSign) {
                            int status = mSignBean.getStatus();
                            //1=正常,2=迟到
                            if (status == 1 || status == 2) {
                                aimType = mSignBean.getType();
                                haveRightStatus = true;
                                if (aimType == 1 || aimType == 3) {
                                    canSign = true;
                                } else {
                                    canSign = false;
                                }
                                if (status == 1) {
                                    isLate = false;
                                } else if (status == 2) {
                                    isLate = true;
                                }
                            }
                        }
                        if (haveRightStatus) //有符合条件的状态
                        {
                            // getSignTime returns 0 for a type outside 1 to 4, which would make
                            // the timer below aim at sign_late minus now.
                            long setupTime = getSignTime(mSign_setup, aimType);
                            if (canSign) {
                                LogManager.getLogger().e("可签状态,签到状态 ");
                                // The sign-in timer aims at the end of the on-time window. For
                                // example, setup 30600, sign_late 600 and now 30000 give 1200 s.
                                // When isLate is true, the next call replaces this alarm, because
                                // both calls share one PendingIntent, and aims at the slot's close.
                                startTimer(setupTime + mSign_setup.getSign_late() - mSign_setup.getNow());
                                if (isLate) {
                                    startTimer(setupTime + mSign_setup.getSign_after() - mSign_setup.getNow());
                                }
                            } else {
                                // A sign-out slot also schedules its refresh at its on-time limit,
                                // setupTime plus sign_late, and never uses sign_after.
                                LogManager.getLogger().e("可签状态,签退状态 ");
                                startTimer(setupTime + mSign_setup.getSign_late() - mSign_setup.getNow());
                            }
                        } else {
                            LogManager.getLogger().e("不可签状态 ");
                            // With no open slot, the first slot time still ahead is watched. A
                            // refresh is scheduled only if there is one, so nothing is scheduled
                            // once the last has passed.
                            long setupTime = getSignTime(mSign_setup, 1);
                            long now = mSign_setup.getNow();
                            for (int type = 2; setupTime <= now && type <= 4; type++) {
                                setupTime = getSignTime(mSign_setup, type);
                            }
                            if (setupTime > now) {
                                startTimer(setupTime - now);
                            }
                        }


                        TodaySignSituationBean.DataBean.CoordinatesBean mCoordinates = mData.getCoordinates();
                        mLatitude = mCoordinates.getLatitude();
                        mLongitude = mCoordinates.getLongitude();
                        mCoverage = mCoordinates.getCoverage();
                        //任一为-1表明有错
                        if (mLatitude == -1 || mLongitude == -1 || mCoverage == -1) {
                            ToastTools.showToastError(9, "异常");
                            return;
                        }
                        // The grid and the location check are updated only when exactly four slots
                        // arrive. With any other count the adapter keeps showing the previous
                        // list.
                        if (mSign.size() == 4) {
                            signStatusList.clear();
                            signStatusList.addAll(mSign);
                            mAdapter.notifyDataSetChanged();
                            getLocationMsg();
                        }
                    }

                } catch (Exception e) {
                    // Any exception while reading the response, such as a missing data object, is
                    // printed and the rest of the update is dropped.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Maps slot types 1 to 4 to sign_one through sign_four. For example, type 3 returns
     * sign_three. Any other type returns 0.
     */
    public long getSignTime(TodaySignSituationBean.DataBean.SignSetupBean signSetupBean, int aimType) {
        long setupTime = 0;
        if (aimType == 1) {
            setupTime = signSetupBean.getSign_one();
        } else if (aimType == 2) {
            setupTime = signSetupBean.getSign_two();
        } else if (aimType == 3) {
            setupTime = signSetupBean.getSign_three();
        } else if (aimType == 4) {
            setupTime = signSetupBean.getSign_four();
        }
        return setupTime;
    }

    /**
     * 启动定位以获取gps数据进行判断
     */
    private void getLocationMsg() {
        // Repeated reloads do not restart a running client. In auto-notify mode it keeps
        // delivering fixes to myListener1, and each fix rechecks the range.
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    @OnClick(R.id.tv_record)
    public void onViewClicked() {
        startActivity(new Intent(activity, SignRecordActivity.class));
    }

    private RequestPermissionTool mRequestPermissionTool;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code to the tool that started the permission request from a row tap,
        // so it can call that row's onAgree or onRefuse.
        mRequestPermissionTool.getResult(requestCode);
    }

    private void initLocation() {
        // Results come back as bd09ll coordinates and are compared in getLocationsetData with the
        // converted fixed point.
        LocationClientOption option = new LocationClientOption();
        //打开自动回调模式
        option.setOpenAutoNotifyMode();
        //设置定位模式
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        option.setCoorType("bd09ll");
        //使用gps
        option.setOpenGps(true);
        //stop时不保留定位进程
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        //过滤GPS仿真结果
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    public void getLocationsetData(double longitude, double latitude) {
        // The parameters come in longitude, latitude order, but LatLng takes latitude first, so
        // the order is swapped here. The fixed point is the one loaded by initData, converted
        // from GPS into the location's coordinate type.
        LatLng sourceLatLng = new LatLng(latitude, longitude);
        //定义坐标转换类对象
        CoordinateConverter converter = new CoordinateConverter();
        //设置要转化的坐标类型（GPS测量得出的经纬度）
        converter.from(CoordinateConverter.CoordType.GPS);
        // Built from the server's latitude and longitude, which are treated as GPS coordinates and
        // converted so both points share one coordinate system before measuring.
        LatLng desLatLng = new LatLng(mLatitude, mLongitude);

        converter.coord(desLatLng);
        //执行转换
        desLatLng = converter.convert();
        //【只是算一个距离】 精确计算手机定位点和固定地点的距离
        double distance = DistanceUtil.getDistance(desLatLng, sourceLatLng);
        LogManager.getLogger().e("是否在范围内:%s", distance < mCoverage);
        // Only open slots, status 1 or 2, get the real range result. All others are set true, so
        // their rows never show an out-of-range message.
        for (TodaySignSituationBean.DataBean.SignBean signBean : signStatusList) {
            int status = signBean.getStatus();
            if (status == 1 || status == 2) {
                signBean.setWithinLimits(distance < mCoverage);
            } else {
                signBean.setWithinLimits(true);
            }
        }
        // The listener may run off the main thread, so the adapter refresh is posted to the UI
        // thread, where RecyclerView changes must happen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver and stops location updates, using the same listener instance
        // that was registered in onCreate.
        super.onDestroy();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        mLocationClient.unRegisterLocationListener(myListener1);
        mLocationClient.stop();
    }

    /**
     * GPS, network and offline fixes all go to the same distance check. Server, network and
     * criteria errors, and any other result type, only show a toast on the UI thread, so
     * withinLimits keeps its last value.
     */
    public class MySignLocationListener1 implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            LogManager.getLogger().e("签到:getLongitude:%s, getLatitude:%s", location.getLongitude(),
                    location.getLatitude());
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            StringBuffer sb = new StringBuffer(256);
            if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                getLocationsetData(longitude, latitude);
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果

                getLocationsetData(longitude, latitude);
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果

                getLocationsetData(longitude, latitude);
            } else if (location.getLocType() == BDLocation.TypeServerError) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastTools.showToast("定位异常");
                    }
                });
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastTools.showToast("网络不同导致定位失败，请检查网络是否通畅");
                    }
                });
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastTools.showToast("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                    }
                });
            } else {// 其它
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastTools.showToast("定位异常");

                    }
                });
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * Created with the activity instance, before onCreate registers it. Keeping it in a field lets
     * onDestroy unregister the very same object.
     */
    public BDLocationListener myListener1 = new MySignLocationListener1();

    public class SignAdapter extends RecyclerView.Adapter<SignAdapter.SignHolder> {

        /**
         * Stays -1 until a row is tapped. The tap stores its position here before requesting
         * permissions, and onAgree reads it to pick the slot.
         */
        private int clickPosition = -1;
        private RequestPermissionTool.RequestPermissionCallback mRequestPermissionCallback = new RequestPermissionTool.RequestPermissionCallback() {
            @Override
            public void onAgree() {
                LogManager.getLogger().e("asdfasdfasfdarf");
                //签到
                TodaySignSituationBean.DataBean.SignBean signBean = signStatusList.get(clickPosition);
                int status = signBean.getStatus();
                // The request is sent only for an open slot whose last location check found it in
                // range. A slot that has not had a fix yet uses withinLimits as the bean holds it.
                if (signBean.isWithinLimits() && (status == 1 || status == 2)) //在范围内
                {
                    int type = signBean.getType();
                    // The server is told only the slot type, which is 1 to 4 for the four slots.
                    RetrofitClient.setObservable(getNetApi().sign(type))
                            .subscribe(new ObserverForThisProject<SignBean>(activity) {
                        @Override
                        public void onNext(SignBean mBean) {
                            try {
                                LogManager.getLogger().e("SignBean:%s", mBean);
                                int code = mBean.getCode();
                                // Code 0 shows a success toast without reloading. Code 1 shows the
                                // server's message and reloads through initData, and other codes
                                // do nothing.
                                if (code == 0) {
                                    ToastTools.showToast("签到成功");
                                } else if (code == 1) {
                                    ToastTools.showToast(mBean.getMsg());
                                    initData();//重新请求数据
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogManager.getLogger().e("onError,SignBean:%s", e);
                        }
                    });
                } else if (status != 0 && status != 3 && status != 5 && status != 4 && (status == 1 || status == 2)) {
                    signBean.isWithinLimits();
                }
            }

            @Override
            public void onRefuse() {
                // Refusal only shows a toast; no request is sent and clickPosition keeps the
                // tapped position.
                ToastTools.showToast("您拒绝了权限，签到功能将不能使用，请去设置中授予应用权限");
            }
        };

        @Override
        public SignHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.itemview_sign, parent, false);
            return new SignHolder(view);
        }

        @Override
        public void onBindViewHolder(SignHolder holder, final int position) {
            // The listener captures the position at bind time. A recycled holder gets a new
            // listener for its new position on each bind.
            holder.setClickListener(position);
            holder.setData(position);
        }

        @Override
        public int getItemCount() {
            // Matches the list initData fills. It is empty until a response with four slots
            // arrives.
            return signStatusList.size();
        }

        class SignHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_sign_status)
            TextView mTvSignStatus;
            @BindView(R.id.fl_sign_status)
            FrameLayout mFlSignStatus;
            @BindView(R.id.tv_should_sign_time)
            TextView mTvShouldSignTime;
            @BindView(R.id.tv_sign_status_msg)
            TextView mTvSignStatusMsg;
            @BindView(R.id.iv_now)
            ImageView mIvNow;

            public SignHolder(View itemView) {
                super(itemView);
                // Uses the generated ViewBinding class to fill the five annotated fields from this
                // row's view.
                ButterKnife.bind(this, itemView);
            }

            public void setClickListener(final int position) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickPosition = position;
                        mRequestPermissionTool.requestPermission(permissions, mRequestPermissionCallback);
                    }
                });
            }


            /**
             * Chooses colours, icons and texts from the slot's status, 0 to 5, and its type. A
             * status outside 0 to 5 sets nothing, so a recycled row keeps what its previous bind
             * set.
             */
            public void setData(int positon) {
                TodaySignSituationBean.DataBean.SignBean signBean = signStatusList.get(positon);
                int type = signBean.getType();
                boolean withinLimits = signBean.isWithinLimits();

                int status = signBean.getStatus();
                if (status == 0) //0=未到签到时间,
                {
                    mFlSignStatus.setBackgroundResource(R.drawable.sign_green_abnormal_icon);
                    mTvShouldSignTime.setTextColor(ContextCompat.getColor(activity, R.color.textGrey));
                    mTvSignStatusMsg.setTextColor(ContextCompat.getColor(activity, R.color.textGrey));
                    //是"签到"/"签退"
                    mIvNow.setVisibility(View.INVISIBLE);
                    if (type == 1 || type == 3) {
                        mTvSignStatus.setText("签到");
                    } else {
                        mTvSignStatus.setText("签退");
                    }
                    //统一显示"未到时间"
                    mTvSignStatusMsg.setText("未到时间");
                } else if (status == 1) //1=正常
                {
                    mFlSignStatus.setBackgroundResource(R.drawable.sign_green_normal_icon);
                    mTvShouldSignTime.setTextColor(ContextCompat.getColor(activity, R.color.main));
                    mTvSignStatusMsg.setTextColor(ContextCompat.getColor(activity, R.color.main));
                    mTvSignStatus.setText("");
                    //是否现在
                    mIvNow.setVisibility(View.VISIBLE);
                    //是"签到"/"签退"
                    if (type == 1 || type == 3) {
                        mTvSignStatus.setText("签到");
                    } else {
                        mTvSignStatus.setText("签退");
                    }
                    //注意是否在范围内
                    if (!withinLimits) {
                        mFlSignStatus.setBackgroundResource(R.drawable.sign_green_abnormal_icon);
                        //是"不在范围内"
                        mTvSignStatusMsg.setText("不在范围内");
                    } else {
                        //是"请签到"/"请签退"
                        if (type == 1 || type == 3) {
                            mTvSignStatusMsg.setText("请签到");
                        } else {
                            mTvSignStatusMsg.setText("请签退");
                        }
                    }
                } else if (status == 2) //2=迟到
                {
                    mFlSignStatus.setBackgroundResource(R.drawable.sign_orange_normal_icon);
                    mTvShouldSignTime.setTextColor(ContextCompat.getColor(activity, R.color.textYellow));
                    mTvSignStatusMsg.setTextColor(ContextCompat.getColor(activity, R.color.textYellow));
                    //注意是否在范围内
                    if (!withinLimits) {
                        mFlSignStatus.setBackgroundResource(R.drawable.sign_orange_abnormal_icon);
                        //是"已迟到不在范围内"
                        mTvSignStatusMsg.setText("已迟到不在范围内");
                    } else {
                        mTvSignStatusMsg.setText("已迟到");
                    }
                    //是否现在
                    mIvNow.setVisibility(View.VISIBLE);
                    //是"签到"/"签退"
                    if (type == 1 || type == 3) {
                        mTvSignStatus.setText("签到");
                    } else {
                        mTvSignStatus.setText("签退");
                    }
                } else if (status == 3) //3=已签到/已签退
                {
                    mFlSignStatus.setBackgroundResource(R.drawable.sign_green_abnormal_icon);
                    //是"签到变灰"/"签退变灰"
                    mTvShouldSignTime.setTextColor(ContextCompat.getColor(activity, R.color.textGrey));
                    mTvSignStatusMsg.setTextColor(ContextCompat.getColor(activity, R.color.textGrey));
                    //是否现在
                    mIvNow.setVisibility(View.INVISIBLE);
                    //"已签到"/"已签退"(颜色不变)
                    if (type == 1 || type == 3) {
                        mTvSignStatus.setText("已签到");
                        mTvSignStatus.setText("已签到");
                    } else {
                        mTvSignStatus.setText("已签退");
                        mTvSignStatus.setText("已签退");
                    }
                } else if (status == 4) //4=未签到
                {
                    mFlSignStatus.setBackgroundResource(R.drawable.sign_red_icon);
                    //是"未签到变红"/"未签退变红"
                    mTvShouldSignTime.setTextColor(ContextCompat.getColor(activity, R.color.messageRed));
                    mTvSignStatusMsg.setTextColor(ContextCompat.getColor(activity, R.color.messageRed));
                    //是否现在
                    mIvNow.setVisibility(View.INVISIBLE);
                    //"未签"(红色)
                    mTvSignStatus.setText("未签");
                    //“未签到”/“未签退”
                    if (type == 1 || type == 3) {
                        mTvSignStatusMsg.setText("未签到");
                    } else {
                        mTvSignStatusMsg.setText("未签退");
                    }
                } else if (status == 5) //5=迟到并不在范围内
                {
                    // Status 5 comes from the server already marked late and out of range, so it
                    // is shown without consulting withinLimits and without the current-slot
                    // marker.
                    mFlSignStatus.setBackgroundResource(R.drawable.sign_orange_abnormal_icon);
                    mTvShouldSignTime.setTextColor(ContextCompat.getColor(activity, R.color.textYellow));
                    mTvSignStatusMsg.setTextColor(ContextCompat.getColor(activity, R.color.textYellow));
                    //是否现在
                    mIvNow.setVisibility(View.INVISIBLE);
                    mTvSignStatus.setText("迟到");
                    mTvSignStatusMsg.setText("迟到");
                }
            }

        }
    }

}

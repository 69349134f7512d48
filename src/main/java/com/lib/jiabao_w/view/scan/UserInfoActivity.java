/*
 * Looks up a scanned or typed customer and shows their balance, name, phone, account and
 * activation state. From here the operator can start activation, weighing, or item-based recovery
 * for that customer. onCreate turns the launching intent's account string into a numeric id and
 * calls initData. The server reply fills the customer fields, which onClick and onActivityResult
 * later pass on. Activation returns on request code 0 and reloads the customer; both recovery
 * screens use REQUEST_CODE_ADD_WASTE, and any result that carries data goes, with the customer
 * fields, to the order screen.
 */
package com.lib.jiabao_w.view.scan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.CustomerUserInfoBean;
import com.lib.jiabao_w.network.ObserverForThisProject;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.TextTool;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;
import com.lib.jiabao_w.view.recovery.AddWasteWasteRecoveryActivity;
import com.lib.jiabao_w.view.recovery.WasteRecoveryOrderActivity;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Same customer lookup screen as NewUserInfoActivity but without an avatar. Waste recovery opens
 * WasteWeighActivity instead; 分类回收 picks items in AddWasteWasteRecoveryActivity and then opens
 * WasteRecoveryOrderActivity with them.
 */
public class UserInfoActivity extends ToolBarActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_activation)
    Button mBtnActivation;
    @BindView(R.id.ll_not_activation)
    LinearLayout mLlNotActivation;
    @BindView(R.id.ll_activated)
    LinearLayout mLlActivated;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_customer_name)
    TextView mTvCustomerName;
    @BindView(R.id.tv_customer_account)
    TextView mTvCustomerAccount;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    /**
     * Intent extra key for the raw account string given by the caller.
     */
    public static final String USER_ACCOUNT = "user_account";
    /**
     * Parsed customer id, used in the server query and passed to the activation screen.
     */
    private int userAccount;
    private String mCustomerNickname;
    private String mCustomerPhone;
    private String mCustomerAccount;
    /**
     * Stays -1 until a reply with code 0 arrives, and onClick refuses to start recovery while it
     * is -1.
     */
    private int mCustomerId = -1;
    /**
     * Both recovery screens share this request code, so onActivityResult cannot tell which one
     * answered.
     */
    private static final int REQUEST_CODE_ADD_WASTE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        setToolBar(mToolbar, "用户信息");

        String user_account = getIntent().getStringExtra(USER_ACCOUNT);
        LogManager.getLogger().e("用户信息:%s", user_account);
        // A code that starts with one of the two URL prefixes is old-style and carries the id
        // after "userid="; for example "...?userid=45" yields 45. Text that ends in "userid="
        // splits into only one part, so split[1] throws. That exception is caught together with
        // the non-numeric case.
        if (user_account.startsWith("http://www.app-host.example/resources/app/index.html?userid=") || user_account.startsWith("www.app-host.example/resources/app.apk?userid=")) {

            String[] split = user_account.split("userid=");
            try {
                userAccount = Integer.parseInt(split[1]);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                ToastTools.showToast("您扫描或输入的账号不存在，请重新输入");
                // Returning right after finish keeps initData from running without a valid id.
                finish();
                return;
            }
            LogManager.getLogger().e("旧版id:%s", userAccount);
        } else {
            //说明是新版id
            try {
                // New-style codes are the bare number: "45" parses, but "4 5", an empty string, or
                // a value over Integer.MAX_VALUE is rejected.
                userAccount = Integer.parseInt(user_account);
            } catch (NumberFormatException e) {
                //说明传入的格式不合法
                e.printStackTrace();
                ToastTools.showToast("您扫描或输入的账号不存在，请重新输入");
                finish();
                return;
            }

            LogManager.getLogger().e("新版id:%s", userAccount);
        }
        LogManager.getLogger().e("userAccount:%s", userAccount);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests the customer and applies the reply. Code 0 stores the fields and updates the views,
     * 1 closes the screen as an unknown account, and 403 goes to cookieExpired; other codes change
     * nothing. This runs at start and again after a successful activation.
     */
    private void initData() {
        RetrofitClient.setObservable(getNetApi().getCustomerInfo(userAccount))
                .subscribe(new ObserverForThisProject<CustomerUserInfoBean>(activity) {
                    @Override
                    public void onNext(CustomerUserInfoBean customerUserInfoBean) {
                        // Exceptions from a malformed reply, such as absent data, are reported
                        // and handled as a failed request by onError.
                        try {
                            LogManager.getLogger().e("CustomerUserInfoBean:%s", customerUserInfoBean);

                            int code = customerUserInfoBean.getCode();
                            if (code == 0) {
                                CustomerUserInfoBean.DataBean data = customerUserInfoBean.getData();
                                // Stored before any view is touched, because onClick and
                                // onActivityResult read these fields later.
                                mCustomerId = data.getId();
                                mCustomerNickname = data.getNickname();
                                mCustomerPhone = data.getPhone();
                                mCustomerAccount = data.getAccount();
                                // Only statuses 1 and 4 change the panels; status 2, for example,
                                // leaves them as the layout or an earlier reply set them. A
                                // balance of 30 is shown as "30绿叶币".
                                int status = data.getStatus();
                                //设置余额
                                TextTool.setText(mTvBalance, data.getBalance() + "绿叶币");
                                TextTool.setText(mTvCustomerName, mCustomerNickname);
                                TextTool.setText(mTvPhoneNum, mCustomerPhone);
                                TextTool.setText(mTvCustomerAccount, mCustomerAccount);
                                //获取用户的状态，如果已经激活，就显示已经激活的界面，如果未激活，就显示未激活的界面
                                if (status == 1) {
                                    mLlActivated.setVisibility(View.VISIBLE);
                                    mLlNotActivation.setVisibility(View.GONE);
                                } else if (status == 4) {
                                    mLlActivated.setVisibility(View.GONE);
                                    mLlNotActivation.setVisibility(View.VISIBLE);
                                }

                            } else if (code == 1) {
                                ToastTools.showToast("你扫描或者输入的账号不存在，请重新扫描");
                                // For an unknown account, the screen closes so another code can be
                                // scanned.
                                finish();
                            } else if (code == 403) {
                                cookieExpired();
                            }


                        } catch (Exception e) {
                            CrashReport.postCatchedException(e);
                            onError(e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Runs the project observer's shared failure handling first, then logs the
                        // error.
                        super.onError(t);
                        LogManager.getLogger().e("获取顾客信息异常:%s", t);
                    }
                });
    }

    @OnClick({R.id.btn_activation, R.id.btn_waste_recovery, R.id.btn_add_waste})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_activation:
                //激活
                Intent intent = new Intent(activity, ActivationActivity.class);
                // Activation receives the numeric id under "user_account" and the server account
                // string under "useraccount". Request code 0 marks its result.
                intent.putExtra("user_account", userAccount);
                intent.putExtra("useraccount", mCustomerAccount);
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_waste_recovery:
            // Both recovery buttons share one check and one set of extras. Only the target screen
            // differs, and it is chosen from the clicked id.
            case R.id.btn_add_waste:
                //废品回收
                if (mCustomerId == -1 || mCustomerNickname == null || mCustomerAccount == null) {
                    ToastTools.showToastError(19, "没有拿到顾客ID或者姓名、账号");

                } else {
                    Intent intent1 = new Intent(activity, view.getId() == R.id.btn_waste_recovery ? WasteWeighActivity.class : AddWasteWasteRecoveryActivity.class);
                    intent1.putExtra("customer_ID", mCustomerId);
                    intent1.putExtra("customer_name", mCustomerNickname);
                    intent1.putExtra("customer_phone", mCustomerPhone);
                    intent1.putExtra("customer_account", mCustomerAccount);
                    // Started for a result so the chosen waste can come back through
                    // onActivityResult.
                    startActivityForResult(intent1, REQUEST_CODE_ADD_WASTE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 0 with RESULT_OK means activation succeeded, so the customer is fetched again.
        if (requestCode==0&&resultCode==RESULT_OK){//说明激活完成
            //刷新界面
            initData();
        } else if (requestCode == REQUEST_CODE_ADD_WASTE && data != null) {
            // AddWasteWasteRecoveryActivity answers with result code 0 and the items under "waste_list".
            Intent intent = new Intent(activity, WasteRecoveryOrderActivity.class);
            // Any result code is accepted here as long as data is non-null. Putting all returned
            // extras into the new intent passes the selected items on unchanged, and the customer
            // fields are then added under the order screen's own keys.
            intent.putExtras(data);
            intent.putExtra(WasteRecoveryOrderActivity.CUSTOMER_ID, mCustomerId);
            intent.putExtra(WasteRecoveryOrderActivity.CUSTOMER_NAME, mCustomerNickname);
            intent.putExtra(WasteRecoveryOrderActivity.CUSTOMER_PHONE, mCustomerPhone);
            intent.putExtra(WasteRecoveryOrderActivity.CUSTOMER_ACCOUNT, mCustomerAccount);
            startActivity(intent);
        }
    }
}

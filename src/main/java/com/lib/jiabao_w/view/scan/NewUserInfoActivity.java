/*
 * Shows a customer's profile after their code is scanned or typed, and lets the operator activate
 * the customer or start a waste-recovery payment. onCreate reads the account string from the
 * launching intent and turns it into a numeric id. Only then does it call initData, which asks the
 * server for the customer and fills the views, the stored customer fields and the activated or
 * not-activated panel. onClick reads those stored fields, so the waste-recovery button works only
 * after a reply with code 0 has arrived. When activation returns RESULT_OK, onActivityResult calls
 * initData again to refresh the screen.
 */
package com.lib.jiabao_w.view.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.CustomerUserInfoBean;
import com.lib.jiabao_w.network.ObserverForThisProject;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.TextTool;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;
import com.lib.jiabao_w.view.common.GlideCircleTransform;
import com.tencent.bugly.crashreport.CrashReport;

public class NewUserInfoActivity extends ToolBarActivity {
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
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    /**
     * Holds the activity itself and serves as the context for the Glide image load.
     */
    private Context mContext;
    /**
     * Intent extra key under which callers pass the raw scanned or typed account string.
     */
    public static final String USER_ACCOUNT = "user_account";
    /**
     * Numeric customer id parsed in onCreate. It is sent in the server query and passed on to the
     * activation screen.
     */
    private int userAccount;
    private String mCustomerNickname;
    private String mCustomerPhone;
    private String mCustomerAccount;
    /**
     * Stays -1 until a reply with code 0 sets it; onClick treats -1 as "no customer loaded yet".
     */
    private int mCustomerId = -1;
    private String mCustomerAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_info);
        ButterKnife.bind(this);
        setToolBar(mToolbar, "用户信息");
        mContext = this;

        String user_account = getIntent().getStringExtra(USER_ACCOUNT);
        LogManager.getLogger().e("用户信息:%s", user_account);
        // A code that starts with either of the two URL prefixes is old-style, and the id is the
        // text after "userid=". For example "...index.html?userid=123" splits into the prefix and
        // "123", which parses to 123. If nothing follows "userid=", split drops the empty trailing
        // part and leaves one element, so split[1] throws ArrayIndexOutOfBoundsException. That is
        // caught below, like a non-numeric id such as "12a".
        if (user_account.startsWith("http://www.app-host.example/resources/app/index.html?userid=") || user_account.startsWith("www.app-host.example/resources/app.apk?userid=")) {

            String[] split = user_account.split("userid=");
            try {
                userAccount = Integer.parseInt(split[1]);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                ToastTools.showToast("您扫描或输入的账号不存在，请重新输入");
                // finish followed by return ends onCreate here, so initData never runs with an id
                // that failed to parse.
                finish();
                return;
            }
            LogManager.getLogger().e("旧版id:%s", userAccount);
        } else {
            //说明是新版id
            try {
                // Any other input must be a plain decimal integer; for example "00123" becomes
                // 123. Text with letters or spaces, an empty string, or a value beyond int range
                // throws NumberFormatException.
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
     * Fetches the customer for userAccount and applies the reply in the observer's callbacks. Code
     * 0 fills the fields and views, code 1 means no such account and closes the screen, and 403
     * goes to cookieExpired. Any other code leaves the screen unchanged. The method runs from
     * onCreate and again after a successful activation, and each successful reply overwrites the
     * stored fields.
     */
    private void initData() {
        RetrofitClient.setObservable(getNetApi().getCustomerInfo(userAccount))
                .subscribe(new ObserverForThisProject<CustomerUserInfoBean>(activity) {
                    @Override
                    public void onNext(CustomerUserInfoBean customerUserInfoBean) {
                        // Any exception while reading the reply, such as missing data, is caught
                        // here, reported, and handled as a failed request by onError.
                        try {
                            LogManager.getLogger().e("CustomerUserInfoBean:%s", customerUserInfoBean);

                            int code = customerUserInfoBean.getCode();
                            if (code == 0) {
                                CustomerUserInfoBean.DataBean data = customerUserInfoBean.getData();
                                // These fields feed the intents built in onClick. They are set
                                // before any view is touched, so they stay filled even if a later
                                // step in this block throws.
                                mCustomerId = data.getId();
                                mCustomerNickname = data.getNickname();
                                mCustomerPhone = data.getPhone();
                                mCustomerAccount = data.getAccount();
                                mCustomerAvatar = data.getAvatar();

                                // Status 1 shows the activated panel and status 4 the
                                // not-activated one; any other value leaves the panels as they
                                // were. The balance below gets the 绿叶币 suffix, so a balance of 12
                                // reads "12绿叶币".
                                int status = data.getStatus();
                                //设置余额
                                TextTool.setText(mTvBalance, data.getBalance() + "绿叶币");
                                TextTool.setText(mTvCustomerName, mCustomerNickname);
                                TextTool.setText(mTvPhoneNum, mCustomerPhone);
                                TextTool.setText(mTvCustomerAccount, mCustomerAccount);
                                // The loaded avatar is drawn as a circle by GlideCircleTransform.
                                RequestOptions options = new RequestOptions();
                                options.placeholder(R.drawable.mine_avatar_icon)
                                        .transform(new GlideCircleTransform(activity));
                                // The avatar path from the server is appended to the server address. The
                                // placeholder shows until the image arrives.
                                Glide.with(mContext).load(com.lib.jiabao_w.utils.NetworkConfig.HOST + data.getAvatar()).apply(options).into(mIvAvatar);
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
                                // For an unknown account, the screen closes so the operator can
                                // scan again.
                                finish();
                            } else if (code == 403) {
                                // A 403 reply is handed to the base activity's cookieExpired
                                // handling instead of updating the screen.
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
                        // super.onError runs the project observer's shared failure handling, and
                        // the error is logged after it.
                        super.onError(t);
                        LogManager.getLogger().e("获取顾客信息异常:%s", t);
                    }
                });
    }

    /**
     * The generated view binding routes clicks from both buttons to this one method, which tells
     * them apart by view id.
     */
    @OnClick({R.id.btn_activation, R.id.btn_waste_recovery})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_activation:
                //激活
                Intent intent = new Intent(activity, ActivationActivity.class);
                // The activation screen gets both the numeric id under "user_account" and the
                // server's account string under "useraccount". Request code 0 is the value
                // onActivityResult checks.
                intent.putExtra("user_account", userAccount);
                intent.putExtra("useraccount", mCustomerAccount);
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_waste_recovery:
                //废品回收
                if (mCustomerId == -1 || mCustomerNickname == null || mCustomerAccount == null) {
                    ToastTools.showToastError(19, "没有拿到顾客ID或者姓名、账号");

                } else {
                    // WastePayActivity is started without asking for a result, so nothing here
                    // reloads after a payment.
                    Intent intent1 = new Intent(activity, WastePayActivity.class);
                    intent1.putExtra("customer_ID", mCustomerId);
                    intent1.putExtra("customer_name", mCustomerNickname);
                    intent1.putExtra("customer_phone", mCustomerPhone);
                    intent1.putExtra("customer_account", mCustomerAccount);
                    intent1.putExtra("customer_avatar", mCustomerAvatar);

                    startActivity(intent1);
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an activation that ends with RESULT_OK reloads the customer. Any other outcome
        // leaves the screen as it is.
        if (requestCode==0&&resultCode==RESULT_OK){//说明激活完成
            //刷新界面
            initData();
        }
    }
}

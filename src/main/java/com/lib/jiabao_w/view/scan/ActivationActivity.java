/*
 * A customer-activation form: it is prefilled with the recovery-point name and the account passed
 * in the launching Intent, and it collects phone, name and password. The address and its block id
 * come back from SetVillageActivity through onActivityResult. Four text watchers re-run isComplete
 * so the submit button is enabled only while every field has text. On submit, onViewClicked sends
 * the fields with the password hashed and block_id to activationUser. A code of 0 in the reply
 * closes the screen with RESULT_OK; a code of 1 shows the server's message.
 */
package com.lib.jiabao_w.view.scan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.ActivationUserBean;
import com.lib.jiabao_w.network.ObserverForThisProject;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.MD5Tool;
import com.lib.jiabao_w.utils.TextWatcherAdapter;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;
import com.lib.jiabao_w.view.common.UserInfoManger;
import com.lib.jiabao_w.view.main.choose_address.SetVillageActivity;

public class ActivationActivity extends ToolBarActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_customer_account)
    TextView mTvCustomerAccount;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_customer_name)
    EditText mEtCustomerName;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_address)
    TextView mEtAddress;
    @BindView(R.id.btn_activation_user)
    Button mBtnActivationUser;
    /**
     * Numeric account id sent to activationUser; it is -1 when the launching Intent has no int
     * "user_account" extra.
     */
    private int userAccount;
    /**
     * Block id sent with the request. It stays 0 until onActivityResult receives data, even though
     * the address field is already prefilled in onCreate.
     */
    private int block_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        ButterKnife.bind(this);
        setToolBar(mToolbar, "激活用户");
        UserInfoManger instance = UserInfoManger.getInstance();
        mEtAddress.setText(instance.getRecoverPointName());
        // getIntExtra returns the -1 default when the extra is missing or is not stored as an int.
        userAccount = getIntent().getIntExtra("user_account", -1);
        // The shown account text uses a separate String extra key ("useraccount"), so it can
        // differ from the numeric userAccount that is actually sent.
        mTvCustomerAccount.setText(getIntent().getStringExtra("useraccount"));

        // Each of the four watchers recomputes the button state on every edit. Before the first
        // edit, the button keeps whatever state the layout gave it, because nothing here sets it.
        mEtPhoneNum.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBtnActivationUser.setEnabled(isComplete());
            }
        });
        mEtCustomerName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBtnActivationUser.setEnabled(isComplete());
            }
        });
        mEtPassword.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBtnActivationUser.setEnabled(isComplete());
            }
        });
        mEtAddress.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBtnActivationUser.setEnabled(isComplete());
            }
        });
    }

    /**
     * True only when all four fields are non-empty. Phone, name and password are trimmed first, so
     * a phone of "   " becomes "" and the result is false.
     */
    public boolean isComplete() {
        String phoneNum = mEtPhoneNum.getText().toString().trim();
        String customerName = mEtCustomerName.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        // The address is not trimmed, so whitespace-only text counts as filled. It is set from
        // code (recover point name or picker result), not typed.
        String address = mEtAddress.getText().toString();

        if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(address)) {
            return true;
        } else {
            return false;
        }
    }

    @OnClick({R.id.btn_activation_user, R.id.et_address, R.id.ll_choose_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_address:
            case R.id.et_address:
                // The address field and its surrounding row open the same picker with request code
                // 0. onActivityResult does not check this code, so any result that carries data
                // updates the address.
                startActivityForResult(new Intent(this, SetVillageActivity.class), 0);
                break;
            case R.id.btn_activation_user:
                String phoneNum = mEtPhoneNum.getText().toString().trim();
                String customerName = mEtCustomerName.getText().toString().trim();
                String password = mEtPassword.getText().toString();
                String address = mEtAddress.getText().toString();

                // Arguments go in the order account, name, phone, MD5-hashed password, block id;
                // the password is hashed by MD5Tool.encryptionStr before leaving the device. The
                // address text read above is only used by isComplete and is not sent.
                RetrofitClient.setObservable(getNetApi().activationUser(userAccount, customerName, phoneNum, MD5Tool.encryptionStr(password), block_id))
                        .subscribe(new ObserverForThisProject<ActivationUserBean>(activity) {
                            @Override
                            public void onError(Throwable e) {
                                // super.onError runs first so the shared observer's own error
                                // handling happens before the toast and the log entry.
                                super.onError(e);
                                ToastTools.showToastError(42, "激活异常:" + e.toString());
                                LogManager.getLogger().e("激活异常:" + e.toString());
                            }

                            @Override
                            public void onNext(ActivationUserBean activationUserBean) {
                                LogManager.getLogger().e("ActivationUserBean:%s", activationUserBean);
                                try {

                                    int code = activationUserBean.getCode();
                                    // Only codes 0 and 1 are handled; any other code neither shows
                                    // a message nor closes the screen.
                                    switch (code) {
                                        case 0:
                                            ToastTools.showToast("激活成功");
                                            // RESULT_OK is set before finish so the caller's
                                            // onActivityResult sees a successful activation.
                                            setResult(RESULT_OK);
                                            finish();
                                            break;
                                        case 1:
                                            ToastTools.showToast(activationUserBean.getMsg());
                                            break;
                                    }
                                } catch (Exception e) {
                                    // Any exception thrown while reading the reply, such as a null
                                    // bean, is caught here and only printed; the user sees
                                    // nothing.
                                    e.printStackTrace();
                                }
                            }
                        });

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent (for example when the picker is cancelled without data) leaves both
        // block_id and the address unchanged.
        if (null != data) {
            // If the "block_id" extra is missing, block_id is reset to 0 even though the address
            // text is still replaced.
            block_id = data.getIntExtra("block_id", 0);
            mEtAddress.setText(data.getStringExtra("address"));
        }
    }
}

/*
 * Drives one screen that either sets the payment password for the first time or recovers it,
 * choosing its title and prompt from a boolean intent extra. On creation it reads the cached phone
 * number, masks it for display and adds three text watchers so the submit button is enabled only
 * while the code field and both password fields hold text. Clicks arrive through onViewClicked:
 * the two eye buttons switch each password field between plain and masked digits, the countdown
 * button requests an SMS code, and the submit button runs setPayPassword. That method validates
 * locally, sends the hashed password with the code and, on success, updates the cached
 * pay-password status and closes the screen.
 */
package com.lib.jiabao_w.view.bill;

import android.os.Bundle;
import android.support.design.widget.CheckableImageButton;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.SetPayPasswordBean;
import com.lib.jiabao_w.model.bean.retrofit.VerificationCodeBean;
import com.lib.jiabao_w.network.FinalObserver;
import com.lib.jiabao_w.network.ObserverForThisProject;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.ui.CountDownButton;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.MD5Tool;
import com.lib.jiabao_w.utils.TextWatcherAdapter;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;
import com.lib.jiabao_w.view.common.PasswordTool;
import com.lib.jiabao_w.view.common.UserInfoManger;

/*
 * 功能描述：支付密码设置情况：第一次设置（输入手机验证码 设置密码） 能找回密码( 输入手机验证码 新密码)
 */
public class FindPayPasswordActivity extends ToolBarActivity {
    /**
     * Intent extra key; true shows the first-time setup wording, while an absent or false value
     * shows the recovery wording.
     */
    public static final String IS_SET_PASSWORD = "isSetPassword";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.cdb_verification_code)
    CountDownButton mCdbVerificationCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.cib_new_password)
    CheckableImageButton mCibNewPassword;
    @BindView(R.id.et_password_again)
    EditText mEtPasswordAgain;
    @BindView(R.id.cib_new_password_again)
    CheckableImageButton mCibNewPasswordAgain;
    @BindView(R.id.btn_find_password)
    Button mBtnFindPassword;

    /**
     * Phone number read once in onCreate and reused by sendVerificationCode as the number the SMS
     * code is requested for.
     */
    private String mPhoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        boolean isSetPassword = getIntent().getBooleanExtra(IS_SET_PASSWORD, false);
        if(isSetPassword){
            setToolBar(mToolbar,"设置支付密码");
        }else{
            setToolBar(mToolbar,"找回支付密码");
        }
        mPhoneNum = UserInfoManger.getInstance().getPhoneNum();
        // The masking below takes the first three and last four characters, so a missing or
        // shorter number closes the screen instead of showing the form.
        if (TextUtils.isEmpty(mPhoneNum) || mPhoneNum.length() < 4) {
            ToastTools.showToastError(8, "异常");
            finish();
        } else {
            // Keeps the first three and last four characters, so for example 12345678901 becomes
            // 123***8901.
            String phoneMsg = mPhoneNum.substring(0, 3) + "***" + mPhoneNum.substring(mPhoneNum.length() - 4);
            mTvMsg.setText("短信验证，为" + phoneMsg + (isSetPassword ? "设置支付密码" : "找回支付密码"));
            // The watchers are attached only when the phone number passed the check; each one
            // re-runs isComplete on every edit, so the button follows whichever field changed
            // last.
            mEtVerificationCode.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    mBtnFindPassword.setEnabled(isComplete());
                }
            });
            mEtPassword.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    mBtnFindPassword.setEnabled(isComplete());
                }
            });
            mEtPasswordAgain.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    mBtnFindPassword.setEnabled(isComplete());
                }
            });
        }
    }

    /**
     * Returns true only when all three fields are non-empty after trimming; it checks presence,
     * not format or equality, which setPayPassword checks on submit.
     */
    public boolean isComplete() {
        String verificationCode = mEtVerificationCode.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        String passwordAgain = mEtPasswordAgain.getText().toString().trim();
        return !TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordAgain);
    }

    @OnClick({R.id.cib_new_password, R.id.cib_new_password_again, R.id.cdb_verification_code, R.id.btn_find_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cib_new_password:
                // The new state is the inverse of the current one; checked shows the digits as
                // plain numbers, unchecked masks them as a numeric password.
                boolean checked = !mCibNewPassword.isChecked();
                if (checked) {
                    mEtPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    mEtPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                }
                // After the input type changes, the cursor is moved to the end of the trimmed text
                // so typing continues after the existing digits.
                int length = mEtPassword.getText().toString().trim().length();
                mEtPassword.setSelection(length);
                mCibNewPassword.setChecked(checked);

                break;
            case R.id.cib_new_password_again:
                // Same toggle as the first password field, applied to the confirmation field and
                // its own button.
                boolean againChecked = !mCibNewPasswordAgain.isChecked();
                if (againChecked) {
                    mEtPasswordAgain.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    mEtPasswordAgain.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                }
                int length1 = mEtPasswordAgain.getText().toString().trim().length();
                mEtPasswordAgain.setSelection(length1);
                mCibNewPasswordAgain.setChecked(againChecked);
                break;
            case R.id.cdb_verification_code:
                // While a countdown is running the click is ignored, so at most one code request
                // is sent per countdown window.
                if (!mCdbVerificationCode.isCountDown()) {
                    mCdbVerificationCode.setTextString("重新发送");
                    // The argument is an end time in milliseconds, here ten seconds after the
                    // click.
                    mCdbVerificationCode.startCountDown(System.currentTimeMillis() + 10000L);
                    sendVerificationCode();
                }
                break;
            case R.id.btn_find_password:
                setPayPassword();
                break;
            default:
                break;
        }
    }

    private void setPayPassword() {
        String verificationCode = mEtVerificationCode.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        String passwordAgain = mEtPasswordAgain.getText().toString().trim();
        // Both entries must pass PasswordTool.isValid before they are compared; if either fails,
        // the format toast is shown and nothing is sent.
        if (PasswordTool.isValid(password) && PasswordTool.isValid(passwordAgain)) {
            if (!password.equals(passwordAgain)) {
                ToastTools.showToast("两次输入密码不一致");
                return;
            }
            // The server receives the MD5Tool string of the password, not the typed text, together
            // with the raw SMS code, and it decides whether the code is accepted.
            RetrofitClient.setObservable(getNetApi().setPayPassword(MD5Tool.encryptionStr(password),verificationCode)).subscribe(new FinalObserver<SetPayPasswordBean>(activity) {
                @Override
                public void onSucces(SetPayPasswordBean findPasswordBean) {
                    //设置支付密码成功 需要修改本地数据
                    UserInfoManger.getInstance().setPayPasswordStatus(findPasswordBean.getData().getPay_password());
                    ToastTools.showToast("设置支付密码成功");
                    finish();
                }

            });
        } else {
            ToastTools.showToast("密码必须是6~12位的数字和字母");
        }
    }

    /**
     * 获取验证码
     */
    private void sendVerificationCode() {
        // The reply is only logged; the countdown started in onViewClicked keeps running whatever
        // the outcome, so another request must wait for it to end.
        RetrofitClient.setObservable(getNetApi().getVerificationCode(mPhoneNum)).
                subscribe(new ObserverForThisProject<VerificationCodeBean>(activity) {
                    @Override
                    public void onNext(VerificationCodeBean mVerificationCodeBean) {
                        // An exception while reading the reply's code is printed rather than
                        // passed on.
                        try {
                            LogManager.getLogger().e("VerificationCodeBean code:%s", mVerificationCodeBean.getCode());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}

/*
 * Lets a user reset a forgotten password using a phone number, a verification code and a new
 * password typed twice. After any edit in any of the four text fields, isComplete() runs again and
 * enables or disables the find-password button, and the two password fields also show inline
 * errors as the user types. A tap on the countdown button checks the phone number, starts a
 * 60-second countdown and calls getVerificationCode. A tap on the find-password button compares
 * the two passwords and calls resetPassword, which sends the phone, the code and the
 * MD5Tool-transformed password through getNetApi() and closes the screen when the response code is
 * 0. All listeners and checks read the views that ButterKnife binds in onCreate, so they depend on
 * that bind having run.
 */
package com.lib.jiabao_w.view.login;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.RegisterBean;
import com.lib.jiabao_w.model.bean.retrofit.VerificationCodeBean;
import com.lib.jiabao_w.network.ObserverForThisProject;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.ui.CountDownButton;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.MD5Tool;
import com.lib.jiabao_w.utils.PhoneTool;
import com.lib.jiabao_w.utils.TextWatcherAdapter;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;
import com.lib.jiabao_w.view.common.PasswordTool;

/**
 * setToolBar, getNetApi() and the activity reference passed to the observers are not declared
 * here, so they are inherited through ToolBarActivity.
 */
public class ForgetPasswordActivity extends ToolBarActivity {

    /**
     * ButterKnife.bind in onCreate fills these view fields from the layout; they stay null until
     * then.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.cdb_verification_code)
    CountDownButton mCdbVerificationCode;
    @BindView(R.id.btn_find_password)
    Button mBtnFindPassword;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_repeat_password)
    EditText mEtRepeatPassword;
    /**
     * These wrappers are used only to show or hide inline error text for the field each one wraps.
     */
    @BindView(R.id.til_password)
    TextInputLayout mTilPassword;
    @BindView(R.id.til_repeat_password)
    TextInputLayout mTilRepeatPassword;
    @BindView(R.id.til_phone_num)
    TextInputLayout mTilPhoneNum;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Bind must follow setContentView, because the views are looked up by id in the content
        // that has just been set.
        ButterKnife.bind(this);
        setToolBar(mToolbar, "忘记密码");

        //设置各个输入框监听
        mEtPhoneNum.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                mBtnFindPassword.setEnabled(isComplete());
            }
        });
        mEtVerificationCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                mBtnFindPassword.setEnabled(isComplete());
            }

        });
        mEtPassword.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                mBtnFindPassword.setEnabled(isComplete());
                // This runs on every keystroke, so a partly typed password shows the error right
                // away, and text that passes the check clears it.
                if (PasswordTool.isValid(s)) {
                    mTilPassword.setErrorEnabled(false);
                } else {
                    mTilPassword.setErrorEnabled(true);
                    mTilPassword.setError("密码必须是6~12位的数字和字母");
                }

            }

        });
        mEtRepeatPassword.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                mBtnFindPassword.setEnabled(isComplete());
                // The mismatch check runs only once the repeat text passes PasswordTool.isValid on
                // its own; until then, the format error is shown instead.
                if (PasswordTool.isValid(s)) {
                    // isPasswordEqual reads both fields again, so with "abc123" as the password,
                    // typing "abc12" shows the mismatch, and typing the final "3" clears it.
                    if (!isPasswordEqual()) {
                        //两次密码不一致
                        mTilRepeatPassword.setErrorEnabled(true);
                        mTilRepeatPassword.setError("两次输入密码不一致");
                    } else {
                        //两次密码一致
                        mTilRepeatPassword.setErrorEnabled(false);
                        mTilRepeatPassword.setErrorEnabled(false);
                    }
                } else {
                    mTilRepeatPassword.setErrorEnabled(true);
                    mTilRepeatPassword.setError("密码必须是6~12位的数字和字母");
                }

            }

        });


        // The phone number is checked when the field loses focus, not on each keystroke; focusing
        // the field again hides any error until the next blur.
        mEtPhoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                if (!hasFocus) {
                    if (!PhoneTool.isPhoneLegal(mEtPhoneNum.getText().toString().trim())) {
                        mTilPhoneNum.setError("手机号输入不正确");
                        mTilPhoneNum.setErrorEnabled(true);
                    } else {
                        mTilPhoneNum.setErrorEnabled(false);
                    }
                } else {
                    mTilPhoneNum.setErrorEnabled(false);
                }
            }
        });

    }


    /**
     * A single handler serves both clickable views; the binding class forwards their clicks here.
     */
    @OnClick({R.id.cdb_verification_code, R.id.btn_find_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cdb_verification_code:
                final String phone = mEtPhoneNum.getText().toString().trim();
                if (!PhoneTool.isPhoneLegal(phone)) {
                    ToastTools.showToast("你输入的手机号不正确");
                    return;
                }
                // While the countdown runs, further taps do nothing, so at most one code request
                // goes out per 60,000 ms window. The countdown starts before the request, so it
                // runs even when the request fails.
                if (!mCdbVerificationCode.isCountDown()) {
                    //开始计时
                    mCdbVerificationCode.startCountDown(System.currentTimeMillis() + 60 * 1000L);
                    getVerificationCode(phone);
                }


                break;

            case R.id.btn_find_password:
                String passwrod = mEtPassword.getText().toString().trim();
                String repeatPassword = mEtRepeatPassword.getText().toString().trim();
                // This compares the trimmed texts. The button is enabled only while isComplete()
                // holds, so both passwords have normally passed PasswordTool.isValid by the time
                // this runs.
                if (passwrod.equals(repeatPassword)) {
                   resetPassword();
                } else {
                    Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
        }
    }

    /**
     * All fields are read again at the moment of submission. The server receives the trimmed
     * password after MD5Tool.encryptionStr has processed it, not the typed text.
     */
    private void resetPassword() {
        String phone = mEtPhoneNum.getText().toString().trim();
        String verificationCode = mEtVerificationCode.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        password = MD5Tool.encryptionStr(password);

        RetrofitClient.
                setObservable(getNetApi().resetPassword(phone, verificationCode, password))
                .subscribe(new ObserverForThisProject<RegisterBean>(activity) {
                    @Override
                    public void onNext(final RegisterBean registerBean) {
                       LogManager.getLogger().e("registerBean:%s",registerBean);
                        // Code 0 shows a success toast and closes the screen, and code 1 shows the
                        // server's message; any other code is only logged above.
                        if (registerBean.getCode() == 0) {
                            ToastTools.showToast("找回密码成功");
                            finish();
                        } else if (registerBean.getCode() == 1) {
                            ToastTools.showToast(registerBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // super.onError runs first, so ObserverForThisProject's own error handling
                        // still happens before the extra log line.
                        super.onError(e);
                        LogManager.getLogger().e("verificationCodeBean:%s", e);
                    }
                });
    }

    /**
     * True only when the phone number is legal, the code is non-empty and both passwords pass
     * PasswordTool.isValid. Equality is not checked here, so "abc123" and "xyz789" still enable
     * the button, and the click handler compares them.
     */
    public boolean isComplete() {
        String phone = mEtPhoneNum.getText().toString().trim();
        String verificationCode = mEtVerificationCode.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        String repeatPassword = mEtRepeatPassword.getText().toString().trim();
        return PhoneTool.isPhoneLegal(phone) && !TextUtils.isEmpty(verificationCode) && PasswordTool.isValid(password) && PasswordTool
                .isValid(repeatPassword);
    }

    /**
     * Returns true when the first password is empty; otherwise it compares the untrimmed texts. So
     * "abc123 " and "abc123" differ here, while the click handler's trimmed comparison treats them
     * as equal.
     */
    public boolean isPasswordEqual() {
        String password = mEtPassword.getText().toString();
        String repeatPassword = mEtRepeatPassword.getText().toString();
        return TextUtils.isEmpty(password) || TextUtils.isEmpty(password) || password.equals(repeatPassword);
    }





    //获取验证码的网络请求
    private void getVerificationCode(String phone) {
        // Only a failure is reported to the user, with code 1 showing the server's message.
        // Success is silent, because the countdown started before the request.
        RetrofitClient.
                setObservable(getNetApi().getVerificationCode(phone))
                .subscribe(new ObserverForThisProject<VerificationCodeBean>(activity) {
                    @Override
                    public void onNext(final VerificationCodeBean verificationCodeBean) {
                        LogManager.getLogger().e("verificationCodeBean:%s", verificationCodeBean);
                        if (verificationCodeBean.getCode() == 1) {
                            ToastTools.showToast(verificationCodeBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        super.onError(e);
                        LogManager.getLogger().e("verificationCodeBean:%s", e);
                    }
                });
    }
}

/*
 * Runs the sign-up screen. Text watchers on the phone, code, password and repeat boxes each re-run
 * isComplete to enable or disable the register button. The password, repeat and phone boxes also
 * show inline errors. Clicks on the agreement link, register button and code button all arrive in
 * onClick. The code button starts a 60-second countdown and asks the server for a code. The
 * register button checks that the two passwords match, then posts phone, code and the transformed
 * password. On success the returned id goes into the shared UserInfoManger before this screen
 * closes and the review screen opens.
 */
package com.lib.jiabao_w.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.lib.jiabao_w.view.common.UserInfoManger;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Title:注册界面
 */
public class RegisterActivity extends ToolBarActivity {
    /**
     * Filled in by ButterKnife.bind in onCreate; every bound field here is null until then.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_user_aggreement)
    TextView mTvUserAggreement;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.cdb_verification_code)
    CountDownButton mCdbVerificationCode;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;

    @BindView(R.id.et_password)
    EditText mEtPassword;//密码
    @BindView(R.id.et_repeat_password)
    EditText mEtRepeatPassword;//确认密码
    @BindView(R.id.til_password)
    TextInputLayout mTilPassword;//密码（输入框）
    @BindView(R.id.til_repeat_password)
    TextInputLayout mTilRepeatPassword;//确认密码（输入框）
    @BindView(R.id.activity_register)
    LinearLayout mActivityRegister;
    @BindView(R.id.til_phone_num)
    TextInputLayout mTilPhoneNum;//手机号码输入框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView, because binding looks up each view by id in the inflated
        // layout and throws if a required view is missing.
        ButterKnife.bind(this);
        setToolBar(mToolbar,"注册");

        /**
         * 手机号码输入监听
         */
        mEtPhoneNum.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every box's watcher re-evaluates the whole form, so the button follows the
                // current state of all four boxes, not just the one that changed.
                mBtnRegister.setEnabled(isComplete());
            }

        });

        /**
         * 验证码输入监听
         */
        mEtVerificationCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBtnRegister.setEnabled(isComplete());
            }

        });
        /**
         * 密码监听
         */
        mEtPassword.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBtnRegister.setEnabled(isComplete());
                // The error shows while typing, not on blur; PasswordTool.isValid decides what
                // passes, and the message text only describes it to the user.
                if (PasswordTool.isValid(s))
                    mTilPassword.setErrorEnabled(false);
                else {
                    mTilPassword.setErrorEnabled(true);
                    mTilPassword.setError("密码必须是6~12位的数字和字母");
                }
            }
        });
        /**
         * 重新输入密码输入监听效果
         */
        mEtRepeatPassword.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBtnRegister.setEnabled(isComplete());
                // The repeat text is compared with the first box only once it passes the same
                // check; a match clears the errors on both boxes.
                if (PasswordTool.isValid(s))
                    if(!isPasswordEqual()){
                        mTilRepeatPassword.setErrorEnabled(true);
                        mTilRepeatPassword.setError("两次输入密码不一致");
                    }else {
                        mTilPassword.setErrorEnabled(false);
                        mTilRepeatPassword.setErrorEnabled(false);
                    }
                else {
                    mTilRepeatPassword.setErrorEnabled(true);
                    mTilRepeatPassword.setError("密码必须是6~12位的数字和字母");
                }
            }

        });
        //输入框失去焦点时校验手机号并显示错误
        mEtPhoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validates only when the box loses focus and clears the error when it regains
                // focus, so the message doesn't show while the number is still being typed.
                if(!hasFocus){
                    String phoneNum=mEtPhoneNum.getText().toString().trim();
                    if(!PhoneTool.isPhoneLegal(phoneNum)){
                        mTilPhoneNum.setError("手机号输入不正确");
                        mTilPhoneNum.setErrorEnabled(true);
                    }else {
                        mTilPhoneNum.setErrorEnabled(false);
                    }
                }else {
                    mTilPhoneNum.setErrorEnabled(false);
                }

            }
        });
    }

    //注册按钮可用监听
    public boolean isComplete(){
        // Enables register only when the trimmed phone passes PhoneTool, some code has been typed,
        // and each password box passes PasswordTool on its own. Whether the two passwords match is
        // not checked here, which is why onClick compares them again.
        String phoneNum=mEtPhoneNum.getText().toString().trim();//电话号码
        String verificationCode=mEtVerificationCode.getText().toString().trim();//验证码
        String password=mEtPassword.getText().toString().trim();//密码
        String repeatPassword=mEtRepeatPassword.getText().toString().trim();//确认密码
        return PhoneTool.isPhoneLegal(phoneNum)
                && !TextUtils.isEmpty(verificationCode)
                && PasswordTool.isValid(password)
                && PasswordTool.isValid(repeatPassword);
    }
    //判断两次输入密码是否相同
    public boolean isPasswordEqual(){
        // Returns true whenever the password box is empty; otherwise it is an exact, untrimmed
        // comparison, so "abc123" against "abc123 " gives false.
        String password=mEtPassword.getText().toString();//密码
        String repeatPassword=mEtRepeatPassword.getText().toString();//确认密码
        return TextUtils.isEmpty(password)?true
                : TextUtils.isEmpty(password)?true
                :password.equals(repeatPassword);
    }

    /**
     * One handler for three views; the view id picks the action.
     */
    @OnClick({R.id.tv_user_aggreement, R.id.btn_register, R.id.cdb_verification_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user_aggreement:
                //用户协议
                startActivity(new Intent(activity, UserAggrementActivity.class));
                break;
            case R.id.btn_register:
                //注册
                String currentPassword=mEtPassword.getText().toString();//密码
                String currentRepeatPassword=mEtRepeatPassword.getText().toString();//确认密码
                // An exact untrimmed match is required even though isComplete trimmed both texts,
                // so a trailing space in one box blocks registration with a toast.
                if(currentPassword.equals(currentRepeatPassword)){
                    register();
                }else {
                    Toast.makeText(RegisterActivity.this,"两次输入密码不一致",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cdb_verification_code:
                //验证码
                String phoneNum = mEtPhoneNum.getText().toString().trim();
                if (!PhoneTool.isPhoneLegal(phoneNum)) {
                    ToastTools.showToast("你输入的手机号不正确");
                    return;
                }
                // Taps during a running countdown do nothing, so at most one code request goes out
                // per countdown; the deadline passed is an absolute time, now plus 60 000 ms.
                if (!mCdbVerificationCode.isCountDown()) {
                    mCdbVerificationCode.startCountDown(System.currentTimeMillis() + 1000 * 60);
                    // The countdown starts before the request is sent, so it keeps running even if
                    // the request fails.
                    getVerificationCode(phoneNum);
                }
                break;
        }
    }
    /**
     * 注册
     */
    private void register() {
        String phoneNum = mEtPhoneNum.getText().toString().trim();
        String verificationCode = mEtVerificationCode.getText().toString().trim();
        // The untrimmed password goes through MD5Tool.encryptionStr, so leading or trailing spaces
        // become part of what is sent, while phone and code are trimmed.
        String password = mEtPassword.getText().toString();
        RetrofitClient.setObservable(getNetApi().register(phoneNum, verificationCode, MD5Tool.encryptionStr(password)))
                .subscribe(new ObserverForThisProject<RegisterBean>(activity) {
                    @Override
                    public void onNext(RegisterBean registerBean) {
                        LogManager.getLogger().e("registerBean:%s", registerBean);
                        // Only codes 0 and 1 are handled; any other code is logged and otherwise
                        // ignored.
                        switch (registerBean.getCode()) {
                            case 0:
                                // Stores the new id and status 8 in the shared UserInfoManger
                                // instance and tags crash reports with the same id.
                                UserInfoManger userInfoManger = UserInfoManger.getInstance();
                                userInfoManger.setId(registerBean.getData().getId());
                                userInfoManger.setStatus(8);


                                CrashReport.setUserId(userInfoManger.getId() + "");
                                // finish only schedules this screen's removal, so starting the
                                // review screen afterwards still works and leaves no way back to
                                // this screen.
                                finish();
                                startActivity(new Intent(activity, UserReviewActivity.class));
                                break;
                            case 1:
                                ToastTools.showToast(registerBean.getMsg());//回显错误信息
                                break;
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The project observer's own error handling runs first, then a toast shows
                        // the exception text.
                        super.onError(e);
                        ToastTools.showToastError(33, "注册失败，信息：" + e.toString());
                        LogManager.getLogger().e("verificationCodeBean:%s", e);
                    }
                });
    }

    /**
     * 获取验证码
     *
     * @param phoneNum 手机号
     */
    private void getVerificationCode(final String phoneNum) {
        RetrofitClient.setObservable(getNetApi().getVerificationCode(phoneNum))
                .subscribe(new ObserverForThisProject<VerificationCodeBean>(activity) {
                    @Override
                    public void onNext(VerificationCodeBean verificationCodeBean) {
                        LogManager.getLogger().e("verificationCodeBean code:%s", verificationCodeBean.getCode());
                        // Only code 1 is shown to the user; any other result, success included, is
                        // just logged, and the countdown already running is the visible feedback.
                        switch (verificationCodeBean.getCode()) {
                            case 1:
                                ToastTools.showToast(verificationCodeBean.getMsg());//回显错误信息
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike register, no toast here: only the parent observer's handling and
                        // a log line.
                        super.onError(e);
                        LogManager.getLogger().e("verificationCodeBean:%s", e);
                    }
                });


    }

}

/*
 * Checks the phone number and password typed on the login screen and sends them to the login
 * endpoint. A reply with code 0 is copied into UserInfoManger, and the account status then chooses
 * the next screen. The register and forgot-password links only open their screens and hand them no
 * data.
 */
package com.lib.jiabao_w.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.LoginBean;
import com.lib.jiabao_w.network.ObserverForThisProject;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.MD5Tool;
import com.lib.jiabao_w.utils.PhoneTool;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.BaseActivity;
import com.lib.jiabao_w.view.common.PasswordTool;
import com.lib.jiabao_w.view.common.UserInfoManger;
import com.lib.jiabao_w.view.main.MainActivity;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Title:登录界面. The launcher; also where a crash, an expired session or a 403 reply comes back to.
 * The password is sent as its MD5, like registration does; on success the profile is stored
 * through UserInfoManger (id first, since the other keys are suffixed with it).
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtPhoneNum;
    private EditText mEtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mEtPhoneNum = findViewById(R.id.et_phone_num);
        mEtPassword = findViewById(R.id.et_password);
        // The login button and both links share onClick below, which tells them apart by view id.
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                startActivity(new Intent(activity, RegisterActivity.class));
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(activity, ForgetPasswordActivity.class));
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        String phoneNum = mEtPhoneNum.getText().toString().trim();
        // Only the phone number is trimmed, so spaces in the password are checked and hashed as
        // typed.
        String password = mEtPassword.getText().toString();
        // Both checks run before any request, so invalid input never reaches the server. The first
        // check that fails shows its toast and ends the call.
        if (!PhoneTool.isPhoneLegal(phoneNum)) {
            ToastTools.showToast("你输入的手机号不正确");
            return;
        }
        if (!PasswordTool.isValid(password)) {
            ToastTools.showToast("密码必须是6~12位的数字和字母");
            return;
        }
        // The reply arrives in onNext. ObserverForThisProject gets the activity, and the
        // LoadingDataInterface of that activity is what shows the wait dialog. Only a code of 0
        // means the login succeeded.
        RetrofitClient.setObservable(getNetApi().login(phoneNum, MD5Tool.encryptionStr(password)))
                .subscribe(new ObserverForThisProject<LoginBean>(activity) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        // On a non-zero code the server's message is shown, nothing is stored and
                        // the user stays on this screen.
                        if (loginBean.getCode() != 0) {
                            ToastTools.showToast(loginBean.getMsg());//回显错误信息
                            return;
                        }
                        LoginBean.DataBean data = loginBean.getData();
                        UserInfoManger userInfoManger = UserInfoManger.getInstance();
                        userInfoManger.setId(data.getId());
                        userInfoManger.setStatus(data.getStatus());
                        userInfoManger.setName(data.getName());
                        userInfoManger.setPhoneNum(data.getPhone());
                        userInfoManger.setPayPasswordStatus(data.getPay_password());
                        userInfoManger.setRecoveryPointId(data.getRecovery_point_id());
                        userInfoManger.setRecoverPointName(data.getRecovery_point_name());
                        userInfoManger.setRecoverPointAddress(data.getRecovery_point_address());
                        userInfoManger.setAccount(data.getAccount());
                        userInfoManger.setAvatarUrl(data.getAvatar());
                        // The crash reporter takes a string, so the numeric id is turned into text
                        // by appending an empty string.
                        CrashReport.setUserId(userInfoManger.getId() + "");
                        // Status 1 opens the home screen and finishes login, so Back does not
                        // return here. Any other status opens the review screen on top, and login
                        // stays underneath for Back.
                        if (data.getStatus() == 1) {
                            startActivity(new Intent(activity, MainActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(activity, UserReviewActivity.class));
                        }
                    }
                });
    }
}

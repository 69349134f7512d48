/*
 * Lets the user change the payment password by entering the old password and the new one twice.
 * Text watchers on the three fields enable the submit button once all of them hold text. On
 * submit, onViewClicked checks the new password's format and that both copies match, then sends
 * MD5Tool strings of the old and new passwords and acts on the numeric code in the reply.
 */
package com.lib.jiabao_w.view.bill;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.ModifyPayPasswordBean;
import com.lib.jiabao_w.network.ObserverForThisProject;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.MD5Tool;
import com.lib.jiabao_w.utils.TextWatcherAdapter;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;
import com.lib.jiabao_w.view.common.PasswordTool;

/*
 *@功能描述：修改支付密码
 */
public class ModifyPayPassword extends ToolBarActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_old_password)
    EditText mEtOldPassword;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.et_new_password_confirm)
    EditText mEtNewPasswordConfirm;
    @BindView(R.id.btn_modity_password)
    Button mBtnModityPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_password);
        ButterKnife.bind(this);
        setToolBar(mToolbar, "修改密码");
        // All three watchers call the same isComplete, so editing any field refreshes the button
        // state.
        mEtOldPassword.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mBtnModityPassword.setEnabled(isComplete());
            }
        });
        mEtNewPassword.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mBtnModityPassword.setEnabled(isComplete());
            }
        });
        mEtNewPasswordConfirm.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mBtnModityPassword.setEnabled(isComplete());
            }
        });

    }

    /**
     * Only checks that no field is empty after trimming; the old password's format is not checked
     * here or in onViewClicked.
     */
    public boolean isComplete() {
        String oldPassword = mEtOldPassword.getText().toString().trim();
        String newPassword = mEtNewPassword.getText().toString().trim();
        String newPasswordConfirm = mEtNewPasswordConfirm.getText().toString().trim();
        return !(TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(newPasswordConfirm));
    }

    @OnClick(R.id.btn_modity_password)
    public void onViewClicked() {
        String mOldPassword = mEtOldPassword.getText().toString().trim();
        String mNewPassword = mEtNewPassword.getText().toString().trim();
        String mNewPasswordConfirm = mEtNewPasswordConfirm.getText().toString().trim();
        // Only the new password and its confirmation go through PasswordTool.isValid; a failed
        // format check shows the format toast before equality is tested.
        if (PasswordTool.isValid(mNewPassword) && PasswordTool.isValid(mNewPasswordConfirm) ) {
            //格式验证通过
            if (mNewPassword.equals(mNewPasswordConfirm)) {
                // Both passwords are sent as MD5Tool strings of the trimmed typed text, not as the
                // text itself.
                RetrofitClient.setObservable(getNetApi().modifyPayPassword(MD5Tool.encryptionStr(mOldPassword),MD5Tool.encryptionStr(mNewPassword)))
                        .subscribe(new ObserverForThisProject<ModifyPayPasswordBean>(activity) {
                            @Override
                            public void onNext(ModifyPayPasswordBean mModifyPayPasswordBean) {
                                try {
                                    LogManager.getLogger().e("ModifyAccountPasswordBean:%s",mModifyPayPasswordBean);
                                    // Code 0 shows success and closes the screen, code 1 shows the
                                    // wrong-old-password or too-long message and keeps the form
                                    // open, and any other code takes no action here.
                                    int code = mModifyPayPasswordBean.getCode();
                                    switch (code){
                                        case 0:
                                            ToastTools.showToast("密码修改成功");
                                            finish();
                                            break;
                                        case 1:
                                            ToastTools.showToast("原密码不正确或者密码长度超过限制");
                                            break;
                                    }
                                } catch (Exception e) {
                                    // An exception while reading the reply is printed and the
                                    // screen stays open.
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                ToastTools.showToast("两次输入密码不一致");
            }
        } else {
            ToastTools.showToast("密码必须是6~12位的数字和字母");
        }
    }
}

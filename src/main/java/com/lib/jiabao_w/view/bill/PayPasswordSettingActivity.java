/*
 * Shows the withdrawal-password menu and opens the find-password, modify-password or quick-pay
 * screen for each tapped row. The quick-pay flag is read from the launching intent, handed on to
 * QuickPayActivity, and replaced by the value that screen returns, so a later tap shows the saved
 * state.
 */
package com.lib.jiabao_w.view.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.view.base.ToolBarActivity;

public class PayPasswordSettingActivity extends ToolBarActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private int quickPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_password_setting);
        ButterKnife.bind(this);
        setToolBar(mToolbar, "提现密码管理");

        initVariables();
    }

    private void initVariables() {
        Intent intent = getIntent();
        // Defaults to 1, which QuickPayActivity shows as switched on, when the caller passes no
        // flag.
        quickPay = intent.getIntExtra("isOpen", 1);
    }

    @OnClick({R.id.ll_find_pay_password, R.id.ll_modify_pay_password, R.id.rl_quick_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_find_pay_password:
                Intent intent1 = new Intent(activity, FindPayPasswordActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_modify_pay_password:
                Intent intent2 = new Intent(activity, ModifyPayPassword.class);
                startActivity(intent2);
                break;
            case R.id.rl_quick_pay:
                Intent intent = new Intent(activity, QuickPayActivity.class);
                intent.putExtra("isOpen", quickPay);
                // Request code 0 is not checked in onActivityResult; any RESULT_OK reply carrying
                // data updates the flag.
                startActivityForResult(intent, 0);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Read with default 0, so a reply without the extra reads as switched off.
            quickPay = data.getIntExtra("isOpen", 0);
        }
    }



}

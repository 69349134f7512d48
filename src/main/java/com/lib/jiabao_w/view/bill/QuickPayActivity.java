/*
 * Lets the user turn quick pay on or off and saves the choice to the server. The launching intent
 * supplies the current flag, the switch listener keeps quick_pay and the status text in step with
 * the switch, and a tap on save sends quick_pay; on success the new flag is returned to the caller
 * as an isOpen extra and the screen closes.
 */
package com.lib.jiabao_w.view.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.BaseBean;
import com.lib.jiabao_w.network.FinalObserver;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;

public class QuickPayActivity extends ToolBarActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.switch1)
    Switch mSwitch;
    @BindView(R.id.txt_user_status)
    TextView txt_user_status;

    /**
     * 1 means on and 0 off; the switch listener writes only these two values.
     */
    private int quick_pay =1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_pay);
        ButterKnife.bind(this);
        setToolBar(mToolbar, "提现密码管理");

        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    txt_user_status.setText(getString(R.string.text_on));
                    quick_pay = 1;
                } else {
                    txt_user_status.setText(getString(R.string.text_off));
                    quick_pay = 0;
                }
            }
        });


        // Runs after the listener is installed, so setChecked in initVariables also goes through
        // the listener whenever it changes the switch.
        initVariables();
    }

    private void initVariables() {
        Intent intent = getIntent();
        quick_pay = intent.getIntExtra("isOpen", 1);
        // Any value other than 1 is shown as off.
        if (quick_pay == 1) {
            txt_user_status.setText(getString(R.string.text_on));
            mSwitch.setChecked(true);
        } else {
            txt_user_status.setText(getString(R.string.text_off));
            mSwitch.setChecked(false);
        }
    }

    @OnClick(R.id.tv_save)
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_save) {
            modifyStatusMethod();
        }
    }

    /**
     * 修改快捷支付方式
     */
    private void modifyStatusMethod() {
        // quick_pay is read when save is tapped, so the switch position at that moment is what
        // gets sent; the result is set only in the success callback.
        RetrofitClient.setObservable(getNetApi().setQuickPay(quick_pay)).subscribe(new FinalObserver<BaseBean>(activity) {
            @Override
            public void onSucces(BaseBean t) {
                ToastTools.showToast(t.getMsg());
                Intent intent = new Intent();
                intent.putExtra("isOpen", quick_pay);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

}

/*
 * Shows the account balance, income and expense fetched from the server, and opens the bill
 * records, payment password, withdrawal and bank card screens. The balance request runs on create,
 * on every resume and after a successful withdrawal. Each successful reply also stores the
 * quick_pay value, which is handed to the password screen.
 */
package com.lib.jiabao_w.view.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.AccountBalanceBean;
import com.lib.jiabao_w.network.ObserverForThisProject;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.TextTool;
import com.lib.jiabao_w.view.base.ToolBarActivity;

/**
 * 我的账单界面
 */
public class MyBillActivity extends ToolBarActivity {
    /**
     * Request code that marks results coming back from WithdrawalsActivity.
     */
    private static final int REQUEST_CODE_WITHDRAWALSACTIVITY = 822;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_income)
    TextView mTvIncome;
    @BindView(R.id.tv_expenditure)
    TextView mTvExpenditure;
    /**
     * Last quick_pay value from the server. It stays 0 until a reply with code 0 arrives and is
     * sent as the isOpen extra.
     */
    private int quick_pay = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);
        ButterKnife.bind(this);
        setToolBar(mToolbar, "我的账单");
        initData();
    }


    /**
     * Only code 0 updates the fields. Each float is shown by string concatenation, so 12.5 appears
     * as 12.5 and 100 as 100.0, and any exception is printed and ignored.
     */
    private void initData() {
        RetrofitClient.setObservable(getNetApi().getAccountBalance()).subscribe(new ObserverForThisProject<AccountBalanceBean>(activity) {
            @Override
            public void onNext(AccountBalanceBean accountBalanceBean) {
                try {
                    LogManager.getLogger().e("AccountBalanceBean:%s", accountBalanceBean);
                    if (accountBalanceBean.getCode() == 0) {
                        AccountBalanceBean.DataBean dataBean = accountBalanceBean.getData();
                        quick_pay = dataBean.getQuick_pay();
                        float balance = dataBean.getBalance();
                        float income = dataBean.getIncome();
                        float expense = dataBean.getExpense();
                        TextTool.setText(mTvBalance, balance + "");
                        TextTool.setText(mTvIncome, income + "");
                        TextTool.setText(mTvExpenditure, expense + "");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.ll_bill_records, R.id.ll_pay_password_setting, R.id.ll_withdrawals, R.id.ll_my_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bill_records:
                startActivity(new Intent(activity, BillRecordsActivity.class));
                break;
            //密码设置
            case R.id.ll_pay_password_setting:
                Intent intent = new Intent(activity, PayPasswordSettingActivity.class);
                // If no balance reply has arrived yet, the password screen receives 0.
                intent.putExtra("isOpen", quick_pay);
                startActivity(intent);
                break;
            //提现
            case R.id.ll_withdrawals:
                // Started for a result so that a successful withdrawal can refresh the balance.
                startActivityForResult(new Intent(activity, WithdrawalsActivity.class), REQUEST_CODE_WITHDRAWALSACTIVITY);
                break;
            //我的银行卡
            case R.id.ll_my_bank_card:
                startActivity(new Intent(activity, MyBankCardActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so opening the screen fetches the balance twice.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only RESULT_OK from the withdrawal screen reloads, so a cancelled withdrawal keeps
            // the shown values.
            case REQUEST_CODE_WITHDRAWALSACTIVITY:
                if (resultCode == RESULT_OK) {
                    initData();
                }
                break;
        }
    }
}

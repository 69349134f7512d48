/*
 * Form for adding a bank card from a holder name, a card number and a bank picked from a
 * server-supplied list. initData loads the banks into mBankList and bankArray and builds a
 * one-choice dialog once. Tapping the bank label opens that dialog, and picking an item fills the
 * label and sets selectBank. The text watchers and the dialog handler re-run isComplete to enable
 * the add button. Pressing the button posts the bank id, card number and name, and the screen
 * finishes on success.
 */
package com.lib.jiabao_w.view.bill;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.lib.jiabao_w.model.bean.retrofit.AddBankCardBean;
import com.lib.jiabao_w.model.bean.retrofit.BankListBean;
import com.lib.jiabao_w.network.FinalObserver;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.TextWatcherAdapter;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;

import java.util.ArrayList;
import java.util.List;

public class AddBankCardActivity extends ToolBarActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_bank_card_number)
    EditText mEtBankCardNumber;
    @BindView(R.id.btn_add_bank_card)
    Button mBtnAddBankCard;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;

    /**
     * 所有银行
     */
    List<BankListBean.DataBean.ListBean> mBankList = new ArrayList<>();

    /**
     * String数组，用于dialog展示
     */
    private String[] bankArray;

    /**
     * Null until the bank list request succeeds. showDialogBankList uses that null to tell the
     * user the list was not loaded.
     */
    private AlertDialog mAlertDialog;

    /**
     * 选中的银行
     */
    private BankListBean.DataBean.ListBean selectBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ButterKnife.bind(this);
        setToolBar(mToolbar, "新增银行卡");

        // Both watchers re-check the whole form on every edit, so the button state follows all
        // three fields, not only the one that changed.
        mEtName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBtnAddBankCard.setEnabled(isComplete());
            }
        });
        mEtBankCardNumber.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBtnAddBankCard.setEnabled(isComplete());
            }
        });

        initData();
    }

    private void initData() {
        RetrofitClient.setObservable(getNetApi().bankList())
                .subscribe(new FinalObserver<BankListBean>(activity) {

                    @Override
                    public void onSucces(BankListBean bankListBean) {
                        LogManager.getLogger().e("asdfsadf");
                        List<BankListBean.DataBean.ListBean> data = bankListBean.getData().getList();
                        mBankList.clear();
                        mBankList.addAll(data);

                        bankArray = new String[data.size()];
                        for (int i = 0; i < data.size(); i++) {
                            bankArray[i] = data.get(i).getName();
                        }
                        // The dialog is built only on the first success, and its items come from
                        // the bankArray present at that moment.
                        if (mAlertDialog == null) {
                            mAlertDialog = new AlertDialog.Builder(activity).setItems(bankArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int position) {
                                    mTvBankName.setText(bankArray[position]);
                                    // The label is set first, so isComplete sees the newly chosen
                                    // bank name.
                                    mBtnAddBankCard.setEnabled(isComplete());
                                    // The position indexes mBankList, which has the same order as
                                    // bankArray.
                                    selectBank = mBankList.get(position);
                                }
                            }).create();
                        }
                    }
                });
    }

    @OnClick({R.id.btn_add_bank_card, R.id.tv_bank_name})
    public void onViewClicked(View view) {
        // Both bound views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.btn_add_bank_card:
                addBanCard();
                break;
            case R.id.tv_bank_name:
                showDialogBankList();
                break;
        }
    }

    public void showDialogBankList() {
        // Null means the bank list has not arrived yet or its request failed.
        if (mAlertDialog == null) {
            ToastTools.showToast("没有获取银行卡列表，请检查网络");
            return;
        }
        mAlertDialog.show();
    }

    /*判断信息是否完整*/
    public boolean isComplete() {
        String name = mEtName.getText().toString().trim();
        String cardNumber = mEtBankCardNumber.getText().toString().trim();
        String bankName = mTvBankName.getText().toString().trim();

        // All three values are trimmed, so whitespace-only input counts as empty. Example: a
        // 10-digit card number gives false, while 11 digits with a name and a bank gives true.
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(cardNumber) && !TextUtils.isEmpty(bankName) && cardNumber.length() > 10;
    }


    private void addBanCard() {
        String name = mEtName.getText().toString().trim();
        String cardNumber = mEtBankCardNumber.getText().toString().trim();

        // Input shorter than 4 characters stops here with a toast. When the call comes through the
        // button, isComplete has already required more than 10 characters.
        if (cardNumber.length() < 4) {
            ToastTools.showToast("银行卡输入不正确哦~");
            return;
        }

        // selectBank is set by a pick in the dialog, the same step that fills the bank label
        // isComplete checks.
        int bankId = selectBank.getId();

        RetrofitClient.setObservable(getNetApi().addBankCard(bankId, cardNumber, name))
                .subscribe(new FinalObserver<AddBankCardBean>(activity) {
                    @Override
                    public void onSucces(AddBankCardBean addBankCardBean) {
                        ToastTools.showToast("添加成功");
                        // On success the screen closes without setting a result for the caller.
                        finish();
                    }
                });
    }


}

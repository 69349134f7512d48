/*
 * Runs a withdrawal of 绿叶币 to a bank card. On start it fetches the user's cards, taking the first
 * as the default, and the account balance, which it shows in a coloured prompt; the user can pick
 * another card through MyBankCardActivity. A text watcher checks the typed amount against the
 * balance and the minimum of 1000, shows the converted figure and enables the button; tapping it
 * asks for the payment password and sends amount, card number and hashed password, returning
 * RESULT_OK once the server accepts.
 */
package com.lib.jiabao_w.view.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.AccountBalanceBean;
import com.lib.jiabao_w.model.bean.retrofit.MyBankCardBean;
import com.lib.jiabao_w.model.bean.retrofit.WithdrawBankCardBean;
import com.lib.jiabao_w.network.FinalObserver;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.MD5Tool;
import com.lib.jiabao_w.utils.TextTool;
import com.lib.jiabao_w.utils.TextWatcherAdapter;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.ToolBarActivity;
import com.lib.jiabao_w.view.common.InputPassword;

import java.util.List;

public class WithdrawalsActivity extends ToolBarActivity {
    /**
     * Request code for the card picker; onActivityResult acts only on replies carrying it.
     */
    private static final int REQUEST_CODE_MyBankCardActivity = 441;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_grreen_money)
    TextView mTvGrreenMoney;
    @BindView(R.id.tv_rmb)
    TextView mTvRmb;
    @BindView(R.id.tv_withdraw)
    TextView mTvWithdraw;
    @BindView(R.id.iv_bank)
    ImageView mIvBank;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.tv_bank_number)
    TextView mTvBankNumber;
    @BindView(R.id.et_withdrawals_amount)
    EditText mEtWithdrawalsAmount;
    @BindView(R.id.tv_money_info)
    TextView mTvMoneyInfo;
    @BindView(R.id.tv_withdrawals_prompt)
    TextView mTvWithdrawalsPrompt;
    @BindView(R.id.btn_withdrawals)
    Button mBtnWithdrawals;

    private boolean hasBankCard;
    private InputPassword mInputPassword;
    /**
     * Stays 0 until the balance request succeeds, so until then any positive amount counts as over
     * the balance.
     */
    private float mBalance;
    /**
     * Selected card: the first card from the server or the one returned by the picker; null while
     * none is known, which keeps isComplete false.
     */
    private MyBankCardBean.DataBean mBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInputPassword = new InputPassword(this);
        setContentView(R.layout.activity_withdrawals);
        ButterKnife.bind(this);
        setToolBar(mToolbar, "提现");
        mEtWithdrawalsAmount.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Returns before any view is touched, so an input longer than ten characters
                // leaves the colours, hint and button state from the previous change.
                if (s.length() > 10) {
                    ToastTools.showToast("数值过大");
                    return;
                }
                // Sets a first value that the branches below overwrite whenever the field is
                // non-empty.
                mBtnWithdrawals.setEnabled(isComplete());
                if (s.length() > 0) {
                    mTvGrreenMoney.setText(s);
                    long i = Long.parseLong(s.toString());
                    // Shows one tenth of the amount, e.g. 1500 becomes 150.0.
                    mTvRmb.setText(i * 1.0f / 10 + "");
                    // Checked before the minimum, so with a balance of 800 an input of 900 reports
                    // over balance rather than below 1000.
                    if (i > mBalance) {
                        mTvWithdraw.setTextColor(ContextCompat.getColor(activity, R.color.messageRed));
                        mTvMoneyInfo.setTextColor(ContextCompat.getColor(activity, R.color.messageRed));
                        mEtWithdrawalsAmount.setTextColor(ContextCompat.getColor(activity, R.color.messageRed));
                        mTvMoneyInfo.setText("超过余额");
                        mBtnWithdrawals.setEnabled(false);
                    } else if (i < 1000) {
                        mEtWithdrawalsAmount.setTextColor(ContextCompat.getColor(activity, R.color.messageRed));
                        mTvWithdraw.setTextColor(ContextCompat.getColor(activity, R.color.messageRed));
                        mTvMoneyInfo.setTextColor(ContextCompat.getColor(activity, R.color.messageRed));
                        mTvMoneyInfo.setText("少于1000");
                        mBtnWithdrawals.setEnabled(false);
                    } else {
                        mEtWithdrawalsAmount.setTextColor(ContextCompat.getColor(activity, R.color.textMain));
                        mTvWithdraw.setTextColor(ContextCompat.getColor(activity, R.color.main));
                        mTvMoneyInfo.setTextColor(ContextCompat.getColor(activity, R.color.main));
                        mTvMoneyInfo.setText("绿叶币");
                        mBtnWithdrawals.setEnabled(isComplete());
                    }
                } else {
                    mEtWithdrawalsAmount.setTextColor(ContextCompat.getColor(activity, R.color.textMain));
                    mTvWithdraw.setTextColor(ContextCompat.getColor(activity, R.color.main));
                    mTvMoneyInfo.setTextColor(ContextCompat.getColor(activity, R.color.main));
                    mTvMoneyInfo.setText("绿叶币");
                    mBtnWithdrawals.setEnabled(false);
                }
            }
        });
        initData();
    }

    /**
     * Checks only that an amount is present and positive and that a card is set; the balance and
     * minimum are enforced by the text watcher.
     */
    public boolean isComplete() {
        String amount = mEtWithdrawalsAmount.getText().toString().trim();
        return !TextUtils.isEmpty(amount)
                && mBank != null
                && Long.parseLong(amount) > 0;
    }

    private void initData() {
        // The card and balance requests run independently and may finish in either order; each
        // callback touches only its own views.
        RetrofitClient.setObservable(getNetApi().myBankCard())
                .subscribe(new FinalObserver<MyBankCardBean>(activity) {
                    @Override
                    public void onSucces(MyBankCardBean bean) {
                        List<MyBankCardBean.DataBean> data = bean.getData();
                        // The first card in the list becomes the default.
                        if (data.size() > 0) {
                            hasBankCard = true;
                            mBank = data.get(0);
                            setViewData();
                        } else {
                            mTvBank.setText("未选择银行卡");
                            mTvBankNumber.setVisibility(View.GONE);
                            hasBankCard = false;
                        }
                    }
                });

        RetrofitClient.setObservable(getNetApi().getAccountBalance())
                .subscribe(new FinalObserver<AccountBalanceBean>(activity) {
                    @Override
                    public void onSucces(AccountBalanceBean bean) {
                        AccountBalanceBean.DataBean data = bean.getData();
                        String textOne = "最少提现1000";
                        String textTwo = "绿叶币，余额";
                        // mBalance is assigned inside the expression, so the prompt and the
                        // watcher's checks use the same value.
                        String textThree = textOne + textTwo + (mBalance = data.getBalance()) + "绿叶币";
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textThree);
                        // Colours the last four characters of textOne, the 1000.
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.main)), textOne.length() - 4, textOne.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Colours the balance, spanning the length of its float text; a balance of
                        // 2500 prints as 2500.0 and the span covers those six characters.
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.main)), (textOne + textTwo).length(), (textOne + textTwo + mBalance).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvWithdrawalsPrompt.setText(spannableStringBuilder);
                    }
                });
    }

    /**
     * Requires mBank to be set; the icon URL is the host prefix plus the card's icon path.
     */
    private void setViewData() {
        String bank_name = mBank.getBank_name();
        String bank_number = mBank.getBank_number();

        Glide.with(activity).load(com.lib.jiabao_w.utils.NetworkConfig.HOST + mBank.getBank_icon()).into(mIvBank);
        TextTool.setText(mTvBank, bank_name);
        mTvBankNumber.setVisibility(View.VISIBLE);
        // Fewer than four digits cannot give a tail, so an error toast is shown and the number
        // left blank; otherwise e.g. a number ending 1234 shows as 尾号1234储蓄卡.
        if (bank_number.length() < 4) {
            ToastTools.showToastError(7, "异常");
            mTvBankNumber.setText("");
        } else {
            TextTool.setText(mTvBankNumber, "尾号" + bank_number.substring(bank_number.length() - 4) + "储蓄卡");
        }

    }

    @OnClick({R.id.ll_select_bank_card, R.id.btn_withdrawals})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_bank_card:
                Intent intent = new Intent(activity, MyBankCardActivity.class);
                intent.putExtra(MyBankCardActivity.OPERATE_STATUS, MyBankCardActivity.STATUS_SELECT);
                // The current card's id is passed on to the picker unless it is -1.
                if (mBank != null) {
                    int id = mBank.getId();
                    if (id != -1) {
                        intent.putExtra(MyBankCardActivity.BANK_CARD_ID, id);
                    }
                }
                startActivityForResult(intent, REQUEST_CODE_MyBankCardActivity);
                break;
            case R.id.btn_withdrawals:
                withdraw();
                break;
        }
    }

    private void withdraw() {
        // Amount and card number are captured before the password prompt, so the request uses the
        // values from the moment of the tap.
        final int money = Integer.parseInt(mEtWithdrawalsAmount.getText().toString().trim());
        final String bank_number = mBank.getBank_number();
        mInputPassword.inputPassword();

        // Set on each tap, after the prompt is shown; the request starts only when the password
        // entry completes.
        mInputPassword.setOnInputPasswordListener(new InputPassword.OnInputPasswordListener() {
            @Override
            public void onInputComplete(String result) {
                // The entered password is passed through MD5Tool.encryptionStr before sending.
                RetrofitClient.setObservable(getNetApi().withdraw(bank_number, money, MD5Tool.encryptionStr(result)))
                        .subscribe(new FinalObserver<WithdrawBankCardBean>(activity) {
                            @Override
                            public void onSucces(WithdrawBankCardBean bean) {
                                // The prompt is hidden only on success; the caller learns of the
                                // withdrawal through RESULT_OK.
                                mInputPassword.hide();
                                ToastTools.showToast("提现成功");
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_MyBankCardActivity && resultCode == RESULT_OK) {
            // A RESULT_OK reply is expected to carry the chosen card as a parcelable extra.
            MyBankCardBean.DataBean bankCard = data.getParcelableExtra(MyBankCardActivity.BANK_CARD_INFO);
            LogManager.getLogger().e("bankCard:%s", bankCard);
            mBank = bankCard;
            setViewData();
            // The amount typed before a card was chosen is checked again, now with the card.
            mEtWithdrawalsAmount.setText(mEtWithdrawalsAmount.getText());
        }
    }
}

/*
 * Shows the outcome of a payment and offers one button to leave the page. The result comes from
 * the PAY_RESULT intent extra. SUCCESS or FAIL sets the title, icon and text at once through
 * setSuccessOrFail. UNKNOWN instead asks the server for the order named by ORDER_NUMBER, using the
 * waste-recovery or the large-waste door order endpoint according to IS_RECOVERY_ORDER, and sets
 * the views when the answer arrives. payResult is shared between that callback and onViewClicked,
 * which uses it to choose between restarting at MainActivity and finishing.
 */
package com.lib.jiabao_w.view.recovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.model.bean.retrofit.LargeDoorOrderDetailBean;
import com.lib.jiabao_w.model.bean.retrofit.OrderDetailWasteRecoverBean;
import com.lib.jiabao_w.network.FinalObserver;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.view.base.ToolBarActivity;
import com.lib.jiabao_w.view.main.MainActivity;

/**
 * 支付结果页面
 */
public class PaymentResultsActivity extends ToolBarActivity {

    /**
     * Result codes a caller puts under PAY_RESULT; the code only tests values for equality with
     * these constants.
     */
    public static final int SUCCESS = 0X375;
    public static final int FAIL = 0X1DF;
    public static final int UNKNOWN = 0X39B;
    public static final String PAY_RESULT = "pay_result";
    public static final String ORDER_NUMBER = "order_number";
    public static final String IS_RECOVERY_ORDER = "is_recovery_order";



    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_pay_result)
    ImageView mIvPayResult;
    @BindView(R.id.tv_pay_result)
    TextView mTvPayResult;
    @BindView(R.id.tv_view_order)
    TextView mTvViewOrder;

    /**
     * Package-private and read by onViewClicked; for an UNKNOWN start it keeps that value until
     * the server lookup answers.
     */
    int payResult;
    private String mOrderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_results);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing extra defaults to SUCCESS, so starting the page without PAY_RESULT shows a
        // successful payment; a value matching none of the three constants sets nothing.
        payResult = intent.getIntExtra(PAY_RESULT,SUCCESS);
        if (payResult == SUCCESS){
            setSuccessOrFail(true);

        }else if (payResult==FAIL){
            setSuccessOrFail(false);
        }else if (payResult==UNKNOWN){
            // The order number is read only on this path, because the status lookup is its only
            // user.
            mOrderNumber = intent.getStringExtra(ORDER_NUMBER);
            getOrderStatus(intent.getBooleanExtra(IS_RECOVERY_ORDER,false));
        }
    }

    private void setSuccessOrFail(boolean isSuccess){
        // An UNKNOWN result takes the one the server reported, for the view-order button.
        payResult = isSuccess ? SUCCESS : FAIL;
        if (isSuccess){
            setToolBar(mToolbar,"支付成功");
            mIvPayResult.setImageResource(R.drawable.success_icon);
            mTvPayResult.setText("支付成功");
        }else {
            setToolBar(mToolbar,"支付失败");
            mIvPayResult.setImageResource(R.drawable.fail_icon);
            mTvPayResult.setText("支付失败");
        }
    }

    @OnClick(R.id.tv_view_order)
    public void onViewClicked() {
        // Only SUCCESS, given or reported by the server, clears the task and restarts at
        // MainActivity. A failure, or an UNKNOWN result not answered yet, just finishes here.
        if (payResult == SUCCESS){
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK drops every activity in the task, this one
            // included, so pressing back does not return to the payment flow.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else {
            finish();
        }
    }

    private void getOrderStatus(boolean isRecoveryOrder) {
        if (isRecoveryOrder){
            RetrofitClient.setObservable(getNetApi().getWasteOrderDetail(mOrderNumber))
                    .subscribe(new FinalObserver<OrderDetailWasteRecoverBean>() {
                        @Override
                        public void onSucces(OrderDetailWasteRecoverBean bean) {
                            int status = bean.getData().getOrder_info().getStatus();
                            // Only order status 6 counts as paid; every other status shows the
                            // failure state.
                            boolean isPaySuccess = status == 6;
                            setSuccessOrFail(isPaySuccess);
                        }
                    });
        }else {
            // Both branches read the same status path from differently typed beans, so the same
            // rule applies to both order kinds.
            RetrofitClient.setObservable(getNetApi().largeWasteDoorOrderDetail(mOrderNumber))
                    .subscribe(new FinalObserver<LargeDoorOrderDetailBean>() {
                        @Override
                        public void onSucces(LargeDoorOrderDetailBean bean) {
                            int status = bean.getData().getOrder_info().getStatus();
                            boolean isPaySuccess = status == 6;
                            setSuccessOrFail(isPaySuccess);
                        }
                    });
        }
    }
}

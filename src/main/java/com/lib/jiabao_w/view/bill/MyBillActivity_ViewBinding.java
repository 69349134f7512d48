/*
 * Connects MyBillActivity to its layout with ButterKnife: the constructor looks up the toolbar and
 * three text views and stores them in the activity's fields, then wires four rows so each tap is
 * forwarded to the activity's onViewClicked, which tells them apart by view id. The row views are
 * kept here only so unbind can detach their listeners. unbind may run once, after binding, and
 * clears both the activity fields and those listeners.
 */
package com.lib.jiabao_w.view.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class MyBillActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MyBillActivity target;

  private View llBillRecordsView;

  private View llWithdrawalsView;

  private View llMyBankCardView;

  private View llPayPasswordSettingView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public MyBillActivity_ViewBinding(MyBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    target.mTvExpenditure = Utils.findRequiredViewAsType(source, R.id.tv_expenditure, "field 'mTvExpenditure'", TextView.class);
    // Every lookup is required: a missing id raises an exception naming the field or method it was
    // meant for, so the layout must contain all eight ids.
    view = Utils.findRequiredView(source, R.id.ll_bill_records, "method 'onViewClicked'");
    llBillRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdrawals, "method 'onViewClicked'");
    llWithdrawalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_bank_card, "method 'onViewClicked'");
    llMyBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_password_setting, "method 'onViewClicked'");
    llPayPasswordSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillActivity target = this.target;
    // A second call throws instead of passing silently, because target is already null after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvBalance = null;
    target.mTvIncome = null;
    target.mTvExpenditure = null;

    llBillRecordsView.setOnClickListener(null);
    llBillRecordsView = null;
    llWithdrawalsView.setOnClickListener(null);
    llWithdrawalsView = null;
    llMyBankCardView.setOnClickListener(null);
    llMyBankCardView = null;
    llPayPasswordSettingView.setOnClickListener(null);
    llPayPasswordSettingView = null;
  }
}

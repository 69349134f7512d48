/*
 * Wires the withdrawal screen's views into the activity's fields and sends clicks on the withdraw
 * button and the bank-card row to the activity's onViewClicked, and unbind undoes all of it. The
 * one-argument constructor hands the window's decor view to the two-argument one as the lookup
 * root. That constructor finds each view by id, casts it and stores it on the target. The two
 * clickable views are also kept here so that unbind can detach their listeners. unbind may run
 * only once per binding.
 */
package com.lib.jiabao_w.view.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class WithdrawalsActivity_ViewBinding implements Unbinder {
  private WithdrawalsActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View btnWithdrawalsView;
  /**
   * The target has no field for the bank-card row, so this reference is the only way unbind can
   * reach it.
   */
  private View llSelectBankCardView;

  @UiThread
  public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target) {
    // Uses the decor view as the root, so each id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalsActivity_ViewBinding(final WithdrawalsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'mIvBank'", ImageView.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    target.mTvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'mTvBankNumber'", TextView.class);
    target.mTvWithdrawalsPrompt = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_prompt, "field 'mTvWithdrawalsPrompt'", TextView.class);
    target.mEtWithdrawalsAmount = Utils.findRequiredViewAsType(source, R.id.et_withdrawals_amount, "field 'mEtWithdrawalsAmount'", EditText.class);
    // The quoted description names the field and the method, so a missing view fails with a
    // message that points at both.
    view = Utils.findRequiredView(source, R.id.btn_withdrawals, "field 'mBtnWithdrawals' and method 'onViewClicked'");
    target.mBtnWithdrawals = Utils.castView(view, R.id.btn_withdrawals, "field 'mBtnWithdrawals'", Button.class);
    btnWithdrawalsView = view;
    // The debouncing listener drops rapid repeat taps. The clicked view is passed through, so the
    // one handler can tell the two clickable views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGrreenMoney = Utils.findRequiredViewAsType(source, R.id.tv_grreen_money, "field 'mTvGrreenMoney'", TextView.class);
    target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
    target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
    target.mTvMoneyInfo = Utils.findRequiredViewAsType(source, R.id.tv_money_info, "field 'mTvMoneyInfo'", TextView.class);
    // This is a click binding only; the activity gets no field for the row.
    view = Utils.findRequiredView(source, R.id.ll_select_bank_card, "method 'onViewClicked'");
    llSelectBankCardView = view;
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
    WithdrawalsActivity target = this.target;
    // Clearing target before the views means a second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvBank = null;
    target.mTvBank = null;
    target.mTvBankNumber = null;
    target.mTvWithdrawalsPrompt = null;
    target.mEtWithdrawalsAmount = null;
    target.mBtnWithdrawals = null;
    target.mTvGrreenMoney = null;
    target.mTvRmb = null;
    target.mTvWithdraw = null;
    target.mTvMoneyInfo = null;

    btnWithdrawalsView.setOnClickListener(null);
    btnWithdrawalsView = null;
    llSelectBankCardView.setOnClickListener(null);
    llSelectBankCardView = null;
  }
}

/*
 * Connects AddBankCardActivity's annotated fields to views found under a root view. Clicks on the
 * add button and on the bank-name label go to onViewClicked through DebouncingOnClickListener. The
 * one-argument constructor uses the window's decor view as that root. unbind nulls the fields and
 * detaches both listeners, and can run only once; a second call throws IllegalStateException.
 */
package com.lib.jiabao_w.view.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  /**
   * These two views are held only so unbind can remove their click listeners.
   */
  private View btnAddBankCardView;
  private View tvBankNameView;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Using the decor view as root means the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtBankCardNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_card_number, "field 'mEtBankCardNumber'", EditText.class);
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // click method that need this view.
    view = Utils.findRequiredView(source, R.id.btn_add_bank_card, "field 'mBtnAddBankCard' and method 'onViewClicked'");
    target.mBtnAddBankCard = Utils.castView(view, R.id.btn_add_bank_card, "field 'mBtnAddBankCard'", Button.class);
    btnAddBankCardView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not fire
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName' and method 'onViewClicked'");
    target.mTvBankName = Utils.castView(view, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    tvBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second unbind fails the null check above.
    this.target = null;

    target.mToolbar = null;
    target.mEtName = null;
    target.mEtBankCardNumber = null;
    target.mBtnAddBankCard = null;
    target.mTvBankName = null;

    btnAddBankCardView.setOnClickListener(null);
    btnAddBankCardView = null;
    tvBankNameView.setOnClickListener(null);
    tvBankNameView = null;
  }
}

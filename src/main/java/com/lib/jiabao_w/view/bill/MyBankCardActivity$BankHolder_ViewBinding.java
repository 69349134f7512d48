/*
 * Binds the four views of one bank card row to a BankHolder. Each view is found by id in the row's
 * layout and cast to the type of the holder field, and a missing view fails at once. unbind nulls
 * those fields and clears the target, so a second call throws.
 */
package com.lib.jiabao_w.view.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CheckableImageButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class MyBankCardActivity$BankHolder_ViewBinding implements Unbinder {
  private MyBankCardActivity.BankHolder target;

  @UiThread
  public MyBankCardActivity$BankHolder_ViewBinding(MyBankCardActivity.BankHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order. The quoted text names the field in the error when a view is
    // absent.
    target.mIvBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'mIvBank'", ImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'mTvBankNumber'", TextView.class);
    target.mCib = Utils.findRequiredViewAsType(source, R.id.cib, "field 'mCib'", CheckableImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankCardActivity.BankHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvBank = null;
    target.mTvBankName = null;
    target.mTvBankNumber = null;
    target.mCib = null;
  }
}

/*
 * Fills the four text fields of a waste line on the order confirmation screen: name, weight, unit
 * price and line total. Each view is looked up by id in the row's view and assigned to the
 * holder's package-private fields, failing with an exception that names the field if it is missing
 * or has the wrong class. unbind() nulls all four and throws if the binding was already cleared.
 */
package com.lib.jiabao_w.view.recovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class WasteRecoveryOrderActivity$WasteViewHolder_ViewBinding implements Unbinder {
  private WasteRecoveryOrderActivity.WasteViewHolder target;

  @UiThread
  public WasteRecoveryOrderActivity$WasteViewHolder_ViewBinding(
      WasteRecoveryOrderActivity.WasteViewHolder target, View source) {
    this.target = target;

    // The row layout inflated by the confirmation screen's adapter must contain all four of these
    // ids.
    target.mTvWasteName = Utils.findRequiredViewAsType(source, R.id.tv_waste_name, "field 'mTvWasteName'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mTvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'mTvUnitPrice'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WasteRecoveryOrderActivity.WasteViewHolder target = this.target;
    // target is nulled on the first call, which makes a repeat call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWasteName = null;
    target.mTvWeight = null;
    target.mTvUnitPrice = null;
    target.mTvTotalMoney = null;
  }
}

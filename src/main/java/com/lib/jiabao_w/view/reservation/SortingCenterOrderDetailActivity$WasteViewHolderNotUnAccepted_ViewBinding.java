/*
 * Binds the five TextViews of a WasteViewHolderNotUnAccepted row to the matching views in the
 * row's layout, and releases them again. The constructor looks up each view by id with
 * Utils.findRequiredViewAsType. That call throws an exception naming the field when the id is
 * missing or the view is not a TextView. unbind may run only once: it drops the held target first,
 * so a second call finds null and throws.
 */
package com.lib.jiabao_w.view.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class SortingCenterOrderDetailActivity$WasteViewHolderNotUnAccepted_ViewBinding implements Unbinder {
  private SortingCenterOrderDetailActivity.WasteViewHolderNotUnAccepted target;

  @UiThread
  public SortingCenterOrderDetailActivity$WasteViewHolderNotUnAccepted_ViewBinding(SortingCenterOrderDetailActivity.WasteViewHolderNotUnAccepted target,
      View source) {
    this.target = target;

    target.mTvWasteName = Utils.findRequiredViewAsType(source, R.id.tv_waste_name, "field 'mTvWasteName'", TextView.class);
    target.mTvSortingCenterWeight = Utils.findRequiredViewAsType(source, R.id.tv_sorting_center_weight, "field 'mTvSortingCenterWeight'", TextView.class);
    target.mTvMyWeight = Utils.findRequiredViewAsType(source, R.id.tv_my_weight, "field 'mTvMyWeight'", TextView.class);
    target.mTvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'mTvUnitPrice'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortingCenterOrderDetailActivity.WasteViewHolderNotUnAccepted target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind fail at the check
    // above.
    this.target = null;

    target.mTvWasteName = null;
    target.mTvSortingCenterWeight = null;
    target.mTvMyWeight = null;
    target.mTvUnitPrice = null;
    target.mTvTotalMoney = null;
  }
}

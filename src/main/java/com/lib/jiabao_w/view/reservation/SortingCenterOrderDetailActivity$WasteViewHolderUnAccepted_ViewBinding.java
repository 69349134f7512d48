/*
 * Binds the six TextViews of a WasteViewHolderUnAccepted row, including its per-row print control,
 * to views in the row's layout, and releases them on unbind. Each view is looked up by id with
 * Utils.findRequiredViewAsType, which throws with the field name if the view is absent or not a
 * TextView. The holder field mTvWeight receives the tv_my_weight view. unbind nulls the target
 * before clearing fields, so a second call throws.
 */
package com.lib.jiabao_w.view.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class SortingCenterOrderDetailActivity$WasteViewHolderUnAccepted_ViewBinding implements Unbinder {
  private SortingCenterOrderDetailActivity.WasteViewHolderUnAccepted target;

  @UiThread
  public SortingCenterOrderDetailActivity$WasteViewHolderUnAccepted_ViewBinding(SortingCenterOrderDetailActivity.WasteViewHolderUnAccepted target,
      View source) {
    this.target = target;

    target.mTvWasteName = Utils.findRequiredViewAsType(source, R.id.tv_waste_name, "field 'mTvWasteName'", TextView.class);
    target.mTvSortingCenterWeight = Utils.findRequiredViewAsType(source, R.id.tv_sorting_center_weight, "field 'mTvSortingCenterWeight'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_my_weight, "field 'mTvWeight'", TextView.class);
    target.mTvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'mTvUnitPrice'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    // tv_print_order only gets its click listener later, when the activity binds the row in
    // setData.
    target.tv_print_order = Utils.findRequiredViewAsType(source, R.id.tv_print_order, "field 'tv_print_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortingCenterOrderDetailActivity.WasteViewHolderUnAccepted target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWasteName = null;
    target.mTvSortingCenterWeight = null;
    target.mTvWeight = null;
    target.mTvUnitPrice = null;
    target.mTvTotalMoney = null;
    target.tv_print_order = null;
  }
}

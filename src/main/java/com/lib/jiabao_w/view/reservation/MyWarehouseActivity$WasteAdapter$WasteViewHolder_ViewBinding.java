/*
 * Binds the six row views of a waste list item in MyWarehouseActivity into the row holder's fields
 * by view id, and clears them again on unbind.
 */
package com.lib.jiabao_w.view.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class MyWarehouseActivity$WasteAdapter$WasteViewHolder_ViewBinding implements Unbinder {
  private MyWarehouseActivity.WasteAdapter.WasteViewHolder target;

  @UiThread
  public MyWarehouseActivity$WasteAdapter$WasteViewHolder_ViewBinding(MyWarehouseActivity.WasteAdapter.WasteViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout has no view of that id, or if the view is not of the
    // given class.
    target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'mLlEdit'", LinearLayout.class);
    target.mLlNotEdit = Utils.findRequiredViewAsType(source, R.id.ll_not_edit, "field 'mLlNotEdit'", LinearLayout.class);
    target.mTvWaasteName = Utils.findRequiredViewAsType(source, R.id.tv_waaste_name, "field 'mTvWaasteName'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mTvWasteName = Utils.findRequiredViewAsType(source, R.id.tv_waste_name, "field 'mTvWasteName'", TextView.class);
    target.mEtWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'mEtWeight'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWarehouseActivity.WasteAdapter.WasteViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the holder object outlive its views without keeping them
    // alive.
    target.mLlEdit = null;
    target.mLlNotEdit = null;
    target.mTvWaasteName = null;
    target.mTvWeight = null;
    target.mTvWasteName = null;
    target.mEtWeight = null;
  }
}

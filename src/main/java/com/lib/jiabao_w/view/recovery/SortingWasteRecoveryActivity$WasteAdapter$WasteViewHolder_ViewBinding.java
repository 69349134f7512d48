/*
 * Connects a waste row's three views to the holder's fields and releases them again. The
 * constructor finds the name text, the weight input and the price text in the row view by id, and
 * fails if any one is missing or has another type. unbind clears those same fields.
 */
package com.lib.jiabao_w.view.recovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class SortingWasteRecoveryActivity$WasteAdapter$WasteViewHolder_ViewBinding implements Unbinder {
  private SortingWasteRecoveryActivity.WasteAdapter.WasteViewHolder target;

  @UiThread
  public SortingWasteRecoveryActivity$WasteAdapter$WasteViewHolder_ViewBinding(
      SortingWasteRecoveryActivity.WasteAdapter.WasteViewHolder target, View source) {
    this.target = target;

    target.mTvWasteName = Utils.findRequiredViewAsType(source, R.id.tv_waste_name, "field 'mTvWasteName'", TextView.class);
    target.mEtWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'mEtWeight'", EditText.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortingWasteRecoveryActivity.WasteAdapter.WasteViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding is released at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWasteName = null;
    target.mEtWeight = null;
    target.mTvPrice = null;
  }
}

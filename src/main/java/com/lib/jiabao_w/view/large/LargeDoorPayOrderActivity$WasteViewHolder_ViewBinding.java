/*
 * Binds the three text views of one waste row, the name, the count and the reference price, into
 * the fields of a LargeDoorPayOrderActivity.WasteViewHolder, searching the row's root view passed
 * in. It sets no click listeners. unbind sets those fields back to null and can run only once; a
 * second call throws IllegalStateException.
 */
package com.lib.jiabao_w.view.large;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class LargeDoorPayOrderActivity$WasteViewHolder_ViewBinding implements Unbinder {
  private LargeDoorPayOrderActivity.WasteViewHolder target;

  @UiThread
  public LargeDoorPayOrderActivity$WasteViewHolder_ViewBinding(
      LargeDoorPayOrderActivity.WasteViewHolder target, View source) {
    // Held only so unbind can reach the holder's fields; unbind sets it to null.
    this.target = target;

    target.mTvWasteName = Utils.findRequiredViewAsType(source, R.id.tv_waste_name, "field 'mTvWasteName'", TextView.class);
    target.mTvWasteCount = Utils.findRequiredViewAsType(source, R.id.tv_waste_count, "field 'mTvWasteCount'", TextView.class);
    target.mTvReferencePrice = Utils.findRequiredViewAsType(source, R.id.tv_reference_price, "field 'mTvReferencePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LargeDoorPayOrderActivity.WasteViewHolder target = this.target;
    // A second unbind finds null here and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWasteName = null;
    target.mTvWasteCount = null;
    target.mTvReferencePrice = null;
  }
}

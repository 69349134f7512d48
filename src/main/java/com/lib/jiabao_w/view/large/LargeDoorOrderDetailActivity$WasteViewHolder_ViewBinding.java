/*
 * Binds the three text views of one waste list row to the holder's fields, and clears them again
 * on unbind. The constructor runs first, and unbind can succeed only once.
 */
package com.lib.jiabao_w.view.large;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class LargeDoorOrderDetailActivity$WasteViewHolder_ViewBinding implements Unbinder {
  private LargeDoorOrderDetailActivity.WasteViewHolder target;

  @UiThread
  public LargeDoorOrderDetailActivity$WasteViewHolder_ViewBinding(
      LargeDoorOrderDetailActivity.WasteViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the row layout.
    target.mTvWasteName = Utils.findRequiredViewAsType(source, R.id.tv_waste_name, "field 'mTvWasteName'", TextView.class);
    target.mTvWasteCount = Utils.findRequiredViewAsType(source, R.id.tv_waste_count, "field 'mTvWasteCount'", TextView.class);
    target.mTvReferencePrice = Utils.findRequiredViewAsType(source, R.id.tv_reference_price, "field 'mTvReferencePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LargeDoorOrderDetailActivity.WasteViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWasteName = null;
    target.mTvWasteCount = null;
    target.mTvReferencePrice = null;
  }
}

/*
 * Binds a waste list row's name and price text views into the view holder's fields, and unbind
 * clears them again. The constructor searches source, which is the row's item view, and throws if
 * either view is missing or has the wrong type.
 */
package com.lib.jiabao_w.view.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class MySortingCenterActivity$WasteAdapter$WasteViewHolder_ViewBinding implements Unbinder {
  private MySortingCenterActivity.WasteAdapter.WasteViewHolder target;

  @UiThread
  public MySortingCenterActivity$WasteAdapter$WasteViewHolder_ViewBinding(MySortingCenterActivity.WasteAdapter.WasteViewHolder target, View source) {
    this.target = target;

    target.mTvWasteName = Utils.findRequiredViewAsType(source, R.id.tv_waste_name, "field 'mTvWasteName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySortingCenterActivity.WasteAdapter.WasteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind fails at the check above rather than clearing fields twice.
    this.target = null;

    target.mTvWasteName = null;
    target.mTvPrice = null;
  }
}

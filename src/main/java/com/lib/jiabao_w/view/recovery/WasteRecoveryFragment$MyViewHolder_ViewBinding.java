/*
 * Fills the five view fields of a waste-order row holder and clears them again. The constructor
 * looks up each view by id inside the row's view and stores it straight into the holder's
 * package-private fields. If a view is missing or has the wrong class, the lookup fails with an
 * exception that names the field. unbind() then nulls the same five fields.
 */
package com.lib.jiabao_w.view.recovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class WasteRecoveryFragment$MyViewHolder_ViewBinding implements Unbinder {
  private WasteRecoveryFragment.MyViewHolder target;

  @UiThread
  public WasteRecoveryFragment$MyViewHolder_ViewBinding(WasteRecoveryFragment.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. A layout without one of these ids stops construction at that field,
    // so every id used here must exist in the row layout.
    target.mTvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'mTvAccountNumber'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mIvOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'mIvOrderStatus'", ImageView.class);
    target.mTvOrederStatus = Utils.findRequiredViewAsType(source, R.id.tv_oreder_status, "field 'mTvOrederStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WasteRecoveryFragment.MyViewHolder target = this.target;
    // The first unbind() sets target to null, so a second call on the same binding ends here with
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccountNumber = null;
    target.mTvName = null;
    target.mTvOrderTime = null;
    target.mIvOrderStatus = null;
    target.mTvOrederStatus = null;
  }
}

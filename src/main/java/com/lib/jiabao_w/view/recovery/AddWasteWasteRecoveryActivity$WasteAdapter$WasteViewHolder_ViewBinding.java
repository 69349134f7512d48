/*
 * Binds the three views of a waste row holder from its inflated row view, and clears them on
 * unbind. The constructor finds the name, weight and price views by id and sets them on the
 * holder's fields. ButterKnife's Utils throws if a view is missing or has the wrong type. unbind
 * sets the fields back to null and may run only once.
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

public class AddWasteWasteRecoveryActivity$WasteAdapter$WasteViewHolder_ViewBinding implements Unbinder {
  private AddWasteWasteRecoveryActivity.WasteAdapter.WasteViewHolder target;

  @UiThread
  public AddWasteWasteRecoveryActivity$WasteAdapter$WasteViewHolder_ViewBinding(AddWasteWasteRecoveryActivity.WasteAdapter.WasteViewHolder target,
      View source) {
    this.target = target;

    target.mTvWasteName = Utils.findRequiredViewAsType(source, R.id.tv_waste_name, "field 'mTvWasteName'", TextView.class);
    target.mEtWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'mEtWeight'", EditText.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWasteWasteRecoveryActivity.WasteAdapter.WasteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails the already-cleared check.
    this.target = null;

    target.mTvWasteName = null;
    target.mEtWeight = null;
    target.mTvPrice = null;
  }
}

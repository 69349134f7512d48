/*
 * Only a constructor taking an explicit row view exists, because a holder has no window to search.
 * No listeners are attached, so unbind only nulls the two fields and throws if it is called twice.
 */
package com.lib.jiabao_w.view.recovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CheckableImageButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

/**
 * Wires the name and the check button inside one list row. Each holder gets its own binding,
 * rooted at its row view.
 */
public class RecoveryPointWastePriceActivity$RecoveryPointHolder_ViewBinding implements Unbinder {
  private RecoveryPointWastePriceActivity.RecoveryPointHolder target;

  @UiThread
  public RecoveryPointWastePriceActivity$RecoveryPointHolder_ViewBinding(
      RecoveryPointWastePriceActivity.RecoveryPointHolder target, View source) {
    this.target = target;

    // The lookup fails if the row layout lacks either id or holds a view of another type, so
    // itemview_recovery_point must keep both views.
    target.mCheckimagebutton = Utils.findRequiredViewAsType(source, R.id.checkimagebutton, "field 'mCheckimagebutton'", CheckableImageButton.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoveryPointWastePriceActivity.RecoveryPointHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckimagebutton = null;
    target.mTvName = null;
  }
}

/*
 * Looks up the toolbar and the list in RecoveryPointWastePriceActivity's layout and stores them in
 * its fields; unbind nulls both and throws on a second call. No listeners are attached here,
 * because the rows set their own click handling.
 */
package com.lib.jiabao_w.view.recovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.ui.RecyclerViewForEmpty;

public class RecoveryPointWastePriceActivity_ViewBinding implements Unbinder {
  private RecoveryPointWastePriceActivity target;

  @UiThread
  public RecoveryPointWastePriceActivity_ViewBinding(RecoveryPointWastePriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecoveryPointWastePriceActivity_ViewBinding(RecoveryPointWastePriceActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The list is bound as RecyclerViewForEmpty, so the view with the recyclerview id must be of
    // that type or the lookup fails.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerViewForEmpty.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoveryPointWastePriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerview = null;
  }
}

/*
 * Binds ConfirmWeightActivity's toolbar field and clears it again on unbind.
 */
package com.lib.jiabao_w.view.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

/**
 * Binds the activity's toolbar by id. findRequiredViewAsType throws if it is missing or has a
 * different type.
 */
public class ConfirmWeightActivity_ViewBinding implements Unbinder {
  private ConfirmWeightActivity target;

  @UiThread
  public ConfirmWeightActivity_ViewBinding(ConfirmWeightActivity target) {
    // By default the toolbar is looked up in the window's decor view, which holds the whole
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmWeightActivity_ViewBinding(ConfirmWeightActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmWeightActivity target = this.target;
    // The first unbind nulls target, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

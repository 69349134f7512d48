/*
 * Assigns BillRecordsActivity's toolbar and RecyclerViewForEmpty fields from the window's decor
 * view or from a given root. It throws if either id is missing or has the wrong type. unbind
 * clears both fields once and throws IllegalStateException on a second call.
 */
package com.lib.jiabao_w.view.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.ui.RecyclerViewForEmpty;

public class BillRecordsActivity_ViewBinding implements Unbinder {
  private BillRecordsActivity target;

  @UiThread
  public BillRecordsActivity_ViewBinding(BillRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillRecordsActivity_ViewBinding(BillRecordsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The typed lookup casts to RecyclerViewForEmpty, so the layout's view with this id must be of
    // that class.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerViewForEmpty.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerview = null;
  }
}

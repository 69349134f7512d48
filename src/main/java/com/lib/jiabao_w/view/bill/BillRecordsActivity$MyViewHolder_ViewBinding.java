/*
 * Fills the four view fields of a bill row's holder from that row's item view, throwing if any id
 * is missing or has the wrong type. unbind nulls the fields once and throws IllegalStateException
 * on a second call. None of these views gets a click listener, so unbind has nothing else to
 * detach.
 */
package com.lib.jiabao_w.view.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class BillRecordsActivity$MyViewHolder_ViewBinding implements Unbinder {
  private BillRecordsActivity.MyViewHolder target;

  @UiThread
  public BillRecordsActivity$MyViewHolder_ViewBinding(BillRecordsActivity.MyViewHolder target,
      View source) {
    this.target = target;

    // The divider is bound as a plain View, so no type cast is checked.
    target.mViewDevidingLine = Utils.findRequiredView(source, R.id.view_deviding_line, "field 'mViewDevidingLine'");
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillRecordsActivity.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewDevidingLine = null;
    target.mTvType = null;
    target.mTvTime = null;
    target.mTvMoney = null;
  }
}

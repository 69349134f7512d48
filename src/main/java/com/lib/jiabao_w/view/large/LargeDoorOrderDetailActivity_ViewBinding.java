/*
 * Looks up the order-detail screen's views by id inside one root view, stores each in a field of
 * LargeDoorOrderDetailActivity, and sends clicks on the operation-order text and the call-phone
 * icon to the activity's onViewClicked. The one-argument constructor searches the activity's whole
 * window; the two-argument one searches a given view. unbind undoes the work: it drops the target,
 * sets every view field back to null and removes both click listeners. The binding can be cleared
 * once; a second unbind throws IllegalStateException.
 */
package com.lib.jiabao_w.view.large;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class LargeDoorOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value is how unbind knows the
   * bindings were already cleared.
   */
  private LargeDoorOrderDetailActivity target;

  /**
   * Keeps the operation-order view so unbind can remove its listener after the activity's own
   * field for it has been set to null.
   */
  private View view2131231278;

  /**
   * Keeps the call-phone icon, which has no field in the activity, so this is the only reference
   * unbind can use to remove its listener.
   */
  private View view2131230958;

  @UiThread
  public LargeDoorOrderDetailActivity_ViewBinding(LargeDoorOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's layout
    // is set or the required lookups below will not find their views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LargeDoorOrderDetailActivity_ViewBinding(final LargeDoorOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id and casts it to the field's type; the quoted text names the
    // field in the error raised when the view is missing or has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerviewWaste = Utils.findRequiredViewAsType(source, R.id.recyclerview_waste, "field 'mRecyclerviewWaste'", RecyclerView.class);
    // Found and cast in two steps because this one view is both stored in a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_operation_order, "field 'mTvOperationOrder' and method 'onViewClicked'");
    target.mTvOperationOrder = Utils.castView(view, R.id.tv_operation_order, "field 'mTvOperationOrder'", TextView.class);
    view2131231278 = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method with the clicked view, so the activity must tell
        // them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.mIvOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'mIvOrderStatus'", ImageView.class);
    target.mTvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'mTvAccountNumber'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mTvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'mTvArriveTime'", TextView.class);
    target.mTvArriveAddress = Utils.findRequiredViewAsType(source, R.id.tv_arrive_address, "field 'mTvArriveAddress'", TextView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    target.mLlRemarks = Utils.findRequiredViewAsType(source, R.id.ll_remarks, "field 'mLlRemarks'", LinearLayout.class);
    target.mLlWasteListTitle = Utils.findRequiredViewAsType(source, R.id.ll_waste_list_title, "field 'mLlWasteListTitle'", LinearLayout.class);
    target.mTvReferenceAmount = Utils.findRequiredViewAsType(source, R.id.tv_reference_amount, "field 'mTvReferenceAmount'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvPayFlow = Utils.findRequiredViewAsType(source, R.id.tv_pay_flow, "field 'mTvPayFlow'", TextView.class);
    target.mLlPayFlow = Utils.findRequiredViewAsType(source, R.id.ll_pay_flow, "field 'mLlPayFlow'", LinearLayout.class);
    target.mTvOrderFinishedTime = Utils.findRequiredViewAsType(source, R.id.tv_order_finished_time, "field 'mTvOrderFinishedTime'", TextView.class);
    target.mLlOrderFinishedTime = Utils.findRequiredViewAsType(source, R.id.ll_order_finished_time, "field 'mLlOrderFinishedTime'", LinearLayout.class);
    target.mTvOrderCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel_time, "field 'mTvOrderCancelTime'", TextView.class);
    target.mLlOrderCancelTime = Utils.findRequiredViewAsType(source, R.id.ll_order_cancel_time, "field 'mLlOrderCancelTime'", LinearLayout.class);
    target.mLlRealMoney = Utils.findRequiredViewAsType(source, R.id.ll_real_money, "field 'mLlRealMoney'", LinearLayout.class);
    target.mTvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'mTvRealMoney'", TextView.class);
    // Only a listener is bound here; the activity keeps no field for this icon.
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "method 'onViewClicked'");
    view2131230958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LargeDoorOrderDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields of an activity no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding keeps no reference to the activity, whatever happens in the
    // steps below.
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerviewWaste = null;
    target.mTvOperationOrder = null;
    target.mIvOrderStatus = null;
    target.mTvAccountNumber = null;
    target.mTvName = null;
    target.mTvPhoneNum = null;
    target.mTvArriveTime = null;
    target.mTvArriveAddress = null;
    target.mTvRemarks = null;
    target.mLlRemarks = null;
    target.mLlWasteListTitle = null;
    target.mTvReferenceAmount = null;
    target.mTvOrderNumber = null;
    target.mTvOrderTime = null;
    target.mTvPayFlow = null;
    target.mLlPayFlow = null;
    target.mTvOrderFinishedTime = null;
    target.mLlOrderFinishedTime = null;
    target.mTvOrderCancelTime = null;
    target.mLlOrderCancelTime = null;
    target.mLlRealMoney = null;
    target.mTvRealMoney = null;

    // Listeners are removed so the views stop calling into the activity; then the references are
    // dropped.
    view2131231278.setOnClickListener(null);
    view2131231278 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
  }
}

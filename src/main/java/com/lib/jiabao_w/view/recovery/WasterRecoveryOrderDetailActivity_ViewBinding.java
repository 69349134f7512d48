/*
 * Binds the order detail activity's views into its fields and sends clicks on three of them to its
 * onClick, then undoes all of it in unbind. The two-argument constructor does the work. It looks
 * up each field by id under source, and Utils throws if a view is missing or has the wrong type.
 * The activity-only constructor passes the window's decor view as source. The three clickable
 * views are also kept in fields so that unbind can detach their listeners. unbind works once per
 * binding and throws on a second call.
 */
package com.lib.jiabao_w.view.recovery;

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

public class WasterRecoveryOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private WasterRecoveryOrderDetailActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view; the same holds for the two
   * fields below.
   */
  private View view2131230854;

  private View view2131230924;

  private View view2131231000;

  @UiThread
  public WasterRecoveryOrderDetailActivity_ViewBinding(WasterRecoveryOrderDetailActivity target) {
    // Searches the whole window, so this must run after the activity has set its content view, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WasterRecoveryOrderDetailActivity_ViewBinding(final WasterRecoveryOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerviewWaste = Utils.findRequiredViewAsType(source, R.id.recyclerview_waste, "field 'mRecyclerviewWaste'", RecyclerView.class);
    // Looked up as a plain View first because the same view both fills a field and gets a
    // listener; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onClick'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward to the same onClick with the clicked view, so the activity
        // must tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    target.mIvOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'mIvOrderStatus'", ImageView.class);
    target.mTvOrederStatus = Utils.findRequiredViewAsType(source, R.id.tv_oreder_status, "field 'mTvOrederStatus'", TextView.class);
    target.mTvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'mTvSerialNumber'", TextView.class);
    target.mLlSerialNumber = Utils.findRequiredViewAsType(source, R.id.ll_serial_number, "field 'mLlSerialNumber'", LinearLayout.class);
    target.mTvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'mTvFinishTime'", TextView.class);
    target.mLlFinishTime = Utils.findRequiredViewAsType(source, R.id.ll_finish_time, "field 'mLlFinishTime'", LinearLayout.class);
    target.mTvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'mTvCancelTime'", TextView.class);
    target.mLlCancelTime = Utils.findRequiredViewAsType(source, R.id.ll_cancel_time, "field 'mLlCancelTime'", LinearLayout.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'mTvAccountNumber'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'mTvCancelOrder' and method 'onClick'");
    target.mTvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'mTvCancelOrder'", TextView.class);
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'mLlPay'", LinearLayout.class);
    // No field receives this view; after binding it is reachable only through view2131230854,
    // which unbind needs to clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'onClick'");
    view2131230854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WasterRecoveryOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later unbind call sees null and throws at the check
    // above.
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerviewWaste = null;
    target.mTvPay = null;
    target.mIvOrderStatus = null;
    target.mTvOrederStatus = null;
    target.mTvSerialNumber = null;
    target.mLlSerialNumber = null;
    target.mTvFinishTime = null;
    target.mLlFinishTime = null;
    target.mTvCancelTime = null;
    target.mLlCancelTime = null;
    target.mTvOrderNumber = null;
    target.mTvOrderTime = null;
    target.mTvAccountNumber = null;
    target.mTvName = null;
    target.mTvPhoneNum = null;
    target.mTvOrderAmount = null;
    target.mTvCancelOrder = null;
    target.mLlPay = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131230854.setOnClickListener(null);
    view2131230854 = null;
  }
}

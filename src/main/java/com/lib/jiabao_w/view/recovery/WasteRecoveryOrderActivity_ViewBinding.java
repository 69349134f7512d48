/*
 * Wires the confirmation screen's views and click handlers when ButterKnife.bind(this) runs in its
 * onCreate. It stores six views in the activity's fields. It also gives the confirm, cancel and
 * phone-icon views debounced listeners that all call onViewClicked. unbind() nulls the fields,
 * detaches the three listeners and drops the kept views, and throws if it has already run once.
 */
package com.lib.jiabao_w.view.recovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class WasteRecoveryOrderActivity_ViewBinding implements Unbinder {
  private WasteRecoveryOrderActivity target;

  /**
   * These three fields keep the clickable views so unbind() can remove their listeners later. Each
   * is set once in the constructor.
   */
  private View view2131231239;

  private View view2131231233;

  private View view2131230958;

  @UiThread
  public WasteRecoveryOrderActivity_ViewBinding(WasteRecoveryOrderActivity target) {
    // The activity form looks everything up under the window's decor view, which covers the whole
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WasteRecoveryOrderActivity_ViewBinding(final WasteRecoveryOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view class throws an exception that names
    // the field or method.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerviewWaste = Utils.findRequiredViewAsType(source, R.id.recyclerview_waste, "field 'mRecyclerviewWaste'", RecyclerView.class);
    target.mTvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'mTvAccountNumber'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
    // Click targets are found as plain views, since only setOnClickListener is needed on them.
    view = Utils.findRequiredView(source, R.id.tv_confirm_order, "method 'onViewClicked'");
    view2131231239 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, which keeps a quick
    // double tap on confirm from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "method 'onViewClicked'");
    view2131231233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    WasteRecoveryOrderActivity target = this.target;
    // target becomes null after the first unbind, so a second call stops here before touching the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerviewWaste = null;
    target.mTvAccountNumber = null;
    target.mTvName = null;
    target.mTvPhoneNum = null;
    target.mTvOrderAmount = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity after unbind.
    view2131231239.setOnClickListener(null);
    view2131231239 = null;
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
  }
}

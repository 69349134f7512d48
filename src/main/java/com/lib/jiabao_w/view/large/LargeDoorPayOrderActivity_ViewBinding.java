/*
 * Wires the pay-order screen's views into LargeDoorPayOrderActivity's fields, looking them up by
 * id inside one root view, and routes clicks on the call icon, the modify-waste text and the pay
 * text to the activity's single onClick. The one-argument constructor uses the activity window's
 * decor view as the root. unbind sets every field back to null, removes the three listeners and
 * can run only once; a second call throws IllegalStateException.
 */
package com.lib.jiabao_w.view.large;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class LargeDoorPayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind treats null as already cleared.
   */
  private LargeDoorPayOrderActivity target;

  /**
   * Each of these three fields keeps one clickable view so unbind can remove its listener after
   * the activity's fields are set to null.
   */
  private View view2131230954;

  private View view2131231268;

  private View view2131231291;

  @UiThread
  public LargeDoorPayOrderActivity_ViewBinding(LargeDoorPayOrderActivity target) {
    // Searches the whole window, so it must run after the layout is set, or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LargeDoorPayOrderActivity_ViewBinding(final LargeDoorPayOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerviewWaste = Utils.findRequiredViewAsType(source, R.id.recyclerview_waste, "field 'mRecyclerviewWaste'", RecyclerView.class);
    target.mTvReferenceAmount = Utils.findRequiredViewAsType(source, R.id.tv_reference_amount, "field 'mTvReferenceAmount'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mEtTotalMoney = Utils.findRequiredViewAsType(source, R.id.et_total_money, "field 'mEtTotalMoney'", EditText.class);
    // The same view is stored in a field and given a listener, so it is found first and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'mIvCall' and method 'onClick'");
    target.mIvCall = Utils.castView(view, R.id.iv_call, "field 'mIvCall'", ImageView.class);
    view2131230954 = view;
    // Clicks that come too close together are dropped by the debouncing listener, so a double tap
    // on pay calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which picks the action by the clicked view's
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_large_waste, "field 'mTvModifyLargeWaste' and method 'onClick'");
    target.mTvModifyLargeWaste = Utils.castView(view, R.id.tv_modify_large_waste, "field 'mTvModifyLargeWaste'", TextView.class);
    view2131231268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_order, "field 'mTvPayOrder' and method 'onClick'");
    target.mTvPayOrder = Utils.castView(view, R.id.tv_pay_order, "field 'mTvPayOrder'", TextView.class);
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActivityForgetPassword = Utils.findRequiredViewAsType(source, R.id.activity_forget_password, "field 'mActivityForgetPassword'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LargeDoorPayOrderActivity target = this.target;
    // Stops a second unbind from touching an activity whose bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerviewWaste = null;
    target.mTvReferenceAmount = null;
    target.mTvName = null;
    target.mTvPhoneNum = null;
    target.mEtTotalMoney = null;
    target.mIvCall = null;
    target.mTvModifyLargeWaste = null;
    target.mTvPayOrder = null;
    target.mActivityForgetPassword = null;

    // Removing the listeners stops later clicks from calling into the activity once it is unbound.
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
    view2131231268.setOnClickListener(null);
    view2131231268 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
  }
}

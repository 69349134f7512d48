/*
 * Connects UserInfoActivity's layout views to its fields and sends clicks from three buttons
 * (activation, waste recovery and add waste) to its onClick. unbind reverses this. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * looks up and casts each required view, and throws if one is missing from the layout. unbind may
 * run only once; after it, the activity's view fields are null and the buttons no longer have
 * listeners.
 */
package com.lib.jiabao_w.view.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private UserInfoActivity target;

  private View btnActivationView;
  private View btnWasteRecoveryView;
  /**
   * The add-waste button is held only so unbind can detach its listener.
   */
  private View btnAddWasteView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The activation button is both a field and a click source, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_activation, "field 'mBtnActivation' and method 'onClick'");
    target.mBtnActivation = Utils.castView(view, R.id.btn_activation, "field 'mBtnActivation'", Button.class);
    btnActivationView = view;
    // DebouncingOnClickListener ignores a click that follows too quickly after one it has just
    // passed on, which keeps a double tap from starting two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlNotActivation = Utils.findRequiredViewAsType(source, R.id.ll_not_activation, "field 'mLlNotActivation'", LinearLayout.class);
    target.mLlActivated = Utils.findRequiredViewAsType(source, R.id.ll_activated, "field 'mLlActivated'", LinearLayout.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'mTvCustomerName'", TextView.class);
    target.mTvCustomerAccount = Utils.findRequiredViewAsType(source, R.id.tv_customer_account, "field 'mTvCustomerAccount'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_waste_recovery, "method 'onClick'");
    btnWasteRecoveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_add_waste has no field in the activity. Its click goes to the same onClick, which tells
    // it apart by id.
    view = Utils.findRequiredView(source, R.id.btn_add_waste, "method 'onClick'");
    btnAddWasteView = view;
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
    UserInfoActivity target = this.target;
    // Guards against unbinding twice, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBtnActivation = null;
    target.mLlNotActivation = null;
    target.mLlActivated = null;
    target.mTvBalance = null;
    target.mTvCustomerName = null;
    target.mTvCustomerAccount = null;
    target.mTvPhoneNum = null;

    btnActivationView.setOnClickListener(null);
    btnActivationView = null;
    btnWasteRecoveryView.setOnClickListener(null);
    btnWasteRecoveryView = null;
    // Listeners are removed before the references are dropped, so no click reaches the released
    // activity.
    btnAddWasteView.setOnClickListener(null);
    btnAddWasteView = null;
  }
}

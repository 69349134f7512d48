/*
 * Connects the views in NewUserInfoActivity's layout to its fields and click handler, and undoes
 * that in unbind. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor looks up each id and casts it to the field type. It also sends clicks
 * on the activation and waste-recovery buttons to the activity's onClick. After unbind the fields
 * are null, and unbind may run only once.
 */
package com.lib.jiabao_w.view.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class NewUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind sees null and throws.
   */
  private NewUserInfoActivity target;

  /**
   * Both button views are kept only so unbind can remove their click listeners.
   */
  private View btnActivationView;
  private View btnWasteRecoveryView;

  @UiThread
  public NewUserInfoActivity_ViewBinding(NewUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserInfoActivity_ViewBinding(final NewUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredView throws an exception naming the field if the id is not in the layout, so the
    // layout and the annotations must match.
    view = Utils.findRequiredView(source, R.id.btn_activation, "field 'mBtnActivation' and method 'onClick'");
    target.mBtnActivation = Utils.castView(view, R.id.btn_activation, "field 'mBtnActivation'", Button.class);
    btnActivationView = view;
    // DebouncingOnClickListener ignores a click that follows too quickly after one it has just
    // passed on, so a double tap does not run onClick twice.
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
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    // The waste-recovery button has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_waste_recovery, "method 'onClick'");
    btnWasteRecoveryView = view;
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
    NewUserInfoActivity target = this.target;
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
    target.mIvAvatar = null;

    // Removing the listeners stops the held buttons from calling into an activity that is being
    // released.
    btnActivationView.setOnClickListener(null);
    btnActivationView = null;
    btnWasteRecoveryView.setOnClickListener(null);
    btnWasteRecoveryView = null;
  }
}

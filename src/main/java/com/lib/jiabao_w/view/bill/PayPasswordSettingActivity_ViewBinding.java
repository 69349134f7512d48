/*
 * Connects PayPasswordSettingActivity to its layout with ButterKnife: it fills the activity's
 * toolbar field and makes the three menu rows forward taps to onViewClicked, which dispatches on
 * view id. The row views are held here so unbind can remove their listeners and the activity's
 * field can be cleared.
 */
package com.lib.jiabao_w.view.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class PayPasswordSettingActivity_ViewBinding implements Unbinder {
  private PayPasswordSettingActivity target;

  private View llFindPayPasswordView;

  private View llModifyPayPasswordView;

  private View rlQuickPayView;

  @UiThread
  public PayPasswordSettingActivity_ViewBinding(PayPasswordSettingActivity target) {
    // Uses the decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPasswordSettingActivity_ViewBinding(final PayPasswordSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A missing id aborts binding with an exception that names the handler, here onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_find_pay_password, "method 'onViewClicked'");
    llFindPayPasswordView = view;
    // The debouncing wrapper ignores a second click delivered before the main thread's next pass,
    // so a quick double tap opens the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_pay_password, "method 'onViewClicked'");
    llModifyPayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_quick_pay, "method 'onViewClicked'");
    rlQuickPayView = view;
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
    PayPasswordSettingActivity target = this.target;
    // Guards against a second unbind; after the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    llFindPayPasswordView.setOnClickListener(null);
    llFindPayPasswordView = null;
    llModifyPayPasswordView.setOnClickListener(null);
    llModifyPayPasswordView = null;
    rlQuickPayView.setOnClickListener(null);
    rlQuickPayView = null;
  }
}

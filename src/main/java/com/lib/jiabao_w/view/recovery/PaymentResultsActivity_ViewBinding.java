/*
 * Connects PaymentResultsActivity's toolbar, result icon, result text and view-order button to its
 * fields. Debounced clicks on the button go to the activity's no-argument onViewClicked. unbind
 * clears those fields and the button listener, and a second call throws.
 */
package com.lib.jiabao_w.view.recovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class PaymentResultsActivity_ViewBinding implements Unbinder {
  private PaymentResultsActivity target;

  private View view2131231345;

  @UiThread
  public PaymentResultsActivity_ViewBinding(PaymentResultsActivity target) {
    // Views are looked up from the window's decor view, so setContentView must already have run,
    // as it does in the activity's onCreate before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentResultsActivity_ViewBinding(final PaymentResultsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvPayResult = Utils.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'mIvPayResult'", ImageView.class);
    target.mTvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'mTvPayResult'", TextView.class);
    // The button is fetched once as a View so it can fill mTvViewOrder and also be kept in
    // view2131231345 for detaching its listener later.
    view = Utils.findRequiredView(source, R.id.tv_view_order, "field 'mTvViewOrder' and method 'onViewClicked'");
    target.mTvViewOrder = Utils.castView(view, R.id.tv_view_order, "field 'mTvViewOrder'", TextView.class);
    view2131231345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no arguments; the debounced
        // listener ignores rapid repeat taps.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentResultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvPayResult = null;
    target.mTvPayResult = null;
    target.mTvViewOrder = null;

    view2131231345.setOnClickListener(null);
    view2131231345 = null;
  }
}

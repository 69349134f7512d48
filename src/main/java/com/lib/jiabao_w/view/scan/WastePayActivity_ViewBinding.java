/*
 * Wires WastePayActivity's annotated fields to views inside a root view, which is the window's
 * decor view when only the activity is given. Each lookup requires the view to be present with the
 * expected type. txt_pay also gets a debounced click listener that forwards to OnClick. unbind
 * nulls these fields and the listener and may be called only once.
 */
package com.lib.jiabao_w.view.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class WastePayActivity_ViewBinding implements Unbinder {
  private WastePayActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View txtPayView;

  @UiThread
  public WastePayActivity_ViewBinding(WastePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WastePayActivity_ViewBinding(final WastePayActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'mTvCustomerName'", TextView.class);
    target.mTvCustomerAccount = Utils.findRequiredViewAsType(source, R.id.tv_customer_account, "field 'mTvCustomerAccount'", TextView.class);
    target.edit_money = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'edit_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_pay, "field 'txt_pay' and method 'OnClick'");
    target.txt_pay = Utils.castView(view, R.id.txt_pay, "field 'txt_pay'", TextView.class);
    txtPayView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession before passing
    // the click to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WastePayActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvAvatar = null;
    target.mTvCustomerName = null;
    target.mTvCustomerAccount = null;
    target.edit_money = null;
    target.txt_pay = null;

    txtPayView.setOnClickListener(null);
    txtPayView = null;
  }
}

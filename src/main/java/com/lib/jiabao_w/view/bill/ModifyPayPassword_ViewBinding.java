/*
 * Fills ModifyPayPassword's five view fields from its layout and sends clicks on the submit button
 * to onViewClicked. unbind clears those fields and the listener, and it throws if called a second
 * time.
 */
package com.lib.jiabao_w.view.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class ModifyPayPassword_ViewBinding implements Unbinder {
  private ModifyPayPassword target;

  /**
   * Kept apart from the activity's button field so unbind can remove the listener after that field
   * is cleared.
   */
  private View mBtnModityPasswordView;

  @UiThread
  public ModifyPayPassword_ViewBinding(ModifyPayPassword target) {
    // Looks up views from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPayPassword_ViewBinding(final ModifyPayPassword target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtOldPassword'", EditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
    target.mEtNewPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_new_password_confirm, "field 'mEtNewPasswordConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_modity_password, "field 'mBtnModityPassword' and method 'onViewClicked'");
    target.mBtnModityPassword = Utils.castView(view, R.id.btn_modity_password, "field 'mBtnModityPassword'", Button.class);
    mBtnModityPasswordView = view;
    // The debounced listener drops rapid repeat clicks and calls the no-argument onViewClicked, so
    // the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPayPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so a later unbind call fails the check
    // above.
    this.target = null;

    target.mToolbar = null;
    target.mEtOldPassword = null;
    target.mEtNewPassword = null;
    target.mEtNewPasswordConfirm = null;
    target.mBtnModityPassword = null;

    mBtnModityPasswordView.setOnClickListener(null);
    mBtnModityPasswordView = null;
  }
}

/*
 * Connects ForgetPasswordActivity's annotated fields and its click handler to the views of its
 * layout. The constructor finds each view by id under the given root, casts it to the field's type
 * and stores it in the activity. The two clickable views also get a listener that forwards to
 * onViewClicked. unbind undoes all of this: it clears the fields, detaches both click listeners,
 * and can succeed only once.
 */
package com.lib.jiabao_w.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.ui.CountDownButton;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * This stays non-null until unbind, and unbind uses its null value to detect a second call.
   */
  private ForgetPasswordActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners without looking them up
   * again.
   */
  private View view2131230799;

  private View view2131230787;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Using the decor view as the root makes the lookup cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has the wrong type, and the
    // quoted field description appears in that exception's message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.cdb_verification_code, "field 'mCdbVerificationCode' and method 'onViewClicked'");
    target.mCdbVerificationCode = Utils.castView(view, R.id.cdb_verification_code, "field 'mCdbVerificationCode'", CountDownButton.class);
    view2131230799 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two code
    // requests or two resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_password, "field 'mBtnFindPassword' and method 'onViewClicked'");
    target.mBtnFindPassword = Utils.castView(view, R.id.btn_find_password, "field 'mBtnFindPassword'", Button.class);
    view2131230787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtRepeatPassword = Utils.findRequiredViewAsType(source, R.id.et_repeat_password, "field 'mEtRepeatPassword'", EditText.class);
    target.mTilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'mTilPassword'", TextInputLayout.class);
    target.mTilRepeatPassword = Utils.findRequiredViewAsType(source, R.id.til_repeat_password, "field 'mTilRepeatPassword'", TextInputLayout.class);
    target.mTilPhoneNum = Utils.findRequiredViewAsType(source, R.id.til_phone_num, "field 'mTilPhoneNum'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCdbVerificationCode = null;
    target.mBtnFindPassword = null;
    target.mEtPhoneNum = null;
    target.mEtVerificationCode = null;
    target.mEtPassword = null;
    target.mEtRepeatPassword = null;
    target.mTilPassword = null;
    target.mTilRepeatPassword = null;
    target.mTilPhoneNum = null;

    // Removing the listeners releases their anonymous classes, which capture the target, so the
    // views no longer hold the activity.
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
  }
}

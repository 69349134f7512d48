/*
 * Connects RegisterActivity's fields and click handling to its inflated views. The constructor
 * looks up each required view by id, casts it to the field's type and assigns it straight into the
 * activity's fields. The agreement text, register button and code button each also get a
 * debouncing click listener that forwards to the activity's onClick, and those three views are
 * kept here. unbind reverses the work: it nulls each field, detaches the three listeners and drops
 * its reference to the activity.
 */
package com.lib.jiabao_w.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.ui.CountDownButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View userAggreementView;
  private View registerView;
  private View verificationCodeView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no source view given, lookups start from the window's decor view, which holds the
    // layout set by setContentView, so that call must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The description string names the field and method and appears only in the exception thrown
    // when the view is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_user_aggreement, "field 'mTvUserAggreement' and method 'onClick'");
    target.mTvUserAggreement = Utils.castView(view, R.id.tv_user_aggreement, "field 'mTvUserAggreement'", TextView.class);
    // Kept here because unbind nulls the activity's fields before it detaches the listeners.
    userAggreementView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before calling onClick,
    // which guards the register and code requests against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cdb_verification_code, "field 'mCdbVerificationCode' and method 'onClick'");
    target.mCdbVerificationCode = Utils.castView(view, R.id.cdb_verification_code, "field 'mCdbVerificationCode'", CountDownButton.class);
    verificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtRepeatPassword = Utils.findRequiredViewAsType(source, R.id.et_repeat_password, "field 'mEtRepeatPassword'", EditText.class);
    target.mTilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'mTilPassword'", TextInputLayout.class);
    target.mTilRepeatPassword = Utils.findRequiredViewAsType(source, R.id.til_repeat_password, "field 'mTilRepeatPassword'", TextInputLayout.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    target.mActivityRegister = Utils.findRequiredViewAsType(source, R.id.activity_register, "field 'mActivityRegister'", LinearLayout.class);
    target.mTilPhoneNum = Utils.findRequiredViewAsType(source, R.id.til_phone_num, "field 'mTilPhoneNum'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvUserAggreement = null;
    target.mBtnRegister = null;
    target.mCdbVerificationCode = null;
    target.mEtPhoneNum = null;
    target.mEtPassword = null;
    target.mEtRepeatPassword = null;
    target.mTilPassword = null;
    target.mTilRepeatPassword = null;
    target.mEtVerificationCode = null;
    target.mActivityRegister = null;
    target.mTilPhoneNum = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    userAggreementView.setOnClickListener(null);
    userAggreementView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
  }
}

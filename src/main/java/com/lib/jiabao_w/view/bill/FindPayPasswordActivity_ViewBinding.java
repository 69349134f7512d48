/*
 * Connects FindPayPasswordActivity's annotated fields to the views in its layout and routes clicks
 * from its four clickable views to onViewClicked. Every lookup is required, so the constructor
 * must run after the activity's content view is set. unbind reverses the work by clearing the
 * fields and removing the click listeners, and it may be called only once.
 */
package com.lib.jiabao_w.view.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CheckableImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.ui.CountDownButton;

public class FindPayPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private FindPayPasswordActivity target;

  /**
   * The clickable views are kept here as well as in the activity's fields, so unbind can still
   * detach their listeners after it has nulled those fields.
   */
  private View mCibNewPasswordView;
  private View mCibNewPasswordAgainView;
  private View mCdbVerificationCodeView;
  private View mBtnFindPasswordView;

  @UiThread
  public FindPayPasswordActivity_ViewBinding(FindPayPasswordActivity target) {
    // Uses the window's decor view as the root for every lookup, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPayPasswordActivity_ViewBinding(final FindPayPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // The lookup and the cast are separate steps because this view is both a field and a click
    // source, which is why the error description names both.
    view = Utils.findRequiredView(source, R.id.cib_new_password, "field 'mCibNewPassword' and method 'onViewClicked'");
    target.mCibNewPassword = Utils.castView(view, R.id.cib_new_password, "field 'mCibNewPassword'", CheckableImageButton.class);
    mCibNewPasswordView = view;
    // The debouncing listener drops clicks that arrive in quick succession and passes the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'mEtPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cib_new_password_again, "field 'mCibNewPasswordAgain' and method 'onViewClicked'");
    target.mCibNewPasswordAgain = Utils.castView(view, R.id.cib_new_password_again, "field 'mCibNewPasswordAgain'", CheckableImageButton.class);
    mCibNewPasswordAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cdb_verification_code, "field 'mCdbVerificationCode' and method 'onViewClicked'");
    target.mCdbVerificationCode = Utils.castView(view, R.id.cdb_verification_code, "field 'mCdbVerificationCode'", CountDownButton.class);
    mCdbVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_find_password, "field 'mBtnFindPassword' and method 'onViewClicked'");
    target.mBtnFindPassword = Utils.castView(view, R.id.btn_find_password, "field 'mBtnFindPassword'", Button.class);
    mBtnFindPasswordView = view;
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
    FindPayPasswordActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtPassword = null;
    target.mCibNewPassword = null;
    target.mEtPasswordAgain = null;
    target.mCibNewPasswordAgain = null;
    target.mEtVerificationCode = null;
    target.mCdbVerificationCode = null;
    target.mTvMsg = null;
    target.mBtnFindPassword = null;

    // Removing the listeners means the views no longer hold references back to the activity.
    mCibNewPasswordView.setOnClickListener(null);
    mCibNewPasswordView = null;
    mCibNewPasswordAgainView.setOnClickListener(null);
    mCibNewPasswordAgainView = null;
    mCdbVerificationCodeView.setOnClickListener(null);
    mCdbVerificationCodeView = null;
    mBtnFindPasswordView.setOnClickListener(null);
    mBtnFindPasswordView = null;
  }
}

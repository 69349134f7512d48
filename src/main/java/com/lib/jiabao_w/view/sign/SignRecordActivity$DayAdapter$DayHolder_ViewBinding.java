/*
 * Binds a DayHolder's day-number text and status icon from its item view, throwing if the layout
 * lacks either id. unbind nulls both fields. A binding can be cleared only once: a second unbind
 * finds target already null and throws IllegalStateException. The constructor is marked to run on
 * the UI thread with the inflated item view as source.
 */
package com.lib.jiabao_w.view.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class SignRecordActivity$DayAdapter$DayHolder_ViewBinding implements Unbinder {
  private SignRecordActivity.DayAdapter.DayHolder target;

  @UiThread
  public SignRecordActivity$DayAdapter$DayHolder_ViewBinding(
      SignRecordActivity.DayAdapter.DayHolder target, View source) {
    this.target = target;

    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mIvSignStatus = Utils.findRequiredViewAsType(source, R.id.iv_sign_status, "field 'mIvSignStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignRecordActivity.DayAdapter.DayHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDay = null;
    target.mIvSignStatus = null;
  }
}

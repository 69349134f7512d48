/*
 * Binds a SignActivity's continuation-days text, recycler view and toolbar to its fields. It also
 * sends debounced taps on tv_record to onViewClicked. unbind clears those fields and removes the
 * one listener, and it throws if called a second time.
 */
package com.lib.jiabao_w.view.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  /**
   * Holds the tv_record view only so unbind can remove its listener, because tv_record has no
   * field on the activity.
   */
  private View view2131231293;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    target.mTvContinuationDays = Utils.findRequiredViewAsType(source, R.id.tv_continuation_days, "field 'mTvContinuationDays'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
    view2131231293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is dropped because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContinuationDays = null;
    target.mRecyclerview = null;
    target.mToolbar = null;

    view2131231293.setOnClickListener(null);
    view2131231293 = null;
  }
}

/*
 * ButterKnife binding for SelectTimeActivity. It finds each required view by id, casts it and
 * stores it into the activity's fields, then routes both button clicks to the activity's onClick.
 * unbind clears the fields and the click listeners, and it may run only once.
 */
package com.lib.jiabao_w.view.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class SelectTimeActivity_ViewBinding implements Unbinder {
  private SelectTimeActivity target;

  private View view2131231232;

  private View view2131231258;

  @UiThread
  public SelectTimeActivity_ViewBinding(SelectTimeActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTimeActivity_ViewBinding(final SelectTimeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerviewDate = Utils.findRequiredViewAsType(source, R.id.recyclerview_date, "field 'mRecyclerviewDate'", RecyclerView.class);
    target.mRecyclerviewTime = Utils.findRequiredViewAsType(source, R.id.recyclerview_time, "field 'mRecyclerviewTime'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    // Each button view is kept so unbind can remove its listener.
    view2131231232 = view;
    // Clicks reach onClick through ButterKnife's debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onClick'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    view2131231258 = view;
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
    SelectTimeActivity target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerviewDate = null;
    target.mRecyclerviewTime = null;
    target.mTvCancel = null;
    target.mTvFinish = null;

    view2131231232.setOnClickListener(null);
    view2131231232 = null;
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
  }
}

/*
 * ButterKnife binding that assigns two TextViews and two YiRecyclerViews from a supplied root view
 * into a SelectTime target; unbind clears the four fields. Only the two-argument constructor
 * exists, so the caller must pass the root view.
 */
package com.lib.jiabao_w.view.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.ui.YiRecyclerView;

public class SelectTime_ViewBinding implements Unbinder {
  private SelectTime target;

  @UiThread
  public SelectTime_ViewBinding(SelectTime target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the root, or if the view found there has a
    // different type.
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    target.mRecyclerviewYear = Utils.findRequiredViewAsType(source, R.id.recyclerview_year, "field 'mRecyclerviewYear'", YiRecyclerView.class);
    target.mRecyclerviewMonth = Utils.findRequiredViewAsType(source, R.id.recyclerview_month, "field 'mRecyclerviewMonth'", YiRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTime target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvFinish = null;
    target.mRecyclerviewYear = null;
    target.mRecyclerviewMonth = null;
  }
}

/*
 * Stores the fragment's refreshable list and its empty view in the fragment's fields when
 * ButterKnife.bind(this, view) runs in onCreateView. Both lookups are required and fail with an
 * exception naming the field. unbind() nulls them and refuses to run a second time.
 */
package com.lib.jiabao_w.view.recovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.ui.RefreshRecyclerView;

public class WasteRecoveryFragment_ViewBinding implements Unbinder {
  private WasteRecoveryFragment target;

  @UiThread
  public WasteRecoveryFragment_ViewBinding(WasteRecoveryFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RefreshRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WasteRecoveryFragment target = this.target;
    // Only the first unbind() finds a target; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mEmptyView = null;
  }
}

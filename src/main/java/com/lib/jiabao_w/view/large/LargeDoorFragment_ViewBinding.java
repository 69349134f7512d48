/*
 * Finds the fragment's refreshable list and empty view in the inflated layout, and sets both
 * fields to null on unbind. onCreateView runs it through ButterKnife.bind with that layout.
 */
package com.lib.jiabao_w.view.large;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.ui.RefreshRecyclerView;

public class LargeDoorFragment_ViewBinding implements Unbinder {
  private LargeDoorFragment target;

  @UiThread
  public LargeDoorFragment_ViewBinding(LargeDoorFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or holds another type, so the layout must contain a
    // RefreshRecyclerView and a LinearLayout with these ids.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RefreshRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LargeDoorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mEmptyView = null;
  }
}

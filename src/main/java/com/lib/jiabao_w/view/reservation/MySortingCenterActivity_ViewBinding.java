/*
 * Binds the sorting center activity's toolbar, two lists and three header text views into its
 * fields, and sends clicks on the call icon to onViewClicked. The activity-only constructor
 * searches the window's decor view, and each lookup throws when a view is missing or has the wrong
 * type. The call icon is kept in a field only so unbind can remove its listener. unbind clears
 * every field and throws if it runs a second time.
 */
package com.lib.jiabao_w.view.reservation;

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

public class MySortingCenterActivity_ViewBinding implements Unbinder {
  private MySortingCenterActivity target;

  private View view2131230958;

  @UiThread
  public MySortingCenterActivity_ViewBinding(MySortingCenterActivity target) {
    // Must run after the activity has set its content view, since the lookups search the window's
    // views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySortingCenterActivity_ViewBinding(final MySortingCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerviewKind = Utils.findRequiredViewAsType(source, R.id.recyclerview_kind, "field 'mRecyclerviewKind'", RecyclerView.class);
    target.mRecyclerviewWaste = Utils.findRequiredViewAsType(source, R.id.recyclerview_waste, "field 'mRecyclerviewWaste'", RecyclerView.class);
    target.mTvSortingCenterName = Utils.findRequiredViewAsType(source, R.id.tv_sorting_center_name, "field 'mTvSortingCenterName'", TextView.class);
    target.mTvSortingCenterAddress = Utils.findRequiredViewAsType(source, R.id.tv_sorting_center_address, "field 'mTvSortingCenterAddress'", TextView.class);
    target.mTvSortingCenterPhone = Utils.findRequiredViewAsType(source, R.id.tv_sorting_center_phone, "field 'mTvSortingCenterPhone'", TextView.class);
    // No field receives this view; the listener calls onViewClicked without passing the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "method 'onViewClicked'");
    view2131230958 = view;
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
    MySortingCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call sees null and throws at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerviewKind = null;
    target.mRecyclerviewWaste = null;
    target.mTvSortingCenterName = null;
    target.mTvSortingCenterAddress = null;
    target.mTvSortingCenterPhone = null;

    // Removing the listener stops the icon from holding the anonymous listener, which captures the
    // activity.
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
  }
}

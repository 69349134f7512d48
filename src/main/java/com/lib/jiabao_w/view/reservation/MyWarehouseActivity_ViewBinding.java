/*
 * Binds the activity's views by id into its fields and routes taps on the edit label to
 * MyWarehouseActivity.onClick. unbind clears those fields and removes the click listener; it may
 * run only once.
 */
package com.lib.jiabao_w.view.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class MyWarehouseActivity_ViewBinding implements Unbinder {
  private MyWarehouseActivity target;

  private View tvEditView;

  @UiThread
  public MyWarehouseActivity_ViewBinding(MyWarehouseActivity target) {
    // Without an explicit root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWarehouseActivity_ViewBinding(final MyWarehouseActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerviewKind = Utils.findRequiredViewAsType(source, R.id.recyclerview_kind, "field 'mRecyclerviewKind'", RecyclerView.class);
    target.mRecyclerviewWaste = Utils.findRequiredViewAsType(source, R.id.recyclerview_waste, "field 'mRecyclerviewWaste'", RecyclerView.class);
    // The tap handler and the field share one lookup, so the label can be cast and stored as well
    // as kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    tvEditView = view;
    // A debouncing listener drops clicks that follow too quickly after one it has passed on, so a
    // double tap cannot toggle the edit mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mEtRequestFocus = Utils.findRequiredViewAsType(source, R.id.et_request_focus, "field 'mEtRequestFocus'", EditText.class);
    target.mLlMywareHouse = Utils.findRequiredViewAsType(source, R.id.ll_myware_house, "field 'mLlMywareHouse'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWarehouseActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerviewKind = null;
    target.mRecyclerviewWaste = null;
    target.mTvEdit = null;
    target.mEtRequestFocus = null;
    target.mLlMywareHouse = null;
    target.mEmptyView = null;

    // Removing the listener stops later taps from reaching an activity whose fields are now null.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}

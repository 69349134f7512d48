/*
 * Wires NewReservationActivity's layout to its fields and clicks. The constructor finds each
 * required view by id, casts it into the matching field, and routes clicks on the time row, the
 * waste row and the submit button to target.onClick. unbind reverses this by nulling the fields
 * and detaching the three listeners, and it may run only once.
 */
package com.lib.jiabao_w.view.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class NewReservationActivity_ViewBinding implements Unbinder {
  private NewReservationActivity target;

  private View llSelectTimeView;

  private View tvNewReservationView;

  private View llSelectWasteView;

  @UiThread
  public NewReservationActivity_ViewBinding(NewReservationActivity target) {
    // Binding against the decor view searches the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewReservationActivity_ViewBinding(final NewReservationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or has the
    // wrong type, so the layout and the fields must match.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerviewWaste = Utils.findRequiredViewAsType(source, R.id.recyclerview_waste, "field 'mRecyclerviewWaste'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_time, "field 'mLlSelectTime' and method 'onClick'");
    target.mLlSelectTime = Utils.castView(view, R.id.ll_select_time, "field 'mLlSelectTime'", LinearLayout.class);
    // Kept so that unbind can remove this listener later.
    llSelectTimeView = view;
    // Debouncing drops a second click that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.tv_waste = Utils.findRequiredViewAsType(source, R.id.tv_waste, "field 'tv_waste'", TextView.class);
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_new_reservation, "field 'mTvNewReservation' and method 'onClick'");
    target.mTvNewReservation = Utils.castView(view, R.id.tv_new_reservation, "field 'mTvNewReservation'", TextView.class);
    tvNewReservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_waste_list = Utils.findRequiredViewAsType(source, R.id.ll_waste_list, "field 'll_waste_list'", LinearLayout.class);
    // This row has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ll_select_waste, "method 'onClick'");
    llSelectWasteView = view;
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
    NewReservationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerviewWaste = null;
    target.mLlSelectTime = null;
    target.mTvTime = null;
    target.tv_waste = null;
    target.tv_order_amount = null;
    target.mTvNewReservation = null;
    target.ll_waste_list = null;

    // Clearing the listeners drops their reference to target.
    llSelectTimeView.setOnClickListener(null);
    llSelectTimeView = null;
    tvNewReservationView.setOnClickListener(null);
    tvNewReservationView = null;
    llSelectWasteView.setOnClickListener(null);
    llSelectWasteView = null;
  }
}

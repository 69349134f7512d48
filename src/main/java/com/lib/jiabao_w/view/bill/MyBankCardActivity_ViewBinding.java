/*
 * Connects MyBankCardActivity to its layout. Each annotated field is looked up in the source view
 * and cast to its type, and the four clickable views get a listener that forwards taps to the
 * activity's onClick. The one-argument constructor uses the window's decor view as the source.
 * unbind clears the fields and listeners and may run only once.
 */
package com.lib.jiabao_w.view.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CheckableImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.ui.RecyclerViewForEmpty;

public class MyBankCardActivity_ViewBinding implements Unbinder {
  private MyBankCardActivity target;

  /**
   * Kept so that unbind can remove the click listeners set here.
   */
  private View tvEditView;
  private View tvDeleteBankCardView;
  private View tvAddBankCardView;
  private View flSelectAllView;

  @UiThread
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    // The decor view holds the whole window, so every id from setContentView can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerViewForEmpty.class);
    // A required lookup. A missing view fails here, with the quoted field and method in the
    // message, rather than later.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    tvEditView = view;
    // DebouncingOnClickListener drops a repeated tap until the first one has been handled, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCheckimagebutton = Utils.findRequiredViewAsType(source, R.id.checkimagebutton, "field 'mCheckimagebutton'", CheckableImageButton.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_bank_card, "field 'mTvDeleteBankCard' and method 'onClick'");
    target.mTvDeleteBankCard = Utils.castView(view, R.id.tv_delete_bank_card, "field 'mTvDeleteBankCard'", TextView.class);
    tvDeleteBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'mLlEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_bank_card, "field 'mTvAddBankCard' and method 'onClick'");
    target.mTvAddBankCard = Utils.castView(view, R.id.tv_add_bank_card, "field 'mTvAddBankCard'", TextView.class);
    tvAddBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    // fl_select_all has no field, only the listener, so its view is kept only in flSelectAllView.
    view = Utils.findRequiredView(source, R.id.fl_select_all, "method 'onClick'");
    flSelectAllView = view;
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
    MyBankCardActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerview = null;
    target.mTvEdit = null;
    target.mCheckimagebutton = null;
    target.mTvDeleteBankCard = null;
    target.mLlEdit = null;
    target.mTvAddBankCard = null;
    target.emptyView = null;

    // Listeners are removed so the views no longer hold the activity after unbinding.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvDeleteBankCardView.setOnClickListener(null);
    tvDeleteBankCardView = null;
    tvAddBankCardView.setOnClickListener(null);
    tvAddBankCardView = null;
    flSelectAllView.setOnClickListener(null);
    flSelectAllView = null;
  }
}

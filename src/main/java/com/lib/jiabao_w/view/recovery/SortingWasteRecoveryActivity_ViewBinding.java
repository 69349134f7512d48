/*
 * Looks up this activity's two lists, toolbar, reset and next labels and focus field in one view
 * tree. It routes clicks on reset and confirm to the same onViewClicked. The two clicked views are
 * kept so that unbind can remove their listeners.
 */
package com.lib.jiabao_w.view.recovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

/**
 * Wires this activity's views and click handlers from one view tree. unbind() undoes that and may
 * run only once.
 */
public class SortingWasteRecoveryActivity_ViewBinding implements Unbinder {
  private SortingWasteRecoveryActivity target;

  /**
   * Kept only so that unbind can clear the reset view's listener.
   */
  private View view2131231310;

  private View view2131231368;

  @UiThread
  public SortingWasteRecoveryActivity_ViewBinding(SortingWasteRecoveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortingWasteRecoveryActivity_ViewBinding(final SortingWasteRecoveryActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerviewKind = Utils.findRequiredViewAsType(source, R.id.recyclerview_kind, "field 'mRecyclerviewKind'", RecyclerView.class);
    target.mRecyclerviewWaste = Utils.findRequiredViewAsType(source, R.id.recyclerview_waste, "field 'mRecyclerviewWaste'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // tv_reset is both a field and a click source, so it is found once and castView checks its
    // type. A missing view or a wrong type throws here.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tv_reset' and method 'onViewClicked'");
    target.tv_reset = Utils.castView(view, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    view2131231310 = view;
    // Both click sources call the single onViewClicked, which has to tell them apart by the id of
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_next_generate_order = Utils.findRequiredViewAsType(source, R.id.tv_next_generate_order, "field 'tv_next_generate_order'", TextView.class);
    target.mEtRequestFocus = Utils.findRequiredViewAsType(source, R.id.et_request_focus, "field 'mEtRequestFocus'", EditText.class);
    // txt_confirm has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.txt_confirm, "method 'onViewClicked'");
    view2131231368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SortingWasteRecoveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerviewKind = null;
    target.mRecyclerviewWaste = null;
    target.mToolbar = null;
    target.tv_reset = null;
    target.tv_next_generate_order = null;
    target.mEtRequestFocus = null;

    // The listeners are removed so that the views no longer hold this binding and its activity
    // after unbind.
    view2131231310.setOnClickListener(null);
    view2131231310 = null;
    view2131231368.setOnClickListener(null);
    view2131231368 = null;
  }
}

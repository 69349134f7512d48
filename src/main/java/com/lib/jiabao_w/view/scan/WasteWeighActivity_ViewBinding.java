/*
 * Connects a WasteWeighActivity to its layout. The constructor looks up each required view by id
 * and stores the typed views in the activity's fields. It also routes taps on the clear-weight,
 * pay and calculator views to the activity's single OnClick through debouncing listeners. unbind
 * undoes all of this by nulling the activity's fields and detaching the three listeners, and it
 * may run only once.
 */
package com.lib.jiabao_w.view.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class WasteWeighActivity_ViewBinding implements Unbinder {
  private WasteWeighActivity target;

  /**
   * Kept only so unbind can detach its listener, because img_show_calc has no field on the
   * activity.
   */
  private View imgShowCalcView;
  private View txtClearWeightView;
  private View txtPayView;

  @UiThread
  public WasteWeighActivity_ViewBinding(WasteWeighActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WasteWeighActivity_ViewBinding(final WasteWeighActivity target, View source) {
    this.target = target;

    View view;
    target.edit_money = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'edit_money'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.txt_weigh = Utils.findRequiredViewAsType(source, R.id.txt_weigh, "field 'txt_weigh'", TextView.class);
    target.txt_scales_power = Utils.findRequiredViewAsType(source, R.id.txt_scales_power, "field 'txt_scales_power'", TextView.class);
    // The view is both a field and a click target, so it is looked up once untyped, then cast for
    // the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.txt_clear_weight, "field 'txt_clear_weight' and method 'OnClick'");
    target.txt_clear_weight = Utils.castView(view, R.id.txt_clear_weight, "field 'txt_clear_weight'", TextView.class);
    txtClearWeightView = view;
    // The debouncing listener drops further clicks until a posted task re-enables them, so a quick
    // double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views call the same OnClick, which must tell them apart by the id of p0.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_pay, "field 'txt_pay' and method 'OnClick'");
    target.txt_pay = Utils.castView(view, R.id.txt_pay, "field 'txt_pay'", TextView.class);
    txtPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // There is no cast here, since this view binds only a method and no field.
    view = Utils.findRequiredView(source, R.id.img_show_calc, "method 'OnClick'");
    imgShowCalcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WasteWeighActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_money = null;
    target.mToolbar = null;
    target.scrollView = null;
    target.txt_weigh = null;
    target.txt_scales_power = null;
    target.txt_clear_weight = null;
    target.txt_pay = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable after unbinding.
    txtClearWeightView.setOnClickListener(null);
    txtClearWeightView = null;
    txtPayView.setOnClickListener(null);
    txtPayView = null;
    imgShowCalcView.setOnClickListener(null);
    imgShowCalcView = null;
  }
}

/*
 * Connects QuickPayActivity to its layout with ButterKnife: it fills the toolbar, switch and
 * status text fields and forwards taps on the save view to the activity's OnClick. unbind, allowed
 * once, nulls those fields and removes the save listener.
 */
package com.lib.jiabao_w.view.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class QuickPayActivity_ViewBinding implements Unbinder {
  private QuickPayActivity target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View tvSaveView;

  @UiThread
  public QuickPayActivity_ViewBinding(QuickPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickPayActivity_ViewBinding(final QuickPayActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'mSwitch'", Switch.class);
    target.txt_user_status = Utils.findRequiredViewAsType(source, R.id.txt_user_status, "field 'txt_user_status'", TextView.class);
    // The description names the handler, so a layout without tv_save fails binding with a message
    // pointing at OnClick.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'OnClick'");
    tvSaveView = view;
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
    QuickPayActivity target = this.target;
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSwitch = null;
    target.txt_user_status = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}

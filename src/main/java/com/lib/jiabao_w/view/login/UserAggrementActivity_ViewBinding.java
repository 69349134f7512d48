/*
 * Binds UserAggrementActivity's toolbar field to the view with id toolbar. The view is looked up
 * in a given tree, or in the window's decor view by default. unbind clears the field again.
 */
package com.lib.jiabao_w.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class UserAggrementActivity_ViewBinding implements Unbinder {
  private UserAggrementActivity target;

  @UiThread
  public UserAggrementActivity_ViewBinding(UserAggrementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAggrementActivity_ViewBinding(UserAggrementActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAggrementActivity target = this.target;
    // target is nulled on the first unbind, so a second unbind throws instead of clearing the
    // field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

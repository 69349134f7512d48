/*
 * Fills the activity's toolbar, tab strip and pager fields by id from a root view, and sets them
 * back to null on unbind.
 */
package com.lib.jiabao_w.view.large;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class LargeDoorActivity_ViewBinding implements Unbinder {
  private LargeDoorActivity target;

  @UiThread
  public LargeDoorActivity_ViewBinding(LargeDoorActivity target) {
    // With no root given, it searches the window's decor view, so the ids are found only after
    // setContentView has added the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LargeDoorActivity_ViewBinding(LargeDoorActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails here, at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LargeDoorActivity target = this.target;
    // A second unbind throws. The target is cleared first, so the binding no longer refers to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTablayout = null;
    target.mVp = null;
  }
}

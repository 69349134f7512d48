/*
 * Connects SignRecordActivity's annotated fields to the views of its layout and wires both month
 * arrows to onViewClicked. The constructor looks up each required id under source and throws if
 * any is missing, so it must run after setContentView. unbind then nulls every field and detaches
 * the two click listeners, which is why the arrow views are kept in view67f2 and view67f4.
 */
package com.lib.jiabao_w.view.sign;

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

public class SignRecordActivity_ViewBinding implements Unbinder {
  private SignRecordActivity target;

  private View view67f2;

  private View view67f4;

  @UiThread
  public SignRecordActivity_ViewBinding(SignRecordActivity target) {
    // Uses the window's decor view as the search root, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignRecordActivity_ViewBinding(final SignRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerviewWeek = Utils.findRequiredViewAsType(source, R.id.recyclerview_week, "field 'mRecyclerviewWeek'", RecyclerView.class);
    target.mRecyclerviewDay = Utils.findRequiredViewAsType(source, R.id.recyclerview_day, "field 'mRecyclerviewDay'", RecyclerView.class);
    target.mTvYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'mTvYearMonth'", TextView.class);
    target.mTvSignSituation = Utils.findRequiredViewAsType(source, R.id.tv_sign_situation, "field 'mTvSignSituation'", TextView.class);
    target.mTvSign1Situation = Utils.findRequiredViewAsType(source, R.id.tv_sign1_situation, "field 'mTvSign1Situation'", TextView.class);
    target.mTvSign2Situation = Utils.findRequiredViewAsType(source, R.id.tv_sign2_situation, "field 'mTvSign2Situation'", TextView.class);
    target.mTvSign3Situation = Utils.findRequiredViewAsType(source, R.id.tv_sign3_situation, "field 'mTvSign3Situation'", TextView.class);
    target.mTvSign4Situation = Utils.findRequiredViewAsType(source, R.id.tv_sign4_situation, "field 'mTvSign4Situation'", TextView.class);
    target.mTvSign1Time = Utils.findRequiredViewAsType(source, R.id.tv_sign1_time, "field 'mTvSign1Time'", TextView.class);
    target.mTvSign2Time = Utils.findRequiredViewAsType(source, R.id.tv_sign2_time, "field 'mTvSign2Time'", TextView.class);
    target.mTvSign3Time = Utils.findRequiredViewAsType(source, R.id.tv_sign3_time, "field 'mTvSign3Time'", TextView.class);
    target.mTvSign4Time = Utils.findRequiredViewAsType(source, R.id.tv_sign4_time, "field 'mTvSign4Time'", TextView.class);
    // Both arrows call the same onViewClicked, which tells them apart by view id.
    // DebouncingOnClickListener ignores rapid repeat clicks before passing one on.
    view = Utils.findRequiredView(source, R.id.iv_last_month, "method 'onViewClicked'");
    view67f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_month, "method 'onViewClicked'");
    view67f4 = view;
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
    SignRecordActivity target = this.target;
    // A second unbind throws here. target is nulled before the fields are cleared, so the check
    // fires on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerviewWeek = null;
    target.mRecyclerviewDay = null;
    target.mTvYearMonth = null;
    target.mTvSignSituation = null;
    target.mTvSign1Situation = null;
    target.mTvSign2Situation = null;
    target.mTvSign3Situation = null;
    target.mTvSign4Situation = null;
    target.mTvSign1Time = null;
    target.mTvSign2Time = null;
    target.mTvSign3Time = null;
    target.mTvSign4Time = null;

    // The listeners are removed so that, after unbind, the arrow views no longer reach the
    // activity through the anonymous listeners.
    view67f2.setOnClickListener(null);
    view67f2 = null;
    view67f4.setOnClickListener(null);
    view67f4 = null;
  }
}

/*
 * Binds the six views of one order row to the holder's fields by id and clears them on unbind. The
 * holder's constructor triggers it through ButterKnife.bind for each inflated row.
 */
package com.lib.jiabao_w.view.large;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class LargeDoorFragment$MyViewHolder_ViewBinding implements Unbinder {
  private LargeDoorFragment.MyViewHolder target;

  @UiThread
  public LargeDoorFragment$MyViewHolder_ViewBinding(LargeDoorFragment.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, so the row layout
    // must contain every one of these ids.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'mIvOrderStatus'", ImageView.class);
    target.mTvOrederStatus = Utils.findRequiredViewAsType(source, R.id.tv_oreder_status, "field 'mTvOrederStatus'", TextView.class);
    target.mTvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'mTvArriveTime'", TextView.class);
    target.mTvArriveAddress = Utils.findRequiredViewAsType(source, R.id.tv_arrive_address, "field 'mTvArriveAddress'", TextView.class);
    // The read marker is fetched as a plain View, so any view type with this id fits.
    target.mViewIsRead = Utils.findRequiredView(source, R.id.view_is_read, "field 'mViewIsRead'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LargeDoorFragment.MyViewHolder target = this.target;
    // Unbinding twice throws; after the first call the holder's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvOrderStatus = null;
    target.mTvOrederStatus = null;
    target.mTvArriveTime = null;
    target.mTvArriveAddress = null;
    target.mViewIsRead = null;
  }
}

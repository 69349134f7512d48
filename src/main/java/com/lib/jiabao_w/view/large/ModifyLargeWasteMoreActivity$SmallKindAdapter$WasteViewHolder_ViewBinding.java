/*
 * Connects the views of a right-list row to the WasteViewHolder fields, and clears them again,
 * using ButterKnife. The constructor looks up each view by id under the given root. A view that is
 * missing or of the wrong type fails right there, and the quoted field name is used in that error.
 * unbind can run only once: it nulls its holder reference, so a second call throws
 * IllegalStateException, and then it sets every bound field to null.
 */
package com.lib.jiabao_w.view.large;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class ModifyLargeWasteMoreActivity$SmallKindAdapter$WasteViewHolder_ViewBinding implements Unbinder {

    private ModifyLargeWasteMoreActivity.SmallKindAdapter.WasteViewHolder target;

    @UiThread
    public ModifyLargeWasteMoreActivity$SmallKindAdapter$WasteViewHolder_ViewBinding(ModifyLargeWasteMoreActivity.SmallKindAdapter.WasteViewHolder target, View source) {
        this.target = target;

        // The holder's constructor calls ButterKnife.bind(this, view), which builds this binding
        // with the row's root view as the source, so all six ids must exist in that row layout.
        target.mTvWasteName = Utils.findRequiredViewAsType(source, R.id.tv_waste_name, "field 'mTvWasteName'", TextView.class);
        target.mIvSubstract = Utils.findRequiredViewAsType(source, R.id.iv_substract, "field 'mIvSubstract'", ImageView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mIvPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'mIvPlus'", ImageView.class);
        target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'mLlEdit'", LinearLayout.class);
        target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyLargeWasteMoreActivity.SmallKindAdapter.WasteViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvWasteName = null;
        target.mIvSubstract = null;
        target.mTvCount = null;
        target.mIvPlus = null;
        target.mLlEdit = null;
        target.mImageView2 = null;
    }
}

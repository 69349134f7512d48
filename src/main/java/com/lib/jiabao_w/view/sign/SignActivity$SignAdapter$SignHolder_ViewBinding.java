/*
 * Binds the five views of one sign-in grid row into a SignHolder's fields and later clears them.
 * The constructor looks each view up by id inside the row view, and ButterKnife's
 * findRequiredViewAsType throws if a view is missing or has another type. unbind nulls the same
 * fields and can succeed only once per binding.
 */
package com.lib.jiabao_w.view.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class SignActivity$SignAdapter$SignHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a second unbind finds null and throws
     * instead of clearing twice.
     */
    private SignActivity.SignAdapter.SignHolder target;

    @UiThread
    public SignActivity$SignAdapter$SignHolder_ViewBinding(SignActivity.SignAdapter.SignHolder target, View source) {
        this.target = target;

        // The quoted field name is used only in the exception message when the id is absent or the
        // view has another class.
        target.mTvSignStatus = Utils.findRequiredViewAsType(source, R.id.tv_sign_status, "field 'mTvSignStatus'", TextView.class);
        target.mFlSignStatus = Utils.findRequiredViewAsType(source, R.id.fl_sign_status, "field 'mFlSignStatus'", FrameLayout.class);
        target.mTvShouldSignTime = Utils.findRequiredViewAsType(source, R.id.tv_should_sign_time, "field 'mTvShouldSignTime'", TextView.class);
        target.mTvSignStatusMsg = Utils.findRequiredViewAsType(source, R.id.tv_sign_status_msg, "field 'mTvSignStatusMsg'", TextView.class);
        target.mIvNow = Utils.findRequiredViewAsType(source, R.id.iv_now, "field 'mIvNow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local before nulling the field lets the clearing below still reach
        // the holder.
        SignActivity.SignAdapter.SignHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSignStatus = null;
        target.mFlSignStatus = null;
        target.mTvShouldSignTime = null;
        target.mTvSignStatusMsg = null;
        target.mIvNow = null;
    }
}

/*
 * Connects ActivationActivity's annotated fields and its click handler to the views in the layout.
 * The constructor looks up each view by id, assigns it into the activity's field and attaches
 * debouncing click listeners that all call onViewClicked. It keeps the clicked views so unbind can
 * detach those listeners later. unbind clears the target and every field, and it can run only
 * once.
 */
package com.lib.jiabao_w.view.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class ActivationActivity_ViewBinding implements Unbinder {
    private ActivationActivity target;

    private View viewEtAddress;
    private View viewBtnActivationUser;
    private View viewLlChooseAddress;

    @UiThread
    public ActivationActivity_ViewBinding(ActivationActivity target) {
        // With no explicit root, lookups start from the window's decor view, so the content view
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivationActivity_ViewBinding(final ActivationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvCustomerAccount = Utils.findRequiredViewAsType(source, R.id.tv_customer_account, "field 'mTvCustomerAccount'", TextView.class);
        target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
        target.mEtCustomerName = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'mEtCustomerName'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        // The address view is both a field and a click source, so it is fetched untyped first,
        // then cast for the field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.et_address, "field 'mEtAddress' and method 'onViewClicked'");
        target.mEtAddress = Utils.castView(view, R.id.et_address, "field 'mEtAddress'", TextView.class);
        viewEtAddress = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not
        // start the picker or the network request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_activation_user, "field 'mBtnActivationUser' and method 'onViewClicked'");
        target.mBtnActivationUser = Utils.castView(view, R.id.btn_activation_user, "field 'mBtnActivationUser'", Button.class);
        viewBtnActivationUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The choose-address row has no field in the activity; it is looked up only to attach the
        // listener and is kept so unbind can remove it.
        view = Utils.findRequiredView(source, R.id.ll_choose_address, "method 'onViewClicked'");
        viewLlChooseAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivationActivity target = this.target;
        // Clearing target before anything else makes a second unbind call fail here instead of
        // dereferencing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvCustomerAccount = null;
        target.mEtPhoneNum = null;
        target.mEtCustomerName = null;
        target.mEtPassword = null;
        target.mEtAddress = null;
        target.mBtnActivationUser = null;

        // Removing the listeners drops their references to the activity, so views that outlive
        // this binding no longer call into it.
        viewEtAddress.setOnClickListener(null);
        viewEtAddress = null;
        viewBtnActivationUser.setOnClickListener(null);
        viewBtnActivationUser = null;
        viewLlChooseAddress.setOnClickListener(null);
        viewLlChooseAddress = null;
    }
}

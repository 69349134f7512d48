/*
 * Binds the views of a sorting-center order detail screen to fields on the activity and wires
 * clicks on eleven of them to the activity's single onClick(View) handler. The binding constructor
 * looks each view up by id under a root view, casts it, and assigns it to an activity field. Every
 * clickable view is also kept in a private field here so that unbind() can detach its listener
 * later. unbind() undoes both halves, nulling the activity's fields and the stored click views.
 * After it runs, the binding cannot be used again.
 */
package com.lib.jiabao_w.view.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

/**
 * Holds the activity being bound plus one reference per click-wired view, because the activity's
 * own fields do not cover every clickable view.
 */
public class SortingCenterOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses a null value here to detect a
     * second call.
     */
    private SortingCenterOrderDetailActivity target;

    /**
     * Each of these eleven fields keeps the view whose click listener was set, so unbind() can
     * clear exactly those listeners; four of them also back an activity field, the other seven
     * exist only here.
     */
    private View tvAllPrintView;
    private View ivCallCustomerServiceView;
    private View tvScanView;
    private View btnConfirmWeightView;
    private View ivCallPhoneView;
    private View ivCallDriverPhoneView;
    private View ivCallCustomerService1View;
    private View tvWeightView;
    private View tvSubmitView;
    private View btnVisitCancelView;
    private View btnVisitChangeVisitTimeView;

    /**
     * Uses the window's decor view as the search root, so ids anywhere in the activity's content
     * hierarchy are found; the window must already have its content set or the required lookups
     * fail.
     */
    @UiThread
    public SortingCenterOrderDetailActivity_ViewBinding(SortingCenterOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups are required: ButterKnife's Utils throws IllegalStateException with the quoted field
     * or method description when an id is absent from source, or when the view is not of the
     * requested class, so a layout change that drops or retypes any of these ids fails here at
     * bind time rather than later with a null.
     */
    @UiThread
    public SortingCenterOrderDetailActivity_ViewBinding(final SortingCenterOrderDetailActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each view that needs both a lookup and a click listener; it
        // is reassigned before every use, so its value never carries between blocks.
        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerviewWaste = Utils.findRequiredViewAsType(source, R.id.recyclerview_waste, "field 'mRecyclerviewWaste'", RecyclerView.class);
        // Views that are both a field and a click target are found once as a plain View, cast
        // separately for the field, and then that same instance gets the listener and is stored
        // for unbind().
        view = Utils.findRequiredView(source, R.id.tv_all_print, "field 'tv_all_print' and method 'onClick'");
        target.tv_all_print = Utils.castView(view, R.id.tv_all_print, "field 'tv_all_print'", TextView.class);
        tvAllPrintView = view;
        // DebouncingOnClickListener from ButterKnife collapses rapid repeated clicks before
        // calling doClick, so a double tap does not run onClick twice in a row; every listener
        // here forwards to the same target.onClick, which must tell the views apart by the View it
        // receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the final constructor parameter captured by the anonymous class, not
                // this.target, so the call still reaches the activity even after unbind() has
                // nulled this.target; clearing the listener in unbind() is what stops it.
                target.onClick(p0);
            }
        });
        target.mIvOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'mIvOrderStatus'", ImageView.class);
        target.mLlOrderNotFinished = Utils.findRequiredViewAsType(source, R.id.ll_order_not_finished, "field 'mLlOrderNotFinished'", LinearLayout.class);
        target.mLlOrderFinished = Utils.findRequiredViewAsType(source, R.id.ll_order_finished, "field 'mLlOrderFinished'", LinearLayout.class);
        target.mLlOrderUnaccepted = Utils.findRequiredViewAsType(source, R.id.ll_order_unaccepted, "field 'mLlOrderUnaccepted'", LinearLayout.class);
        target.mLlNotOrderUnaccepted = Utils.findRequiredViewAsType(source, R.id.ll_not_order_unaccepted, "field 'mLlNotOrderUnaccepted'", LinearLayout.class);
        target.mTvPickUpTimer = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_timer, "field 'mTvPickUpTimer'", TextView.class);
        target.mLlPickUpTime = Utils.findRequiredViewAsType(source, R.id.ll_pick_up_time, "field 'mLlPickUpTime'", LinearLayout.class);
        target.mTvSortingCenterAddress = Utils.findRequiredViewAsType(source, R.id.tv_sorting_center_address, "field 'mTvSortingCenterAddress'", TextView.class);
        target.mLlSortingCenter = Utils.findRequiredViewAsType(source, R.id.ll_sorting_center, "field 'mLlSortingCenter'", LinearLayout.class);
        target.mTvContactPerson = Utils.findRequiredViewAsType(source, R.id.tv_contact_person, "field 'mTvContactPerson'", TextView.class);
        target.tv_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tv_driver_name'", TextView.class);
        target.tv_driver_phone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tv_driver_phone'", TextView.class);
        target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
        target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
        target.tv_pay_number = Utils.findRequiredViewAsType(source, R.id.tv_pay_number, "field 'tv_pay_number'", TextView.class);
        target.tv_order_confirm_time = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_time, "field 'tv_order_confirm_time'", TextView.class);
        target.mLlContactPerson = Utils.findRequiredViewAsType(source, R.id.ll_contact_person, "field 'mLlContactPerson'", LinearLayout.class);
        target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
        target.mLlPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ll_phone_number, "field 'mLlPhoneNumber'", LinearLayout.class);
        // The field named for money is bound to the estimate-price view id, so text set on
        // mTvMoney appears in that estimate-price view.
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_estimate_price, "field 'mTvMoney'", TextView.class);
        target.mTvMoneyPrompt = Utils.findRequiredViewAsType(source, R.id.tv_money_prompt, "field 'mTvMoneyPrompt'", TextView.class);
        target.mTvPhoneCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_phone_customer_service, "field 'mTvPhoneCustomerService'", TextView.class);
        // This customer-service call view and the one bound further down under a different id both
        // forward to onClick; only this one is exposed as an activity field.
        view = Utils.findRequiredView(source, R.id.iv_call_customer_service, "field 'mIvCallCustomerService' and method 'onClick'");
        target.mIvCallCustomerService = Utils.castView(view, R.id.iv_call_customer_service, "field 'mIvCallCustomerService'", ImageView.class);
        ivCallCustomerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scan, "field 'mTvScan' and method 'onClick'");
        target.mTvScan = Utils.castView(view, R.id.tv_scan, "field 'mTvScan'", TextView.class);
        tvScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlWeight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'mLlWeight'", LinearLayout.class);
        target.tv_cancel_order_time = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order_time, "field 'tv_cancel_order_time'", TextView.class);
        target.ll_order_cancel_time = Utils.findRequiredViewAsType(source, R.id.ll_order_cancel_time, "field 'll_order_cancel_time'", LinearLayout.class);
        target.ll_pay_number = Utils.findRequiredViewAsType(source, R.id.ll_pay_number, "field 'll_pay_number'", LinearLayout.class);
        target.ll_order_confirm_time = Utils.findRequiredViewAsType(source, R.id.ll_order_confirm_time, "field 'll_order_confirm_time'", LinearLayout.class);
        target.ll_accepted_view = Utils.findRequiredViewAsType(source, R.id.ll_accepted_view, "field 'll_accepted_view'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm_weight, "field 'btn_confirm_weight' and method 'onClick'");
        target.btn_confirm_weight = Utils.castView(view, R.id.btn_confirm_weight, "field 'btn_confirm_weight'", Button.class);
        btnConfirmWeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on the views are looked up only to attach a click listener, with no activity
        // field, so the description names just the method and the saved reference in this class is
        // their sole handle.
        view = Utils.findRequiredView(source, R.id.iv_call_phone, "method 'onClick'");
        ivCallPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call_driver_phone, "method 'onClick'");
        ivCallDriverPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call_customer_service1, "method 'onClick'");
        ivCallCustomerService1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weight, "method 'onClick'");
        tvWeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two visit buttons are the last required lookups; a layout variant without them fails
        // the whole binding even if the activity never shows them.
        view = Utils.findRequiredView(source, R.id.btnVisitCancel, "method 'onClick'");
        btnVisitCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnVisitChangeVisitTime, "method 'onClick'");
        btnVisitChangeVisitTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SortingCenterOrderDetailActivity target = this.target;
        // A second call finds target already null and throws instead of touching the
        // already-cleared view fields, which would otherwise throw a NullPointerException on the
        // first setOnClickListener below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so the double-call guard above holds even if a later
        // line throws.
        this.target = null;

        // Nulling the activity's fields drops its references to the view hierarchy; code in the
        // activity that reads any of these after unbind() sees null.
        target.mToolbar = null;
        target.mRecyclerviewWaste = null;
        target.tv_all_print = null;
        target.mIvOrderStatus = null;
        target.mLlOrderNotFinished = null;
        target.mLlOrderFinished = null;
        target.mLlOrderUnaccepted = null;
        target.mLlNotOrderUnaccepted = null;
        target.mTvPickUpTimer = null;
        target.mLlPickUpTime = null;
        target.mTvSortingCenterAddress = null;
        target.mLlSortingCenter = null;
        target.mTvContactPerson = null;
        target.tv_driver_name = null;
        target.tv_driver_phone = null;
        target.tv_order_number = null;
        target.tv_order_time = null;
        target.tv_pay_number = null;
        target.tv_order_confirm_time = null;
        target.mLlContactPerson = null;
        target.mTvPhoneNumber = null;
        target.mLlPhoneNumber = null;
        target.mTvMoney = null;
        target.mTvMoneyPrompt = null;
        target.mTvPhoneCustomerService = null;
        target.mIvCallCustomerService = null;
        target.mTvScan = null;
        target.mLlWeight = null;
        target.tv_cancel_order_time = null;
        target.ll_order_cancel_time = null;
        target.ll_pay_number = null;
        target.ll_order_confirm_time = null;
        target.ll_accepted_view = null;
        target.btn_confirm_weight = null;

        // Each listener is removed before its reference is dropped, since the listener's captured
        // target would otherwise keep the activity reachable from a view that may outlive it; this
        // pass covers all eleven click views, including the seven with no activity field.
        tvAllPrintView.setOnClickListener(null);
        tvAllPrintView = null;
        ivCallCustomerServiceView.setOnClickListener(null);
        ivCallCustomerServiceView = null;
        tvScanView.setOnClickListener(null);
        tvScanView = null;
        btnConfirmWeightView.setOnClickListener(null);
        btnConfirmWeightView = null;
        ivCallPhoneView.setOnClickListener(null);
        ivCallPhoneView = null;
        ivCallDriverPhoneView.setOnClickListener(null);
        ivCallDriverPhoneView = null;
        ivCallCustomerService1View.setOnClickListener(null);
        ivCallCustomerService1View = null;
        tvWeightView.setOnClickListener(null);
        tvWeightView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        btnVisitCancelView.setOnClickListener(null);
        btnVisitCancelView = null;
        btnVisitChangeVisitTimeView.setOnClickListener(null);
        btnVisitChangeVisitTimeView = null;
    }
}

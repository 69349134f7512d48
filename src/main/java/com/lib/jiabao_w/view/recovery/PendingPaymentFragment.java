package com.lib.jiabao_w.view.recovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 待付款
 */
public class PendingPaymentFragment extends WasteRecoveryFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // type is set before delegating, so the parent's onCreateView already sees it.
        type = TYPE_PENDING_PAYMENT;
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}

/*
 * Sets type to 2, then leaves view creation to SortingCenterOrderFragment; this value is its only
 * difference from its sibling order fragments.
 */
package com.lib.jiabao_w.view.reservation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class OrderFinishedFragment extends SortingCenterOrderFragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    type = 2;
    return super.onCreateView(inflater, container, savedInstanceState);
  }
}

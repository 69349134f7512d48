/*
 * Leaves view creation straight to SortingCenterOrderFragment without assigning type, so type
 * keeps whatever value the superclass holds.
 */
package com.lib.jiabao_w.view.reservation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class OrderUnWeightFragment extends SortingCenterOrderFragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }
}

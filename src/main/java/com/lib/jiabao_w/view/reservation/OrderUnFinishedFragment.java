/*
 * Sets type to 1 and logs an error-level message before leaving view creation to
 * SortingCenterOrderFragment, whereas its siblings set type without logging.
 */
package com.lib.jiabao_w.view.reservation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.jiabao_w.utils.LogManager;

public class OrderUnFinishedFragment extends SortingCenterOrderFragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    type = 1;
    LogManager.getLogger().e("待接单dsdddddd");
    return super.onCreateView(inflater, container, savedInstanceState);
  }
}

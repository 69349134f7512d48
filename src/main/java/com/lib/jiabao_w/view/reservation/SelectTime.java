package com.lib.jiabao_w.view.reservation;

import android.widget.TextView;

import com.lib.jiabao_w.ui.YiRecyclerView;

/**
 * Year and month picker views, filled by SelectTime_ViewBinding from a view that holds them.
 */
public class SelectTime {

    TextView mTvCancel;
    TextView mTvFinish;
    YiRecyclerView mRecyclerviewYear;
    YiRecyclerView mRecyclerviewMonth;
}

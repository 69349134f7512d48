/*
 * Adds no behaviour: each shorter constructor chains to the three-argument one, which hands
 * everything to RecyclerView.
 */
package com.lib.jiabao_w.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView used for the year and month wheels of SelectTime.
 */
public class YiRecyclerView extends RecyclerView {

    public YiRecyclerView(Context context) {
        this(context, null);
    }

    public YiRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A defStyle of 0 means no default style attribute is applied.
     */
    public YiRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

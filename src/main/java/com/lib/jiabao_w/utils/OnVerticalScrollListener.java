package com.lib.jiabao_w.utils;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener for vertical lists, with every callback optional.
 */
public class OnVerticalScrollListener extends RecyclerView.OnScrollListener {
}

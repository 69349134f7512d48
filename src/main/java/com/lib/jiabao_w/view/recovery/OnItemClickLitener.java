package com.lib.jiabao_w.view.recovery;

import android.view.View;

/**
 * Called when the weight field of a list row gains focus, with that field and the row position.
 */
public interface OnItemClickLitener {

    void onItemClick(View view, int position);
}

/*
 * Keeps the empty view's visibility in step with the adapter's item count. setAdapter moves one
 * data observer from the old adapter to the new one. That observer, setEmptyView and setAdapter
 * all call updateEmptyView, which reads the count from getAdapter().
 */
package com.lib.jiabao_w.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that shows an empty view while it has no adapter or no items, and hides it
 * otherwise. The empty view may be set before or after the adapter.
 */
public class RecyclerViewForEmpty extends RecyclerView {

    private View mEmptyView;

    /**
     * Only callbacks that can change the item count are overridden; range changes and moves keep
     * the default no-op, since they leave the count as it was.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public RecyclerViewForEmpty(Context context) {
        this(context, null);
    }

    public RecyclerViewForEmpty(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewForEmpty(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateEmptyView();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The old adapter must be read before super.setAdapter replaces it; otherwise its later
        // changes would still toggle the empty view.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mEmptyView != null) {
            // No adapter counts as empty, so the empty view shows before any adapter is set.
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }
}

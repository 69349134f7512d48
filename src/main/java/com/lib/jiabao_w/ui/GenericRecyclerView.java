package com.lib.jiabao_w.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header views above the items and an optional empty view. Headers may be added
 * before setAdapter. The adapter given to setAdapter is wrapped in mHeaderViewAdapter, which shows
 * the headers first and passes item positions without them to the wrapped adapter.
 */
public class GenericRecyclerView extends RecyclerView {

    /**
     * Header i has view type HEADER_TYPE + i, far from the types adapters use.
     */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;
    private final List<View> mHeaderViews = new ArrayList<>();
    private View mEmptyView;
    private Adapter mAdapter;
    /**
     * Null until setAdapter. Its count is headers plus items.
     */
    protected Adapter<ViewHolder> mHeaderViewAdapter;

    /**
     * Passes the wrapped adapter's changes on, shifted by the header count.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mHeaderViewAdapter.notifyDataSetChanged();
            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mHeaderViewAdapter.notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            mHeaderViewAdapter.notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mHeaderViewAdapter.notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mHeaderViewAdapter.notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mHeaderViewAdapter.notifyDataSetChanged();
        }
    };

    public GenericRecyclerView(Context context) {
        this(context, null);
    }

    public GenericRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GenericRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The view itself becomes the item, keeping its own layout params.
     */
    public void addHeaderView(int index, View view) {
        mHeaderViews.add(index, view);
        if (mHeaderViewAdapter != null) {
            mHeaderViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The empty view is shown while the wrapped adapter has no items, and hidden otherwise. The
     * list stays visible, so the headers can still be pulled.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateEmptyView();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter == null) {
            mHeaderViewAdapter = null;
            super.setAdapter(null);
        } else {
            adapter.registerAdapterDataObserver(mObserver);
            mHeaderViewAdapter = new HeaderViewAdapter();
            super.setAdapter(mHeaderViewAdapter);
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mEmptyView != null) {
            boolean empty = mAdapter == null || mAdapter.getItemCount() == 0;
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }

    private class HeaderViewAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + mAdapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            int headers = mHeaderViews.size();
            return position < headers ? HEADER_TYPE + position : mAdapter.getItemViewType(position - headers);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType < HEADER_TYPE + mHeaderViews.size()) {
                return new ViewHolder(mHeaderViews.get(viewType - HEADER_TYPE)) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int headers = mHeaderViews.size();
            if (position >= headers) {
                mAdapter.onBindViewHolder(holder, position - headers);
            }
        }
    }
}

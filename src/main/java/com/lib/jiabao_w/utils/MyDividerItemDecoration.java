/*
 * Measures and draws dividers in two passes that must agree. getItemOffsets reserves the
 * drawable's intrinsic height, or width, after each item, and onDraw paints the drawable into that
 * strip for each child on screen. The insets from setDividerOffset only shorten the line across
 * the list and never change the gap. A null drawable turns both passes off.
 */
package com.lib.jiabao_w.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider after each item, like the support DividerItemDecoration, but inset at both ends by
 * setDividerOffset. Orientation 1 (vertical list) draws horizontal lines below the items, 0
 * (horizontal list) vertical lines to their right. The drawable defaults to the theme's
 * listDivider.
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Context mContext;
    private final int mOrientation;
    private Drawable mDivider;
    private int mStartOffset;
    private int mEndOffset;

    public MyDividerItemDecoration(Context context, int orientation) {
        mContext = context;
        mOrientation = orientation;
        // A theme without listDivider yields null here, which both passes check for.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    /**
     * Insets in dp: left and right for a vertical list, top and bottom for a horizontal one.
     */
    public void setDividerOffset(int left, int right) {
        // Converted once to pixels: 16 dp at density 2 becomes 32 px.
        mStartOffset = DensityUtil.dip2px(mContext, left);
        mEndOffset = DensityUtil.dip2px(mContext, right);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bounds include decorations and margins, so their bottom or right edge is the
            // outer edge of the reserved strip.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (mOrientation == RecyclerView.VERTICAL) {
                // Adding the translation keeps the divider with its item while the item animates.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                // For a 400 px wide list with no padding and both insets at 32 px, the line runs
                // from x 32 to 368.
                mDivider.setBounds(parent.getPaddingLeft() + mStartOffset, bottom - mDivider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight() - mEndOffset, bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                mDivider.setBounds(right - mDivider.getIntrinsicWidth(), parent.getPaddingTop() + mStartOffset,
                        right, parent.getHeight() - parent.getPaddingBottom() - mEndOffset);
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == RecyclerView.VERTICAL) {
            // Must equal the thickness drawn in onDraw, or the line overlaps the item or leaves a
            // gap.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}

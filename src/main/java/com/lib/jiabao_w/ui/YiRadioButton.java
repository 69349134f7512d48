/*
 * A RadioButton whose drawables on any of the four sides all share one size read from XML, rather
 * than each image's own size. The constructor reads drawableWidth, drawableHeight and the four
 * android drawable attributes. It gives each drawable present the bounds 0,0 to width,height, then
 * hands them to setCompoundDrawables, which uses those bounds as given.
 */
package com.lib.jiabao_w.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.lib.jiabao_w.R;

public class YiRadioButton extends RadioButton {
    private float mDrawableWidth;
    private float mDrawableHeight;
    private Drawable mDrawableLeft;
    private Drawable mDrawableRight;
    private Drawable mDrawableTop;
    private Drawable mDrawableBotton;

    public YiRadioButton(Context context) {
        this(context, null);
    }

    public YiRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YiRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YiRadioButton, defStyleAttr, 0);
        mDrawableWidth = typedArray.getDimension(R.styleable.YiRadioButton_drawableWidth, 0);
        mDrawableHeight = typedArray.getDimension(R.styleable.YiRadioButton_drawableHeight, 0);

        mDrawableLeft = typedArray.getDrawable(R.styleable.YiRadioButton_android_drawableLeft);
        mDrawableRight = typedArray.getDrawable(R.styleable.YiRadioButton_android_drawableRight);
        mDrawableTop = typedArray.getDrawable(R.styleable.YiRadioButton_android_drawableTop);
        mDrawableBotton = typedArray.getDrawable(R.styleable.YiRadioButton_android_drawableBottom);
        // Recycled only after every value is read, since the array must not be used after
        // recycling.
        typedArray.recycle();

        // Sizes default to 0 when unset, which gives empty bounds; the cast drops fractions, so
        // 24.6 becomes 24.
        setBounds(mDrawableLeft, (int) mDrawableWidth, (int) mDrawableHeight);
        setBounds(mDrawableRight, (int) mDrawableWidth, (int) mDrawableHeight);
        setBounds(mDrawableTop, (int) mDrawableWidth, (int) mDrawableHeight);
        setBounds(mDrawableBotton, (int) mDrawableWidth, (int) mDrawableHeight);

        setCompoundDrawables(mDrawableLeft, mDrawableTop, mDrawableRight, mDrawableBotton);
    }

    /**
     * Sides without a drawable are skipped and stay null in setCompoundDrawables.
     */
    private void setBounds(Drawable drawable, int width, int height) {
        if (drawable != null)
            drawable.setBounds(0, 0, width, height);
    }
}

/*
 * A Toolbar that inflates the titlebar layout into itself when built; the one- and two-argument
 * constructors both lead to the three-argument one, so every path does this.
 */
package com.lib.jiabao_w.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.lib.jiabao_w.R;

public class TitleBar extends Toolbar {

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.titlebar, this);

    }

}

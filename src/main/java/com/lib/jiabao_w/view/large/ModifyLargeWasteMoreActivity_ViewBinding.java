/*
 * Connects the activity's toolbar and its two lists to its fields, and routes the reset and save
 * buttons to onViewClicked, using ButterKnife. The one-argument constructor uses the window's
 * decor view as the root for the lookups. The click listeners are debouncing ones, so quick
 * repeated taps are dropped. unbind can run only once: later calls throw, and it clears the fields
 * and detaches both listeners.
 */
package com.lib.jiabao_w.view.large;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class ModifyLargeWasteMoreActivity_ViewBinding implements Unbinder {

    private ModifyLargeWasteMoreActivity target;
    private View viewTvReset;
    private View viewTvSave;

    @UiThread
    public ModifyLargeWasteMoreActivity_ViewBinding(ModifyLargeWasteMoreActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ModifyLargeWasteMoreActivity_ViewBinding(final ModifyLargeWasteMoreActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerviewBigKind = Utils.findRequiredViewAsType(source, R.id.recyclerview_big_kind, "field 'mRecyclerviewBigKind'", RecyclerView.class);
        target.mRecyclerviewSmallKind = Utils.findRequiredViewAsType(source, R.id.recyclerview_small_kind, "field 'mRecyclerviewSmallKind'", RecyclerView.class);
        // The button views are kept in fields only so that unbind can remove their listeners.
        // onViewClicked tells the two buttons apart by their view id.
        viewTvReset = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
        viewTvReset.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewTvSave = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        viewTvSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyLargeWasteMoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerviewBigKind = null;
        target.mRecyclerviewSmallKind = null;

        viewTvReset.setOnClickListener(null);
        viewTvReset = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
    }
}

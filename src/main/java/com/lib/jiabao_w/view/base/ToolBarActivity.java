package com.lib.jiabao_w.view.base;

import android.support.v7.widget.Toolbar;

/**
 * Base for screens with a toolbar in their layout. The toolbar becomes the support action bar, so
 * the theme must have no action bar of its own.
 */
public class ToolBarActivity extends BaseActivity {

    /**
     * Call after setContentView. Shows the title and an up arrow that finishes the screen; a
     * navigation listener set afterwards replaces the finishing one.
     */
    public void setToolBar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        // Set through the action bar, so the window title applied later does not overwrite it.
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}

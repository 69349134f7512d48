/*
 * Shows the weight confirmation screen: onCreate sets the layout, binds the toolbar field, and
 * passes it to setToolBar with the screen title. Binding must follow setContentView so the toolbar
 * can be found.
 */
package com.lib.jiabao_w.view.reservation;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.view.base.ToolBarActivity;

public class ConfirmWeightActivity extends ToolBarActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirm_weight);
        ButterKnife.bind(this);

        setToolBar(mToolbar, "确认重量");
    }
}

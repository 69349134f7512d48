/*
 * Shows the user agreement screen: it inflates its layout, binds the toolbar and titles it 用户协议,
 * with no other logic.
 */
package com.lib.jiabao_w.view.login;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.view.base.ToolBarActivity;

/**
 * 用户协议
 */
public class UserAggrementActivity extends ToolBarActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_aggrement);
        ButterKnife.bind(this);
        setToolBar(mToolbar,"用户协议");
    }
}

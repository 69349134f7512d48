package com.lib.jiabao_w.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.view.base.BaseActivity;
import com.lib.jiabao_w.view.common.UserInfoManger;
import com.lib.jiabao_w.view.scan.MyCaptureActivity;

/**
 * Title:首页. Shows the collector from UserInfoManger and has one entry for each screen that
 * nothing else starts. Declared singleTask, so starting it again brings back this one.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        UserInfoManger userInfoManger = UserInfoManger.getInstance();
        ((TextView) findViewById(R.id.tv_name)).setText(userInfoManger.getName());
        ((TextView) findViewById(R.id.tv_recover_point)).setText(userInfoManger.getRecoverPointName()
                + "  " + userInfoManger.getRecoverPointAddress());
        ViewGroup entries = findViewById(R.id.ll_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            entries.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_scan:
                startActivity(new Intent(this, MyCaptureActivity.class));
                break;
        }
    }
}

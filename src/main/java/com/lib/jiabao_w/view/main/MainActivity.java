/*
 * Fills the home screen with the collector's name and recovery point as they are stored in
 * UserInfoManger. It then makes every child of the entries container send its clicks to onClick,
 * which maps each entry id to the screen it opens. Two entries open the scanner. Only the weighing
 * entry passes UserInfoActivity as the screen to show after a scan.
 */
package com.lib.jiabao_w.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.view.base.BaseActivity;
import com.lib.jiabao_w.view.bill.MyBillActivity;
import com.lib.jiabao_w.view.common.UserInfoManger;
import com.lib.jiabao_w.view.large.LargeDoorActivity;
import com.lib.jiabao_w.view.recovery.RecoveryPointWastePriceActivity;
import com.lib.jiabao_w.view.recovery.WasteRecoveryActivity;
import com.lib.jiabao_w.view.reservation.MySortingCenterActivity;
import com.lib.jiabao_w.view.reservation.MyWarehouseActivity;
import com.lib.jiabao_w.view.reservation.NewReservationActivity;
import com.lib.jiabao_w.view.reservation.SortingCenterOrderActivity;
import com.lib.jiabao_w.view.scan.MyCaptureActivity;
import com.lib.jiabao_w.view.scan.UserInfoActivity;
import com.lib.jiabao_w.view.sign.SignActivity;

/**
 * Title:首页. Shows the collector from UserInfoManger and has one entry for each screen that
 * nothing else starts. Declared singleTask, so starting it again brings back this one.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The name and point are read only here. When a later start brings back this same
        // instance, onCreate does not run again, so a changed profile does not appear.
        UserInfoManger userInfoManger = UserInfoManger.getInstance();
        ((TextView) findViewById(R.id.tv_name)).setText(userInfoManger.getName());
        ((TextView) findViewById(R.id.tv_recover_point)).setText(userInfoManger.getRecoverPointName()
                + "  " + userInfoManger.getRecoverPointAddress());
        // Every direct child becomes clickable, so an entry added to the layout needs a matching
        // case in onClick. A child whose id has no case does nothing on click.
        ViewGroup entries = findViewById(R.id.ll_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            entries.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_my_bill:
                startActivity(new Intent(this, MyBillActivity.class));
                break;
            case R.id.home_sign:
                startActivity(new Intent(this, SignActivity.class));
                break;
            case R.id.home_waste_order:
                startActivity(new Intent(this, WasteRecoveryActivity.class));
                break;
            case R.id.home_waste_price:
                startActivity(new Intent(this, RecoveryPointWastePriceActivity.class));
                break;
            case R.id.home_weigh:
                // The scanner gets the class to open for a scanned user as an extra. The plain
                // scan entry below leaves the extra out.
                startActivity(new Intent(this, MyCaptureActivity.class).putExtra(MyCaptureActivity.EXTRA_USER_INFO_CLASS, UserInfoActivity.class));
                break;
            case R.id.home_new_reservation:
                startActivity(new Intent(this, NewReservationActivity.class));
                break;
            case R.id.home_sorting_order:
                startActivity(new Intent(this, SortingCenterOrderActivity.class));
                break;
            case R.id.home_my_sorting_center:
                startActivity(new Intent(this, MySortingCenterActivity.class));
                break;
            case R.id.home_my_warehouse:
                startActivity(new Intent(this, MyWarehouseActivity.class));
                break;
            case R.id.home_large_door:
                startActivity(new Intent(this, LargeDoorActivity.class));
                break;
            case R.id.home_scan:
                startActivity(new Intent(this, MyCaptureActivity.class));
                break;
        }
    }
}
